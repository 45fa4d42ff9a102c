/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a banner view. It measures to its ad size, shows a
 * plain grey block once filled, logs pause, resume and destroy, and reports nothing once destroyed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/**
 * Extends View here, whereas the SDK's AdView is a ViewGroup that hosts the served ad's views.
 */
public class AdView extends View {

    private String mAdUnitId = null;
    private AdSize mAdSize = null;
    private AdListener mAdListener = null;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        // Paid events are not simulated.
    }

    public void loadAd(AdRequest request) {
        request.load(getContext(), "banner", mAdUnitId, this, new AdLoadCallback<AdView>() {
            @Override
            public void onAdLoaded(AdView ad) {
                setBackgroundColor(Color.GRAY);
                if (mAdListener != null) {
                    mAdListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (mAdListener != null) {
                    mAdListener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public void pause() {
        Log.i("Ads", "banner paused: " + mAdUnitId);
    }

    public void resume() {
        Log.i("Ads", "banner resumed: " + mAdUnitId);
    }

    public void destroy() {
        mAdListener = null;
        Log.i("Ads", "banner destroyed: " + mAdUnitId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mAdSize.getWidthInPixels(getContext()), mAdSize.getHeightInPixels(getContext()));
    }
}
