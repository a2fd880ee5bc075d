/*
 * Holds an order after creation as parsed from the server. It carries the product lines and the
 * points exchange, reusing OrderDetailRep's nested shapes through empty subclasses. It also
 * carries mail, freight, privilege and coupon amounts and a list of shipments. There are only
 * getters and setters; nothing is computed or checked.
 */
package com.taltaro.module_shop.http.reponse;

import java.util.List;

/**
 * An order with what was paid and its shipments.
 */
public class OrderDetailAndLogisticsRep {
    /**
     * Elements are of the empty subclass, so they carry exactly OrderDetailRep.productBean's
     * fields. A field added there appears here too.
     */
    private List<productBean> products;
    /**
     * Null unless set, like every reference field here.
     */
    private IntegralExchangeBean integralExchange;
    private int isMail;
    private int freight;
    private int teacherPrivilege;
    private int couponPrice;
    /**
     * Integer rather than int, so an absent value stays null instead of reading as 0. Unboxing a
     * null into an int throws NullPointerException.
     */
    private Integer totalDcount;
    private String tradePno;
    private String remark;
    /**
     * Null unless set. A list set here is stored as given, not copied.
     */
    private List<ExpressInfoBean> expressInfo;

    public List<productBean> getProducts() {
        return products;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this object.
     */
    public void setProducts(List<productBean> products) {
        this.products = products;
    }

    public IntegralExchangeBean getIntegralExchange() {
        return integralExchange;
    }

    public void setIntegralExchange(IntegralExchangeBean integralExchange) {
        this.integralExchange = integralExchange;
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

    public int getTeacherPrivilege() {
        return teacherPrivilege;
    }

    public void setTeacherPrivilege(int teacherPrivilege) {
        this.teacherPrivilege = teacherPrivilege;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public Integer getTotalDcount() {
        return totalDcount;
    }

    public void setTotalDcount(Integer totalDcount) {
        this.totalDcount = totalDcount;
    }

    public String getTradePno() {
        return tradePno;
    }

    public void setTradePno(String tradePno) {
        this.tradePno = tradePno;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ExpressInfoBean> getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(List<ExpressInfoBean> expressInfo) {
        this.expressInfo = expressInfo;
    }

    /**
     * One product line: the same fields as the order confirm's.
     */
    public static class productBean extends OrderDetailRep.productBean {
    }

    /**
     * The points exchange the order was made with: the same fields as the order confirm's.
     */
    public static class IntegralExchangeBean extends OrderDetailRep.IntegralExchangeBean {
    }

    /**
     * One shipment: type is the carrier's code.
     */
    public static class ExpressInfoBean {
        private String type;
        private String no;
        private String remark;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

}
