/*
 * Carries the body of a cart delete request: a list of rows, each named by a product id and a
 * specification, in plain fields with getters and setters.
 */
package com.taltaro.module_shop.http.request;

import java.util.List;

/**
 * Cart rows to delete.
 */
public class ShoppingCartDelReq {
    private List<Bean> products;

    public List<Bean> getProducts() {
        return products;
    }

    public void setProducts(List<Bean> products) {
        this.products = products;
    }

    /**
     * One row.
     */
    public static class Bean {
        /**
         * The product id and the specification together name the row to delete.
         */
        private String productId;
        private String specification;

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

}
