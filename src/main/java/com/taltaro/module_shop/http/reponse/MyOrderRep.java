/*
 * Plain data object for one order in the my-orders list, with trade numbers, payment channel,
 * product and course ids, status flags, times, pricing and points. Each order may carry child
 * orders of the same type, so the list forms a tree that callers must walk recursively. Times stay
 * as strings and flags as ints; the class does no parsing or checking.
 */
package com.taltaro.module_shop.http.reponse;

import java.util.List;

public class MyOrderRep {
    private String createTime;
    private String updateTime;
    /**
     * Two trade numbers are held: tradeNo here and tradePno further down, and the ShopApi status
     * call keys its query on trade_pno.
     */
    private String tradeNo;
    private String channelPrepay;
    private String channel;

    private String body;
    private String productId;
    private String subjectName;
    /**
     * Int fields default to 0 when never set, so a zero cannot be told apart from an absent value.
     */
    private int productNum;
    private int subjectId;        //课程Id
    private int productPrice;
    private int productType;
    private int resourceId;
    private int professionId; //专业ID

    private int isComment;
    private int status;
    private String courseValidity;// 有效期
    private String tradePno;
    private String serviceId;
    private String expireTime; //过期时间
    private String coverUrl;
    private String attach;
    private int isMail;     //是否邮寄
    private int totalFee;   //订单总价
    /**
     * Nested orders of the same type; null until set, so check it before iterating, and each child
     * may hold its own childOrder list.
     */
    private List<MyOrderRep> childOrder;
    /**
     * Kept separate from totalFee, so a points payment is read here and is not folded into the
     * money total.
     */
    private int payIntegral; //  积分支付的支付积分数量

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this order.
     */
    public List<MyOrderRep> getChildOrder() {
        return childOrder;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public void setChildOrder(List<MyOrderRep> childOrder) {
        this.childOrder = childOrder;
    }

    public String getTradePno() {
        return tradePno;
    }

    public void setTradePno(String tradePno) {
        this.tradePno = tradePno;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public String getChannelPrepay() {
        return channelPrepay;
    }

    public void setChannelPrepay(String channelPrepay) {
        this.channelPrepay = channelPrepay;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProfessionId() {
        return professionId;
    }

    public void setProfessionId(int professionId) {
        this.professionId = professionId;
    }

    public int getIsMail() {
        return isMail;
    }

    public void setIsMail(int isMail) {
        this.isMail = isMail;
    }

    /**
     * Returns the String field under the declared type Object, so callers must cast it or call
     * toString to use it as text.
     */
    public Object getCourseValidity() {
        return courseValidity;
    }

    public void setCourseValidity(String courseValidity) {
        this.courseValidity = courseValidity;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * The expiry time comes back as the raw string; comparing it with the current time is left to
     * the caller.
     */
    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getPayIntegral() {
        return payIntegral;
    }

    public void setPayIntegral(int payIntegral) {
        this.payIntegral = payIntegral;
    }
}
