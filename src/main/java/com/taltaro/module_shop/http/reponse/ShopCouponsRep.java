/*
 * Plain holder for one coupon offered on an order, parsed from the server, plus a client-side
 * selection flag. It has getters and setters only.
 */
package com.taltaro.module_shop.http.reponse;

/**
 * A coupon of the order preview: coupons is its amount, usable_count how many apply; choose is kept on the client only.
 */
public class ShopCouponsRep {
    /**
     * id, cid, coupons and usableCount match OrderCreateReq.CouponBean by name and type, so a
     * chosen coupon's values can be copied into the request.
     */
    private int id;
    private int cid;
    private int coupons;
    private int usableCount;
    /**
     * Declared as Object, so its parsed form depends on the JSON library. Callers must check its
     * runtime type before use.
     */
    private Object condition;
    /**
     * False until set on the client.
     */
    private boolean choose;
    private String cname;
    private String useRange;
    private String category;
    /**
     * A String, not a number, so comparing it with an amount needs parsing first.
     */
    private String couponsThreshold;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getCoupons() {
        return coupons;
    }

    public void setCoupons(int coupons) {
        this.coupons = coupons;
    }

    public int getUsableCount() {
        return usableCount;
    }

    public void setUsableCount(int usableCount) {
        this.usableCount = usableCount;
    }

    public Object getCondition() {
        return condition;
    }

    public void setCondition(Object condition) {
        this.condition = condition;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getUseRange() {
        return useRange;
    }

    public void setUseRange(String useRange) {
        this.useRange = useRange;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCouponsThreshold() {
        return couponsThreshold;
    }

    public void setCouponsThreshold(String couponsThreshold) {
        this.couponsThreshold = couponsThreshold;
    }
}
