/*
 * Persists one weight entry through LitePal with its date, time and free-text remark.
 * EnterWeightActivity keeps an unsaved instance as its form and saves a copy of it, matched on the
 * date column.
 */
package com.wang.myapplication.db;

import org.litepal.crud.LitePalSupport;

public class Weight extends LitePalSupport {
    private int id;
    private float weight;
    private long date;
    private long time;
    private String remark;

    public long getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getRemark(){
        return remark;
    }

    public long getTime() {
        return time;
    }

    public float getWeight() {
        return weight;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemark(String remark){this.remark = remark;}

    public void setTime(long time) {
        this.time = time;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * 返回副本对象
     *
     * @return 副本对象
     */
    public Weight copy() {
        // Copies weight, date, time and remark into a new instance; id is not copied, so the copy
        // keeps the default 0 and has no link to this object's row.
        Weight weight = new Weight();
        weight.setWeight(this.weight);
        weight.setDate(this.date);
        weight.setTime(this.time);
        weight.setRemark(this.remark);
        return weight;
    }
}
