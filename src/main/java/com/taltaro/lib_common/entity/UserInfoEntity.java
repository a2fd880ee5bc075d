/*
 * Holds a user's profile, binding and points fields and carries them across Android Parcels. A
 * public no-argument constructor lets a record be built empty and filled through setters, while
 * CREATOR rebuilds one from a Parcel through the protected constructor. The Parcel layout follows
 * the order used by writeToParcel, not the field declarations.
 */
package com.taltaro.lib_common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoEntity implements Parcelable {

    private String openid;
    private int user_type;
    private String nickname;
    private String headimgurl;
    private String telphone;
    private String create_time;
    private int telphone_bind;
    private int wx_bind;
    private String user_num;
    private int integral_balance; // 用户积分
    private int integral_status; // 积分开关状态

    /**
     * Leaves every String null and every int 0 until setters fill them.
     */
    public UserInfoEntity() {

    }

    /**
     * Reads integral_balance and integral_status before user_num, although user_num is declared
     * first; this matches writeToParcel, and any new field must go at the same spot in both
     * methods or later values will be read into the wrong fields.
     */
    protected UserInfoEntity(Parcel in) {
        openid = in.readString();
        user_type = in.readInt();
        nickname = in.readString();
        headimgurl = in.readString();
        telphone = in.readString();
        create_time = in.readString();
        telphone_bind = in.readInt();
        wx_bind = in.readInt();
        // Example: a record with integral_balance 120 writes 120 right after wx_bind, so this read
        // must come at this point to get 120 back.
        integral_balance = in.readInt();
        integral_status = in.readInt();
        user_num = in.readString();
    }

    public static final Creator<UserInfoEntity> CREATOR = new Creator<UserInfoEntity>() {
        @Override
        public UserInfoEntity createFromParcel(Parcel in) {
            return new UserInfoEntity(in);
        }

        @Override
        public UserInfoEntity[] newArray(int size) {
            return new UserInfoEntity[size];
        }
    };

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getTelphone_bind() {
        return telphone_bind;
    }

    public void setTelphone_bind(int telphone_bind) {
        this.telphone_bind = telphone_bind;
    }

    public int getWx_bind() {
        return wx_bind;
    }

    public void setWx_bind(int wx_bind) {
        this.wx_bind = wx_bind;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public int getIntegral_balance() {
        return integral_balance;
    }

    public void setIntegral_balance(int integral_balance) {
        this.integral_balance = integral_balance;
    }

    public int getIntegral_status() {
        return integral_status;
    }

    public void setIntegral_status(int integral_status) {
        this.integral_status = integral_status;
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eleven values, six strings and five ints, in the order the Parcel constructor reads
     * them; null strings survive the round trip, while ints carry no null marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openid);
        dest.writeInt(user_type);
        dest.writeString(nickname);
        dest.writeString(headimgurl);
        dest.writeString(telphone);
        dest.writeString(create_time);
        dest.writeInt(telphone_bind);
        dest.writeInt(wx_bind);
        dest.writeInt(integral_balance);
        dest.writeInt(integral_status);
        dest.writeString(user_num);
    }
}
