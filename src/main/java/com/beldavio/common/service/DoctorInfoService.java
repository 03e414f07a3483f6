/*
 * Provider interface for the current doctor's profile. It has a setter for online status, a setter
 * for a whole DoctorInfo, and getter and setter pairs for name, avatar and hospital.
 */
package com.beldavio.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.DoctorInfo;

/**
 * Description DoctorInfoService
 * 医生信息配置项
 */
public interface DoctorInfoService extends IProvider {

    void setOnlineStatus(boolean online);

    void setDoctorInfo(DoctorInfo doctorInfo);

    String getDoctorName();

    void setDoctorName(String doctorName);

    String getDoctorAvatar();

    void setDoctorAvatar(String doctorAvatar);

    String getDoctorHospital();

    void setDoctorHospital(String doctorHospital);
}
