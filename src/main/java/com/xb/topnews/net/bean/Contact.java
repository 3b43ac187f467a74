/*
 * Pairs a name with a phone. toString returns the name, a newline, then the phone, and a null
 * field prints as null.
 */
package com.xb.topnews.net.bean;

public class Contact {
    private final String name;
    private final String phone;

    public Contact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    @Override
    public String toString() {
        return name + "\n" + phone;
    }
}
