/*
 * Holds a doctor's certification record as plain fields: identity, department, hospital and
 * job-title strings, an integer status, a rejection reason, and four lists of certificate entries
 * of one nested type. Each list starts empty rather than null. The getters hand back the stored
 * objects directly, so callers share state with this object. No field is validated or derived from
 * another.
 */
package com.beldavio.login.entity.response;

import java.util.ArrayList;
import java.util.List;

public class DoctorCertificationInfoEntity {

    /**
     * avatar : 头像地址
     * deptId : 科室ID
     * deptName : 科室名称
     * doctorName : 姓名
     * hospitalId : 医院ID
     * hospitalName : 医院名称
     * id : 医生ID
     * identityCard : 身份证号
     * professionalId : 职务ID
     * professionalName : 职务名称
     * rejectReason : 审核失败原因
     * type : 审核状态
     */

    private String avatar;
    private String deptId;
    private String deptName;
    private String doctorName;
    private String hospitalId;
    private String hospitalName;
    private String id;
    private String identityCard;
    private String professionalId;
    private String professionalName;
    private String rejectReason;
    /**
     * The status is an int, unlike the id fields, so an object that never had it set reads 0
     * rather than null.
     */
    private int type;
    /**
     * All four lists start empty, so their getters return an empty list, not null, until a setter
     * runs; a setter can still replace a list with null.
     */
    private List<DoctorCertificateListBean> doctorCertificateList = new ArrayList<>();
    private List<DoctorCertificateListBean> doctorTitleCertificateList = new ArrayList<>();
    private List<DoctorCertificateListBean> doctorlicensedList = new ArrayList<>();
    private List<DoctorCertificateListBean> counselorLicenseList = new ArrayList<>();

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<DoctorCertificateListBean> getCounselorLicenseList() {
        return counselorLicenseList;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public List<DoctorCertificateListBean> getDoctorCertificateList() {
        return doctorCertificateList;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public List<DoctorCertificateListBean> getDoctorTitleCertificateList() {
        return doctorTitleCertificateList;
    }

    public List<DoctorCertificateListBean> getDoctorlicensedList() {
        return doctorlicensedList;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getId() {
        return id;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getProfessionalId() {
        return professionalId;
    }

    public String getProfessionalName() {
        return professionalName;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public int getType() {
        return type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Replaces the reference as a whole. Later changes to the passed list show up here, and a null
     * argument undoes the empty-list default.
     */
    public void setCounselorLicenseList(List<DoctorCertificateListBean> counselorLicenseList) {
        this.counselorLicenseList = counselorLicenseList;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorCertificateList(List<DoctorCertificateListBean> doctorCertificateList) {
        this.doctorCertificateList = doctorCertificateList;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorTitleCertificateList(List<DoctorCertificateListBean> doctorTitleCertificateList) {
        this.doctorTitleCertificateList = doctorTitleCertificateList;
    }

    public void setDoctorlicensedList(List<DoctorCertificateListBean> doctorlicensedList) {
        this.doctorlicensedList = doctorlicensedList;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setProfessionalId(String professionalId) {
        this.professionalId = professionalId;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * Any int is accepted; no range check limits the value.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * One certificate entry; this same type fills all four lists of the outer class.
     */
    public static class DoctorCertificateListBean {
        /**
         * certificateType : 证书类型
         * certificateUrl : 证书地址
         */

        private String certificateType;
        private String certificateUrl;

        /**
         * Sets only the type and URL. The other seven fields keep Java defaults (null strings, 0
         * ints, false) until their setters run. Because this constructor is declared, the class
         * has no no-argument constructor.
         */
        public DoctorCertificateListBean(String certificateType, String certificateUrl) {
            this.certificateType = certificateType;
            this.certificateUrl = certificateUrl;
        }

        /**
         * Declared after the constructor, but these fields are still given their defaults before
         * its body runs.
         */
        private String createTime;
        private String createUserNo;
        /**
         * Stored as an int, while the outer class keeps its id as a String, so matching the two
         * needs a conversion.
         */
        private int doctorId;
        private boolean enable;
        private int id;
        private String updateTime;
        private String updateUserNo;

        public String getCertificateType() {
            return certificateType;
        }

        public String getCertificateUrl() {
            return certificateUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserNo() {
            return createUserNo;
        }

        public int getDoctorId() {
            return doctorId;
        }

        public int getId() {
            return id;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUserNo() {
            return updateUserNo;
        }

        /**
         * Reads false until setEnable(true) is called, including on beans built by the
         * constructor.
         */
        public boolean isEnable() {
            return enable;
        }

        public void setCertificateType(String certificateType) {
            this.certificateType = certificateType;
        }

        public void setCertificateUrl(String certificateUrl) {
            this.certificateUrl = certificateUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserNo(String createUserNo) {
            this.createUserNo = createUserNo;
        }

        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserNo(String updateUserNo) {
            this.updateUserNo = updateUserNo;
        }
    }
}
