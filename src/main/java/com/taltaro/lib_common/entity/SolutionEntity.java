/*
 * Holds a page of questions and lets one question, together with its replies, follow-ups, teacher
 * and ratings, be written to and rebuilt from a Parcel. Each nested class writes its fields in a
 * fixed order, and its protected constructor reads them back in that order. Lists go through
 * writeTypedList and createTypedArrayList, and single objects go through writeParcelable and
 * readParcelable. If writes and reads fall out of step in any class, every later field is read
 * from the wrong bytes.
 */
package com.taltaro.lib_common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the user's questions to teachers. DataBean and everything it holds is Parcelable,
 * because a DataBean is passed between screens.
 */
public class SolutionEntity {

    /**
     * Only DataBean is Parcelable. The outer class is not, so a whole page cannot itself be
     * written to a Parcel.
     */
    public List<DataBean> data;

    public static class DataBean implements Parcelable {

        public String id;
        public int subject_id;
        public String from;
        public String question;
        public String imgs_url;
        public String create_time;
        public int add_count;
        public List<ReplyBean> reply;
        public TeacherInfoBean teacher_info;
        public List<AddQuestionBean> add_questions;
        public CommentBean comment;
        public CommentBean add_comment;

        /**
         * Reads in the same order as writeToParcel: the strings and ints first, then the reply
         * list, the teacher, the follow-up list and the two ratings.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            subject_id = in.readInt();
            from = in.readString();
            question = in.readString();
            imgs_url = in.readString();
            create_time = in.readString();
            add_count = in.readInt();
            // createTypedArrayList returns null when the list was written as null, so reply can
            // come back null as well as empty.
            reply = in.createTypedArrayList(ReplyBean.CREATOR);
            // readParcelable reads the class name that writeParcelable wrote and loads that class
            // with the given loader. Passing the class's own loader keeps this working when the
            // default loader cannot see app classes.
            teacher_info = in.readParcelable(TeacherInfoBean.class.getClassLoader());
            add_questions = in.createTypedArrayList(AddQuestionBean.CREATOR);
            // comment and add_comment are both CommentBean and are told apart only by their order.
            // Swapping these two reads without swapping the matching writes would exchange the two
            // ratings.
            comment = in.readParcelable(CommentBean.class.getClassLoader());
            add_comment = in.readParcelable(CommentBean.class.getClassLoader());
        }

        /**
         * Parcel readers such as Intent.getParcelableExtra use this to rebuild a DataBean. The
         * field must be public, static and named CREATOR.
         */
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeInt(subject_id);
            dest.writeString(from);
            dest.writeString(question);
            dest.writeString(imgs_url);
            dest.writeString(create_time);
            dest.writeInt(add_count);
            // writeTypedList writes each ReplyBean through its own writeToParcel without a class
            // name. The reader must therefore know the element type, which createTypedArrayList
            // gets from ReplyBean.CREATOR.
            dest.writeTypedList(reply);
            // writeParcelable writes the class name before the object and writes a null marker
            // when teacher_info is null, so a missing teacher survives the round trip.
            dest.writeParcelable(teacher_info, flags);
            dest.writeTypedList(add_questions);
            dest.writeParcelable(comment, flags);
            dest.writeParcelable(add_comment, flags);
        }
    }

    /**
     * Also used inside AddQuestionBean, so a change to its parcel layout affects both DataBean and
     * AddQuestionBean.
     */
    public static class ReplyBean implements Parcelable {

        public String reply_time;
        public String reply_content;
        public String reply_imgs_url;

        protected ReplyBean(Parcel in) {
            reply_time = in.readString();
            reply_content = in.readString();
            reply_imgs_url = in.readString();
        }

        public static final Creator<ReplyBean> CREATOR = new Creator<ReplyBean>() {
            @Override
            public ReplyBean createFromParcel(Parcel in) {
                return new ReplyBean(in);
            }

            @Override
            public ReplyBean[] newArray(int size) {
                return new ReplyBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the three strings in the order the constructor reads them, and null strings
         * round-trip as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(reply_time);
            dest.writeString(reply_content);
            dest.writeString(reply_imgs_url);
        }
    }

    public static class TeacherInfoBean implements Parcelable {

        /**
         * Written with writeParcelable, so a null description is restored as null.
         */
        public TeacherDescriptionBean teacher_description;

        protected TeacherInfoBean(Parcel in) {
            teacher_description = in.readParcelable(TeacherDescriptionBean.class.getClassLoader());
        }

        public static final Creator<TeacherInfoBean> CREATOR = new Creator<TeacherInfoBean>() {
            @Override
            public TeacherInfoBean createFromParcel(Parcel in) {
                return new TeacherInfoBean(in);
            }

            @Override
            public TeacherInfoBean[] newArray(int size) {
                return new TeacherInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(teacher_description, flags);
        }
    }

    public static class TeacherDescriptionBean implements Parcelable {

        public String avatar;
        public String teacher_name;

        protected TeacherDescriptionBean(Parcel in) {
            avatar = in.readString();
            teacher_name = in.readString();
        }

        public static final Creator<TeacherDescriptionBean> CREATOR = new Creator<TeacherDescriptionBean>() {
            @Override
            public TeacherDescriptionBean createFromParcel(Parcel in) {
                return new TeacherDescriptionBean(in);
            }

            @Override
            public TeacherDescriptionBean[] newArray(int size) {
                return new TeacherDescriptionBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatar);
            dest.writeString(teacher_name);
        }
    }

    public static class AddQuestionBean implements Parcelable {

        public String question;
        public String imgs_url;
        public String create_time;
        public List<ReplyBean> reply;

        /**
         * Reads in write order: the three strings, then the typed reply list.
         */
        protected AddQuestionBean(Parcel in) {
            question = in.readString();
            imgs_url = in.readString();
            create_time = in.readString();
            reply = in.createTypedArrayList(ReplyBean.CREATOR);
        }

        public static final Creator<AddQuestionBean> CREATOR = new Creator<AddQuestionBean>() {
            @Override
            public AddQuestionBean createFromParcel(Parcel in) {
                return new AddQuestionBean(in);
            }

            @Override
            public AddQuestionBean[] newArray(int size) {
                return new AddQuestionBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(question);
            dest.writeString(imgs_url);
            dest.writeString(create_time);
            dest.writeTypedList(reply);
        }
    }

    /**
     * A student's rating of a reply; comment_score 0 means not rated yet.
     */
    public static class CommentBean implements Parcelable {

        /**
         * 0 is also the value an int field holds when it is never set, so a CommentBean with no
         * score set reads as not rated.
         */
        public int comment_score;
        public String comment_content;
        /**
         * Held as one string, and any splitting into separate types is left to callers.
         */
        public String comment_types;

        protected CommentBean(Parcel in) {
            comment_score = in.readInt();
            comment_content = in.readString();
            comment_types = in.readString();
        }

        public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
            @Override
            public CommentBean createFromParcel(Parcel in) {
                return new CommentBean(in);
            }

            @Override
            public CommentBean[] newArray(int size) {
                return new CommentBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(comment_score);
            dest.writeString(comment_content);
            dest.writeString(comment_types);
        }
    }
}
