/*
 * Catalog row model that adds view and tree state to the exam question entity: an expansion flag,
 * a row type defaulting to 1, child rows and optional progress.
 */
package com.taltaro.module_question.ui.question.adapter;

import com.taltaro.lib_common.entity.ExamQuestionEntity;
import com.taltaro.lib_common.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 做题目录模板
 */

public class DoQuestionCatalogModel extends ExamQuestionEntity {
    public boolean isExpand = false;//是否扩展
    public int type=1;//类型
    public List<DoQuestionCatalogModel> children=new ArrayList<>();

    public static class Progress implements Serializable {
        public int examId;
        public int progress;
        public int done;
    }

    /**
     * Copies an entity into this subclass by a Gson JSON round trip, so only the fields Gson
     * serializes carry over.
     */
    public static DoQuestionCatalogModel toFromExamQuestionEntity(ExamQuestionEntity e) {
        return GsonUtil.get().fromJson(GsonUtil.get().toJson(e), DoQuestionCatalogModel.class);
    }

    public DoQuestionCatalogModel.Progress progress;
}
