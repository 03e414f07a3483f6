/*
 * Carries a phone code request. The constructor takes area code, phone and send type from the
 * caller and fixes clientType at "1".
 */
package com.beldavio.mine.entity.request;

public class SendPhoneCodeDTO {

    private String areaCode;
    private String clientType;
    private String phone;
    private String sendType;

    /**
     * Parameter order is areaCode, phone, sendType. All three are Strings, so swapping area code
     * and phone compiles without error.
     */
    public SendPhoneCodeDTO(String areaCode, String phone, String sendType) {
        this.areaCode = areaCode;
        this.clientType = "1";
        this.phone = phone;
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

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }
}
