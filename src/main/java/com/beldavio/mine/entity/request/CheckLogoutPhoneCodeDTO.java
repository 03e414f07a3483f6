/*
 * Carries a captcha check request. The constructor fixes clientType at "1" and requestType at "3";
 * only the captcha comes from the caller.
 */
package com.beldavio.mine.entity.request;

public class CheckLogoutPhoneCodeDTO {

    private String clientType;
    private String phoneCaptcha;
    private String requestType;

    public CheckLogoutPhoneCodeDTO(String phoneCaptcha) {
        this.clientType = "1";
        this.requestType = "3";
        this.phoneCaptcha = phoneCaptcha;
    }

    public String getClientType() {
        return clientType;
    }

    public String getPhoneCaptcha() {
        return phoneCaptcha;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * Setters can overwrite the preset codes after construction. Nothing validates the captcha,
     * which may be null.
     */
    public void setPhoneCaptcha(String phoneCaptcha) {
        this.phoneCaptcha = phoneCaptcha;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
}
