/*
 * A user profile whose fields can all be set. Only id can be read back, and otherwise the fields
 * are read only inside this class, as updateTo does.
 */
package com.xb.topnews.net.bean;

public class User {
    private long id;
    private String avatar;
    private Gender gender;
    private String phone;
    private String nickname;
    private boolean facebookLogined;
    private boolean lineLogined;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFacebookLogined(boolean facebookLogined) {
        this.facebookLogined = facebookLogined;
    }

    public void setLineLogined(boolean lineLogined) {
        this.lineLogined = lineLogined;
    }

    /**
     * Takes on the profile of a newer copy of the same user.
     */
    public void updateTo(User user) {
        // Copies every field except id, nulls included, so this object keeps its identity while
        // taking the other user's values. A null user throws NullPointerException.
        avatar = user.avatar;
        gender = user.gender;
        phone = user.phone;
        nickname = user.nickname;
        facebookLogined = user.facebookLogined;
        lineLogined = user.lineLogined;
    }

    public enum Gender {
        MALE, FEMALE
    }
}
