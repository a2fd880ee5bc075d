package com.taltaro.module_shop.http.request;

/**
 * Asks for the pay parameters of an order: type is MWEB, APP or jsapi.
 */
public class OrderPayReq {
    private String tradePno;
    private String type;

    public String getTradePno() {
        return tradePno;
    }

    public void setTradePno(String tradePno) {
        this.tradePno = tradePno;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
