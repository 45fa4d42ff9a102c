/*
 * Stand-in for the game's C++ side (not part of this project): a Robolectric shadow, listed in
 * robolectric.properties, that receives AdmobLibrary's six native callbacks, logs each, and keeps
 * each one as "name@thread", in the order received, for tests to read.
 */
package cn.fenvotor.toolkit;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(AdmobLibrary.class)
public class CppAdmobLibrary {

    public static final List<String> received = new CopyOnWriteArrayList<>();

    private static void receive(String name) {
        String call = name + "@" + Thread.currentThread().getName();
        Log.i("C++", call);
        received.add(call);
    }

    @Implementation
    protected static void onBannerShow() {
        receive("onBannerShow");
    }

    @Implementation
    protected static void onInterstitialClosed() {
        receive("onInterstitialClosed");
    }

    @Implementation
    protected static void onInterstitialClickClosed() {
        receive("onInterstitialClickClosed");
    }

    @Implementation
    protected static void onRewardedAdViewed() {
        receive("onRewardedAdViewed");
    }

    @Implementation
    protected static void onRewardedAdCanceled() {
        receive("onRewardedAdCanceled");
    }

    @Implementation
    protected static void onRewardedAdLoadedFinish() {
        receive("onRewardedAdLoadedFinish");
    }
}
