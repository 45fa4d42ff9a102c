/*
 * Keeps the game activity in a static field so later static calls can reach Android system
 * services. initData must run before getMemoryFree, which reads that field.
 */
package cn.fenvotor.toolkit;

import android.app.ActivityManager;
import android.content.Context;

import org.cocos2dx.cpp.AppActivity;

//Device information for the toolkit
public class DeviceLibrary {

    private static AppActivity mAppActivity = null;

    public static void initData(AppActivity mAppActivity) {
        DeviceLibrary.mAppActivity = mAppActivity;
    }

    //Get the device's available memory in MB
    public static long getMemoryFree() {
        ActivityManager activityManager = (ActivityManager) mAppActivity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Integer division floors to whole megabytes: 536,870,912 bytes give 512, and one byte
        // less gives 511.
        return memoryInfo.availMem / (1024 * 1024);
    }
}
