/*
 * Carries the body of a cart count change: the row, named by product id and specification, and the
 * direction of the change.
 */
package com.taltaro.module_shop.http.request;

/**
 * Changes a cart row's count: type 1 adds one, 2 takes one away.
 */
public class ShoppingCartNumReq {
    private String productId;
    /**
     * A plain int, so an unset type is 0, which is neither of the two values.
     */
    private int type;
    private String specification;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }
}
