/*
 * Describes one product line as a Serializable object, so it can be passed to another screen in an
 * Intent extra. All fields are plain getters and setters with no checks.
 */
package com.taltaro.lib_common.entity;

import java.io.Serializable;

/**
 * One product line of an order being confirmed; price is in cents.
 */
public class ShopInfo implements Serializable {

    private String name;
    private String productId;
    private int productType;
    /**
     * Quantity and unit price are stored separately, and nothing here multiplies them. Callers
     * that need a line total must compute it; for example, 1999 cents times 2 gives 3998 cents.
     */
    private int productNum;
    private int price;
    private int integral;
    private String specification;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }
}
