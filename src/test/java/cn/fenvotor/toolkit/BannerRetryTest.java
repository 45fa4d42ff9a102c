/*
 * With the network off, expects a banner request to load once, retry five more times (six loads in
 * all), and then have its AdView removed from the frame. A later request is expected to load
 * nothing more.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerRetryTest {

    @Test
    public void failedLoadsRetryFiveTimesThenTheBannerIsRemoved() throws Exception {
        AppActivity activity = Game.start().get();
        Game.setOnline(activity, false);
        FrameLayout frame = Game.frame(activity);
        AdmobLibrary.requestBannerAds();
        Game.until(() -> Game.loads("banner").size() == 1);
        assertEquals(1, frame.getChildCount());

        Game.until(() -> frame.getChildCount() == 0);
        assertEquals(6, Game.loads("banner").size());
        Thread.sleep(1500);
        // A request made after the removal is expected to start no load, so the count stays at six
        // and the frame stays empty.
        AdmobLibrary.requestBannerAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, Game.loads("banner").size());
        assertEquals(0, frame.getChildCount());
    }
}
