/*
 * Holds five strings (phone, area code, client type, request type and send type), set together by
 * the constructor and changeable one at a time through setters; nothing is checked or defaulted,
 * so null values pass through as given.
 */
package com.beldavio.login.entity.request;

public class PhoneCodeDTO {
    private String areaCode;
    private String clientType;
    private String phone;
    private String requestType;
    private String sendType;

    /**
     * The arguments come in a different order from the fields (phone first, then areaCode); since
     * all are Strings, a swapped call still compiles.
     */
    public PhoneCodeDTO(String phone, String areaCode, String clientType, String requestType, String sendType) {
        this.phone = phone;
        this.areaCode = areaCode;
        this.clientType = clientType;
        this.requestType = requestType;
        this.sendType = sendType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getClientType() {
        return clientType;
    }

    public String getPhone() {
        return phone;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getSendType() {
        return sendType;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }
}
