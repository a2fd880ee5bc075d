// Stand-in for the Aliyun VOD downloader SDK (not served): where downloads go and how many run at once.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {
    String secretImagePath, downloadDir;
    int maxNums;

    public void setSecretImagePath(String secretImagePath) { this.secretImagePath = secretImagePath; }
    public void setDownloadDir(String downloadDir) { this.downloadDir = downloadDir; }
    public void setMaxNums(int maxNums) { this.maxNums = maxNums; }
}
