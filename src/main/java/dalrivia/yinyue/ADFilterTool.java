/*
 * Decides whether a web address is an ad by plain substring search against string arrays re-read
 * from resources on every call. hasAdtih checks the image list, whose hits are replaced by the
 * local asset murl, and hasAd checks the request list.
 */
package dalrivia.yinyue;

import android.content.Context;

/**
 * 网页广告过滤：地址含 res/values/arrays.xml 中任一片段即为广告
 */
public class ADFilterTool {
    /**
     * 广告图片替换成的本地图片（assets）
     */
    public static String murl = "adimg.png";

    /**
     * 是否是广告请求或广告链接（adBlockUrl）
     */
    public static boolean hasAd(Context context, String url) {
        return match(context.getResources().getStringArray(R.array.adBlockUrl), url);
    }

    /**
     * 是否是广告图片（adBlockImg），这类请求用本地图片 murl 代替
     */
    public static boolean hasAdtih(Context context, String url) {
        return match(context.getResources().getStringArray(R.array.adBlockImg), url);
    }

    /**
     * Returns true on the first fragment found anywhere in url. The search is case-sensitive, an
     * empty array gives false, and url must not be null.
     */
    private static boolean match(String[] adUrls, String url) {
        for (String adUrl : adUrls) {
            if (url.contains(adUrl)) {
                return true;
            }
        }
        return false;
    }
}
