/*
 * Holds the body of a create-order request. The product appears both as single top-level fields
 * and as a productUnion list of the same three fields. The body also carries mail and freight
 * values, a cart flag, the chosen coupon, the address, a remark, an exchange config id and a pay
 * type. There are only getters and setters, so nothing here checks that the two product forms
 * agree or that required fields are set.
 */
package com.taltaro.module_shop.http.request;

import java.util.List;
import com.taltaro.module_shop.http.reponse.ShopOrderAddressRep;

/**
 * A new order: its products, coupon, address and remark.
 */
public class OrderCreateReq {
    /**
     * These three single-product fields repeat ProductUnionBean's. productNum is an int and reads
     * 0 when left unset.
     */
    private String productId;
    private int productNum;
    private String specification;
    /**
     * Stored as given, not copied, and null unless set.
     */
    private List<ProductUnionBean> productUnion;
    private int isMail;
    private int freight;
    private int isCart;
    /**
     * Null unless a coupon is set. CouponBean holds only id, cid, coupons and usableCount, the
     * first four fields of ShopCouponsRep.
     */
    private CouponBean coupon;
    /**
     * Reuses the response address type, so an address from OrderDetailRep can be set here without
     * conversion.
     */
    private ShopOrderAddressRep addrInfo;
    private String remark;
    /**
     * Integer, so it can stay null, unlike the int configId in
     * OrderDetailRep.IntegralExchangeBean. Setting it from that int autoboxes.
     */
    private Integer exchangeConfid;
    /**
     * A String; the values it may take are not fixed by this class.
     */
    private String payType;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public List<ProductUnionBean> getProductUnion() {
        return productUnion;
    }

    public void setProductUnion(List<ProductUnionBean> productUnion) {
        this.productUnion = productUnion;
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

    public int getIsCart() {
        return isCart;
    }

    public void setIsCart(int isCart) {
        this.isCart = isCart;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public ShopOrderAddressRep getAddrInfo() {
        return addrInfo;
    }

    public void setAddrInfo(ShopOrderAddressRep addrInfo) {
        this.addrInfo = addrInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getExchangeConfid() {
        return exchangeConfid;
    }

    public void setExchangeConfid(Integer exchangeConfid) {
        this.exchangeConfid = exchangeConfid;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * One product line.
     */
    public static class ProductUnionBean {
        /**
         * The same three fields as the top-level single product, with the same types.
         */
        private String productId;
        private int productNum;
        private String specification;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getProductNum() {
            return productNum;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }
    }

    /**
     * The coupon used.
     */
    public static class CouponBean {
        /**
         * Mirrors ShopCouponsRep's id, cid, coupons and usableCount by name and type, leaving out
         * its display and selection fields.
         */
        private int id;
        private int cid;
        private int coupons;
        private int usableCount;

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
    }

}
