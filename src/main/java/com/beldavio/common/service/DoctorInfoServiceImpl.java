/*
 * Registered under an ARouter route so other modules can look it up as a service. Name, avatar and
 * hospital are written to and read from the key-value store under fixed keys on each call, with no
 * cached copy; the online status is sent to the server instead.
 */
package com.beldavio.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.common.router.RouterProviderPath;

import unnamed.DoctorInfo;
import unnamed.HttpCallback;
import unnamed.KvStore;
import unnamed.RequestFactory;

/**
 * 医生信息配置项：姓名、头像、医院存在本地（与 DoctorInfomationEntity.saveInfo 同一组键），在线状态报给服务端
 */
@Route(path = RouterProviderPath.DoctorInfoService.PAGER_DOCTORINFO)
public class DoctorInfoServiceImpl implements DoctorInfoService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void setOnlineStatus(boolean online) {
        // The flag is sent as the string "true" or "false", and the success callback ignores the
        // body.
        RequestFactory.create("/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/updateOnlineStatus")
                .params("online", String.valueOf(online))
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                    }
                });
    }

    @Override
    public void setDoctorInfo(DoctorInfo doctorInfo) {
        // Splits the object into the three single-field setters, so the same keys are used.
        setDoctorName(doctorInfo.getDoctorName());
        setDoctorAvatar(doctorInfo.getDoctorAvatar());
        setDoctorHospital(doctorInfo.getDoctorHospital());
    }

    @Override
    public String getDoctorName() {
        // Each getter reads the store afresh, so a value written by setDoctorInfo is seen at once.
        return KvStore.getInstance().getKv().decodeString("DoctorInfoName");
    }

    @Override
    public void setDoctorName(String doctorName) {
        KvStore.getInstance().getKv().encode("DoctorInfoName", doctorName);
    }

    @Override
    public String getDoctorAvatar() {
        return KvStore.getInstance().getKv().decodeString("DoctorInfoAvatar");
    }

    @Override
    public void setDoctorAvatar(String doctorAvatar) {
        KvStore.getInstance().getKv().encode("DoctorInfoAvatar", doctorAvatar);
    }

    @Override
    public String getDoctorHospital() {
        return KvStore.getInstance().getKv().decodeString("DoctorInfoHospital");
    }

    @Override
    public void setDoctorHospital(String doctorHospital) {
        KvStore.getInstance().getKv().encode("DoctorInfoHospital", doctorHospital);
    }
}
