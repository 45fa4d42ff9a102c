/*
 * Robolectric helpers shared by the tests. start builds and sets up AppActivity and idles the main
 * looper so posted work, such as MobileAds.initialize's completion, runs. setOnline and
 * setFreeMemoryMb change what AdRequest.load and DeviceLibrary.getMemoryFree read. loads and frame
 * read results back, and until drives the main looper while polling a condition.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

//What the tests share in playing the game: its start, its frame and waiting as the app runs
final class Game {

    //Starts AppActivity and lets the SDK's initialisation complete
    static ActivityController<AppActivity> start() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void setOnline(AppActivity activity, boolean online) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo makes AdRequest.load fill. Null makes it answer with the
        // network error, because it needs a non-null, connected active network.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static void setFreeMemoryMb(AppActivity activity, long mb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Whole megabytes, so getMemoryFree returns exactly mb: 512 becomes 536,870,912 bytes and
        // divides back to 512.
        info.availMem = mb * 1024 * 1024;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    //The stand-in SDK's log of each answered load of the format, in order
    static List<String> loads(String format) {
        // Matches AdRequest.load's lines, such as "banner ad for <unit>: filled". AdView's "banner
        // paused", "banner resumed" and "banner destroyed" lines also start with "banner " but
        // lack " ad for", so they are left out.
        return ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(format + " ad for")).collect(Collectors.toList());
    }

    static FrameLayout frame(AppActivity activity) {
        // The content view's first child, which the tests treat as the layout AppActivity passed
        // to AdmobLibrary.
        return (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    //Runs the main looper until the condition holds; fails after 15 seconds
    static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only while the condition is false, so a condition already
            // true never idles the looper. Each pass runs the due main-looper tasks and then
            // sleeps 10 ms.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
