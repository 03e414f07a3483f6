/*
 * Holds the fields of a login response as a plain bean with a getter and setter per field. Values
 * are stored as given, with no checks or defaults beyond Java's own: false for newUser, 0 for age
 * and gender, and null for the strings.
 */
package com.beldavio.main.entity.response;

public class LoginDTO {

    private boolean newUser;
    private String token;
    private String imId;
    private int age;
    private String avatar;
    private int gender;
    private String name;

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Lists all seven fields in declaration order. String fields appear in single quotes, and a
     * field never set prints as null inside them, e.g. name='null'.
     */
    @Override
    public String toString() {
        return "LoginDTO{" +
                "newUser=" + newUser +
                ", token='" + token + '\'' +
                ", imId='" + imId + '\'' +
                ", age=" + age +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", name='" + name + '\'' +
                '}';
    }
}
