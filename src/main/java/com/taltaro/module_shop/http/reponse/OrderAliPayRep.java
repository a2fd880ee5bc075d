/*
 * Holds the fields of a signed Alipay app-pay request as the server returns them, with plain
 * getters and setters and no checks.
 */
package com.taltaro.module_shop.http.reponse;

/**
 * The signed Alipay order parameters.
 */
public class OrderAliPayRep {
    private String appId;
    private String method;
    private String charset;
    private String signType;
    /**
     * The signature over the other parameters, made with the algorithm named in signType. Altering
     * any field afterwards would make it no longer match.
     */
    private String sign;
    /**
     * Timestamp and version are Strings, so their text stays exactly as signed, with no number
     * conversion.
     */
    private String timestamp;
    private String version;
    private String notifyUrl;
    /**
     * A JSON string of the order's business parameters, kept unparsed.
     */
    private String bizContent;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getBizContent() {
        return bizContent;
    }

    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }
}
