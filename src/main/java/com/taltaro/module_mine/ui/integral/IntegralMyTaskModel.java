package com.taltaro.module_mine.ui.integral;

import com.taltaro.module_mine.entity.IntegralTaskRep;

/**
 * A row of the task list: a daily task or a newbie task.
 */
public class IntegralMyTaskModel {
    public static final int TYPE_DAY = 1;
    public static final int TYPE_NEW = 2;

    public int type;
    public IntegralTaskRep.DailyTaskBean daily;
    public IntegralTaskRep.NewbieTaskBean newbie;

    public IntegralMyTaskModel(int type) {
        this.type = type;
    }
}
