package com.taltaro.lib_common.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A top-level question comment with its replies; review 1 is deleted and 2 is hidden.
 */
public class QuestionCommentEntity implements Serializable {

    public String objectId;
    public String nickname;
    public String headimgurl;
    public String comment;
    public int time;
    public int thumbs;
    public boolean isLike;
    public int review;
    public int replyTotal;
    public List<Map<String, Object>> replys;
}
