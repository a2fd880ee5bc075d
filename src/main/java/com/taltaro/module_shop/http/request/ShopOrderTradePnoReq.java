package com.taltaro.module_shop.http.request;

/**
 * Names an order by its trade number.
 */
public class ShopOrderTradePnoReq {
    private String tradePno;

    public String getTradePno() {
        return tradePno;
    }

    public void setTradePno(String tradePno) {
        this.tradePno = tradePno;
    }
}
