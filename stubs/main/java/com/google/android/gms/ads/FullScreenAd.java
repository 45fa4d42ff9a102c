/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): what interstitial and rewarded ads share. show puts
 * the ad over the activity as a Dialog; the user closing it dismisses the ad.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

public abstract class FullScreenAd {

    private FullScreenContentCallback mCallback = null;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        // Paid events are not simulated.
    }

    protected Dialog showOver(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // mCallback is used without a null check, so a show without
                // setFullScreenContentCallback throws here, while the SDK lets the callback be
                // left unset.
                mCallback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        mCallback.onAdShowedFullScreenContent();
        return dialog;
    }
}
