/*
 * Collects the fields of a doctor certification submission: identity, department and hospital as
 * id and name pairs, a professional name, and three certificate lists. The scalar fields have
 * setters; the lists have only getters and are filled in place. Each certificate is Parcelable,
 * while the outer class implements neither Parcelable nor Serializable.
 */
package com.beldavio.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交医生认证资料的请求体（字段名即接口的 JSON 字段名）
 */
public class DoctorCertificationInfoDTO {

    /**
     * The scalar fields start null and stay null until their setter is called.
     */
    private String doctorName;
    private String identityCard;
    private String deptId;
    private String deptName;
    private String hospitalId;
    private String hospitalName;
    private String professionalName;
    /**
     * 执业资格证书
     */
    private List<DoctorCertificateListBean> doctorCertificateList = new ArrayList<>();
    /**
     * 医师执业证书
     */
    private List<DoctorCertificateListBean> doctorlicensedList = new ArrayList<>();
    /**
     * 职称证书
     */
    private List<DoctorCertificateListBean> doctorTitleCertificateList = new ArrayList<>();

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getProfessionalName() {
        return professionalName;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
    }

    /**
     * Returns the field itself, so items added to the result become part of the request; the list
     * is created empty, so it is not null on a new object.
     */
    public List<DoctorCertificateListBean> getDoctorCertificateList() {
        return doctorCertificateList;
    }

    public List<DoctorCertificateListBean> getDoctorlicensedList() {
        return doctorlicensedList;
    }

    public List<DoctorCertificateListBean> getDoctorTitleCertificateList() {
        return doctorTitleCertificateList;
    }

    /**
     * 一张证书：类型（"1" 执业资格、"2" 执业、"3" 职称、"4" 咨询师）和地址
     */
    public static class DoctorCertificateListBean implements Parcelable {
        /**
         * The type is fixed at construction; only the URL can be changed afterwards.
         */
        private String certificateType;
        private String certificateUrl;

        public DoctorCertificateListBean(String certificateType, String certificateUrl) {
            this.certificateType = certificateType;
            this.certificateUrl = certificateUrl;
        }

        /**
         * Reads type then URL, matching writeToParcel; the two must stay in the same order.
         */
        protected DoctorCertificateListBean(Parcel in) {
            certificateType = in.readString();
            certificateUrl = in.readString();
        }

        public String getCertificateType() {
            return certificateType;
        }

        public String getCertificateUrl() {
            return certificateUrl;
        }

        public void setCertificateUrl(String certificateUrl) {
            this.certificateUrl = certificateUrl;
        }

        @Override
        public int describeContents() {
            // Holds no file descriptors, hence 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(certificateType);
            dest.writeString(certificateUrl);
        }

        /**
         * Parcel finds this field by its exact name CREATOR; newArray backs reads of typed arrays.
         */
        public static final Creator<DoctorCertificateListBean> CREATOR = new Creator<DoctorCertificateListBean>() {
            @Override
            public DoctorCertificateListBean createFromParcel(Parcel in) {
                return new DoctorCertificateListBean(in);
            }

            @Override
            public DoctorCertificateListBean[] newArray(int size) {
                return new DoctorCertificateListBean[size];
            }
        };
    }
}
