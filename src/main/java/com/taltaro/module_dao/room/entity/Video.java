package com.taltaro.module_dao.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 阿里云点播视频列表
 */
@Entity
public class Video {
    public int uid;//用户id
    /**
     * videoId alone is the primary key. fileSize is an int, so it cannot hold sizes above
     * 2,147,483,647 bytes (about 2 GB).
     */
    @PrimaryKey
    public int videoId;//视频id
    /*groupName:真题教程/题目讲解/模考试卷/备考技巧*/
    public String groupName;//视频分组名称
    /*上传阿里云后，服务器返回的视频出处url*/
    public String url;
    public String videoName;//视频名称
    /** 0 免费试看
     * 1 会员试看
     * 2 会员可看
     * 3 VIP 可看 */
    public String isFree;
    //视频状态：video 视频处理状态 0 转码中 1    成功  2 失败
    public String status;
    /**视频时长*/
    public String duration;
    /**视频大小 Byte*/
    public int fileSize;
    /**视频md5授权码*/
    public String md5;

    /**
     * 以下字段为自行添加
     */
    public String savePath;//视频保存地址
    /**
     * 0：未下载
     * 1：等待
     * 2：下载中
     * 3：暂停下载
     * 4：下载失败
     * 5：下载完成
     */
    public int dlState;//下载状态
    public int progress;//下载进度
}
