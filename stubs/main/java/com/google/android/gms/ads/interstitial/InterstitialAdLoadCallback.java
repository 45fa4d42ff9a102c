/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): the answer to an interstitial ad's load.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
