/*
 * Carries a doctor's profile fields and a list of certificate beans between Android components as
 * a Parcelable. Getters and setters expose each field. writeToParcel flattens the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Those two methods together define the parcel layout.
 */
package com.beldavio.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DoctorInfoDTO implements Parcelable {

    private String areaCode;
    private String avatar;
    private String deptId;
    private String deptName;
    private String hospitalId;
    private String hospitalName;
    private String id;
    private String phone;
    private String phoneCaptcha;
    private String professionalId;
    private String professionalName;
    /**
     * The element type is the nested bean of DoctorCertificationInfoDTO, and that bean's own
     * CREATOR is needed to rebuild this list from a parcel.
     */
    private List<DoctorCertificationInfoDTO.DoctorCertificateListBean> doctorCertificateList;

    /**
     * No-argument constructor for filling an instance field by field through the setters;
     * unparceling goes through the separate Parcel constructor instead.
     */
    public DoctorInfoDTO() {
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public List<DoctorCertificationInfoDTO.DoctorCertificateListBean> getDoctorCertificateList() {
        return doctorCertificateList;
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

    public String getPhone() {
        return phone;
    }

    public String getPhoneCaptcha() {
        return phoneCaptcha;
    }

    public String getProfessionalId() {
        return professionalId;
    }

    public String getProfessionalName() {
        return professionalName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorCertificateList(List<DoctorCertificationInfoDTO.DoctorCertificateListBean> doctorCertificateList) {
        this.doctorCertificateList = doctorCertificateList;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCaptcha(String phoneCaptcha) {
        this.phoneCaptcha = phoneCaptcha;
    }

    public void setProfessionalId(String professionalId) {
        this.professionalId = professionalId;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
    }

    /**
     * Android looks up this public static field by name to unparcel the class. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<DoctorInfoDTO> CREATOR = new Creator<DoctorInfoDTO>() {
        @Override
        public DoctorInfoDTO createFromParcel(Parcel source) {
            return new DoctorInfoDTO(source);
        }

        @Override
        public DoctorInfoDTO[] newArray(int size) {
            return new DoctorInfoDTO[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must match a read at the same position in the Parcel constructor. Adding,
        // removing or reordering a field on one side only shifts every later value into the wrong
        // field. A null string is written as null and read back as null.
        dest.writeString(this.areaCode);
        dest.writeString(this.avatar);
        dest.writeString(this.deptId);
        dest.writeString(this.deptName);
        dest.writeString(this.hospitalId);
        dest.writeString(this.hospitalName);
        dest.writeString(this.id);
        dest.writeString(this.phone);
        dest.writeString(this.phoneCaptcha);
        dest.writeString(this.professionalId);
        dest.writeString(this.professionalName);
        // A null list is written as a -1 length, which createTypedArrayList turns back into null
        // rather than an empty list.
        dest.writeTypedList(this.doctorCertificateList);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, ending with the certificate
     * list rebuilt through the bean's CREATOR.
     */
    public DoctorInfoDTO(Parcel in) {
        this.areaCode = in.readString();
        this.avatar = in.readString();
        this.deptId = in.readString();
        this.deptName = in.readString();
        this.hospitalId = in.readString();
        this.hospitalName = in.readString();
        this.id = in.readString();
        this.phone = in.readString();
        this.phoneCaptcha = in.readString();
        this.professionalId = in.readString();
        this.professionalName = in.readString();
        this.doctorCertificateList = in.createTypedArrayList(DoctorCertificationInfoDTO.DoctorCertificateListBean.CREATOR);
    }

}
