/*
 * With 512 MB free and no network, expects the interstitial preload to fail, and a show with
 * nothing loaded to report closed at once and start another load. After switching to 513 MB and
 * online, a request should fill. The logged unit ids show the second id used at 512 MB and the
 * first at 513 MB.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialFailTest {

    @Test
    public void nothingLoadedClosesAtOnceAndFailedLoadsLetTheNextThroughWithTheIdForFreeMemory() throws Exception {
        AppActivity activity = Game.start().get();
        Game.setFreeMemoryMb(activity, 512);
        Game.setOnline(activity, false);
        Game.until(() -> Game.loads("interstitial").size() == 1);
        assertFalse(AdmobLibrary.isFullAdLoaded());

        AdmobLibrary.doShowFullAd();
        Game.until(() -> CppAdmobLibrary.received.contains("onInterstitialClosed@GLThread"));
        Game.until(() -> Game.loads("interstitial").size() == 2);

        // 513 MB against the 512 above is the step at which the test expects the unit id choice to
        // switch.
        Game.setFreeMemoryMb(activity, 513);
        Game.setOnline(activity, true);
        AdmobLibrary.requestFullAds();
        Game.until(AdmobLibrary::isFullAdLoaded);
        assertEquals(List.of("interstitial ad for YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID: network error",
                "interstitial ad for YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID: network error",
                "interstitial ad for YOUR_FIRST_INTERSTITIAL_AD_UNIT_ID: filled"), Game.loads("interstitial"));
    }
}
