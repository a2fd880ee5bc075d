/*
 * Carries one banner record and moves it across Android Parcels; the Parcel constructor and
 * writeToParcel must read and write the same fields in the same order, and CREATOR is what
 * rebuilds instances, including inside ShopHomePageEntity's banner list.
 */
package com.taltaro.lib_common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerBean implements Parcelable {

    private int id;
    private int profession_id;
    private String cover_url;
    private String url;
    private String name;
    private int is_listened;
    private Integer course_id;

    /**
     * The only constructor, so instances are built from a Parcel through CREATOR or by a subclass;
     * reads must mirror writeToParcel field for field, or every later value shifts.
     */
    protected BannerBean(Parcel in) {
        id = in.readInt();
        profession_id = in.readInt();
        cover_url = in.readString();
        url = in.readString();
        name = in.readString();
        is_listened = in.readInt();
        // A leading byte tells whether course_id was present: 0 restores null, and anything else
        // means an int follows.
        if (in.readByte() == 0) {
            course_id = null;
        } else {
            course_id = in.readInt();
        }
    }

    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProfession_id() {
        return profession_id;
    }

    public void setProfession_id(int profession_id) {
        this.profession_id = profession_id;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_listened() {
        return is_listened;
    }

    public void setIs_listened(int is_listened) {
        this.is_listened = is_listened;
    }

    public Integer getCourse_id() {
        return course_id;
    }

    public void setCourse_id(Integer course_id) {
        this.course_id = course_id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(profession_id);
        dest.writeString(cover_url);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeInt(is_listened);
        // Nullable course_id is encoded as a presence byte before the value, e.g. 42 becomes byte
        // 1 then int 42, while null becomes byte 0 with no int, which the constructor's readByte
        // check depends on.
        if (course_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(course_id);
        }
    }
}
