/*
 * Holds the saved contents of an unpaid order so it can be shown for payment again. That covers
 * the usable and disabled coupon lists, the product lines, any points exchange, the mailing
 * address, freight, remark and discount. Its nested product and exchange types are also the
 * parents of OrderDetailAndLogisticsRep's, so they set the shape of both responses. There are
 * plain getters and setters and no logic.
 */
package com.taltaro.module_shop.http.reponse;

import java.util.List;

/**
 * A stored unpaid order, reopened for payment (coupon amounts in yuan).
 */
public class OrderDetailRep {
    /**
     * Null unless set, and its two lists are null too until set.
     */
    private CouponsBean coupons;
    private List<productBean> products;
    private IntegralExchangeBean integralExchange;
    /**
     * The same address type that OrderCreateReq sends, so an address read here can go straight
     * into a new order request.
     */
    private ShopOrderAddressRep addrInfo;
    private int isMail;
    private int freight;
    private int teacherPrivilege;
    private String remark;
    private OrderReduceDiscount reduceDiscount;

    public CouponsBean getCoupons() {
        return coupons;
    }

    public void setCoupons(CouponsBean coupons) {
        this.coupons = coupons;
    }

    public List<productBean> getProducts() {
        return products;
    }

    public void setProducts(List<productBean> products) {
        // Stores the caller's list itself rather than a copy.
        this.products = products;
    }

    public IntegralExchangeBean getIntegralExchange() {
        return integralExchange;
    }

    public void setIntegralExchange(IntegralExchangeBean integralExchange) {
        this.integralExchange = integralExchange;
    }

    public ShopOrderAddressRep getAddrInfo() {
        return addrInfo;
    }

    public void setAddrInfo(ShopOrderAddressRep addrInfo) {
        this.addrInfo = addrInfo;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public OrderReduceDiscount getReduceDiscount() {
        return reduceDiscount;
    }

    public void setReduceDiscount(OrderReduceDiscount reduceDiscount) {
        this.reduceDiscount = reduceDiscount;
    }

    /**
     * The order's coupons.
     */
    public static class CouponsBean {
        /**
         * Both lists hold ShopCouponsRep, the type whose first four fields
         * OrderCreateReq.CouponBean mirrors.
         */
        private List<ShopCouponsRep> usableCoupons;
        private List<ShopCouponsRep> disableCoupons;

        public List<ShopCouponsRep> getUsableCoupons() {
            return usableCoupons;
        }

        public void setUsableCoupons(List<ShopCouponsRep> usableCoupons) {
            this.usableCoupons = usableCoupons;
        }

        public List<ShopCouponsRep> getDisableCoupons() {
            return disableCoupons;
        }

        public void setDisableCoupons(List<ShopCouponsRep> disableCoupons) {
            this.disableCoupons = disableCoupons;
        }
    }

    /**
     * One product line.
     */
    public static class productBean {
        /**
         * These fields are inherited unchanged by OrderDetailAndLogisticsRep.productBean. Renaming
         * or retyping one changes how that response is read as well.
         */
        private String productName;
        private String specification;
        /**
         * productPrice and productNum are ints, so both read 0 rather than null when the response
         * leaves them out.
         */
        private int productPrice;
        private int productNum;
        /**
         * A String, matching productId in ShoppingCartRep and OrderCreateReq, so it can be copied
         * across without conversion.
         */
        private String productId;
        private int productType;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public int getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(int productPrice) {
            this.productPrice = productPrice;
        }

        public int getProductNum() {
            return productNum;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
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
    }

    /**
     * The points exchange the order was made with.
     */
    public static class IntegralExchangeBean {
        /**
         * Inherited unchanged by OrderDetailAndLogisticsRep.IntegralExchangeBean. An int that
         * reads 0 when unset, whereas OrderCreateReq.exchangeConfid is a nullable Integer.
         */
        private int configId;
        private int integral;
        private int price;

        public int getConfigId() {
            return configId;
        }

        public void setConfigId(int configId) {
            this.configId = configId;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }

}
