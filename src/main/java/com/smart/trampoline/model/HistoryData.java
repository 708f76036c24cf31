/*
 * Stores one day's exercise record as plain ints: month, day, exercise time, count and calories,
 * each with a getter and setter. It implements Serializable, so instances can pass through Java
 * serialization with all five fields kept.
 */
package com.smart.trampoline.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding or
 * renaming fields changes it and breaks reading older serialized data.
 */
public class HistoryData implements Serializable {
    public int month;
    public int day;
    public int exerciseTime;
    public int count;
    public int calories;

    public int getCalories() {
        return calories;
    }

    public int getCount() {
        return count;
    }

    public int getDay() {
        return day;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public int getMonth() {
        return month;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
