package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BannerRetryTest {

    private static long failures() {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("banner ad for")).count();
    }

    @Test
    public void failedLoadsRetryFiveTimesThenTheBannerIsRemoved() throws Exception {
        AppActivity activity = Game.start().get();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FrameLayout frame = Game.frame(activity);
        AdmobLibrary.requestBannerAds();
        Game.until(() -> failures() == 1);
        assertEquals(1, frame.getChildCount());

        Game.until(() -> frame.getChildCount() == 0);
        assertEquals(6, failures());
        Thread.sleep(1500);
        AdmobLibrary.requestBannerAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, failures());
        assertEquals(0, frame.getChildCount());
    }
}
