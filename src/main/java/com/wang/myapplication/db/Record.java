/*
 * Persists one activity record through LitePal: mileage, calories, step count and a long date
 * value. Plain getters and setters carry the fields, and no code here computes or checks them.
 */
package com.wang.myapplication.db;

import org.litepal.crud.LitePalSupport;

public class Record extends LitePalSupport {
    private int id;
    private float mileages;
    private float calories;
    private long date;
    private int stepCount;

    public float getCalories() {
        return calories;
    }

    public long getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public float getMileages() {
        return mileages;
    }

    public int getStepCount(){
        return stepCount;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMileages(float mileages) {
        this.mileages = mileages;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    @Override
    public String toString() {
        return "Record{" +
                "id=" + id +
                ", date=" + date +
                ", mileages=" + mileages +
                ", calories=" + calories +
                ", stepCount=" + stepCount +
                '}';
    }
}
