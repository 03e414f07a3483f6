/*
 * Carries an int status, a token string, and new-user and doctor-id values, both kept as strings;
 * with only the implicit constructor, unset fields read 0 or null.
 */
package com.beldavio.login.entity.response;

public class LoginEntity {

    private int status;
    private String token;
    private String newUser;
    private String doctorId;

    public String getDoctorId() {
        return doctorId;
    }

    public String getNewUser() {
        return newUser;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setNewUser(String newUser) {
        this.newUser = newUser;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
