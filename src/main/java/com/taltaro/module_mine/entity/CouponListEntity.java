/*
 * Holds a user's coupons in two lists, overdue and unuse, and lets them travel through an Android
 * Parcel. The outer writeToParcel writes both lists with writeTypedList, and the protected
 * constructor reads them back through CouponEntity.CREATOR, so each coupon is flattened and
 * rebuilt by its own writeToParcel and Parcel constructor. Each read side must mirror its write
 * side exactly: adding, removing or reordering a field in one method needs the same change in the
 * other. Neither class has a public constructor, so instances come from CREATOR or from code
 * allowed to reach the protected constructors.
 */
package com.taltaro.module_mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CouponListEntity implements Parcelable {

    private ArrayList<CouponEntity> overdue;
    private ArrayList<CouponEntity> unuse;

    /**
     * Reads overdue first and then unuse, the same order writeToParcel uses; swapping either side
     * would put each list's coupons into the other field.
     */
    protected CouponListEntity(Parcel in) {
        overdue = in.createTypedArrayList(CouponEntity.CREATOR);
        unuse = in.createTypedArrayList(CouponEntity.CREATOR);
    }

    public static final Creator<CouponListEntity> CREATOR = new Creator<CouponListEntity>() {
        @Override
        public CouponListEntity createFromParcel(Parcel in) {
            return new CouponListEntity(in);
        }

        @Override
        public CouponListEntity[] newArray(int size) {
            return new CouponListEntity[size];
        }
    };

    public ArrayList<CouponEntity> getOverdue() {
        return overdue;
    }

    public void setOverdue(ArrayList<CouponEntity> overdue) {
        this.overdue = overdue;
    }

    public ArrayList<CouponEntity> getUnuse() {
        return unuse;
    }

    public void setUnuse(ArrayList<CouponEntity> unuse) {
        this.unuse = unuse;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because only strings,
        // ints and bytes are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker that createTypedArrayList turns back into null, so a
        // missing list comes back as null, not empty.
        dest.writeTypedList(overdue);
        dest.writeTypedList(unuse);
    }

    /**
     * One coupon: its id, name, amount, threshold text, category and use range, plus two display
     * flags that are parcelled along with the data.
     */
    public static class CouponEntity implements Parcelable {

        private String cid;
        private String cname;
        private int coupons;
        private String coupons_threshold;
        private String category;
        private String use_range;

        private boolean isShowDesc;
        private boolean isShowBottomDesc;//是否显示底部描述


        /**
         * Reads in exactly the write order: two strings, one int, three strings, then two flag
         * bytes; reading a string where an int was written would shift every later field.
         */
        protected CouponEntity(Parcel in) {
            cid = in.readString();
            cname = in.readString();
            coupons = in.readInt();
            coupons_threshold = in.readString();
            category = in.readString();
            use_range = in.readString();
            // Each flag is stored as one byte; writeToParcel writes 1 or 0, and any non-zero byte
            // reads back as true.
            isShowDesc = in.readByte() != 0;
            isShowBottomDesc = in.readByte() != 0;
        }

        public static final Creator<CouponEntity> CREATOR = new Creator<CouponEntity>() {
            @Override
            public CouponEntity createFromParcel(Parcel in) {
                return new CouponEntity(in);
            }

            @Override
            public CouponEntity[] newArray(int size) {
                return new CouponEntity[size];
            }
        };

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public int getCoupons() {
            return coupons;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }

        public String getCoupons_threshold() {
            return coupons_threshold;
        }

        public void setCoupons_threshold(String coupons_threshold) {
            this.coupons_threshold = coupons_threshold;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getUse_range() {
            return use_range;
        }

        public void setUse_range(String use_range) {
            this.use_range = use_range;
        }

        public boolean isShowDesc() {
            return isShowDesc;
        }

        public void setShowDesc(boolean showDesc) {
            isShowDesc = showDesc;
        }

        public boolean isShowBottomDesc() {
            return isShowBottomDesc;
        }

        public void setShowBottomDesc(boolean showBottomDesc) {
            isShowBottomDesc = showBottomDesc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cid);
            dest.writeString(cname);
            dest.writeInt(coupons);
            dest.writeString(coupons_threshold);
            dest.writeString(category);
            dest.writeString(use_range);
            dest.writeByte((byte) (isShowDesc ? 1 : 0));
            dest.writeByte((byte) (isShowBottomDesc ? 1 : 0));
        }
    }
}
