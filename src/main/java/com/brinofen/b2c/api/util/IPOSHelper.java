package com.brinofen.b2c.api.util;

import com.melnorel.config.ApplicationConfig;

/**
 * The addresses of the iPOS component's server.
 */
public final class IPOSHelper {

    private IPOSHelper() {
    }

    /**
     * the address that answers whether a newer component than versionName exists.
     */
    public static String getUpdateUrl(String versionName) {
        return ApplicationConfig.serverUrl + "/ipos/update?version=" + versionName;
    }
}
