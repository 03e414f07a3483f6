/*
 * Holds a doctor's profile (identity, hospital and department, counts, review status, contact data
 * and three certificate lists) and moves it between components as a Parcelable. writeToParcel and
 * the Parcel constructor, reached through CREATOR, share one fixed field order that differs from
 * the declaration order. saveInfo also hands five fields, and then the whole object, to KvStore
 * under fixed string keys. Any code reading those values must use the same key strings.
 */
package com.beldavio.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.KvStore;

public class DoctorInfoEntity implements Parcelable {

    private String avatar;                  // 头像
    private String birthday;                // 生日
    /**
     * buyNum and patientNum are kept as strings, so any arithmetic on them needs parsing by the
     * caller.
     */
    private String buyNum;
    private String deptName;                // 科室名称
    private String doctorName;              // 医生名
    private String doctorNo;                // 医生编号
    private String hospitalName;            // 医院名称
    private String id;
    private String identityCard;            // 身份证号
    private String patientNum;              // 患者数
    private String professionalName;        // 医生职称
    private String url;                       // 二维码链接

    /**
     * A primitive int, so an instance that is never given a status holds 0. It is parceled with
     * writeInt rather than writeString.
     */
    private int status;                    // 审核状态

    private String phone;                   // 手机号码
    private String phoneCaptcha;            // 短信验证码
    private String areaCode;                // 区号
    private String rejectReason;           // 驳回原因

    /**
     * The three certificate lists hold plain strings and are parceled with writeStringList, so a
     * null list survives the round trip as null.
     */
    private List<String> practiceCertificate;        // 执业证书
    private List<String> qualificationCertificatep;  // 资格证书
    private List<String> titleCertificate;           // 职称证书


    /**
     * Empty constructor for filling the entity through its setters.
     */
    public DoctorInfoEntity() {
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorNo() {
        return doctorNo;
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

    public String getPatientNum() {
        return patientNum;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneCaptcha() {
        return phoneCaptcha;
    }

    public List<String> getPracticeCertificate() {
        return practiceCertificate;
    }

    public String getProfessionalName() {
        return professionalName;
    }

    public List<String> getQualificationCertificatep() {
        return qualificationCertificatep;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getTitleCertificate() {
        return titleCertificate;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Passes status, avatar, identityCard, url and doctorName to the store returned by
     * KvStore.getInstance().getStore(), each under its own fixed key. It then passes the whole
     * entity to saveObject under a sixth key, "DoctorInfoJson". Fields such as phone or the
     * certificate lists are handed over only as part of that object. Renaming a key here breaks
     * any code that reads the value back by the old string.
     */
    public void saveInfo() {
        // status goes in as an int, while the other four values go in as strings.
        KvStore.getInstance().getStore().encode("DoctorExamineStatus", this.status);
        KvStore.getInstance().getStore().encode("DoctorInfoAvatar", this.avatar);
        KvStore.getInstance().getStore().encode("DoctorInfoIdCard", this.identityCard);
        KvStore.getInstance().getStore().encode("DoctorInfoQRSCode", this.url);
        KvStore.getInstance().getStore().encode("DoctorInfoName", this.doctorName);
        KvStore.getInstance().saveObject("DoctorInfoJson", this);
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorNo(String doctorNo) {
        this.doctorNo = doctorNo;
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

    public void setPatientNum(String patientNum) {
        this.patientNum = patientNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCaptcha(String phoneCaptcha) {
        this.phoneCaptcha = phoneCaptcha;
    }

    public void setPracticeCertificate(List<String> practiceCertificate) {
        this.practiceCertificate = practiceCertificate;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
    }

    public void setQualificationCertificatep(List<String> qualificationCertificatep) {
        this.qualificationCertificatep = qualificationCertificatep;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitleCertificate(List<String> titleCertificate) {
        this.titleCertificate = titleCertificate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Android looks up this field by name to unparcel the class. createFromParcel goes through the
     * Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<DoctorInfoEntity> CREATOR = new Creator<DoctorInfoEntity>() {
        @Override
        public DoctorInfoEntity createFromParcel(Parcel source) {
            return new DoctorInfoEntity(source);
        }

        @Override
        public DoctorInfoEntity[] newArray(int size) {
            return new DoctorInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order: identityCard is written before
        // doctorNo. The Parcel constructor reads in the same swapped order, so the pair stays
        // matched. Any change to this sequence must be mirrored there, or every later value,
        // including the int status, is read into the wrong field.
        dest.writeString(this.avatar);
        dest.writeString(this.birthday);
        dest.writeString(this.buyNum);
        dest.writeString(this.deptName);
        dest.writeString(this.doctorName);
        dest.writeString(this.identityCard);
        dest.writeString(this.doctorNo);
        dest.writeString(this.hospitalName);
        dest.writeString(this.id);
        dest.writeString(this.patientNum);
        dest.writeString(this.professionalName);
        dest.writeString(this.url);
        // Status sits between the strings as a 4-byte int, so the constructor must call readInt at
        // exactly this position.
        dest.writeInt(this.status);
        dest.writeString(this.phone);
        dest.writeString(this.phoneCaptcha);
        dest.writeString(this.areaCode);
        dest.writeString(this.rejectReason);
        // The three lists come last. Each is written with a length prefix, and a null list is
        // written as -1, so createStringArrayList returns null for it.
        dest.writeStringList(this.practiceCertificate);
        dest.writeStringList(this.qualificationCertificatep);
        dest.writeStringList(this.titleCertificate);
    }

    /**
     * Mirrors writeToParcel step for step, from avatar through identityCard before doctorNo, down
     * to titleCertificate.
     */
    public DoctorInfoEntity(Parcel in) {
        this.avatar = in.readString();
        this.birthday = in.readString();
        this.buyNum = in.readString();
        this.deptName = in.readString();
        this.doctorName = in.readString();
        this.identityCard = in.readString();
        this.doctorNo = in.readString();
        this.hospitalName = in.readString();
        this.id = in.readString();
        this.patientNum = in.readString();
        this.professionalName = in.readString();
        this.url = in.readString();
        this.status = in.readInt();
        this.phone = in.readString();
        this.phoneCaptcha = in.readString();
        this.areaCode = in.readString();
        this.rejectReason = in.readString();
        this.practiceCertificate = in.createStringArrayList();
        this.qualificationCertificatep = in.createStringArrayList();
        this.titleCertificate = in.createStringArrayList();
    }
}
