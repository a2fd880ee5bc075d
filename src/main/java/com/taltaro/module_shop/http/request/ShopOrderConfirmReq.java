/*
 * Builds the body of an order preview request from a list of product lines and two optional
 * fields; the nested Bean type is one line of that list, with price, product id, specification and
 * count.
 */
package com.taltaro.module_shop.http.request;

import java.util.List;

/**
 * The products to preview an order for; pay_type and exchange_confid only for a points exchange.
 */
public class ShopOrderConfirmReq {
    private List<Bean> products;
    private String payType;
    /**
     * An Integer rather than an int, so it can stay null when unset, while the int fields of Bean
     * default to 0.
     */
    private Integer exchangeConfid;

    public List<Bean> getProducts() {
        return products;
    }

    public void setProducts(List<Bean> products) {
        this.products = products;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public Integer getExchangeConfid() {
        return exchangeConfid;
    }

    public void setExchangeConfid(Integer exchangeConfid) {
        this.exchangeConfid = exchangeConfid;
    }

    /**
     * One product line.
     */
    public static class Bean {
        /**
         * The price is an int with no unit given here; an unset price is 0.
         */
        private int price;
        /**
         * The product id and the specification together name the product variant of this line.
         */
        private String productId;
        private String specification;
        /**
         * The number of units of this product; it is 0 if never set.
         */
        private int productNum;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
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

        public int getProductNum() {
            return productNum;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }
    }

}
