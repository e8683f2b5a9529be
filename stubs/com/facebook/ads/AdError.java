// Stand-in for the Audience Network ads SDK (not rebuilt; see README): there is no ad network here.
package com.facebook.ads;

/** Why an ad failed to load. The stand-in loads every ad, so it reports none. */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
