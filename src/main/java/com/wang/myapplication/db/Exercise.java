/*
 * Holds one exercise entry per row, stored through LitePal's LitePalSupport. It is a plain bean:
 * its private fields are the columns, reached through getters and setters, with no logic of its
 * own.
 */
package com.wang.myapplication.db;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal table of exercise entries: the day as a long date, the start time as hour and minute,
 * and the duration in minutes.
 */
public class Exercise extends LitePalSupport {
    /**
     * LitePal fills in id when the row is saved.
     */
    private int id;
    private String type;
    /**
     * Milliseconds since the epoch, compared with day keys such as the start-of-day value from
     * DateUtils.getToday.
     */
    private long date;
    /**
     * The start time is kept apart from date, as an hour of the day together with minute.
     */
    private int hour;
    private int minute;
    private int duration;
    /**
     * Stored as given; nothing here derives it from type or duration. StatisticsFragmentTest sums
     * it over a week.
     */
    private float calories;
    private String remark;

    public float getCalories() {
        return calories;
    }

    public long getDate() {
        return date;
    }

    public int getDuration() {
        return duration;
    }

    public int getHour() {
        return hour;
    }

    public int getId() {
        return id;
    }

    public int getMinute() {
        return minute;
    }

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(String type) {
        this.type = type;
    }
}
