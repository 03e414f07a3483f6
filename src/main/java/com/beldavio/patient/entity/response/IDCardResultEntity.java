/*
 * Exposes sex and age as read-only strings, and nothing here sets them.
 */
package com.beldavio.patient.entity.response;

/**
 * 身份证识别结果
 */
public class IDCardResultEntity {

    private String sex;
    private String age;

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }
}
