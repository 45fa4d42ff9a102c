/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): the listener of paid events; paid events are not simulated.
 */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
