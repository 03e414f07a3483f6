/*
 * Carries the token string from an update-doctor-info response.
 */
package com.beldavio.mine.entity.response;

/**
 * 修改手机号的结果：换号后的新 token
 */
public class PhoneChangeEntity {

    private String token;

    public String getToken() {
        return token;
    }
}
