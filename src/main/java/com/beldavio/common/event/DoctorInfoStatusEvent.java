/*
 * Event carrying one int doctor status, set by the constructor and changeable through its setter;
 * like the other events in this package, getTag returns zero.
 */
package com.beldavio.common.event;

import unnamed.EventBusHelper;

/**
 * Description DoctorInfoStatusEvent 医生信息状态事件
 * <p>
 */
public class DoctorInfoStatusEvent implements EventBusHelper.Event {

    private int doctorStatus;

    public DoctorInfoStatusEvent(int doctorStatus) {
        this.doctorStatus = doctorStatus;
    }

    public int getDoctorStatus() {
        return doctorStatus;
    }

    public void setDoctorStatus(int doctorStatus) {
        this.doctorStatus = doctorStatus;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
