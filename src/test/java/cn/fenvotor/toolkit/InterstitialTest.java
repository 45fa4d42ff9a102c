/*
 * Expects the interstitial preloaded at start to show as a dialog and to report closed only after
 * the dialog is dismissed. It is then cleared and replaced by a fresh load.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void preloadedInterstitialShowsUntilClosedThenTheNextLoads() throws Exception {
        Game.start();
        Game.until(AdmobLibrary::isFullAdLoaded);

        AdmobLibrary.doShowFullAd();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Idling while the dialog is still up proves the close is not sent early.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CppAdmobLibrary.received.contains("onInterstitialClosed@GLThread"));

        ad.dismiss();
        Game.until(() -> CppAdmobLibrary.received.contains("onInterstitialClosed@GLThread"));
        assertFalse(AdmobLibrary.isFullAdLoaded());
        Game.until(AdmobLibrary::isFullAdLoaded);
        // The only other call received is the rewarded preload's from start; the interstitial's
        // own loads send nothing to the game.
        assertEquals(List.of("onRewardedAdLoadedFinish@GLThread", "onInterstitialClosed@GLThread"), CppAdmobLibrary.received);
    }
}
