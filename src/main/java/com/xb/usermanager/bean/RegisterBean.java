/*
 * Read-only config that registration returns: the SSP host used for ad reports, a reviewing flag
 * and an ad config block.
 */
package com.xb.usermanager.bean;

public class RegisterBean {
    private String sspHost;
    private boolean reviewing;
    private AdflyConfig adflyConfig;

    public String getSspHost() {
        return sspHost;
    }

    public boolean isReviewing() {
        return reviewing;
    }

    public AdflyConfig getAdflyConfig() {
        return adflyConfig;
    }

    public static class AdflyConfig {
    }
}
