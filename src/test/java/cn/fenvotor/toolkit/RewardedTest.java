/*
 * Expects the preloaded rewarded ad, played for its full length and then closed, to send
 * onRewardedAdViewed, after which a new load finishes.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardedTest {

    @Test
    public void rewardedAdWatchedToItsEndIsViewedAfterCloseThenTheNextLoads() throws Exception {
        Game.start();
        Game.until(() -> CppAdmobLibrary.received.contains("onRewardedAdLoadedFinish@GLThread"));

        AdmobLibrary.showRewardedAd("level_end");
        // The loaded ad is expected to be taken at show, so the loaded flag drops before the ad
        // ends.
        assertFalse(AdmobLibrary.isRewardedAdLoaded());
        // Advancing the looper by exactly PLAY_MILLIS runs RewardedAd's delayed reward while the
        // dialog still shows, so it earns the reward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardedAd.PLAY_MILLIS));
        ShadowDialog.getLatestDialog().dismiss();
        Game.until(AdmobLibrary::isRewardedAdLoaded);
        Game.until(() -> CppAdmobLibrary.received.size() == 3);
        assertEquals(List.of("onRewardedAdLoadedFinish@GLThread", "onRewardedAdViewed@GLThread",
                "onRewardedAdLoadedFinish@GLThread"), CppAdmobLibrary.received);
    }
}
