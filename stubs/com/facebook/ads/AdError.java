// Stand-in for the Facebook Audience Network error.
package com.facebook.ads;

public class AdError {
    /**
     * Package-private here, unlike the real class's public error constants.
     */
    static final AdError NO_NETWORK = new AdError(1000, "No ad network is reachable");

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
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
