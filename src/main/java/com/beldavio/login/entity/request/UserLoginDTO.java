/*
 * Holds five strings (phone, area code, code, client type and registration id), set together by
 * the constructor and changed one at a time by setters; no value is checked or defaulted, so nulls
 * pass through unchanged.
 */
package com.beldavio.login.entity.request;

public class UserLoginDTO {
    private String areaCode;
    private String clientType;
    private String code;
    private String phone;
    private String registrationId;

    /**
     * The order is phone, areaCode, code, clientType, registrationId; all are Strings, so swapped
     * arguments compile silently.
     */
    public UserLoginDTO(String phone, String areaCode, String code, String clientType, String registrationId) {
        this.phone = phone;
        this.areaCode = areaCode;
        this.code = code;
        this.clientType = clientType;
        this.registrationId = registrationId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getClientType() {
        return clientType;
    }

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
