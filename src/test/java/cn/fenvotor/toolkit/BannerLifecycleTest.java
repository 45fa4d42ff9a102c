/*
 * Checks that activity lifecycle steps reach a shown banner's AdView in order: pause, resume,
 * pause and destroy each log one banner call, and stop logs none.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BannerLifecycleTest {

    @Test
    public void pauseResumeAndDestroyReachTheBanner() throws Exception {
        ActivityController<AppActivity> controller = Game.start();
        AdmobLibrary.requestBannerAds();
        Game.until(() -> CppAdmobLibrary.received.contains("onBannerShow@GLThread"));

        controller.pause().resume().pause().stop().destroy();
        // Drops AdRequest.load's lines, which contain " ad for ", so only AdView's pause, resume
        // and destroy logs remain. The five controller steps therefore yield four entries.
        List<String> calls = ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg)
                .filter(msg -> !msg.contains(" ad for ")).collect(Collectors.toList());
        assertEquals(List.of("banner paused: YOUR_FIRST_BANNER_AD_UNIT_ID", "banner resumed: YOUR_FIRST_BANNER_AD_UNIT_ID",
                "banner paused: YOUR_FIRST_BANNER_AD_UNIT_ID", "banner destroyed: YOUR_FIRST_BANNER_AD_UNIT_ID"), calls);
    }
}
