/*
 * Holds a gift course response of three strings and two ints and passes it through Android
 * Parcels, with CREATOR rebuilding it from the order writeToParcel uses.
 */
package com.taltaro.lib_common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftCourseResponseEntity implements Parcelable {

    private String body;
    private String product_type;
    private int id;
    private String code;
    private int profession_id;

    /**
     * Sole constructor; reads body, product_type, id, code, profession_id in exactly the order
     * writeToParcel writes them, so adding or moving a field means changing both places together.
     */
    protected GiftCourseResponseEntity(Parcel in) {
        body = in.readString();
        product_type = in.readString();
        id = in.readInt();
        code = in.readString();
        profession_id = in.readInt();
    }

    public static final Creator<GiftCourseResponseEntity> CREATOR = new Creator<GiftCourseResponseEntity>() {
        @Override
        public GiftCourseResponseEntity createFromParcel(Parcel in) {
            return new GiftCourseResponseEntity(in);
        }

        @Override
        public GiftCourseResponseEntity[] newArray(int size) {
            return new GiftCourseResponseEntity[size];
        }
    };

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getProfession_id() {
        return profession_id;
    }

    public void setProfession_id(int profession_id) {
        this.profession_id = profession_id;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * String fields may be null, since Parcel writes and restores null strings; the two ints carry
     * no such marker and come back as plain values, 0 included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(body);
        dest.writeString(product_type);
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeInt(profession_id);
    }
}
