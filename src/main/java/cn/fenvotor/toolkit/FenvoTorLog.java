/*
 * Static wrappers that pass tag and message straight to android.util.Log at info, error and debug
 * level, with no filtering.
 */
package cn.fenvotor.toolkit;

import android.util.Log;

//Log output of the toolkit, written to android.util.Log
public class FenvoTorLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
