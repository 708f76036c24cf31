/*
 * Plain holder for one user's profile: public fields with matching getters and setters, and no
 * checks or conversions, so any value a caller sets, null included, is stored as given.
 */
package com.smart.trampoline.activity.user.model;

/**
 * One row of Table_User, as UserDaoImpl binds and reads it.
 */
public class RunDaoUser {
    /**
     * 0 until set, like every numeric field here; the text fields start as null.
     */
    public int recordId;
    public String userId;
    public String userName;
    public String nickName;
    public int sex;
    /**
     * Text as given; no date format is enforced here.
     */
    public String birthDay;
    public int height;
    /**
     * The only fractional measure; height is a whole number.
     */
    public float weight;
    public String mobile;
    public String phoneCode;
    public String headPic;
    public String email;

    /**
     * The accessors only read and write the public fields, so direct access and accessor calls
     * always see the same value.
     */
    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
