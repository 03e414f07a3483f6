/*
 * Carries a doctor's profile (hospital, department, name, avatar, credentials, counts, contact
 * details, review status and certificate lists) and moves it between components as a Parcelable
 * and into local key-value storage. writeToParcel emits every field in one fixed order. The Parcel
 * constructor used by CREATOR and readFromParcel read the fields back in that same order, so all
 * three must change together. saveInfo stores five single fields under fixed keys and also the
 * whole object.
 */
package com.beldavio.mycommon.entity.response.doc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.KvStore;

/**
 * 个人信息实体类
 */
public class DoctorInfomationEntity implements Parcelable {

    private String id;
    private String hospitalName;
    private String deptName;
    private String doctorName;
    private String avatar;//头像
    private String professionalName;
    /**
     * Counts such as patientNum and buyNum are held as strings, so they are parceled with
     * writeString and never parsed as numbers here.
     */
    private String patientNum;//患者数
    private String buyNum;//购买数
    private String birthday;//生日
    private String doctorNo;//执业证号
    /**
     * Saved by saveInfo under its own key and parceled as an int directly after url.
     */
    private int status;
    private String url;//二维码链接
    private String identityCard;//身份证号码
    private String phone;
    private String phoneCaptcha;//验证码
    private String areaCode;
    private String rejectReason; //认证拒绝原因；
    /**
     * Any of the four certificate lists may be null: writeStringList writes a length of -1 for
     * null, and createStringArrayList then returns null, so null survives a parcel round trip.
     */
    private List<String> practiceCertificate;//执业证
    private List<String> qualificationCertificatep;//资格证
    private List<String> titleCertificate;//职称证
    private List<String> counselorLicense;//咨询师证

    /**
     * Returns the flag that the no-arg constructor sets to true and that is carried through a
     * parcel as a single byte.
     */
    public boolean isReady() {
        return isReady;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    private boolean isReady;
    /**
     * Parceled after the four string lists, not next to status.
     */
    private int type;


    //保存数据到本地；
    public void saveInfo() {
        // The key strings are fixed, so renaming one leaves values saved under the old key behind;
        // the five keys hold status, avatar, identity card, QR link and name.
        KvStore.getInstance().getKv().encode("DoctorExamineStatus", status);
        KvStore.getInstance().getKv().encode("DoctorInfoAvatar", avatar);
        KvStore.getInstance().getKv().encode("DoctorInfoIdCard", identityCard);
        KvStore.getInstance().getKv().encode("DoctorInfoQRSCode", url);
        KvStore.getInstance().getKv().encode("DoctorInfoName", doctorName);
        // Also stores the whole entity, which includes fields not saved individually such as the
        // certificate lists; the serialization format is left to KvStore.
        KvStore.getInstance().putObject("DoctorInfoJson", this);
    }

    /**
     * A newly built entity is marked ready; every other field starts as null or 0 until it is set.
     */
    public DoctorInfomationEntity() {
        isReady = true;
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

    public List<String> getCounselorLicense() {
        return counselorLicense;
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

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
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

    public void setCounselorLicense(List<String> counselorLicense) {
        this.counselorLicense = counselorLicense;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * CREATOR goes through the Parcel constructor, so that constructor must read fields in exactly
     * the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<DoctorInfomationEntity> CREATOR = new Creator<DoctorInfomationEntity>() {
        @Override
        public DoctorInfomationEntity createFromParcel(Parcel source) {
            return new DoctorInfomationEntity(source);
        }

        @Override
        public DoctorInfomationEntity[] newArray(int size) {
            // Returns an array of nulls sized for the framework to fill.
            return new DoctorInfomationEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: twelve strings, status as an int, four more strings,
        // four string lists, type as an int, and isReady as one byte. For example, a ready entity
        // with status 2 writes the int 2 right after the url string and the byte 1 last.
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
        dest.writeInt(this.status);
        dest.writeString(this.phone);
        dest.writeString(this.phoneCaptcha);
        dest.writeString(this.areaCode);
        dest.writeString(this.rejectReason);
        dest.writeStringList(this.practiceCertificate);
        dest.writeStringList(this.qualificationCertificatep);
        dest.writeStringList(this.titleCertificate);
        dest.writeStringList(this.counselorLicense);
        dest.writeInt(this.type);
        dest.writeByte(this.isReady ? (byte) 1 : (byte) 0);
    }


    /**
     * Refills an existing instance in the same order the Parcel constructor uses; if the order
     * drifts, every later value lands in the wrong field, for example an int slot read as a
     * string.
     */
    public void readFromParcel(Parcel source) {
        this.avatar = source.readString();
        this.birthday = source.readString();
        this.buyNum = source.readString();
        this.deptName = source.readString();
        this.doctorName = source.readString();
        this.identityCard = source.readString();
        this.doctorNo = source.readString();
        this.hospitalName = source.readString();
        this.id = source.readString();
        this.patientNum = source.readString();
        this.professionalName = source.readString();
        this.url = source.readString();
        this.status = source.readInt();
        this.phone = source.readString();
        this.phoneCaptcha = source.readString();
        this.areaCode = source.readString();
        this.rejectReason = source.readString();
        this.practiceCertificate = source.createStringArrayList();
        this.qualificationCertificatep = source.createStringArrayList();
        this.titleCertificate = source.createStringArrayList();
        this.counselorLicense = source.createStringArrayList();
        this.type = source.readInt();
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.isReady = source.readByte() != 0;
    }

    /**
     * Used by CREATOR; isReady is first set to true, but the byte at the end of the parcel decides
     * its final value.
     */
    public DoctorInfomationEntity(Parcel in) {
        this.isReady = true;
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
        this.counselorLicense = in.createStringArrayList();
        this.type = in.readInt();
        this.isReady = in.readByte() != 0;
    }
}
