package com.taltaro.module_shop.http.reponse;

/**
 * A created order: its trade number, and order_status 1 when it is already done (a points exchange).
 */
public class OrderCreateRep {
    private String tradePno;
    private int orderStatus;

    public String getTradePno() {
        return tradePno;
    }

    public void setTradePno(String tradePno) {
        this.tradePno = tradePno;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
