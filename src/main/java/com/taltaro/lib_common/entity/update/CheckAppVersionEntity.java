package com.taltaro.lib_common.entity.update;

import com.google.gson.annotations.SerializedName;

/**
 * Startup check: upgrade info, the running campaign, the host config and the PAGERECORDER cookie
 * value, which the server sends under that exact key.
 */
public class CheckAppVersionEntity {

    @SerializedName("PAGERECORDER")
    private String PAGERECORDER;
    private Celebration activity;
    private AppVersion upgrade;
    private HostConfigEntity hostConfig;

    public String getPAGERECORDER() {
        return PAGERECORDER;
    }

    public Celebration getActivity() {
        return activity;
    }

    public AppVersion getUpgrade() {
        return upgrade;
    }

    public HostConfigEntity getHostConfig() {
        return hostConfig;
    }

    /**
     * The campaign's floating button (hover) and home page popup.
     */
    public static class Celebration {

        private Hover hover;
        private Popup popup;

        public Hover getHover() {
            return hover;
        }

        public Popup getPopup() {
            return popup;
        }
    }

    /**
     * A campaign entry, shown while status is "1" between start_time and end_time.
     */
    public static class Hover {

        private String start_time;
        private String end_time;
        private String status;
        private String cover_url;
        private String course_id;
        private String live_id;
        private String url;
        private String name;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStatus() {
            return status;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The popup entry; a larger reset than the stored one shows it again.
     */
    public static class Popup extends Hover {

        private String reset;

        public String getReset() {
            return reset;
        }
    }

    /**
     * The latest version on the server.
     */
    public static class AppVersion {

        private boolean hasNewApp;
        private String appVersionName;
        /** 安装包下载地址、大小（字节）、MD5 */
        private String apkUrl;
        private long apkSize;
        private String apkMd5;
        /** 更新说明 */
        private String updateLog;
        /** 是否强制更新 */
        private boolean forceUpdate;

        public boolean hasNewApp() {
            return hasNewApp;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public long getApkSize() {
            return apkSize;
        }

        public String getApkMd5() {
            return apkMd5;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }
    }
}
