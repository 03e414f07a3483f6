/*
 * Holds a list of patient rows (RecordsBean) with four integer counters: current, pages, size and
 * total. The class stores the counters but never checks them against the list. Each row keeps raw
 * values from its setters, and a few getters turn them into display text. Age, name and sex fall
 * back to dash placeholders when the value is empty, and also when status marks the row as logged
 * out through isLogout. Disease and tumour stage each have two getter/setter pairs over one field,
 * so either name reads and writes the same value.
 */
package com.beldavio.patient.entity.response;

import android.text.TextUtils;

import java.util.List;

public class PatientEntity {

    private int current;
    private int pages;
    /**
     * Null until set; the counters are not derived from its size.
     */
    private List<RecordsBean> records;
    private int size;
    private int total;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class RecordsBean {

        private boolean buy;
        private String avatar;
        private String id;
        private String nickName;
        private String name;
        private String phone;
        private String age;
        /**
         * isTumour is an int here, and nothing in this class interprets its values.
         */
        private int isTumour;
        private String diseaseName;
        private String confirmDate;
        private String tumorStageName;
        /**
         * Kept as given and may be null; no getter substitutes an empty list.
         */
        private List<PhqWarnEntity> phqWarnVOList;
        private String sex;
        private String registerDays;
        /**
         * status is compared only against 4, in isLogout; every other value passes through
         * unchanged.
         */
        private int status;  // 4.已注销
        private String registerDate;
        private String patientNo;
        /**
         * A Long wrapper, so a missing registration id stays null instead of becoming 0.
         */
        private Long registrationId;
        private String identityCard;

        /**
         * Returns "-" when age is null or empty, or when status is 4, so a logged-out row shows
         * "-" even when an age such as "45" is stored; otherwise the raw string comes back.
         */
        public String getAge() {
            if (TextUtils.isEmpty(age) || isLogout())
                return "-";
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getConfirmDate() {
            return confirmDate;
        }

        /**
         * getDisease and getDiseaseName both read diseaseName, so the two always return the same
         * value.
         */
        public String getDisease() {
            return diseaseName;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public String getId() {
            return id;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public int getIsTumour() {
            return isTumour;
        }

        /**
         * Uses "--" rather than the "-" of getAge and getSexName, in the same two cases: an empty
         * name or a logged-out row.
         */
        public String getName() {
            if (TextUtils.isEmpty(name) || isLogout())
                return "--";
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPatientNo() {
            return patientNo;
        }

        public String getPhone() {
            return phone;
        }

        public List<PhqWarnEntity> getPhqWarnVOList() {
            return phqWarnVOList;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public String getRegisterDays() {
            return registerDays;
        }

        public Long getRegistrationId() {
            return registrationId;
        }

        public String getSex() {
            return sex;
        }

        /**
         * Returns "-" when sex is empty or the row is logged out. Otherwise it parses sex as an
         * integer: "0" gives "男", and any other number, such as "1" or "2", gives "女". A
         * non-numeric value such as "M" makes Integer.parseInt throw NumberFormatException.
         */
        public String getSexName() {
            if (TextUtils.isEmpty(sex) || isLogout())
                return "-";
            return Integer.parseInt(sex) == 0 ? "男" : "女";
        }

        public int getStatus() {
            return status;
        }

        public String getTumorStage() {
            return tumorStageName;
        }

        public String getTumorStageName() {
            return tumorStageName;
        }

        public boolean isBuy() {
            return buy;
        }

        /**
         * Only getAge, getName and getSexName consult this check; the other getters return their
         * fields whatever the status.
         */
        public boolean isLogout() {
            return status == 4;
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

        public void setConfirmDate(String confirmDate) {
            this.confirmDate = confirmDate;
        }

        /**
         * Writes the same field as setDiseaseName, so the two setters overwrite each other and the
         * last call wins.
         */
        public void setDisease(String disease) {
            this.diseaseName = disease;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdentityCard(String identityCard) {
            this.identityCard = identityCard;
        }

        public void setIsTumour(int isTumour) {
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

        public void setPhqWarnVOList(List<PhqWarnEntity> phqWarnVOList) {
            this.phqWarnVOList = phqWarnVOList;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public void setRegisterDays(String registerDays) {
            this.registerDays = registerDays;
        }

        public void setRegistrationId(Long registrationId) {
            this.registrationId = registrationId;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Shares tumorStageName with setTumorStageName, so the last of the two calls decides what
         * both getters return.
         */
        public void setTumorStage(String tumorStage) {
            this.tumorStageName = tumorStage;
        }

        public void setTumorStageName(String tumorStageName) {
            this.tumorStageName = tumorStageName;
        }
    }
}
