/*
 * Keeps one lazily created instance whose single method empties Glide's in-memory image cache;
 * Glide's disk cache is not touched.
 */
package dalrivia.yinyue.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide 图片缓存工具
 */
public class SLGlideCacheUtil {
    private static SLGlideCacheUtil inst;

    public static SLGlideCacheUtil UgetInstance() {
        if (inst == null) {
            inst = new SLGlideCacheUtil();
        }
        return inst;
    }

    /**
     * 清除图片内存缓存（须在主线程调用）
     */
    public void clearImageMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }
}
