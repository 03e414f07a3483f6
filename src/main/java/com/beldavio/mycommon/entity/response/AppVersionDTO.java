/*
 * Holds the result of an app version check as a plain bean: whether to upgrade, an integer upgrade
 * type, prompt text, the package download URL and a version string. Each value is read and written
 * through a matching getter and setter. No validation is done, so unset strings stay null, the
 * type defaults to 0 and the upgrade flag to false.
 */
package com.beldavio.mycommon.entity.response;

public class AppVersionDTO {

    /**
     * 是否升级
     */
    private boolean upgrade;

    /**
     * 升级类型
     */
    private int upgradeType;

    /**
     * 升级提示内容
     */
    private String upgradePrompt;

    /**
     * 安装包下载地址
     */
    private String packageUrl;

    /**
     * 应用版本
     */
    private String version;

    public boolean isUpgrade() {
        return upgrade;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public String getUpgradePrompt() {
        return upgradePrompt;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public void setUpgradePrompt(String upgradePrompt) {
        this.upgradePrompt = upgradePrompt;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
