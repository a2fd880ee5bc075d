/*
 * Plain holder, with getters and setters only, for the WeChat pay reply. Its JSON key package is
 * mapped onto a legal Java name.
 */
package com.taltaro.module_shop.http.reponse;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters: the APP request's fields, or weburl for a pay page.
 */
public class OrderPayRep {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword and can't name a field. SerializedName tells Gson to read and
     * write the JSON key package through packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * timestamp is text, not a number, so it is kept exactly as the sign was computed over it.
     */
    private String timestamp;
    private String sign;
    private String weburl;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
