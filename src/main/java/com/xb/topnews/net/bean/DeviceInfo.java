/*
 * Each call to getDeviceInfo or getNetworkInfo builds a new object, and its fields are read from
 * Build or Operator at that moment. A later change to Operator's fields reaches only objects built
 * after that change.
 */
package com.xb.topnews.net.bean;

import android.os.Build;

import news.offerwall.Operator;

/**
 * The device and network facts that requests may carry.
 */
public class DeviceInfo {
    private String manufacturer = Build.MANUFACTURER;
    private String model = Build.MODEL;
    private String osVersion = Build.VERSION.RELEASE;
    private int sdkInt = Build.VERSION.SDK_INT;

    public static DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }

    public static NetworkInfo getNetworkInfo() {
        return new NetworkInfo();
    }

    public static class NetworkInfo {
        private String operatorId = Operator.operatorId;
        private String operatorName = Operator.operatorName;
    }
}
