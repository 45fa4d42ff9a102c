/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): the error of a load that was not filled.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code) {
        super(code);
    }
}
