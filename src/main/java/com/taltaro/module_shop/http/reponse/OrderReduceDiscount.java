/*
 * Name and amount of an order reduction, both kept as strings, so the amount must be parsed before
 * any arithmetic with int prices.
 */
package com.taltaro.module_shop.http.reponse;

public class OrderReduceDiscount {
    private String name;        //减免的名称
    private String reduceMoney; //减免的金额

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReduceMoney() {
        return reduceMoney;
    }

    public void setReduceMoney(String reduceMoney) {
        this.reduceMoney = reduceMoney;
    }
}
