/*
 * Holds a list of shipping addresses and lets a single address travel between Android components
 * as a Parcelable. DataBean writes its six fields to a Parcel in a fixed order, and its protected
 * constructor reads them back in that same order, so CREATOR can rebuild an equal copy. DataBean
 * also orders addresses by type alone, so sorting a list puts lower type values first.
 */
package com.taltaro.lib_common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The user's shipping addresses.
 */
public class AddressEntity {

    /**
     * Stays null unless it is filled in. getData returns this same list, so changes made through
     * it alter this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One address; type 0 is the default one, and it sorts before the others.
     */
    public static class DataBean implements Parcelable, Comparable<DataBean> {

        private String id;
        private String name;
        private String tel;
        private String area;
        private String address;
        private int type;

        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A new field must be
         * added at the same position in both methods, or every later field is read from the wrong
         * bytes.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            tel = in.readString();
            area = in.readString();
            address = in.readString();
            type = in.readInt();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int compareTo(DataBean o) {
            // Compares type only, so two addresses with equal type compare as 0 and are not told
            // apart. For example, types 0 and 1 give a negative result, which puts 0 first.
            // Integer.compare also avoids the overflow that subtracting the two ints could hit.
            return Integer.compare(type, o.type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(tel);
            dest.writeString(area);
            dest.writeString(address);
            dest.writeInt(type);
        }
    }
}
