/*
 * Carries one live's details as flat fields in snake_case, plus two nested types that can be
 * parcelled. The outer class is a plain holder and does not implement Parcelable; only
 * AuthChatroomBean and ProductBindsBean can go into a Bundle, each writing and reading its fields
 * in one fixed order. Flags such as is_free and is_purchased are ints rather than booleans, while
 * is_subscribe is a boxed Boolean that stays null until set.
 */
package com.taltaro.module_question.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A live with its state, price, chat room and bound courses.
 */
public class LiveVideoDetailsEntity {

    private String course_id;
    private int subscribe_count;
    private String live_cover_url;
    /**
     * The is_*, has_share and *_status fields are ints that default to 0 when never set; nothing
     * in this class gives their values a meaning.
     */
    private int is_free;
    private int is_purchased;
    private int is_share;
    private int share_num;
    private int has_share;
    private int chat_status;
    private int play_status;
    private int is_show;
    /**
     * The three times are longs with no unit fixed here, so any comparison between current_time,
     * begin_time and end_time needs them all in one unit.
     */
    private long current_time;
    private long begin_time;
    private long end_time;
    private AuthChatroomBean auth_chatroom;
    /**
     * product_binds is null until set, not an empty list, and the getter returns the stored list
     * itself, so changes made through it change this entity.
     */
    private List<ProductBindsBean> product_binds;
    private String description;
    private String video_url;
    private String video_name;
    private String icon_url;
    private String jump_url;
    private String jump_course_id;
    /**
     * A boxed Boolean, unlike the int flags: it starts as null, and unboxing a null into a boolean
     * throws a NullPointerException.
     */
    private Boolean is_subscribe;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public int getSubscribe_count() {
        return subscribe_count;
    }

    public void setSubscribe_count(int subscribe_count) {
        this.subscribe_count = subscribe_count;
    }

    public String getLive_cover_url() {
        return live_cover_url;
    }

    public void setLive_cover_url(String live_cover_url) {
        this.live_cover_url = live_cover_url;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getIs_purchased() {
        return is_purchased;
    }

    public void setIs_purchased(int is_purchased) {
        this.is_purchased = is_purchased;
    }

    public int getIs_share() {
        return is_share;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public int getHas_share() {
        return has_share;
    }

    public void setHas_share(int has_share) {
        this.has_share = has_share;
    }

    public int getChat_status() {
        return chat_status;
    }

    public void setChat_status(int chat_status) {
        this.chat_status = chat_status;
    }

    public int getPlay_status() {
        return play_status;
    }

    public void setPlay_status(int play_status) {
        this.play_status = play_status;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public AuthChatroomBean getAuth_chatroom() {
        return auth_chatroom;
    }

    public void setAuth_chatroom(AuthChatroomBean auth_chatroom) {
        this.auth_chatroom = auth_chatroom;
    }

    public List<ProductBindsBean> getProduct_binds() {
        return product_binds;
    }

    public void setProduct_binds(List<ProductBindsBean> product_binds) {
        this.product_binds = product_binds;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getJump_course_id() {
        return jump_course_id;
    }

    public void setJump_course_id(String jump_course_id) {
        this.jump_course_id = jump_course_id;
    }

    public Boolean getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(Boolean is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    /** The chat room of a live (passed to the chat tab in its arguments). */
    public static class AuthChatroomBean implements Parcelable {

        /**
         * There are no setters, so in this code the fields get values only from the Parcel
         * constructor; the public no-arg constructor leaves every string null and sdkAppID 0.
         */
        private String use;
        private int sdkAppID;
        private String room_id;
        private String identifier;
        private String nickname;
        private String userSig;

        public AuthChatroomBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: a string, an int, then four strings.
         * Changing the order on one side only shifts every later field and corrupts the copy.
         */
        protected AuthChatroomBean(Parcel in) {
            use = in.readString();
            sdkAppID = in.readInt();
            room_id = in.readString();
            identifier = in.readString();
            nickname = in.readString();
            userSig = in.readString();
        }

        /**
         * CREATOR is the static field the Android Parcelable contract requires; it rebuilds an
         * instance from a Parcel and sizes arrays for typed array reads.
         */
        public static final Creator<AuthChatroomBean> CREATOR = new Creator<AuthChatroomBean>() {
            @Override
            public AuthChatroomBean createFromParcel(Parcel in) {
                return new AuthChatroomBean(in);
            }

            @Override
            public AuthChatroomBean[] newArray(int size) {
                return new AuthChatroomBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 declares that no file descriptors are among the written contents.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor; flags is ignored, and null strings come
            // back as null after the round trip.
            dest.writeString(use);
            dest.writeInt(sdkAppID);
            dest.writeString(room_id);
            dest.writeString(identifier);
            dest.writeString(nickname);
            dest.writeString(userSig);
        }

        public String getUse() {
            return use;
        }

        public int getSdkAppID() {
            return sdkAppID;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserSig() {
            return userSig;
        }
    }

    /** A course bound to a live (passed to the recommend tab in its arguments). */
    public static class ProductBindsBean implements Parcelable {

        /**
         * As with the chat room bean, only getters exist, and the no-arg constructor leaves id 0
         * and every string null.
         */
        private int id;
        private String cover_url;
        private String bind_word;
        private String course_name;

        public ProductBindsBean() {
        }

        /**
         * Mirrors writeToParcel: the int id first, then cover_url, bind_word and course_name;
         * reordering one side only assigns values to the wrong fields.
         */
        protected ProductBindsBean(Parcel in) {
            id = in.readInt();
            cover_url = in.readString();
            bind_word = in.readString();
            course_name = in.readString();
        }

        public static final Creator<ProductBindsBean> CREATOR = new Creator<ProductBindsBean>() {
            @Override
            public ProductBindsBean createFromParcel(Parcel in) {
                return new ProductBindsBean(in);
            }

            @Override
            public ProductBindsBean[] newArray(int size) {
                return new ProductBindsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep this order in step with the Parcel constructor above.
            dest.writeInt(id);
            dest.writeString(cover_url);
            dest.writeString(bind_word);
            dest.writeString(course_name);
        }

        public int getId() {
            return id;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getBind_word() {
            return bind_word;
        }

        public String getCourse_name() {
            return course_name;
        }
    }
}
