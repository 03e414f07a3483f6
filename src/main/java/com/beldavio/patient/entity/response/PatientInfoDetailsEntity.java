/*
 * Holds a patient detail payload: one PatientBaseInfoVODTO with identity, contact and registration
 * fields, plus a list of StatisticDataDTO values kept as given. Several base-info getters replace
 * empty values with display defaults, so callers read placeholders rather than null: "-" for age
 * and sex, "--" for name, "" for identity card and patient number, and "0" for useDay. Unlike
 * PatientEntity.RecordsBean, this class has no status field and hides nothing for logged-out
 * patients.
 */
package com.beldavio.patient.entity.response;

import android.text.TextUtils;

import com.beldavio.mycommon.entity.response.StatisticDataDTO;

import java.util.List;

public class PatientInfoDetailsEntity {

    private PatientBaseInfoVODTO patientBaseInfoVO;
    /**
     * Stored by reference and null until set; no getter replaces it with an empty list.
     */
    private List<StatisticDataDTO> statisticData;
    public PatientBaseInfoVODTO getPatientBaseInfoVO() {
        return patientBaseInfoVO;
    }

    public List<StatisticDataDTO> getStatisticData() {
        return statisticData;
    }

    public void setPatientBaseInfoVO(PatientBaseInfoVODTO patientBaseInfoVO) {
        this.patientBaseInfoVO = patientBaseInfoVO;
    }

    public void setStatisticData(List<StatisticDataDTO> statisticData) {
        this.statisticData = statisticData;
    }

    public static class PatientBaseInfoVODTO {
        private String age;
        private String avatar;
        private boolean buy;
        private String createTime;
        private String id;
        private String identityCard;
        private String identityCardBack;
        private String identityCardFront;
        /**
         * isTumour is a String here while RecordsBean uses an int, so moving the value between the
         * two needs parsing.
         */
        private String isTumour;
        private String name;
        private String nickName;
        private String patientNo;
        private String phone;
        /**
         * registrationId is likewise a String here and a Long in RecordsBean.
         */
        private String registrationId;
        private String sex;
        private String useDay;

        /**
         * Returns "-" only when age is null or empty; there is no logout check, unlike
         * RecordsBean.getAge.
         */
        public String getAge() {
            return TextUtils.isEmpty(age) ? "-" : age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns "" instead of null, so the value can be shown or concatenated without a null
         * check.
         */
        public String getIdentityCard() {
            return TextUtils.isEmpty(identityCard) ? "" : identityCard;
        }

        public String getIdentityCardBack() {
            return identityCardBack;
        }

        public String getIdentityCardFront() {
            return identityCardFront;
        }

        public String getIsTumour() {
            return isTumour;
        }

        /**
         * The placeholder is "--", matching RecordsBean.getName rather than the single dash used
         * for age.
         */
        public String getName() {
            return TextUtils.isEmpty(name) ? "--" : name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPatientNo() {
            return TextUtils.isEmpty(patientNo) ? "" : patientNo;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegistrationId() {
            return registrationId;
        }

        public String getSex() {
            return sex;
        }

        /**
         * Returns "-" when sex is empty. Otherwise "0" maps to "男" and any other integer, such as
         * "1", maps to "女". Only emptiness is checked first, so a non-numeric value makes
         * Integer.parseInt throw NumberFormatException.
         */
        public String getSexName() {
            return TextUtils.isEmpty(sex) ? "-" : Integer.parseInt(sex) == 0 ? "男" : "女";
        }

        /**
         * Defaults to "0" rather than a dash, so an unset useDay reads as a zero count.
         */
        public String getUseDay() {
            return TextUtils.isEmpty(useDay) ? "0" : useDay;
        }

        public boolean isBuy() {
            return buy;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBuy(boolean buy) {
            this.buy = buy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdentityCard(String identityCard) {
            this.identityCard = identityCard;
        }

        public void setIdentityCardBack(String identityCardBack) {
            this.identityCardBack = identityCardBack;
        }

        public void setIdentityCardFront(String identityCardFront) {
            this.identityCardFront = identityCardFront;
        }

        public void setIsTumour(String isTumour) {
            this.isTumour = isTumour;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPatientNo(String patientNo) {
            this.patientNo = patientNo;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRegistrationId(String registrationId) {
            this.registrationId = registrationId;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUseDay(String useDay) {
            this.useDay = useDay;
        }
    }
}
