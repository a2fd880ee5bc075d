/*
 * Plain holder for one cart row as parsed from the server, with a client-side selection flag. It
 * has getters and setters only and no checks.
 */
package com.taltaro.module_shop.http.reponse;

/**
 * One row of the user's cart; prices in fen. select is kept on the client only.
 */
public class ShoppingCartRep {
    /**
     * Defaults to false, so a freshly parsed row starts unselected.
     */
    private boolean select;
    private String productId;
    private String productName;
    private int productType;
    /**
     * price and initialPrice are both in fen: 1990 means 19.90 yuan, and a count of 2 at that
     * price comes to 3980 fen.
     */
    private int price;
    private int initialPrice;
    private int count;
    private String specification;
    /**
     * subjectId and courseId are ints and read 0 when absent.
     */
    private int subjectId;
    private int courseId;
    /**
     * Integer, so an absent value stays null. Unboxing it straight into an int throws
     * NullPointerException.
     */
    private Integer isRestriction;
    /**
     * Text, not a number, so comparing it with count needs parsing. Integer.parseInt throws
     * NumberFormatException on null or non-digit text.
     */
    private String restrictionNum;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getInitialPrice() {
        return initialPrice;
    }

    public void setInitialPrice(int initialPrice) {
        this.initialPrice = initialPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public Integer getIsRestriction() {
        return isRestriction;
    }

    public void setIsRestriction(Integer isRestriction) {
        this.isRestriction = isRestriction;
    }

    public String getRestrictionNum() {
        return restrictionNum;
    }

    public void setRestrictionNum(String restrictionNum) {
        this.restrictionNum = restrictionNum;
    }
}
