/*
 * Request body for adding a product to the cart, filled through setters before it is sent.
 */
package com.taltaro.module_course.http.request;


/**
 * Adds a product to the cart.
 */
public class ShoppingCartAddReq {
    /**
     * An int that stays 0 if never set.
     */
    private int count;
    /**
     * productId and specification are Strings that stay null unless set.
     */
    private String productId;
    private String specification;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }
}
