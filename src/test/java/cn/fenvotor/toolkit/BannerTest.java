package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void requestedBannerLoadsGoneThenShowsWithItsHeight() throws Exception {
        FrameLayout frame = Game.frame(Game.start().get());
        AdmobLibrary.setBannerVisible(true);
        AdmobLibrary.requestBannerAds();
        AdView banner = (AdView) frame.getChildAt(0);
        assertEquals("YOUR_FIRST_BANNER_AD_UNIT_ID", banner.getAdUnitId());
        assertEquals(View.GONE, banner.getVisibility());

        Game.until(() -> CppAdmobLibrary.received.contains("onBannerShow@GLThread"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        Game.until(() -> banner.getHeight() > 0);
        assertEquals(banner.getHeight(), AdmobLibrary.getBannerHeight(), 0);
        assertEquals(frame.getHeight(), banner.getBottom());
    }
}
