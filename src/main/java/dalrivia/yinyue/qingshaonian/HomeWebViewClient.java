/*
 * Sets up the home tab's WebView. Load errors hide the fragment's error view and SSL errors cancel
 * the load. Each finished page shows or hides the activity's tab bar by the fragment's page type,
 * then injects JavaScript that runs on 100 ms timers: one script presses the third navigation item
 * on matching pages, the other hides the favourite and menu buttons. The first qualifying page
 * finish also starts the fragment's first-run flow once, and that is recorded through Keys.
 */
package dalrivia.yinyue.qingshaonian;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import dalrivia.yinyue.utils.Keys;

public class HomeWebViewClient extends ShenheQSNBWHUVaSubFragment.BaseWebViewClient {
    private final ShenheQSNBWHUVaSubFragment fragment;

    public HomeWebViewClient(ShenheQSNBWHUVaSubFragment fragment) {
        // BaseWebViewClient is an inner class of the fragment, so its constructor needs the
        // fragment as the enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // 显式地隐藏 errorView
        this.fragment.getErrorView().setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(
            WebView view,
            SslErrorHandler handler,
            SslError error
    ) {
        // Cancelling rejects the certificate and stops the load instead of proceeding.
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Page types 0 and 1 show the tab bar; any other value hides it.
        if (this.fragment.getPageType() == 0 || this.fragment.getPageType() == 1) {
            this.fragment.getTabActivity().tabLayout.setVisibility(View.VISIBLE);
        } else {
            this.fragment.getTabActivity().tabLayout.setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
        // 拉取完成后执行JS代码
        // 识别分类页面，点导航隐藏多余部件
        if (
                url != null &&
                        url.contains("m.ringbox.cn")
        ) {
            // Clicks the li at index 2 in the first 'nav' or 'nav-wrap' element, only when at
            // least three items exist. With the interval below, the click repeats every 100 ms for
            // as long as the page stays open.
            view.loadUrl("javascript:function hideOtherinit() {" +
                    "if(document.getElementsByClassName('nav').length>0){" +
                    "var nav=document.getElementsByClassName('nav');if(nav[0].getElementsByTagName('li').length>0){" +
                    "var lis=nav[0].getElementsByTagName('li');for(var i = 0;i<(lis.length);i++){if(i==2)" +
                    "lis[2].click();" +
                    "}}}if" +
                    "(document.getElementsByClassName('nav-wrap').length>0){var nav=document.getElementsByClassName('nav-wrap');if(nav[0].getElementsByTagName('li').length>0){var lis=nav[0].getElementsByTagName('li');for(var i = 0;i<(lis.length);i++){if(i==2)lis[2].click();}}}}");
            view.loadUrl("javascript:setInterval(hideOtherinit,100);");
        }
        // 第一次运行应用
        if (Integer.parseInt(Keys.getqingshaonianmoshistatus()) == 0 && Integer.parseInt(Keys.getcsjorgdtstatus()) == 1) {
            // Storing "1" afterwards makes the status check fail on later page loads, so the
            // first-run flow runs only once.
            this.fragment.startFirstRun();
            Keys.putqingshaonianmostatus("1");
        }
        // 隐藏收藏和菜单按钮
        view.loadUrl("javascript:function hideOther() {" +
                "if(document.getElementsByClassName('toolBar-toolFav unfav')[0])" +
                "document.getElementsByClassName('toolBar-toolFav unfav')[0].style.display='none';" +
                "if(document.getElementsByClassName('btn-top menu')[0])" +
                "document.getElementsByClassName('btn-top menu')[0].style.display='none';" +
                "}");
        // The interval reapplies the hiding every 100 ms, which also covers buttons the page adds
        // after it has loaded.
        view.loadUrl("javascript:setInterval(hideOther,100);");
    }
}
