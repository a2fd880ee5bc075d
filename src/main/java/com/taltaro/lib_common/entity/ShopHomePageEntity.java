/*
 * Models a shop home page as three lists, recommend, column and banner, and carries the whole tree
 * across Android Parcels. Each level writes its children with writeTypedList and reads them back
 * with createTypedArrayList and the child's CREATOR, so RecommendBean and ColumnBean nest
 * CoursesBean, CoursesBean nests one IntegralExchangeBean, and banner entries use BannerBean.
 * Every constructor must read fields in the same order its writeToParcel writes them.
 */
package com.taltaro.lib_common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShopHomePageEntity implements Parcelable {

    public List<RecommendBean> recommend;
    public List<ColumnBean> column;
    public List<BannerBean> banner;

    /**
     * Lists come back in write order; a list written as null is read back as null rather than
     * empty.
     */
    protected ShopHomePageEntity(Parcel in) {
        recommend = in.createTypedArrayList(RecommendBean.CREATOR);
        column = in.createTypedArrayList(ColumnBean.CREATOR);
        banner = in.createTypedArrayList(BannerBean.CREATOR);
    }

    /**
     * Rebuilds the whole page tree; newArray lets Parcel create typed arrays of this class.
     */
    public static final Creator<ShopHomePageEntity> CREATOR = new Creator<ShopHomePageEntity>() {
        @Override
        public ShopHomePageEntity createFromParcel(Parcel in) {
            return new ShopHomePageEntity(in);
        }

        @Override
        public ShopHomePageEntity[] newArray(int size) {
            return new ShopHomePageEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records the size and then each element, or -1 for a null list, which is
        // how createTypedArrayList knows to return null.
        dest.writeTypedList(recommend);
        dest.writeTypedList(column);
        dest.writeTypedList(banner);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class RecommendBean implements Parcelable {

        public String lm_name;
        public List<CoursesBean> recommend_courses;

        /**
         * The only constructor; reads lm_name then recommend_courses, matching writeToParcel.
         */
        protected RecommendBean(Parcel in) {
            lm_name = in.readString();
            recommend_courses = in.createTypedArrayList(CoursesBean.CREATOR);
        }

        public static final Creator<RecommendBean> CREATOR = new Creator<RecommendBean>() {
            @Override
            public RecommendBean createFromParcel(Parcel in) {
                return new RecommendBean(in);
            }

            @Override
            public RecommendBean[] newArray(int size) {
                return new RecommendBean[size];
            }
        };

        /**
         * Writes the name first and the courses second; the constructor above reads them in that
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lm_name);
            dest.writeTypedList(recommend_courses);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class ColumnBean implements Parcelable {

        public String lm_name;
        /**
         * Declared as ArrayList, which still accepts the result of createTypedArrayList since that
         * returns an ArrayList.
         */
        public ArrayList<CoursesBean> courses;

        /**
         * Reads lm_name and then courses, the order writeToParcel writes them.
         */
        protected ColumnBean(Parcel in) {
            lm_name = in.readString();
            courses = in.createTypedArrayList(CoursesBean.CREATOR);
        }

        public static final Creator<ColumnBean> CREATOR = new Creator<ColumnBean>() {
            @Override
            public ColumnBean createFromParcel(Parcel in) {
                return new ColumnBean(in);
            }

            @Override
            public ColumnBean[] newArray(int size) {
                return new ColumnBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lm_name);
            dest.writeTypedList(courses);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One course card; all its fields are public and parceled by the two methods below in a fixed
     * order that differs from declaration order.
     */
    public static class CoursesBean implements Parcelable {

        public int id;
        public String course_name;
        public String is_free;
        public String cover_video_url;
        public String cover_url;
        public int statistics;
        public String product_id;
        public int price;
        public int initial_price;
        public int is_onsale;
        public String product_type;
        public int is_promotion;
        public String promotion_name;
        public String activityType;
        public IntegralExchangeBean integral_exchange;
        public int discount;

        protected CoursesBean(Parcel in) {
            id = in.readInt();
            course_name = in.readString();
            is_free = in.readString();
            cover_video_url = in.readString();
            cover_url = in.readString();
            statistics = in.readInt();
            product_id = in.readString();
            price = in.readInt();
            initial_price = in.readInt();
            // discount is declared last but read right after initial_price, because writeToParcel
            // writes it there; moving either side alone would shift every field after it.
            discount = in.readInt();
            is_onsale = in.readInt();
            product_type = in.readString();
            is_promotion = in.readInt();
            promotion_name = in.readString();
            activityType = in.readString();
            // readParcelable restores the nested bean by the class name writeParcelable stored,
            // using this class loader, and yields null when null was written.
            integral_exchange = in.readParcelable(IntegralExchangeBean.class.getClassLoader());
        }

        public static final Creator<CoursesBean> CREATOR = new Creator<CoursesBean>() {
            @Override
            public CoursesBean createFromParcel(Parcel in) {
                return new CoursesBean(in);
            }

            @Override
            public CoursesBean[] newArray(int size) {
                return new CoursesBean[size];
            }
        };

        /**
         * Each int is written raw, so an unset number and a real 0 look the same after a round
         * trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(course_name);
            dest.writeString(is_free);
            dest.writeString(cover_video_url);
            dest.writeString(cover_url);
            dest.writeInt(statistics);
            dest.writeString(product_id);
            dest.writeInt(price);
            dest.writeInt(initial_price);
            dest.writeInt(discount);
            dest.writeInt(is_onsale);
            dest.writeString(product_type);
            dest.writeInt(is_promotion);
            dest.writeString(promotion_name);
            dest.writeString(activityType);
            // writeParcelable accepts null and records the class name before the contents, so
            // integral_exchange may be absent.
            dest.writeParcelable(integral_exchange,flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Three string fields, all parceled in declaration order, with null strings preserved.
     */
    public static class IntegralExchangeBean implements Parcelable{

        public String default_integral;
        public String default_money;
        public String statistics;

        protected IntegralExchangeBean(Parcel in) {
            default_integral = in.readString();
            default_money = in.readString();
            statistics = in.readString();
        }

        public static final Creator<IntegralExchangeBean> CREATOR = new Creator<IntegralExchangeBean>() {
            @Override
            public IntegralExchangeBean createFromParcel(Parcel in) {
                return new IntegralExchangeBean(in);
            }

            @Override
            public IntegralExchangeBean[] newArray(int size) {
                return new IntegralExchangeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(default_integral);
            dest.writeString(default_money);
            dest.writeString(statistics);
        }
    }
}
