/*
 * Checks a requested banner: an AdView with the first banner unit id is added GONE to the frame.
 * Because visibility was asked for first, it becomes visible once shown, reports its height and
 * sits on the frame's bottom. A failed refresh then rebuilds the AdView, which reappears visible
 * at the top-left placement set beforehand.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void requestedBannerLoadsGoneThenShowsWithItsHeight() throws Exception {
        AppActivity activity = Game.start().get();
        FrameLayout frame = Game.frame(activity);
        AdmobLibrary.setBannerVisible(true);
        AdmobLibrary.requestBannerAds();
        AdView banner = (AdView) frame.getChildAt(0);
        assertEquals("YOUR_FIRST_BANNER_AD_UNIT_ID", banner.getAdUnitId());
        assertEquals(View.GONE, banner.getVisibility());

        Game.until(() -> CppAdmobLibrary.received.contains("onBannerShow@GLThread"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        Game.until(() -> banner.getHeight() > 0);
        // The reported height is expected to equal the view's own pixel height exactly, hence a
        // delta of 0.
        assertEquals(banner.getHeight(), AdmobLibrary.getBannerHeight(), 0);
        assertEquals(frame.getHeight(), banner.getBottom());

        // A refresh that fails rebuilds the banner, which shows again where it was placed
        AdmobLibrary.setBannerIsTop(true);
        AdmobLibrary.setHorizontalAlignment(0);
        Game.setOnline(activity, false);
        // Calling loadAd directly on the AdView acts as a refresh. Offline, AdRequest.load answers
        // with the network error, making this the second banner load.
        banner.loadAd(new AdRequest.Builder().build());
        Game.until(() -> Game.loads("banner").size() == 2);
        Game.setOnline(activity, true);
        // Back online, the third load is expected to come from the rebuilt AdView, which is found
        // again as the frame's first child.
        Game.until(() -> Game.loads("banner").size() == 3);
        AdView rebuilt = (AdView) frame.getChildAt(0);
        assertEquals(View.VISIBLE, rebuilt.getVisibility());
        assertEquals(Gravity.LEFT | Gravity.TOP, ((FrameLayout.LayoutParams) rebuilt.getLayoutParams()).gravity);
    }
}
