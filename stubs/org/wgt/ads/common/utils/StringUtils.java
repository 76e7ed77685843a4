// Stand-in for the ad core's string helper (the maker's own library, not served here).
package org.wgt.ads.common.utils;

public final class StringUtils {

    public static boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
