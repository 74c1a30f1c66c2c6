/*
 * WebView client that screens every resource request and every navigation against ADFilterTool. Ad
 * images are answered with the local PNG asset, other ad requests with an empty response, and
 * everything else falls through to the default loader. Navigation is cancelled for ads, for
 * non-web schemes and for three fixed addresses, while other http and https links load in place.
 */
package dalrivia.yinyue;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

public class VxWebViewClientent extends WebViewClient {
    WebResourceResponse response;
    //复写shouldOverrideUrlLoading()方法，使得打开网页时不调用系统浏览器， 而是在本WebView中显示；

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        //获取去掉广告的图片
        String lowerUrl = url.toLowerCase();//统一转为小写用于匹配
        if (ADFilterTool.hasAdtih(view.getContext(), lowerUrl)) {
            // If the asset can't be opened the method returns null, which lets the WebView load
            // the original image.
            WebResourceResponse response = null;//每个请求各自的响应
            try {
                InputStream open = view.getContext().getAssets().open(ADFilterTool.murl);
                response = new WebResourceResponse("image/png", "UTF-8", open);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }
        //广告请求返回空响应
        if (ADFilterTool.hasAd(view.getContext(), lowerUrl)) {
            // A response with a null stream blocks the ad, so nothing is fetched.
            return new WebResourceResponse(null, null, null);
        }
        return super.shouldInterceptRequest(view, lowerUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true cancels the navigation; false lets this WebView load it.
        if (url == null) return false;
        if (ADFilterTool
                .hasAd(view.getContext(), url)) {
            return true;
        }
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (url.contains("cashier.iqiyi.com/cashier/cashier/cashier.html")||
                        url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html")||
                        url.startsWith("http://www.yygjuu.club/hmwwxx/")) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            return true;
        }
        //非http(s)协议的链接不在WebView中加载
        return true;
    }
}
