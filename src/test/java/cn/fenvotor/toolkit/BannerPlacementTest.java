/*
 * Walks a banner through its edge, visibility and horizontal alignment, reading the frame's first
 * child and its FrameLayout.LayoutParams after each AdmobLibrary setter.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerPlacementTest {

    @Test
    public void edgeVisibilityAndAlignmentPlaceTheBanner() throws Exception {
        FrameLayout frame = Game.frame(Game.start().get());
        AdmobLibrary.setBannerIsTop(true);
        // Before any banner exists, the edge setter is expected to have no effect and the height
        // to be zero.
        assertFalse(AdmobLibrary.getBannerIsTop());
        assertEquals(0, AdmobLibrary.getBannerHeight(), 0);

        AdmobLibrary.requestBannerAds();
        View banner = frame.getChildAt(0);
        Game.until(() -> CppAdmobLibrary.received.contains("onBannerShow@GLThread"));
        assertTrue(AdmobLibrary.getBannerIsTop());
        // A shown banner stays GONE here because visibility was never asked for;
        // setBannerVisible(true) is what reveals it.
        assertEquals(View.GONE, banner.getVisibility());
        AdmobLibrary.setBannerVisible(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Layout runs on the looper, so the test waits for a measured height before reading the
        // banner's top.
        Game.until(() -> banner.getHeight() > 0);
        assertEquals(0, banner.getTop());

        AdmobLibrary.setBannerIsTop(false);
        Game.until(() -> banner.getBottom() == frame.getHeight());
        assertFalse(AdmobLibrary.getBannerIsTop());

        // Pairs of alignment code and expected horizontal gravity: 0 left, 2 right, 3 and 4 both
        // fill, 1 centre. Each is OR'd with BOTTOM because the banner was moved to the bottom just
        // above.
        int[][] alignments = {{0, Gravity.LEFT}, {2, Gravity.RIGHT}, {3, Gravity.FILL_HORIZONTAL},
                {4, Gravity.FILL_HORIZONTAL}, {1, Gravity.CENTER_HORIZONTAL}};
        for (int[] alignment : alignments) {
            AdmobLibrary.setHorizontalAlignment(alignment[0]);
            assertEquals(alignment[1] | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        }

        AdmobLibrary.setBannerVisible(false);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
