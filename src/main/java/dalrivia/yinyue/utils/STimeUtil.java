/*
 * Formats a millisecond count as zero-padded minutes and seconds, dropping the leftover
 * milliseconds.
 */
package dalrivia.yinyue.utils;

import java.util.Locale;

public class STimeUtil {
    /**
     * 毫秒转为“分:秒”，如 83000 -> 01:23
     */
    public static String formatInt(int msec) {
        int second = msec / 1000;
        return String.format(Locale.US, "%02d:%02d", second / 60, second % 60);
    }
}
