/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): an ad request. It is answered later on the main
 * thread: filled when the device has a connected network, else with the network error. No ad server
 * is reached.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * The SDK's AdRequest has no load method; here every format's load goes through it and is
     * decided only by network state.
     */
    public <AdT> void load(final Context context, final String format, final String adUnitId, final AdT ad,
                           final AdLoadCallback<AdT> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = manager.getActiveNetworkInfo();
                boolean filled = network != null && network.isConnected();
                Log.i("Ads", format + " ad for " + adUnitId + (filled ? ": filled" : ": network error"));
                if (filled) {
                    callback.onAdLoaded(ad);
                } else {
                    callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NETWORK_ERROR));
                }
            }
        });
    }
}
