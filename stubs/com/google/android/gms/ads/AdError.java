// Stand-in for Google's ads SDK (not served here): an error and its message.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * Takes only a message here; the SDK's AdError also takes an error code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
