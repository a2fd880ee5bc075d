/*
 * Wraps a list of entries. list is null until setList runs, and the class keeps no paging data.
 */
package com.taltaro.module_mine.entity;

import java.util.List;

/**
 * A page of replies or likes to the user's comments.
 */
public class ReplyEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String nickname;
        /**
         * time is a long, unlike the String times elsewhere. Its unit is not stated, so confirm
         * whether it holds seconds or milliseconds before passing it to java.util.Date, which
         * expects milliseconds.
         */
        private long time;
        private String comment;
        /**
         * count is an int stored as given; nothing here ties it to the number of entries in the
         * list.
         */
        private int count;
        private String headimgurl;
        /**
         * ukey and root_object_id are Strings kept as given; nothing here parses or checks them.
         */
        private String ukey;
        private String root_object_id;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getUkey() {
            return ukey;
        }

        public void setUkey(String ukey) {
            this.ukey = ukey;
        }

        public String getRoot_object_id() {
            return root_object_id;
        }

        public void setRoot_object_id(String root_object_id) {
            this.root_object_id = root_object_id;
        }
    }
}
