/*
 * Read-only holder of one warning's id, day, score and phone. day and score are ints, so they read
 * 0 when unset.
 */
package com.beldavio.patient.entity.response;

/**
 * 患者的一条 PHQ 风险预警：第几天、得分、患者手机号
 */
public class PhqWarnEntity {

    private String id;
    private int day;
    private int score;
    private String phone;

    public String getId() {
        return id;
    }

    public int getDay() {
        return day;
    }

    public int getScore() {
        return score;
    }

    public String getPhone() {
        return phone;
    }
}
