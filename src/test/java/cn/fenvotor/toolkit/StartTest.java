/*
 * Expects activity setup alone to initialise the SDK and preload both an interstitial and a
 * rewarded ad, with the game hearing only the rewarded load.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startInitialisesTheSdkAndPreloadsBothFullScreenAds() throws Exception {
        // Builds the activity directly, without Game.start's idle, so the SDK start and both loads
        // run during Game.until's looper passes.
        Robolectric.buildActivity(AppActivity.class).setup();
        Game.until(() -> AdmobLibrary.isFullAdLoaded() && AdmobLibrary.isRewardedAdLoaded());
        Game.until(() -> !CppAdmobLibrary.received.isEmpty());
        assertEquals(List.of("onRewardedAdLoadedFinish@GLThread"), CppAdmobLibrary.received);
    }
}
