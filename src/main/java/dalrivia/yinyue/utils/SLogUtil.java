/*
 * Forwards info-level messages to android.util.Log, gated by the constant ISOPEN.
 */
package dalrivia.yinyue.utils;

import android.util.Log;

public class SLogUtil {
    /**
     * While this is true, i() always logs; false would make it do nothing.
     */
    private static final boolean ISOPEN = true;

    /**
     * 普通信息
     *
     * @param msg
     */
    public static void i(String TAG, String msg) {
        if (ISOPEN) {
            Log.i(TAG, msg);
        }
    }

    }
