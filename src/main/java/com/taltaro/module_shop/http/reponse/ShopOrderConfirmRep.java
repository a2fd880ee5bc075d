/*
 * Result of the order-preview call: the delivery address, coupons split into usable and disabled
 * lists, whether mailing applies, the freight and any reduction.
 */
package com.taltaro.module_shop.http.reponse;

import com.taltaro.lib_common.utils.DataUtil;

import java.util.List;

public class ShopOrderConfirmRep {

    /**
     * Held untyped so any value can be stored; getAddrInfo converts it when read.
     */
    private Object addrInfo;
    private List<ShopCouponsRep> disableCoupons;
    private List<ShopCouponsRep> usableCoupons;
    private int isMail;
    /**
     * An int like the other prices, unlike the string amount inside reduceDiscount.
     */
    private int freight;
    private OrderReduceDiscount reduceDiscount;

    public ShopOrderAddressRep getAddrInfo() {
        // Runs DataUtil.castObject on every call, so each read redoes the conversion instead of
        // caching a ShopOrderAddressRep.
        return DataUtil.castObject(addrInfo, ShopOrderAddressRep.class);
    }

    public void setAddrInfo(Object addrInfo) {
        this.addrInfo = addrInfo;
    }

    public List<ShopCouponsRep> getDisableCoupons() {
        return disableCoupons;
    }

    public void setDisableCoupons(List<ShopCouponsRep> disableCoupons) {
        this.disableCoupons = disableCoupons;
    }

    public List<ShopCouponsRep> getUsableCoupons() {
        return usableCoupons;
    }

    public void setUsableCoupons(List<ShopCouponsRep> usableCoupons) {
        this.usableCoupons = usableCoupons;
    }

    public int getIsMail() {
        return isMail;
    }

    public void setIsMail(int isMail) {
        this.isMail = isMail;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public OrderReduceDiscount getReduceDiscount() {
        return reduceDiscount;
    }

    public void setReduceDiscount(OrderReduceDiscount reduceDiscount) {
        this.reduceDiscount = reduceDiscount;
    }
}
