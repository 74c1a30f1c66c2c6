/*
 * In-memory bitmap cache for Volley's ImageLoader, keyed by URL. The limit and each entry's size
 * are both measured in kilobytes, so they use the same unit.
 */
package dalrivia.yinyue.fragment;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley ImageLoader 的内存图片缓存，大小为可用内存的八分之一
 */
public class SLruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public SLruBitmapCache() {
        // Example: a 256 MB heap limit gives 262144 KB / 8 = 32768 KB of bitmaps before the least
        // recently used are evicted.
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
