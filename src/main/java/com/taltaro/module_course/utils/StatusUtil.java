/*
 * Converts download states between the Aliyun downloader's Status enum and the app server's
 * integer codes, in both directions. The two mappings are not exact inverses: Wait and Prepare
 * both map to 3, and 3 maps back to Prepare. Any unknown value falls back to a failure code in one
 * direction and to Stop in the other.
 */
package com.taltaro.module_course.utils;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

/**
 * 视频下载状态装换，此处是把自己服务器返回的状态装换给阿里云上的状态
 * 不强求自己后台的状态和阿里云相同
 */

public class StatusUtil {
    //阿里云下载状态枚举   阿里云 ---> 自己服务器
    public static int covertVideoStatus(AliyunDownloadMediaInfo.Status status){
        // A null status throws NullPointerException at this switch. Any enum value not listed
        // falls through to the failure code 2.
        switch (status){
            case Start:
                //下载中
                return 0;
            case Complete:
                //下载成功
                return 1;
            case Wait:
            case Prepare:
                //等待下载中
                return 3;
            case Stop:
                //停止
                return 4;
            case Error:
            default:
                //下载失败
                return 2;
        }
    }

    //自己服务器 ---> 阿里云
    public static AliyunDownloadMediaInfo.Status covertVideoStatus(int status){
        switch (status){
            case 0:
                //下载中
                return AliyunDownloadMediaInfo.Status.Start;
            case 1:
                //下载成功
                return AliyunDownloadMediaInfo.Status.Complete;
            case 2:
                //下载失败
                return AliyunDownloadMediaInfo.Status.Error;
            case 3:
                //等待下载中
                return AliyunDownloadMediaInfo.Status.Prepare;
            // Code 4 and any code outside 0 to 4, such as 5 or -1, fall through to Stop.
            case 4:
                //停止
            default:
                return AliyunDownloadMediaInfo.Status.Stop;
        }
    }
}
