/*
 * Carries a send-code request whose three fields are all preset by the no-argument constructor:
 * clientType "1", requestType "3" and sendType "1".
 */
package com.beldavio.mine.entity.request;

public class SendLogoutPhoneCodeDTO {

    private String clientType;
    private String requestType;
    private String sendType;

    public SendLogoutPhoneCodeDTO() {
        this.clientType = "1";
        this.requestType = "3";
        this.sendType = "1";
    }

    public String getClientType() {
        return clientType;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getSendType() {
        return sendType;
    }

    /**
     * Any preset can be replaced through its setter after construction.
     */
    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }
}
