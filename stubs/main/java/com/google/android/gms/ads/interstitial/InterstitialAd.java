/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): an interstitial ad, shown over the activity until
 * the user closes it.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        adRequest.load(context, "interstitial", adUnitId, new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        showOver(activity);
    }
}
