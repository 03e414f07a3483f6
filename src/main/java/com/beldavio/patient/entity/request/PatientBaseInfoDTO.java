/*
 * Mutable request body for adding a patient, which PatientViewModel.addPatientBaseInfo turns into
 * JSON. The setters store values as given with no checks, so any validation must happen before
 * sending.
 */
package com.beldavio.patient.entity.request;

/**
 * 新增患者的基本信息
 */
public class PatientBaseInfoDTO {

    private String name;
    /**
     * 0 男，1 女
     */
    private String sex;
    /**
     * Age is text, so no numeric range applies here.
     */
    private String age;
    private String phone;
    /**
     * 1 肿瘤患者，0 否
     */
    private int isTumour;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Reads 0 if never set, because an int field starts at 0.
     */
    public int getIsTumour() {
        return isTumour;
    }

    public void setIsTumour(int isTumour) {
        this.isTumour = isTumour;
    }
}
