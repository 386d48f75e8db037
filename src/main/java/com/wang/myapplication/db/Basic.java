/*
 * Stores one user profile row through LitePal: age, height, a Boolean gender, BMI and a daily step
 * target. EnterBasicActivity reads the first row, edits it in memory and writes it back with
 * saveOrUpdate, so that screen works on a single profile.
 */
package com.wang.myapplication.db;

import org.litepal.crud.LitePalSupport;

public class Basic extends LitePalSupport {
    private int id;
    private int age;
    private float height;
    /**
     * Boxed Boolean; EnterBasicActivity maps true to the gender_nan button and false to gender_nv.
     */
    private Boolean gender;
    private float BMI;
    private int targetSteps;

    public int getAge() {
        return age;
    }

    public float getBMI() {
        return BMI;
    }

    public Boolean getGender() {
        return gender;
    }

    public float getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getTargetSteps() {
        return targetSteps;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBMI(float BMI) {
        this.BMI = BMI;
    }

    public void setGender(Boolean gender) {
        this.gender = gender;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }

}
