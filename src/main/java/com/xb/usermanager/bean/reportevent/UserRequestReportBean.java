/*
 * A mutable record of one request's outcome, with public fields that are filled in after
 * construction.
 */
package com.xb.usermanager.bean.reportevent;

/**
 * One request's report: its URL, status, time taken and outcome.
 */
public class UserRequestReportBean {
    public String url;
    public int duration;
    public int statusCode;
    public String hostAddress;
    public long usedMs;
    public boolean success;
    public String msg;

    /**
     * Only url and duration are set here; the other fields keep their defaults (null, 0, false)
     * until assigned.
     */
    public UserRequestReportBean(String url, int duration) {
        this.url = url;
        this.duration = duration;
    }
}
