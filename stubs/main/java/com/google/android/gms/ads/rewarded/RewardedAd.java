/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a rewarded ad, shown over the activity until the
 * user closes it. It earns its reward once it has played for its length on the main looper; closed
 * before that, it earns none.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {

    /**
     * The SDK has no such constant; here it sets how long a show must stay open before the reward.
     */
    public static final long PLAY_MILLIS = 5000;

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        adRequest.load(context, "rewarded", adUnitId, new RewardedAd(), callback);
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        final Dialog dialog = showOver(activity);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    listener.onUserEarnedReward(new RewardItem());
                }
            }
        }, PLAY_MILLIS);
    }
}
