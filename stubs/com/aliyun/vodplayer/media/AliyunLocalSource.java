// Stand-in for the Aliyun VOD player SDK / player view (served only with Android native libraries and Aliyun's servers): a player that plays by a clock.
package com.aliyun.vodplayer.media;

/** A source played by its URL or file path. */
public class AliyunLocalSource {
    private final String source;
    private final String coverPath;
    private final String title;

    private AliyunLocalSource(String source, String coverPath, String title) {
        this.source = source;
        this.coverPath = coverPath;
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public static class AliyunLocalSourceBuilder {
        private String source;
        private String coverPath;
        private String title;

        public void setSource(String source) {
            this.source = source;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(source, coverPath, title);
        }
    }
}
