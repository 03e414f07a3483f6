/*
 * Holds the single status string carried in a push notification's extras.
 */
package com.beldavio.jpush.entity;

/**
 * 推送通知附带的 extras，例如 {"status":"2"}（医生审核状态）
 */
public class PushExtrasEntity {

    private String status;

    public String getStatus() {
        return status;
    }
}
