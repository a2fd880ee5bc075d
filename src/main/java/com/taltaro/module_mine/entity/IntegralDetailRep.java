/*
 * Read-only view of one ledger page: the outer class and its nested beans have getters but no
 * setters or constructors, so their fields can only be filled by reflection. page, limit and total
 * let a reader tell whether more entries remain. If pages count from 1, page 2 with limit 20
 * covers entries up to 40, so a total of 45 leaves one more page.
 */
package com.taltaro.module_mine.entity;

import java.util.List;

/**
 * A page of the integral ledger: the balances and the entries grouped by day.
 */
public class IntegralDetailRep {
    private int page;
    private int limit;
    private int total;
    private AccountBean account;
    private List<DetailBean> detail;

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    public AccountBean getAccount() {
        return account;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    /**
     * The three counts are independent ints; nothing checks that leftIntegral equals totalIntegral
     * minus consumeIntegral.
     */
    public static class AccountBean {
        private int leftIntegral;
        private int totalIntegral;
        private int consumeIntegral;

        public int getLeftIntegral() {
            return leftIntegral;
        }

        public int getTotalIntegral() {
            return totalIntegral;
        }

        public int getConsumeIntegral() {
            return consumeIntegral;
        }
    }

    public static class DetailBean {
        // yyyyMMdd
        private String time;
        /**
         * Each day holds its own list of entries, so a flat list of entries needs both levels
         * walked in order.
         */
        private List<ListBean> list;

        public String getTime() {
            return time;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One ledger entry. num is an int whose sign is not constrained here, so gains and spends
         * are told apart only by how readers treat the value.
         */
        public static class ListBean {
            private String name;
            private int num;

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
