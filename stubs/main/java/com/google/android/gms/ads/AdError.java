/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): an ad's error, with the SDK's error code.
 */
package com.google.android.gms.ads;

/**
 * The SDK's AdError also carries a message and domain; this one keeps only the code.
 */
public class AdError {

    private final int mCode;

    public AdError(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
