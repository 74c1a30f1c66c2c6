/*
 * Object to be exposed to WebView JavaScript: both annotated methods log the string they receive
 * and store it in value, so the latest call of either one wins, and getValue returns it, or ""
 * before any call.
 */
package dalrivia.yinyue;

import android.util.Log;
import android.webkit.JavascriptInterface;

public final class InJavaScriptLocalObj {

    /**
     * Starts as "" so getValue never returns null before a script call, unless a script passes
     * null.
     */
    private String value = "";


    public String getValue() {
        return value;
    }

    /**
     * 首行注解必加
     */
    @JavascriptInterface
    public void getShareContent(String content) {
        Log.d("HTMLHTMLHTML", content);
        value = content;
    }

    /**
     * 首行注解必加
     * 获取图片url
     */
    @JavascriptInterface
    public void getimgurl(String content) {
        Log.d("HTMLHTMLHTML", content);
        value = content;
    }

}
