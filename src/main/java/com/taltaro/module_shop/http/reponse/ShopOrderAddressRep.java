/*
 * Plain holder for an order's mailing address, read in OrderDetailRep and sent again in
 * OrderCreateReq.
 */
package com.taltaro.module_shop.http.reponse;

/**
 * The mailing address of an order.
 */
public class ShopOrderAddressRep {
    /**
     * An int that reads 0 when unset, while the text fields read null.
     */
    private int id;
    private String name;
    /**
     * Kept as a String, so its formatting and any leading zeros are preserved.
     */
    private String tel;
    private String area;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
