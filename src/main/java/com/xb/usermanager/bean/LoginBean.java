package com.xb.usermanager.bean;

public class LoginBean {
}
