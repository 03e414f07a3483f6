/*
 * Holds app version and release details as a plain bean, with one getter and setter per field.
 * Five string getters (effective date, intact version, issue version, produced time, serial
 * number) turn null or empty into "", so callers can show them without null checks. Every other
 * getter returns the stored value, which may be null. The numeric and flag fields are boxed, so a
 * missing value stays null rather than 0 or false.
 */
package com.beldavio.mine.entity.request;

import android.text.TextUtils;

public class AboutUsEntity {
    private String appName;
    private String effectiveDate;
    /**
     * Boxed Boolean: unboxing it into a boolean while it is null throws NullPointerException.
     */
    private Boolean enable;
    private Integer id;
    private String intactVersion;
    private String issueVersion;
    private String minimumVersion;
    private String packageUrl;
    private String producedTime;
    private String publishTime;
    private String releaseType;
    private String serialNumber;
    private Integer type;
    private String updateTime;
    private String updateUserNo;
    private String upgradePrompt;
    private Integer upgradeType;
    private String version;
    private Integer versionType;

    public String getAppName() {
        return appName;
    }

    public String getEffectiveDate() {
        // TextUtils.isEmpty is true for null and for length 0. So null gives "", while a single
        // space is returned unchanged.
        return TextUtils.isEmpty(effectiveDate)? "":effectiveDate;
    }

    public Boolean getEnable() {
        return enable;
    }

    public Integer getId() {
        return id;
    }

    public String getIntactVersion() {
        return TextUtils.isEmpty(intactVersion)? "":intactVersion;
    }

    public String getIssueVersion() {
        return TextUtils.isEmpty(issueVersion)? "":issueVersion;
    }

    public String getMinimumVersion() {
        // No empty-string fallback here, unlike the version getters above; a missing value comes
        // back as null.
        return minimumVersion;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getProducedTime() {
        // Same fallback as getEffectiveDate: null or "" both yield "".
        return TextUtils.isEmpty(producedTime)? "":producedTime;
    }

    public String getPublishTime() {
        // Returns null when unset, unlike getProducedTime.
        return publishTime;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public String getSerialNumber() {
        // Null becomes "", and any non-empty serial number passes through as stored.
        return TextUtils.isEmpty(serialNumber)? "":serialNumber;
    }

    public Integer getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserNo() {
        return updateUserNo;
    }

    public String getUpgradePrompt() {
        return upgradePrompt;
    }

    public Integer getUpgradeType() {
        // Boxed Integer: comparing it with == against an int unboxes it and throws if the value is
        // null.
        return upgradeType;
    }

    public String getVersion() {
        return version;
    }

    public Integer getVersionType() {
        return versionType;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Setters store values as given. The blank-to-empty conversion happens only on read, so the
     * field itself can still hold null.
     */
    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIntactVersion(String intactVersion) {
        this.intactVersion = intactVersion;
    }

    public void setIssueVersion(String issueVersion) {
        this.issueVersion = issueVersion;
    }

    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public void setProducedTime(String producedTime) {
        this.producedTime = producedTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserNo(String updateUserNo) {
        this.updateUserNo = updateUserNo;
    }

    public void setUpgradePrompt(String upgradePrompt) {
        this.upgradePrompt = upgradePrompt;
    }

    public void setUpgradeType(Integer upgradeType) {
        this.upgradeType = upgradeType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionType(Integer versionType) {
        this.versionType = versionType;
    }
}
