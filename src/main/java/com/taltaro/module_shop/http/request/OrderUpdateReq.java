/*
 * Carries the body of a request that changes an unpaid order: the order's trade number, a new
 * address and a remark, held in plain fields behind getters and setters.
 */
package com.taltaro.module_shop.http.request;

import com.taltaro.module_shop.http.reponse.ShopOrderAddressRep;

/**
 * New address and remark of an unpaid order.
 */
public class OrderUpdateReq {
    private String tradePno;
    /**
     * Uses the same address type that the order responses carry.
     */
    private ShopOrderAddressRep addrInfo;
    private String remark;

    public String getTradePno() {
        return tradePno;
    }

    public void setTradePno(String tradePno) {
        this.tradePno = tradePno;
    }

    public ShopOrderAddressRep getAddrInfo() {
        return addrInfo;
    }

    public void setAddrInfo(ShopOrderAddressRep addrInfo) {
        this.addrInfo = addrInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
