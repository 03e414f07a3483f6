/*
 * Plain mutable bean holding a doctor's name, avatar and hospital as strings, with one getter and
 * one setter per field. No field has a default, so unset values read as null.
 */
package unnamed;

/**
 * 医生信息配置项里存放的医生信息：姓名、头像、医院。
 */
public class DoctorInfo {

    private String doctorName;
    private String doctorAvatar;
    private String doctorHospital;

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public void setDoctorAvatar(String doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
    }

    public String getDoctorHospital() {
        return doctorHospital;
    }

    public void setDoctorHospital(String doctorHospital) {
        this.doctorHospital = doctorHospital;
    }
}
