// Stand-in for the Aliyun VOD player SDK (not served): a source played from a URL or a file.
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {
    private final String source, coverPath, title;

    AliyunLocalSource(String source, String coverPath, String title) {
        this.source = source;
        this.coverPath = coverPath;
        this.title = title;
    }

    public String getSource() { return source; }
    public String getTitle() { return title; }

    public static class AliyunLocalSourceBuilder {
        private String source, coverPath, title;

        public void setSource(String source) { this.source = source; }
        public void setCoverPath(String coverPath) { this.coverPath = coverPath; }
        public void setTitle(String title) { this.title = title; }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(source, coverPath, title);
        }
    }
}
