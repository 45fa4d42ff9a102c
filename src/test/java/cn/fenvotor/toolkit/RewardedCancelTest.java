/*
 * Expects a rewarded ad closed before its play time, and a show with nothing loaded, to each send
 * onRewardedAdCanceled. Free memory picks the unit id: loads at 512 MB use the second id, and at
 * 513 MB the first.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardedCancelTest {

    @Test
    public void closedEarlyOrNothingLoadedIsCanceledAndFailedLoadsLetTheNextThroughWithTheIdForFreeMemory() throws Exception {
        AppActivity activity = Game.start().get();
        Game.setFreeMemoryMb(activity, 512);
        Game.until(AdmobLibrary::isRewardedAdLoaded);

        AdmobLibrary.showRewardedAd("level_end");
        // One second is well short of RewardedAd.PLAY_MILLIS (5000), so when the delayed reward
        // check runs it finds the dialog dismissed and earns nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().dismiss();
        // Going offline straight after the dismissal makes the reload it triggers fail, leaving
        // nothing loaded for the next show.
        Game.setOnline(activity, false);
        // Waits for both the cancel (received then holds the preload's finish plus the cancel) and
        // the failed second load.
        Game.until(() -> CppAdmobLibrary.received.size() == 2 && Game.loads("rewarded").size() == 2);
        assertFalse(AdmobLibrary.isRewardedAdLoaded());

        // With nothing loaded, this show is expected to cancel at once and start a third load,
        // which also fails.
        AdmobLibrary.showRewardedAd("level_end");
        Game.until(() -> CppAdmobLibrary.received.size() == 3 && Game.loads("rewarded").size() == 3);

        Game.setFreeMemoryMb(activity, 513);
        Game.setOnline(activity, true);
        AdmobLibrary.requestRewardedAds();
        Game.until(AdmobLibrary::isRewardedAdLoaded);
        Game.until(() -> CppAdmobLibrary.received.size() == 4);
        assertEquals(List.of("onRewardedAdLoadedFinish@GLThread", "onRewardedAdCanceled@GLThread",
                "onRewardedAdCanceled@GLThread", "onRewardedAdLoadedFinish@GLThread"), CppAdmobLibrary.received);
        assertEquals(List.of("rewarded ad for YOUR_SECOND_REWARDED_AD_UNIT_ID: filled",
                "rewarded ad for YOUR_SECOND_REWARDED_AD_UNIT_ID: network error",
                "rewarded ad for YOUR_SECOND_REWARDED_AD_UNIT_ID: network error",
                "rewarded ad for YOUR_FIRST_REWARDED_AD_UNIT_ID: filled"), Game.loads("rewarded"));
    }
}
