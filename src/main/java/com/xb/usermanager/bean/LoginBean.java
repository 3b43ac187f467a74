/*
 * Holds the session fields a login returns; it has getters and no setters, so nothing in this
 * class ever sets its fields.
 */
package com.xb.usermanager.bean;

/**
 * The session that a login hands out.
 */
public class LoginBean {
    private String id;
    private String uid;
    private String alias;
    private String token;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getAlias() {
        return alias;
    }

    public String getToken() {
        return token;
    }
}
