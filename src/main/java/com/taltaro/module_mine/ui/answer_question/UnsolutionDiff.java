/*
 * Tells whether two lists of questions hold the same ids in the same order. It returns false when
 * either list is null or the sizes differ.
 */
package com.taltaro.module_mine.ui.answer_question;

import com.taltaro.lib_common.entity.SolutionEntity;

import java.util.List;

/**
 * Tells whether a page of unanswered questions holds the same questions as the list shown.
 */
public class UnsolutionDiff {
    private final List<SolutionEntity.DataBean> newData;
    private final List<SolutionEntity.DataBean> oldData;

    public UnsolutionDiff(List<SolutionEntity.DataBean> newData, List<SolutionEntity.DataBean> oldData) {
        this.newData = newData;
        this.oldData = oldData;
    }

    public boolean isSame() {
        if (newData == null || oldData == null || newData.size() != oldData.size()) {
            return false;
        }
        for (int i = 0; i < newData.size(); i++) {
            // String.valueOf turns a null id into "null", so two null ids at the same position
            // count as equal, while a null id and a real id do not.
            if (!String.valueOf(newData.get(i).id).equals(String.valueOf(oldData.get(i).id))) {
                return false;
            }
        }
        return true;
    }
}
