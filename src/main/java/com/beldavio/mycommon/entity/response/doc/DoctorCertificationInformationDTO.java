/*
 * Extends the shared doctor certification info with a list of counselor license entries and an
 * integer user type. The list starts as an empty ArrayList, so the getter returns a non-null list
 * unless null is passed to the setter.
 */
package com.beldavio.mycommon.entity.response.doc;

import com.beldavio.common.entity.DoctorCertificationInfoDTO;

import java.util.ArrayList;
import java.util.List;

public class DoctorCertificationInformationDTO extends DoctorCertificationInfoDTO {


    /**
     * 咨询师证件
     */
    private List<DoctorCertificateListBean> counselorLicenseList=new ArrayList<>();

    /**
     * 用户类型
     */
    private int type;

    public List<DoctorCertificateListBean> getCounselorLicenseList() {
        return counselorLicenseList;
    }

    public int getType() {
        return type;
    }

    /**
     * Replaces the list reference itself; callers then share the list object they passed in.
     */
    public void setCounselorLicenseList(List<DoctorCertificateListBean> counselorLicenseList) {
        this.counselorLicenseList = counselorLicenseList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
