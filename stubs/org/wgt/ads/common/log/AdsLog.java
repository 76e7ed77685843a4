// Stand-in for the ad core's log (the maker's own library, not served here): logs through android.util.Log.
package org.wgt.ads.common.log;

import android.util.Log;

public final class AdsLog {

    public static void dTag(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public static void iTag(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public static void vTag(String tag, String format, Object... args) {
        Log.v(tag, format(format, args));
    }

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }
}
