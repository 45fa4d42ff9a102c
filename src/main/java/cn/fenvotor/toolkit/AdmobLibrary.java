/*
 * Bridges a C++ game engine to the Google Mobile Ads SDK for one adaptive banner, one interstitial
 * and one rewarded ad, all held in static fields shared by the UI thread, timer threads and the
 * activity's GL thread. initData must run first: it stores the activity and container, sets the ad
 * unit ids and starts SDK initialization, whose completion sets isAdmobInitFinish and preloads the
 * interstitial and rewarded ads. Each request goes through a Timer delay or runOnUiThread before
 * the SDK load call, and the SDK callbacks update the loaded and in-flight flags. Results go back
 * to C++ through the native methods, queued with runOnGLThread. Banner position and visibility are
 * stored at once and applied to the view if it exists, or on its first load.
 */
package cn.fenvotor.toolkit;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.cpp.AppActivity;

//Native Interface to C++
public class AdmobLibrary {

    /**
     * Ad unit ids, set in initData. Of each pair, the second id replaces the first only when
     * isLowMemoryDevice is true and the second id is non-empty. An empty first id stops every
     * request for that format.
     */
    private static String mFirstBannerId = "";
    private static String mSecondBannerId = "";
    private static String mFirstFullId = "";
    private static String mSecondFullId = "";
    private static String mFirstVideoId = "";
    private static String mSecondVideoId = "";
    /**
     * Pixel height of the loaded banner, written on each new view's first successful load. It
     * stays 0 until then, and getBannerHeight reports 0 until init and the banner request have
     * happened.
     */
    private static float m_BannerHeight = 0.f;
    /**
     * Saved edge for the banner. The setters store it even when no view exists yet, and onAdLoaded
     * reads it when building the gravity.
     */
    private static boolean m_isBannerAtTop = false;
    /**
     * Current banner view. It is replaced on each impRequestBannerAd and set to null after the
     * sixth consecutive load failure or in onDestroy, so every user checks it for null first.
     */
    private static AdView mBannerAdView = null;
    /**
     * Container the banner is added to, passed in by initData. impRequestBannerAd uses it without
     * a null check, so initData must have set it.
     */
    private static FrameLayout m_frameTarget = null;
    /**
     * Layout params shared by the banner and the position setters. A new object is made for each
     * banner view, and the setters only change its gravity before reapplying it.
     */
    private static FrameLayout.LayoutParams m_layoutInfo = null;
    private static AppActivity mAppActivity = null;
    /**
     * Interstitial handed over by the SDK load callback. It is set to null on dismiss, on failure
     * to show, on load failure and in onDestroy.
     */
    private static InterstitialAd mInterstitialAds = null;
    private static RewardedAd mRewardVideoAds = null;
    /**
     * Set by the reward callback during a show and read on dismiss to choose between
     * onRewardedAdViewed and onRewardedAdCanceled.
     */
    private static boolean mIsRewardVideoAdsWatched = false;

    /**
     * Becomes true once requestBannerAds posts its one request and is never reset. The getters and
     * setters treat the banner as absent until then.
     */
    private static boolean isRequestBannerFinish = false;
    /**
     * In-flight flags. They block a second interstitial or rewarded load while one is running and
     * are cleared by the load callbacks or when the load call throws.
     */
    private static boolean isRequestFullAdsLoad = false;
    private static boolean isRequestVideoAdsLoad = false;
    /**
     * Set only in the SDK initialization callback. The request methods and the lifecycle methods
     * do nothing while it is false.
     */
    private static boolean isAdmobInitFinish = false;
    /**
     * True from a successful rewarded load until showRewardedAd starts showing that ad.
     */
    private static boolean mIsRewardVideoAdsLoaded = false;
    /**
     * True from a successful interstitial load until the ad is dismissed, fails to show or cannot
     * be shown.
     */
    private static boolean m_isFullAdLoaded = false;
    private static boolean m_isBannerLoaded = false;
    /**
     * Horizontal gravity part, combined with TOP or BOTTOM whenever the banner gravity is rebuilt.
     * It is set by setHorizontalAlignment.
     */
    private static int m_HorizontalPos = Gravity.CENTER_HORIZONTAL;
    /**
     * Requested banner visibility. setBannerVisible stores it before any checks, so a call made
     * before the first load still takes effect when onAdLoaded applies it.
     */
    private static boolean m_bannerVisible = false;
    /**
     * Consecutive banner load failures. It is reset to 0 on every successful load and compared
     * with MAX_LOAD_BANNER_TRY_TIMES in onAdFailedToLoad.
     */
    private static int m_BannerLoadFailTimes = 0;
    private static final int MAX_LOAD_BANNER_TRY_TIMES = 5;
    /**
     * Threshold that isLowMemoryDevice compares against the value from
     * DeviceLibrary.getMemoryFree(). At or below it, the second ad unit ids are chosen.
     */
    private static final int LOW_MEMORY_DEVICE_MB = 512;
    /**
     * One listener instance, attached to every banner, interstitial and rewarded ad this class
     * loads.
     */
    private static final OnPaidEventListener mOnPaidEventListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
        }
    };

    //Banner is top or bottom
    public static boolean getBannerIsTop() {
        // Returns false before init or before the banner request, even if setBannerIsTop(true) has
        // already stored true.
        if (!isAdmobInitFinish || !isRequestBannerFinish) {
            return false;
        }
        return m_isBannerAtTop;
    }

    //get Banner height
    public static float getBannerHeight() {
        // After the request but before the first load, this still returns the earlier value, which
        // is 0 for the first banner.
        if (!isAdmobInitFinish || !isRequestBannerFinish) {
            return 0.f;
        }

        FenvoTorLog.i("Hello Banner", "BannerHeight = " + m_BannerHeight);
        return m_BannerHeight;
    }

    //Request Banner
    public static void requestBannerAds() {
        // Guards run in order: activity, SDK init, an earlier request, three device and OS-level
        // exclusions, then the banner id. A call rejected by any of them leaves
        // isRequestBannerFinish false, so a later call can try again.
        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish) {
            return;
        }

        if (isRequestBannerFinish) {
            return;
        }

        // Each exclusion applies only on its own API level: KitKat (19), Marshmallow (23) or Oreo
        // MR1 (27). A listed device on any other level still gets banners.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && isExcludedDevice()) {
            return;
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && isLe2Phone()) {
            return;
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 && isNewExcludedDevice()) {
            return;
        }

        if (mFirstBannerId.isEmpty()) {
            return;
        }

        // This is set before posting, so repeated calls never queue a second request. It is never
        // cleared here, so this method starts at most one banner load; retries come only from
        // delayRequestBannerAd.
        isRequestBannerFinish = true;

        // The AdView is created and added to the view tree on the UI thread, as Android requires
        // for view work.
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                impRequestBannerAd();
            }
        });
    }

    /**
     * Retry path used by onAdFailedToLoad. The Timer runs its task on a background thread after
     * 1000 ms, so the reload is posted back to the UI thread.
     */
    private static void delayRequestBannerAd() {
        if (mAppActivity == null) {
            return;
        }

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mAppActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        impRequestBannerAd();
                    }
                });
            }
        }, 1000);
    }

    @SuppressLint("MissingPermission")
    private static void impRequestBannerAd() {
        // Runs only on the UI thread, from requestBannerAds or delayRequestBannerAd. It rebuilds
        // the banner view from scratch each time, so a retry never reuses a failed view.
        FenvoTorLog.e("Hello Banner", "start load impRequestBannerAd!");
        if (mAppActivity == null) {
            return;
        }

        // The previous view's listener is cleared before removal and destroy, so its late
        // callbacks cannot change the counters or fields that now belong to the new view.
        if (mBannerAdView != null) {
            mBannerAdView.setAdListener(null);
            m_frameTarget.removeView(mBannerAdView);
            mBannerAdView.destroy();
            mBannerAdView = null;
        }
        mBannerAdView = new AdView(mAppActivity);

        // The low-memory check runs on every rebuild, so a retry can switch between the two ids if
        // the free-memory reading has changed in between.
        if (isLowMemoryDevice() && !mSecondBannerId.isEmpty()) {
            mBannerAdView.setAdUnitId(mSecondBannerId);
        } else {
            mBannerAdView.setAdUnitId(mFirstBannerId);
        }

        // getAdSize reads the current display width, so the banner is sized for the orientation in
        // use when it is created.
        mBannerAdView.setAdSize(getAdSize());

        // A new params object starts at bottom-centre. onAdLoaded replaces this gravity with the
        // saved position on the first load.
        m_layoutInfo = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        m_layoutInfo.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mBannerAdView.setLayoutParams(m_layoutInfo);

        m_frameTarget.addView(mBannerAdView);
        // Each new banner stays GONE until its first load, so an empty slot takes no space.
        // onAdLoaded then applies the saved position and m_bannerVisible.
        mBannerAdView.setVisibility(View.GONE);
        m_isBannerLoaded = false;

        mBannerAdView.setOnPaidEventListener(mOnPaidEventListener);
        mBannerAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // Any success resets the counter, so the limit of five retries applies to one
                // streak of consecutive failures, not to the whole session.
                m_BannerLoadFailTimes = 0;
                // m_isBannerLoaded is cleared for each new view, so layout, height and onBannerShow
                // are applied on its first successful load. Refreshes of the same view skip this
                // block.
                if (!m_isBannerLoaded) {
                    m_isBannerLoaded = true;
                    // The layout change, the height reading and the C++ notice are posted to the
                    // UI thread as one task, so they happen in that order.
                    mAppActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FenvoTorLog.i("Hello Banner", String.format("banner recv for unit id: %s !", mBannerAdView.getAdUnitId()));
                            if (m_layoutInfo != null) {
                                // The saved edge and horizontal position replace the gravity
                                // set at creation, as in setBannerIsTop.
                                m_layoutInfo.gravity = m_HorizontalPos | (m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                                mBannerAdView.setLayoutParams(m_layoutInfo);
                                mBannerAdView.setVisibility(m_bannerVisible ? View.VISIBLE : View.GONE);
                            }

                            // getHeightInPixels converts the adaptive size's dp height with the
                            // activity's density. For example, 60 dp at density 3.0 gives 180
                            // pixels.
                            m_BannerHeight = mBannerAdView.getAdSize().getHeightInPixels(mAppActivity);
                            // onBannerShow is queued on the GL thread only after m_BannerHeight is
                            // written, so a getBannerHeight call made from the C++ handler sees
                            // the new value.
                            mAppActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    onBannerShow();
                                }
                            });
                        }
                    });
                }
            }

            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Codes other than the four listed keep this initial text in the log line.
                String errorText = "??????";
                // Gets an error message.
                switch (adError.getCode()) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        errorText = "Internal error";
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        errorText = "Invalid request";
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        errorText = "Network Error";
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        errorText = "No fill";
                        break;
                }
                FenvoTorLog.e("Hello Banner", "banner onAdFailedToLoad->reason:" + errorText);

                m_BannerLoadFailTimes++;
                // Each failure bumps the counter before this check. Failures one through five each
                // schedule a reload one second later. The sixth failure tears the view down for good.
                if (m_BannerLoadFailTimes <= MAX_LOAD_BANNER_TRY_TIMES) {
                    delayRequestBannerAd();
                } else if (m_BannerLoadFailTimes > MAX_LOAD_BANNER_TRY_TIMES) {
                    // After the teardown, mBannerAdView is null, so the visibility and position
                    // setters return early and onResume and onPause skip the banner.
                    // isRequestBannerFinish stays true, so requestBannerAds will not start another
                    // banner.
                    if (mBannerAdView != null) {
                        mBannerAdView.setAdListener(null);
                        m_frameTarget.removeView(mBannerAdView);
                        mBannerAdView.destroy();
                        mBannerAdView = null;
                    }
                }
            }

            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened();
            }

            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {

                super.onAdClosed();
            }
        });

        // Load the banner with the specified ad request.
        mBannerAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Applies the given params to the live banner. Every caller passes m_layoutInfo. It does
     * nothing while m_layoutInfo is null, which is the case before the first banner is built, or
     * when the view is gone.
     */
    private static void updateLayout(FrameLayout.LayoutParams layout_param) {
        if (mAppActivity == null) {
            return;
        }

        if (m_layoutInfo == null) {
            return;
        }

        if (mBannerAdView != null) {
            mBannerAdView.setLayoutParams(layout_param);
        }
    }

    /**
     * The runnable reads m_bannerVisible when it runs, not the argument, so several quick calls
     * settle on the last stored value.
     */
    public static void setBannerVisible(final boolean flag) {
        m_bannerVisible = flag;

        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish || !isRequestBannerFinish) {
            return;
        }

        if (mBannerAdView == null) {
            return;
        }

        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerAdView != null) {
                    if (!m_bannerVisible) {
                        // Any running animation is cleared before hiding so it does not keep
                        // acting on a view set to GONE.
                        mBannerAdView.clearAnimation();
                    }
                    mBannerAdView.setVisibility(m_bannerVisible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * The edge is stored before the checks, like visibility, so onAdLoaded applies it if this is
     * called before the first load.
     */
    public static void setBannerIsTop(boolean is_top) {
        m_isBannerAtTop = is_top;
        FenvoTorLog.d("Hello", "setBannerIsTop: " + m_isBannerAtTop);
        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish || !isRequestBannerFinish) {
            return;
        }

        if (mBannerAdView == null) {
            return;
        }

        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The gravity is rebuilt from both parts, as at load time.
                m_layoutInfo.gravity = m_HorizontalPos | (m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                updateLayout(m_layoutInfo);
            }
        });
    }

    /**
     * Unlike the other two setters, this one returns before storing anything when init or the
     * banner request has not happened, so an early call has no effect.
     */
    public static void setHorizontalAlignment(final int alignment) {
        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish || !isRequestBannerFinish) {
            return;
        }

        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 0 maps to left, 1 to centre, 2 to right and 3 to full width. Any other value
                // keeps the previous horizontal gravity and simply reapplies it.
                switch (alignment) {
                    case 0:
                        m_HorizontalPos = Gravity.LEFT;
                        updateLayout(m_layoutInfo);
                        break;
                    case 1:
                        m_HorizontalPos = Gravity.CENTER_HORIZONTAL;
                        break;
                    case 2:
                        m_HorizontalPos = Gravity.RIGHT;
                        break;
                    case 3:
                        m_HorizontalPos = Gravity.FILL_HORIZONTAL;
                        break;
                }
                // For example, alignment 2 with the banner at the top gives Gravity.RIGHT |
                // Gravity.TOP. With the banner at the bottom it gives RIGHT | BOTTOM.
                m_layoutInfo.gravity = m_HorizontalPos | (m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                updateLayout(m_layoutInfo);
            }
        });
    }

    /**
     * Every path reports onInterstitialClosed to C++ once: at once when SDK init is not done, when
     * nothing is loaded, when the ad object is missing or when show throws. Otherwise the
     * FullScreenContentCallback reports it after dismissal or after a failure to show.
     */
    public static void doShowFullAd() {
        if (!isAdmobInitFinish) {
            if (mAppActivity != null) {
                mAppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onInterstitialClosed();
                    }
                });
            }
            return;
        }

        // m_isFullAdLoaded means an interstitial is loaded and not yet shown. Every path that
        // shows nothing reports onInterstitialClosed, so the C++ side can resume.
        if (!m_isFullAdLoaded) {
            FenvoTorLog.i("Hello Full", "no full ad");
            mAppActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    onInterstitialClosed();
                }
            });
            // A miss also starts a load, so a later call can find an ad ready. requestFullAds
            // ignores this if a load is already in flight.
            requestFullAds();
            return;
        }

        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAds != null) {
                    try {
                        FenvoTorLog.e("Hello Full", "showFullAds!");
                        // On success there is no report here. The dismiss or failed-to-show
                        // callback, set when the ad loaded, sends onInterstitialClosed and
                        // preloads the next ad.
                        mInterstitialAds.show(mAppActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        m_isFullAdLoaded = false;
                        isRequestFullAdsLoad = false;
                        mAppActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                onInterstitialClosed();
                            }
                        });
                    }
                } else {
                    FenvoTorLog.e("Hello Full", "showFullAds Fail!");
                    m_isFullAdLoaded = false;
                    isRequestFullAdsLoad = false;
                    mAppActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            onInterstitialClosed();
                        }
                    });
                    requestFullAds();
                }
            }
        });
    }

    //Check whether FullAd is Loaded
    public static boolean isFullAdLoaded() {
        // Reads the flag set by the load callback and cleared by the dismiss, failure and
        // show-error paths.
        return m_isFullAdLoaded;
    }

    //Request FullAd
    public static void requestFullAds() {
        // These guards run at call time. The in-flight flag is only set later, inside
        // impRequestFullAd, when the 1500 ms timer fires on its own background thread.
        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish) {
            return;
        }

        if (isRequestFullAdsLoad) {
            return;
        }

        if (m_isFullAdLoaded) {
            return;
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && isExcludedDevice()) {
            return;
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && isLe2Phone()) {
            return;
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 && isNewExcludedDevice()) {
            return;
        }

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                impRequestFullAd();
            }
        }, 1500);
    }

    /**
     * Runs on the timer thread. It marks the load as in flight before posting, so a requestFullAds
     * call after this point returns early until a load callback or the catch block clears the
     * flag.
     */
    private static void impRequestFullAd() {
        if (mAppActivity == null) {
            return;
        }

        if (mFirstFullId.isEmpty()) {
            return;
        }

        isRequestFullAdsLoad = true;
        FenvoTorLog.e("Hello Full", "LoadFullAds...");
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String full_id;
                    // The unit id is chosen when the load runs, not when it was requested, so the
                    // current free-memory reading decides.
                    if (isLowMemoryDevice() && !mSecondFullId.isEmpty()) {
                        full_id = mSecondFullId;
                    } else {
                        full_id = mFirstFullId;
                    }
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(mAppActivity, full_id, adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    FenvoTorLog.i("Hello Full", " FullAds onAdLoaded !");
                                    // The ad is stored and the flags flipped before the show
                                    // callbacks are attached. Nothing can show it in between,
                                    // because doShowFullAd runs its show on this same UI thread.
                                    mInterstitialAds = interstitialAd;
                                    m_isFullAdLoaded = true;
                                    isRequestFullAdsLoad = false;
                                    mInterstitialAds.setOnPaidEventListener(mOnPaidEventListener);

                                    mInterstitialAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            FenvoTorLog.d("Hello Full", "The FullAds Dismissed!");
                                            // Dismissal ends this ad's life: the flag is cleared
                                            // so the requestFullAds call below is not stopped by
                                            // the m_isFullAdLoaded guard.
                                            mInterstitialAds = null;
                                            m_isFullAdLoaded = false;

                                            if (mAppActivity != null) {
                                                mAppActivity.runOnGLThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        onInterstitialClosed();
                                                    }
                                                });
                                            }
                                            requestFullAds();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when fullscreen content is shown.
                                            FenvoTorLog.d("Hello Full", "The FullAds Was Shown!");
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            mInterstitialAds = null;
                                            m_isFullAdLoaded = false;

                                            FenvoTorLog.d("Hello Full", "The FullAds Failed To Show!");
                                            // Nothing was shown, so the close is reported to C++
                                            // and the next one is preloaded, as on dismiss.
                                            if (mAppActivity != null) {
                                                mAppActivity.runOnGLThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        onInterstitialClosed();
                                                    }
                                                });
                                            }
                                            requestFullAds();
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // No retry is scheduled here. The next load comes only from a
                                    // later requestFullAds call, such as the one doShowFullAd
                                    // makes when nothing is loaded.
                                    mInterstitialAds = null;
                                    m_isFullAdLoaded = false;
                                    isRequestFullAdsLoad = false;

                                    String errorText = "??????";
                                    // Gets an error message.
                                    switch (loadAdError.getCode()) {
                                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                                            errorText = "Internal error";
                                            break;
                                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                            errorText = "Invalid request";
                                            break;
                                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                                            errorText = "Network Error";
                                            break;
                                        case AdRequest.ERROR_CODE_NO_FILL:
                                            errorText = "No fill";
                                            break;
                                    }
                                    FenvoTorLog.e("Hello Full", "full onAdFailedToLoad->reason:" + errorText);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Clearing the in-flight flag when the load call throws lets a later
                    // requestFullAds start over.
                    isRequestFullAdsLoad = false;
                }
            }
        });
    }

    //Check whether RewardedAd is Loaded
    public static boolean isRewardedAdLoaded() {
        // Becomes false as soon as a show starts, not when the ad is dismissed.
        return mIsRewardVideoAdsLoaded;
    }

    //Show Rewarded Ad
    public static void showRewardedAd(String placement_id) {
        if (mAppActivity == null) {
            return;
        }

        // The loaded flag is read on the calling thread, but the ad object is checked again on the
        // UI thread before use.
        if (mIsRewardVideoAdsLoaded) {
            mAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mRewardVideoAds != null) {
                        // Both flags are reset before show. isRewardedAdLoaded then reports false
                        // during playback, and a reward from an earlier show cannot carry over.
                        mIsRewardVideoAdsLoaded = false;
                        mIsRewardVideoAdsWatched = false;
                        try {
                            FenvoTorLog.e("Hello Reward", "showRewardedAds!");
                            mRewardVideoAds.show(mAppActivity, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Handle the reward.
                                    FenvoTorLog.d("Hello Reward", "The user earned the Reward.");
                                    // Only marks the reward. The C++ side hears about it after
                                    // dismissal, through the check in
                                    // onAdDismissedFullScreenContent.
                                    mIsRewardVideoAdsWatched = true;
                                }
                            });
                            // A successful show returns here and skips the requestRewardedAds
                            // below. The dismiss or failed-to-show callback starts the next load
                            // instead.
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mIsRewardVideoAdsWatched = false;
                            mIsRewardVideoAdsLoaded = false;
                            isRequestVideoAdsLoad = false;
                            mAppActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    onRewardedAdCanceled();
                                }
                            });
                        }
                    } else {
                        mIsRewardVideoAdsWatched = false;
                        mIsRewardVideoAdsLoaded = false;
                        isRequestVideoAdsLoad = false;

                        mAppActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                onRewardedAdCanceled();
                            }
                        });
                    }
                    // Reached only when the show threw or the ad object was null. In both cases
                    // the in-flight flag was cleared above, so this load is not blocked.
                    requestRewardedAds();
                }
            });
        } else {
            // With nothing loaded, the cancel is reported at once and a load is started. Clearing
            // the in-flight flag lets that load pass the guard in impRequestRewardedAds.
            mIsRewardVideoAdsWatched = false;
            isRequestVideoAdsLoad = false;

            mAppActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    onRewardedAdCanceled();
                }
            });
            requestRewardedAds();
        }
    }

    /**
     * Only the activity and init are checked now. For example, a call at time t runs
     * impRequestRewardedAds at t + 750 ms on a timer thread, and the loaded and in-flight guards
     * are applied there.
     */
    public static void requestRewardedAds() {
        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish) {
            return;
        }

        // The guards live in impRequestRewardedAds, so they are checked 750 ms later, when the
        // timer fires, not at call time.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                impRequestRewardedAds();
            }
        }, 750);
    }

    /**
     * Runs on the timer thread. The guards here are the ones that block a duplicate load, because
     * requestRewardedAds schedules a timer on every call.
     */
    private static void impRequestRewardedAds() {
        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish) {
            return;
        }

        if (isRequestVideoAdsLoad) {
            return;
        }

        if (mIsRewardVideoAdsLoaded) {
            return;
        }

        FenvoTorLog.e("Hello Reward", "LoadRewardedAd...");
        if (mFirstVideoId.isEmpty()) {
            return;
        }

        // The flag is set before posting, so another timer firing during the UI-thread hop is
        // rejected by the guard above.
        isRequestVideoAdsLoad = true;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String video_id;
                    // As with interstitials, the unit id is chosen at load time from the current
                    // free-memory reading.
                    if (isLowMemoryDevice() && !mSecondVideoId.isEmpty()) {
                        video_id = mSecondVideoId;
                    } else {
                        video_id = mFirstVideoId;
                    }

                    AdRequest adRequest = new AdRequest.Builder().build();
                    RewardedAd.load(mAppActivity, video_id,
                            adRequest, new RewardedAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull RewardedAd rewarded_video) {
                                    // The loaded flag is set before onRewardedAdLoadedFinish is
                                    // queued below, so isRewardedAdLoaded returns true inside the
                                    // C++ handler.
                                    mRewardVideoAds = rewarded_video;
                                    isRequestVideoAdsLoad = false;
                                    mIsRewardVideoAdsLoaded = true;
                                    FenvoTorLog.e("Hello Reward", "Rewarded Video Load Finish!");
                                    mRewardVideoAds.setOnPaidEventListener(mOnPaidEventListener);

                                    mRewardVideoAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when ad is shown.
                                            FenvoTorLog.d("Hello Reward", "Rewarded Video was shown.");
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            FenvoTorLog.d("Hello Reward", "Rewarded Video failed to show.");
                                            // mIsRewardVideoAdsLoaded was already cleared in
                                            // showRewardedAd before show, so only the object is
                                            // dropped here.
                                            mRewardVideoAds = null;
                                            if (mAppActivity == null) {
                                                return;
                                            }

                                            // Nothing was watched, so C++ gets the cancel and the
                                            // next load starts, as when the show throws.
                                            mAppActivity.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onRewardedAdCanceled();
                                                }
                                            });
                                            requestRewardedAds();
                                        }

                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            FenvoTorLog.d("Hello Reward", "Rewarded Video was dismissed.");
                                            // The object is dropped before the next load is
                                            // requested, so a stale ad is never shown again.
                                            mRewardVideoAds = null;
                                            if (mAppActivity == null) {
                                                return;
                                            }

                                            mAppActivity.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The watched flag is read and then reset on the GL
                                                    // thread, inside one task, so exactly one of the two
                                                    // callbacks fires for this show.
                                                    if (mIsRewardVideoAdsWatched) {
                                                        onRewardedAdViewed();
                                                    } else {
                                                        onRewardedAdCanceled();
                                                    }
                                                    mIsRewardVideoAdsWatched = false;
                                                }
                                            });
                                            // The next load is requested on the UI thread right
                                            // after the outcome is queued. It reaches
                                            // impRequestRewardedAds 750 ms later.
                                            requestRewardedAds();
                                        }
                                    });

                                    // The load-finished notice is sent only after both show
                                    // callbacks are attached.
                                    if (mAppActivity == null) {
                                        return;
                                    }

                                    mAppActivity.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onRewardedAdLoadedFinish();
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // No retry is scheduled here. A later requestRewardedAds, for
                                    // example from showRewardedAd when nothing is loaded, starts
                                    // the next attempt.
                                    mRewardVideoAds = null;
                                    mIsRewardVideoAdsLoaded = false;
                                    isRequestVideoAdsLoad = false;

                                    String errorText = "UnKnown";
                                    // Gets an error message.
                                    switch (loadAdError.getCode()) {
                                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                                            errorText = "Internal error";
                                            break;
                                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                            errorText = "Invalid request";
                                            break;
                                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                                            errorText = "Network Error";
                                            break;
                                        case AdRequest.ERROR_CODE_NO_FILL:
                                            errorText = "No fill";
                                            break;
                                    }
                                    FenvoTorLog.e("Hello Reward", "Rewarded Video Load ErrorCode: " + errorText);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Clearing the in-flight flag when the load call throws lets the next
                    // requestRewardedAds pass the guard.
                    isRequestVideoAdsLoad = false;
                }
            }
        });
    }

    //initialize admob for banner, full, reward ad
    public static void initData(AppActivity mAppActivity, FrameLayout m_frameTarget) {
        // Must be called before any other method. Until the activity is stored and initialization
        // completes, the request and show methods return early or report failure to C++.
        AdmobLibrary.mAppActivity = mAppActivity;
        AdmobLibrary.m_frameTarget = m_frameTarget;

        mFirstBannerId = "YOUR_FIRST_BANNER_AD_UNIT_ID";
        // With the second banner id empty, the low-memory branch in impRequestBannerAd never
        // applies, and every banner uses the first id.
        mSecondBannerId = "";
        mFirstFullId = "YOUR_FIRST_INTERSTITIAL_AD_UNIT_ID";
        mSecondFullId = "YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID";
        mFirstVideoId = "YOUR_FIRST_REWARDED_AD_UNIT_ID";
        mSecondVideoId = "YOUR_SECOND_REWARDED_AD_UNIT_ID";

        initializeMobileAds();
    }

    /**
     * SDK initialization is started on the UI thread. Completion arrives through the listener,
     * which sets isAdmobInitFinish.
     */
    private static void initializeMobileAds() {
        if (mAppActivity == null) {
            return;
        }
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Initialize the Mobile Ads SDK.
                FenvoTorLog.d("Hello MobileAds", "MobileAds Initialization!!...");

                MobileAds.initialize(mAppActivity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                        // Log the initialization state of every adapter
                        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                        // Each mediation adapter's name, state and description is logged. Nothing
                        // here depends on the states.
                        for (Map.Entry<String, AdapterStatus> entry: statusMap.entrySet()) {
                            String adapterClass = entry.getKey();
                            AdapterStatus status = entry.getValue();
                            AdapterStatus.State initializationState = status.getInitializationState();
                            FenvoTorLog.d("Hello MobileAds", "key = " + adapterClass + ", state = " + initializationState.name() + ", desc = " + status.getDescription());
                        }

                        FenvoTorLog.d("Hello MobileAds", "MobileAds onInitializationComplete!!");
                        // The flag is set before the two requests, because both return early while
                        // it is false. The banner is not requested here; it needs a separate
                        // requestBannerAds call.
                        isAdmobInitFinish = true;
                        
                        requestRewardedAds();
                        requestFullAds();
                    }
                });
            }
        });
    }

    //Lifecycle: call to onResume
    public static void onResume() {
        // Forwards the activity lifecycle to the banner only. Interstitial and rewarded ads have
        // no resume or pause here.
        if (!isAdmobInitFinish) {
            return;
        }

        if (mBannerAdView != null) {
            mBannerAdView.resume();
        }
    }

    //Lifecycle: call to onPause
    public static void onPause() {
        if (!isAdmobInitFinish) {
            return;
        }

        // Pausing lets the banner stop its work while the activity is in the background. onResume
        // undoes it.
        if (mBannerAdView != null) {
            mBannerAdView.pause();
        }
    }

    //Lifecycle: call to onDestroy
    public static void onDestroy() {
        // The banner is destroyed but not removed from m_frameTarget. The full-screen ads are only
        // dereferenced, and the loaded flags keep their values.
        if (!isAdmobInitFinish) {
            return;
        }

        if (mBannerAdView != null) {
            mBannerAdView.destroy();
            mBannerAdView = null;
        }

        if (mInterstitialAds != null) {
            mInterstitialAds = null;
        }

        if (mRewardVideoAds != null) {
            mRewardVideoAds = null;
        }
    }

    //Get devices whether ran out of memory
    private static boolean isLowMemoryDevice() {
        // For example, a reading of 512 counts as low memory and 513 does not. Callers then switch
        // to the second ad unit id if it is set.
        return(DeviceLibrary.getMemoryFree() <= LOW_MEMORY_DEVICE_MB);
    }

    //Check for newly added issues
    private static boolean isNewExcludedDevice() {
        // The device name is compared with a fixed list, case-insensitively and for whole names
        // only. Any exception returns false. It is used only on API 27 requests.
        try {
            String deviceCheck = Build.DEVICE.toLowerCase();
            FenvoTorLog.e("Hello Banner and Full", deviceCheck);
            if(deviceCheck.equalsIgnoreCase("1816") ||
                    deviceCheck.equalsIgnoreCase("1820") ||
                    deviceCheck.equalsIgnoreCase("1812") ||
                    deviceCheck.equalsIgnoreCase("1801") ||
                    deviceCheck.equalsIgnoreCase("1724") ||
                    deviceCheck.equalsIgnoreCase("ZB500KL"))
                return true;
        } catch(Exception ex) {

        }
        return false;
    }

    //Whether equipment is a problem
    private static boolean isExcludedDevice() {
        // This list is checked only for KitKat requests, for both banners and interstitials.
        String deviceArr[] = new String[] {
                "galaxy tab4 7.0",
                "galaxy core",
                "galaxy core 2",
                "galaxy grand2",
                "tab 2 a7-30hc",
                "galaxy note 8.0",
                "l90",
                "galaxy note2",
                "galaxy ace4",
                "galaxy tab3v 7.0",
                "chc-u23",
                "galaxy s4 mini",
                "mediapad",
                "galaxy tab3 7.0",
                "l20"
        };

        // For example, a device name "l9" would match the entry "l90", because the test is
        // entry.contains(device), not equality.
        String myDevice = Build.DEVICE.toLowerCase();
        // An entry matches when it contains the device name as a substring.
        for (int i = 0; i < deviceArr.length; i++) {
            if (deviceArr[i].contains(myDevice))
                return true;
        }
        return false;
    }

    /**
     * Same substring test as isExcludedDevice, with its own list. It is checked only for
     * Marshmallow requests.
     */
    private static boolean isLe2Phone() {
        String deviceArr[] = new String[] {
                "le_x2_na",
                "le_s2_ww",
                "le_zl1",
                "le_zl0",
                "le_x2"
        };

        String myDevice = Build.DEVICE.toLowerCase();
        // An entry matches when it contains the device name.
        for (int i = 0; i < deviceArr.length; i++) {
            if (deviceArr[i].contains(myDevice))
                return true;
        }
        return false;
    }

    /**
     * Computes the banner width in dp from the full display metrics. It must run on the UI thread
     * after initData has set mAppActivity.
     */
    private static AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mAppActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates. For example, 1080 px at density 2.75 gives 392.7, so 392 dp is
        // passed to the adaptive size call.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mAppActivity, adWidth);
    }

    //Native Interface to C++
    public static native void onBannerShow();
    /**
     * Sent after every doShowFullAd call ends, whether the ad was dismissed, failed to show, threw
     * on show or was never loaded.
     */
    public static native void onInterstitialClosed();
    public static native void onInterstitialClickClosed();
    /**
     * onRewardedAdViewed and onRewardedAdCanceled are exclusive outcomes of one showRewardedAd.
     * Viewed is sent only if the reward callback fired before dismissal.
     */
    public static native void onRewardedAdViewed();
    public static native void onRewardedAdCanceled();
    /**
     * Sent after each successful rewarded load, once the loaded flag is set and the show callbacks
     * are attached.
     */
    public static native void onRewardedAdLoadedFinish();
}
