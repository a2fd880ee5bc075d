/*
 * Mutable holder for the price figures of one shop order before payment: the running total, coupon
 * cut, postage, reviewer-teacher fee, usable coupon count, amount to pay, points, trade number,
 * remark and a reduction entry. It only stores values and computes no field from another, so
 * whoever fills it must keep the total, the deductions and the pay amount consistent.
 */
package com.taltaro.module_shop.entity;

import com.taltaro.module_shop.http.reponse.OrderReduceDiscount;

public class ShopOrderPrice {
    private int price;      //当前总价
    private String remark;  //订单备注

    private int priceCoupon;//折扣券或红包的减免金额
    private int priceMail;  //邮费
    private int priceTeacher;//点评老师的金额

    private int usableCount;   //可用卡券数量
    /**
     * Boxed unlike the other amounts, so it stays null until set, and unboxing it before then
     * throws a NullPointerException.
     */
    private Integer payPrice;   //支付价格
    /**
     * Starts false, so the remark stays hidden until setShowRemark(true) is called.
     */
    private boolean isShowRemark = false;

    private String tradeNo;
    private int integral;
    /**
     * Its amount is text, not an int, so it must be parsed before it can be summed with the int
     * prices above.
     */
    private OrderReduceDiscount reduce;

    public Integer getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(Integer payPrice) {
        this.payPrice = payPrice;
    }

    public int getUsableCount() {
        return usableCount;
    }

    public void setUsableCount(int usableCount) {
        this.usableCount = usableCount;
    }

    public boolean isShowRemark() {
        return isShowRemark;
    }

    public void setShowRemark(boolean showRemark) {
        isShowRemark = showRemark;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPriceCoupon() {
        return priceCoupon;
    }

    public void setPriceCoupon(int priceCoupon) {
        this.priceCoupon = priceCoupon;
    }

    public int getPriceMail() {
        return priceMail;
    }

    public void setPriceMail(int priceMail) {
        this.priceMail = priceMail;
    }

    public int getPriceTeacher() {
        return priceTeacher;
    }

    public void setPriceTeacher(int priceTeacher) {
        this.priceTeacher = priceTeacher;
    }

    public void setReduce(OrderReduceDiscount reduce) {
        this.reduce = reduce;
    }

    public OrderReduceDiscount getReduce() {
        return reduce;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
