package com.taltaro.module_mine.ui.integral;

import com.taltaro.module_mine.entity.IntegralDetailRep;

import java.util.List;

/**
 * A row of the integral ledger: 1 the totals, 2 a date, 3 that date's entries.
 */
public class IntegralOverDetailModel {
    public int type;
    public IntegralDetailRep.AccountBean account;
    public String date;
    public List<IntegralDetailRep.DetailBean.ListBean> list;

    public IntegralOverDetailModel(int type) {
        this.type = type;
    }
}
