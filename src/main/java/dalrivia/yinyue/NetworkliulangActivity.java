/*
 * Shows one web page, whose URL comes in the launching Intent's "lianjie" extra, in a full-screen
 * WebView that keeps the screen on. It also lets embedded HTML5 video take over the screen in
 * landscape. onCreate sets up the window, calls initwidget to configure the WebView and attach a
 * VxWebViewClientent subclass plus the inner UVxWebChromeClient, and then loads the URL. The
 * chrome client swaps the WebView for the player view inside the video_view container on entering
 * full screen and reverses this on exit; customView and customViewCallback carry the state between
 * those two callbacks. On every progress update it also picks a JavaScript rule set by a substring
 * of the launch URL, injects it, and schedules it on a timer so matching page elements are hidden
 * or removed.
 */
package dalrivia.yinyue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * Relies on the layout holding a WebView with id video_webview and a view with id video_view that
 * can be cast to FrameLayout; the full-screen callbacks cast video_view on each call, so any other
 * view type there would throw ClassCastException at that moment rather than at startup.
 */
public class NetworkliulangActivity extends Activity {
    /**
     * Assigned only in initwidget, so every method that touches it, including the chrome client
     * callbacks, depends on onCreate having called initwidget first.
     */
    private WebView videoWebView;
    /**
     * Player view handed over by onShowCustomView. It is non-null only while that player sits in
     * the video_view container, and both full-screen callbacks use it as the flag that tells
     * whether full screen is active.
     */
    private View customView;
    /**
     * Always set together with customView in onShowCustomView. onHideCustomView calls it only
     * after checking that customView is non-null, so it is never used before it has been assigned.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Keeps a reference to the same chrome client instance that initwidget installs on the
     * WebView.
     */
    private UVxWebChromeClient webChromeClient;
    /**
     * Read from the Intent in onCreate and stays null when the extra is absent. onProgressChanged
     * checks it for null before each host substring test, so a missing extra only turns off all
     * page rewriting.
     */
    String httpurl = null;


    //初始化视频播放控件
    private void initwidget() {
        //初始化视频播放器
        videoWebView = (WebView) findViewById(R.id.video_webview);
        //打开activity时显示webview，全屏播放时隐藏
        videoWebView.setVisibility(View.VISIBLE);
        // Settings object of this WebView; the calls below change how this view loads and lays out
        // every page it shows.
        WebSettings webSettings = videoWebView.getSettings();
        // 启用DOM存储和js
        webSettings.setDomStorageEnabled(true);
        // JavaScript must be on both for the pages' own players and for the javascript: URLs that
        // onProgressChanged loads, because those URLs run script in the page. DOM storage gives
        // pages localStorage and sessionStorage.
        webSettings.setJavaScriptEnabled(true);
        // 原网站基础上自适应屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置网页自适应屏幕大小
        webSettings.setUseWideViewPort(true);
        // Wide viewport honours the width the page asks for in its viewport meta tag, and overview
        // mode then zooms out so that full width fits the screen. With LOAD_NO_CACHE on the next
        // line, each load goes to the network instead of reusing cached copies.
        webSettings.setLoadWithOverviewMode(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置混合内容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21 (LOLLIPOP), hence the version check
            // around it.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Runs under the same condition right after the block above. On API 21 and later, the
            // mode left in effect is therefore the one set here.
            videoWebView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 允许媒体无需用户手势自动播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setMediaPlaybackRequiresUserGesture is available from API 17 (JELLY_BEAN_MR1).
            // Passing false lets page media start playing without a tap.
            videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        //处理全屏视频播放的WebChromeClient
        webChromeClient = new UVxWebChromeClient();
        // Installed before any URL is loaded, so the full-screen, alert, poster and progress
        // callbacks already apply to the first page.
        videoWebView.setWebChromeClient(webChromeClient);
        // Anonymous subclass that overrides only the two error callbacks below. All other
        // page-load behaviour comes from VxWebViewClientent itself.
        videoWebView.setWebViewClient(new VxWebViewClientent() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description,
                    String failingUrl) {
                // Four-argument error callback. A failed load hides the whole page view. Inside
                // this class only onHideCustomView sets it back to VISIBLE, so the page stays
                // hidden after an error unless a video leaves full screen.
                videoWebView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() refuses the resource whose certificate failed and does not proceed with
                // it. No prompt is shown to the user.
                handler.cancel();//网页https证书出错时取消加载。
            }
        });
    }

    /**
     * The order below matters. requestWindowFeature must come before setContentView or Android
     * throws. initwidget must follow setContentView because it looks up video_webview in the
     * inflated layout. loadUrl must follow initwidget so that the settings and both clients
     * already apply to the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this activity's window is visible, so a long video is not cut
        // off by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar for the whole activity, not only while a video is in full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflates the layout that supplies both video_webview and the video_view container used
        // by the full-screen callbacks.
        setContentView(R.layout.activity_xieyi);
        initwidget();
        // 获得启动该活动的 Intent 中存储的信息
        Intent intent = getIntent();
        // getStringExtra returns null when no "lianjie" extra was put. The null checks in
        // onProgressChanged keep the page rewriting off in that case.
        httpurl = intent.getStringExtra("lianjie");//上一个页面通过putExtra传入的链接
        // Starts the load. From here on, progress reports for this page arrive in
        // UVxWebChromeClient.onProgressChanged.
        videoWebView.loadUrl(httpurl);//加载外网网页
    }

    /**
     * Non-static inner class so its callbacks can read and write the activity's fields and call
     * findViewById and setRequestedOrientation directly. initwidget creates one instance and
     * installs it on the WebView.
     */
    public class UVxWebChromeClient extends WebChromeClient {
        /**
         * Starts as null and is filled on the first getDefaultVideoPoster call.
         */
        private Bitmap defaultVideoPoster;
        private View videoLoadingProgressView;

        /**
         * Empty override, so page titles are ignored.
         */
        @Override
        public void onReceivedTitle(WebView webView, String title) {
        }

        /**
         * Returning true tells WebView the alert was handled here, so no dialog is shown.
         * confirm() releases the page's script as if the user had pressed OK, so scripts that call
         * alert() do not stall.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

        //播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // 进入全屏模式，强迫手机使用横屏模式
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // 进入全屏模式的时候隐藏掉webview组件
            videoWebView.setVisibility(View.GONE);
            // The orientation change and the hiding of the WebView happen before this check. If a
            // player is already shown, the new view is turned down by telling its own callback
            // that it is hidden, and the existing player stays in the container.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Both fields are set together. onHideCustomView relies on this pairing when it calls
            // customViewCallback after testing only customView.
            customView = view;
            customViewCallback = callback;
            // The player goes into the layout's full-screen container, which shows it.
            ((FrameLayout) findViewById(R.id.video_view)).addView(view);
            // Makes the container visible while in full screen; onHideCustomView sets it back to
            // GONE after removing the player.
            findViewById(R.id.video_view).setVisibility(View.VISIBLE);
        }

        //视频播放退出全屏会被调用的
        @Override
        public void onHideCustomView() {
            // A hide request with no player shown returns at once. The orientation, the container
            // and the callback are then left alone, so a repeated hide call does nothing.
            if (customView == null) {
                return;
            }
            // 退出全屏的时候把webview显示出来
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Steps run in reverse of onShowCustomView: portrait first, then the player is hidden
            // and detached from the container.
            customView.setVisibility(View.GONE);
            ((FrameLayout) findViewById(R.id.video_view)).removeView(customView);
            // The container goes back to GONE, so the page view can take the screen again.
            findViewById(R.id.video_view).setVisibility(View.GONE);
            // Clearing the field marks full screen as ended, so the next onShowCustomView is
            // accepted instead of being refused by the check there.
            customView = null;
            // Tells WebView that its custom view has been taken down, so it can end full-screen
            // playback on its side.
            customViewCallback.onCustomViewHidden();
            // Shows the page again; onShowCustomView hid it on entry, and an earlier load error
            // may also have hidden it.
            videoWebView.setVisibility(View.VISIBLE);
        }


        // 视频默认封面
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Lazy load: the videoicon drawable is decoded on the first call and the same bitmap
            // is returned afterwards. BitmapFactory.decodeResource returns null if decoding fails;
            // the field then stays null and the decode is tried again on the next call.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory
                        .decodeResource(NetworkliulangActivity.this.getResources(),
                                R.drawable.videoicon);
            }
            // Returns the same Bitmap object on every call once decoding has succeeded.
            return defaultVideoPoster;
        }

        // 视频加载时进程loading
        @Override
        public View getVideoLoadingProgressView() {
            return videoLoadingProgressView;
        }

        /**
         * Called for every progress step of every page this WebView loads, not once per load. The
         * injections below therefore run many times while a page loads, and again on pages reached
         * by links.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The base class runs first; everything after it only adds script to the page.
            super.onProgressChanged(view, newProgress);
            // The rule set is chosen by a substring of httpurl, the launch URL, not of the page
            // now on screen. Following a link to another host keeps the original choice. The five
            // checks are independent if statements, so a URL containing two of the substrings gets
            // both scripts, and the later definition of hideOther1113 replaces the earlier one in
            // the page.
            if (httpurl != null && httpurl
                    .contains("mip.xiangha.com") ) {
                // A javascript: URL runs its text in the current page; this one only defines the
                // function hideOther1113 and does not call it. Each statement tests that the
                // element exists before touching it, so a page without that element skips the step
                // instead of raising a script error. Most targets are hidden with display='none'
                // and stay in the DOM. The last loops hide every element of a class, or remove
                // recommendation items that hold an iframe.
                view.loadUrl(
                        "javascript:function hideOther1113() {" +
                                "if(document.getElementsByClassName('mip-fill-content mip-replaced-content')[0])"
                                + "document.getElementsByClassName('mip-fill-content mip-replaced-content')[0].alt='菜谱大全';"
                                + "if(document.getElementsByClassName('com-wrap padding-t')[0])"
                                +  "document.getElementsByClassName('com-wrap padding-t')[0].style.display='none';"
                                + "if(document.getElementsByClassName('new-home-header border-eee')[0])"
                                +  "document.getElementsByClassName('new-home-header border-eee')[0].style.display='none';"
                                + "if(document.getElementsByClassName('home-bg')[0])"
                                +  "document.getElementsByClassName('home-bg')[0].style.display='none';"
                                + "if(document.getElementsByClassName('dish-info-rec white-bg margin-t1')[0])"
                                +  "document.getElementsByClassName('dish-info-rec white-bg margin-t1')[0].style.display='none';"
                                + "if(document.getElementsByClassName('home-recipe mip-element mip-layout-container mip-img-loaded')[0])"
                                +  "document.getElementsByClassName('home-recipe mip-element mip-layout-container mip-img-loaded')[0].style.display='none';"
                                + "if(document.getElementsByClassName('swiper-slide swiper-slide-active')[0])"
                                +  "document.getElementsByClassName('swiper-slide swiper-slide-active')[0].style.display='none';"
                                + "if(document.getElementsByClassName('get-more')[0])"
                                +  "document.getElementsByClassName('get-more')[0].style.display='none';"
                                + "if(document.getElementsByClassName('may-like white-bg com-wrap margin-t1')[0])"
                                +  "document.getElementsByClassName('may-like white-bg com-wrap margin-t1')[0].style.display='none';"
                                + "if(document.getElementsByClassName('home-app-btn home-downapp')[0])"
                                +  "document.getElementsByClassName('home-app-btn home-downapp')[0].style.display='none';"
                                + "if(document.getElementsByClassName('diversion')[0])"
                                +  "document.getElementsByClassName('diversion')[0].style.display='none';"
                                + "if(document.getElementsByClassName('bottom-nav com-wrap')[0])"
                                +  "document.getElementsByClassName('bottom-nav com-wrap')[0].style.display='none';"
                                + "if(document.getElementsByClassName('may-like white-bg may-fengchao pb-24')[0])"
                                +  "document.getElementsByClassName('may-like white-bg may-fengchao pb-24')[0].style.display='none';"
                                + "if(document.getElementsByClassName('breadcrumb-nav com-wrap white-bg margin-nav2')[0])"
                                +  "document.getElementsByClassName('breadcrumb-nav com-wrap white-bg margin-nav2')[0].style.display='none';"
                                + "if(document.getElementsByClassName('may-like margin-t1 rec-title')[0])"
                                +  "document.getElementsByClassName('may-like margin-t1 rec-title')[0].style.display='none';"
                                + "if(document.getElementsByClassName('coop-ingre-top so1')[0])"
                                +  "document.getElementsByClassName('coop-ingre-top so1')[0].style.display='none';"
                                + "if(document.getElementsByClassName('breadcrumb-nav com-wrap')[0])"
                                +  "document.getElementsByClassName('breadcrumb-nav com-wrap')[0].style.display='none';"
                                + "if(document.getElementsByClassName('m5_video_appDownload')[0])"
                                +  "document.getElementsByClassName('m5_video_appDownload')[0].style.display='none';"
                                + "if(document.getElementsByClassName('breadcrumb-nav com-wrap')[0])"
                                +  "document.getElementsByClassName('breadcrumb-nav com-wrap')[0].style.display='none';"
                                + "if(document.getElementsByClassName('fantasy-wrap')[0])"
                                +  "document.getElementsByClassName('fantasy-wrap')[0].style.display='none';"
                                + "if(document.getElementsByClassName('app-diversion-btnbox dis_block')[0])"
                                +  "document.getElementsByClassName('app-diversion-btnbox dis_block')[0].style.display='none';"
                                + "if(document.getElementsByTagName('footer')[0])"
                                +  "document.getElementsByTagName('footer')[0].style.display='none';"
                                + "if(document.getElementsByClassName('com-home-title')[0])"
                                +  "document.getElementsByClassName('com-home-title')[0].style.display='none';"
                                + "if(document.getElementsByClassName('save-to-app-btn com-wrap')[0])"
                                +  "document.getElementsByClassName('save-to-app-btn com-wrap')[0].style.display='none';"
                                + "if(document.getElementsByClassName('bottom-nav com-wrap')[0])"
                                +  "document.getElementsByClassName('bottom-nav com-wrap')[0].style.display='none';"
                                + "if(document.getElementsByClassName('save-to-app-btn margin-t2')[0])"
                                +  "document.getElementsByClassName('save-to-app-btn margin-t2')[0].style.display='none';"
                                + "if(document.getElementsByClassName('save-to-app-btn margin-t')[0])"
                                +  "document.getElementsByClassName('save-to-app-btn margin-t')[0].style.display='none';"
                                + "if(document.getElementsByClassName('taboo-nav')[0])"
                                +  "document.getElementsByClassName('taboo-nav')[0].style.display='none';"
                                + "if(document.getElementsByClassName('taboo-nav')[1])"
                                +  "document.getElementsByClassName('taboo-nav')[1].style.display='none';"
                                + "if(document.getElementsByClassName('m5_topicList_appDownLoad')[0])"
                                +  "document.getElementsByClassName('m5_topicList_appDownLoad')[0].style.display='none';"
                                + "if(document.getElementsByClassName('save-block save-to-app-btn')[0])"
                                +  "document.getElementsByClassName('save-block save-to-app-btn')[0].style.display='none';"
                                + "if(document.getElementsByClassName('btn down-app')[0])"
                                +  "document.getElementsByClassName('btn down-app')[0].style.display='none';"
                                + "if(document.getElementsByClassName('save-to-app-btn')[0])"
                                +  "document.getElementsByClassName('save-to-app-btn')[0].style.display='none';"
                                + "if(document.getElementsByClassName('may-like white-bg may-fengchao pb-24')[0])"
                                +  "document.getElementsByClassName('may-like white-bg may-fengchao pb-24')[0].style.display='none';"
                                + "if(document.getElementsByClassName('open-app').length>0){var openapp=document.getElementsByClassName('open-app');for(var i = 0;i<(openapp.length);i++){if(openapp[i].getElementsByTagName('iframe').length>0)openapp[i].style.display='none';}}"
                                + "if(document.getElementsByClassName('clearfix a-box js-href').length>0){var openapp=document.getElementsByClassName('clearfix a-box js-href');for(var i = 0;i<(openapp.length);i++){openapp[i].style.display='none';}}"
                                + "if(document.getElementsByClassName('rec-list-item ad11').length>0){var openapp=document.getElementsByClassName('rec-list-item ad11');for(var i = 0;i<(openapp.length);i++){if(openapp[i])openapp[i].style.display='none';}}"
                                + "if(document.getElementsByClassName('save-to-app-btn').length>0){var openapp=document.getElementsByClassName('save-to-app-btn');for(var i = 0;i<(openapp.length);i++){if(openapp[i])openapp[i].style.display='none';}}"
                                + "if(document.getElementsByClassName('rec-list-item').length>0){var feedrecipe=document.getElementsByClassName('rec-list-item');for(var i = 0;i<(feedrecipe.length);i++){if(feedrecipe[i].getElementsByTagName('iframe').length>0){var iframe=feedrecipe[i].getElementsByTagName('iframe');if(iframe[0])if(feedrecipe[i])feedrecipe[i].remove();}}}" + "}");
                // Calls the function every 100 ms, ten runs per second, so elements that the
                // page's own scripts add later are hidden as well. The name hideOther1113 must
                // match the function defined just above.
                view.loadUrl("javascript:setInterval(hideOther1113,100);");

            }
            // Second host: the same pattern of defining the function and then scheduling it, but
            // with a 300 ms period.
            if (httpurl != null && httpurl
                    .contains("m.lezuocai.com") ) {
                // Hides single tag, category, back-home, breadcrumb and footer blocks, and loops
                // over three class groups to hide every match, not only the first.
                view.loadUrl("javascript:function hideOther1113() {" + "if(document.getElementsByClassName('recipe-tags')[0])"
                        + "document.getElementsByClassName('recipe-tags')[0].style.display='none';"
                        + "if(document.getElementsByClassName('wrapper category-list mt20')[0])"
                        + "document.getElementsByClassName('wrapper category-list mt20')[0].style.display='none';"
                        + "if(document.getElementsByClassName('wrapper back-home mt20')[0])"
                        + "document.getElementsByClassName('wrapper back-home mt20')[0].style.display='none';"
                        + "if(document.getElementsByClassName('show-all-category')[0])"
                        + "document.getElementsByClassName('show-all-category')[0].style.display='none';"
                        + "if(document.getElementsByClassName('recipe-btns')[0])"
                        + "document.getElementsByClassName('recipe-btns')[0].style.display='none';"
                        + "if(document.getElementsByClassName('breadcrumb')[0])"
                        + "document.getElementsByClassName('breadcrumb')[0].style.display='none';"
                        + "if(document.getElementsByClassName('footer-main')[0])"
                        + "document.getElementsByClassName('footer-main')[0].style.display='none';"
                        + "if(document.getElementsByClassName('iconfont icon-youjiantou').length>0){var openapp=document.getElementsByClassName('iconfont icon-youjiantou');for(var i = 0;i<(openapp.length);i++){openapp[i].style.display='none';}}"
                        + "if(document.getElementsByClassName('show-bg mt20 mb20').length>0){var openapp=document.getElementsByClassName('show-bg mt20 mb20');for(var i = 0;i<(openapp.length);i++){openapp[i].style.display='none';}}"
                        + "if(document.getElementsByClassName('wrapper show-bg mt20').length>0){var openapp=document.getElementsByClassName('wrapper show-bg mt20');for(var i = 0;i<(openapp.length);i++){openapp[i].style.display='none';}}"
                        + "}");
                // 300 ms period, about three runs per second, compared with 100 ms for the first
                // host.
                view.loadUrl("javascript:setInterval(hideOther1113,300);");
            }
            // Third host block.
            if (httpurl != null && httpurl
                    .contains("m.xinshipu.com") ) {
                // Besides hiding single elements, it removes every 'crbox', 'crboxt' and 'mibox'
                // element, and removes list entries under 'feed-recipe' whose first div holds an
                // iframe. In 'word-link-list mlr1' it hides li items whose HTML starts with one of
                // two given texts; indexOf(...)==0 means the text sits at the very start, so an
                // item whose HTML only contains the text later on stays visible.
                view.loadUrl("javascript:function hideOther1113() {" + "if(document.getElementsByClassName('logo')[0])"
                        + "document.getElementsByClassName('logo')[0].style.display='none';"
                        + "if(document.getElementsByTagName('center')[0])"
                        + "document.getElementsByTagName('center')[0].style.display='none';"
                        + "if(document.getElementsByClassName('footer-nav btm')[0])"
                        + "document.getElementsByClassName('footer-nav btm')[0].style.display='none';"
                        + "if(document.getElementsByClassName('bpannel mt20 p15')[0])"
                        + "document.getElementsByClassName('bpannel mt20 p15')[0].style.display='none';"
                        + "if(document.getElementsByClassName('o-btn store-menu')[0])"
                        + "document.getElementsByClassName('o-btn store-menu')[0].style.display='none';"
                        + "if(document.getElementsByClassName('fr menu-r')[0])"
                        + "document.getElementsByClassName('fr menu-r')[0].style.display='none';"
                        + "if(document.getElementsByClassName('open-app-btn')[0])"
                        + "document.getElementsByClassName('open-app-btn')[0].style.display='none';"
                        + "if(document.getElementsByClassName('mb30')[0])"
                        + "document.getElementsByClassName('mb30')[0].style.display='none';"
                        + "if(document.getElementsByClassName('openApp')[0])"
                        + "document.getElementsByClassName('openApp')[0].style.display='none';"
                        + "if(document.getElementsByClassName('swiper-slide swiper-slide-active')[0])"
                        + "document.getElementsByClassName('swiper-slide swiper-slide-active')[0].style.display='none';"
                        + "if(document.getElementsByClassName('but1')[1])"
                        + "document.getElementsByClassName('but1')[1].style.display='none';"
                        +"if(document.getElementsByClassName('word-link-list mlr1').length>0){var pm12=document.getElementsByClassName('word-link-list mlr1');if(pm12[0].getElementsByClassName('tc').length>0){var tc=pm12[0].getElementsByClassName('tc');for(var i = 0;i<(tc.length);i++){if(tc[0])tc[0].remove();}}}"
                        +"if(document.getElementsByClassName('w tc header').length>0){var pm12=document.getElementsByClassName('w tc header');if(pm12[0].getElementsByClassName('logo').length>0){var logo=pm12[0].getElementsByClassName('logo');for(var i = 0;i<(logo.length);i++){if(logo[0])logo[0].remove();}}}"
                        +"if(document.getElementsByClassName('word-link-list mlr1').length>0){var pm12=document.getElementsByClassName('word-link-list mlr1');if(pm12[0].getElementsByTagName('li').length>0){var li=pm12[0].getElementsByTagName('li');for(var i = 0;i<(li.length);i++){if(li[i])if(li[i].innerHTML.indexOf('登录')==0||li[i].innerHTML.indexOf('注册')==0)li[i].style.display='none';}}}"
                        +"if(document.getElementsByClassName('pm12').length>0){var pm12=document.getElementsByClassName('pm12');if(pm12[0].getElementsByTagName('center').length>0){var center=pm12[0].getElementsByTagName('center');for(var i = 0;i<(center.length);i++){if(center[0])center[0].remove();}}}"
                        +"if(document.getElementsByClassName('bpannel mt20 p15').length>0){var pm12=document.getElementsByClassName('bpannel mt20 p15');if(pm12[0].getElementsByTagName('center').length>0){var center=pm12[0].getElementsByTagName('center');for(var i = 0;i<(center.length);i++){if(center[0])center[0].remove();}}}"
                        +"if(document.getElementsByClassName('crbox').length>0){var crbox=document.getElementsByClassName('crbox');for(var i = 0;i<(crbox.length);i++){if(crbox[i])crbox[i].remove();}}"
                        +"if(document.getElementsByClassName('crboxt').length>0){var crboxt=document.getElementsByClassName('crboxt');for(var i = 0;i<(crboxt.length);i++){if(crboxt[i])crboxt[i].remove();}}"
                        +"if(document.getElementsByClassName('mibox').length>0){var mibox=document.getElementsByClassName('mibox');for(var i = 0;i<(mibox.length);i++){if(mibox[i])mibox[i].remove();}}"
                        +"if(document.getElementsByClassName('feed-recipe').length>0){var feedrecipe=document.getElementsByClassName('feed-recipe');if(feedrecipe[0].getElementsByTagName('menu-content').length>0){var menucontent=feedrecipe[0].getElementsByTagName('menu-content');for(var i = 0;i<(menucontent.length);i++){if(menucontent[i].getElementsByTagName('div').length>0){var div=menucontent[i].getElementsByTagName('div');if(div[0].getElementsByTagName('iframe').length>0){var iframe=div[0].getElementsByTagName('iframe');if(iframe[0]){if(menucontent[i])menucontent[i].remove();}}}}}}"
                        +"if(document.getElementsByClassName('feed-recipe').length>0){var feedrecipe=document.getElementsByClassName('feed-recipe');if(feedrecipe[0].getElementsByTagName('li').length>0){var li=feedrecipe[0].getElementsByTagName('li');for(var i = 0;i<(li.length);i++){if(li[i].getElementsByTagName('div').length>0){var div=li[i].getElementsByTagName('div');if(div[0].getElementsByTagName('iframe').length>0){var iframe=div[0].getElementsByTagName('iframe');if(iframe[0]){if(li[i])li[i].remove();}}}}}}"
                        +"}");

                // Schedules the third host's function every 300 ms.
                view.loadUrl("javascript:setInterval(hideOther1113,300);");
            }
            // Fourth host block.
            if (httpurl != null && httpurl
                    .contains("m.meishichina.com") ) {
                // Hides logo, download, footer, link and button elements, and removes several box
                // classes from the DOM. The first 'but1' element is kept only when its HTML starts
                // with the given category text, for example HTML beginning with '全部菜谱分类' gives
                // indexOf 0 and stays. Any other first 'but1', and the second one always, is
                // hidden.
                view.loadUrl("javascript:function hideOther1113() {" +"if(document.getElementsByClassName('logo')[0])"
                        + "document.getElementsByClassName('logo')[0].style.display='none';"
                        +"if(document.getElementsByClassName('download')[0])"
                        + "document.getElementsByClassName('download')[0].style.display='none';"
                        +"if(document.getElementsByClassName('footer')[0])"
                        + "document.getElementsByClassName('footer')[0].style.display='none';"
                        +"if(document.getElementsByClassName('but2')[0])"
                        + "document.getElementsByClassName('but2')[0].style.display='none';"
                        +"if(document.getElementsByClassName('but2')[1])"
                        + "document.getElementsByClassName('but2')[1].style.display='none';"
                        +"if(document.getElementsByClassName('link1')[0])"
                        + "document.getElementsByClassName('link1')[0].style.display='none';"
                        +"if(document.getElementsByClassName('but1')[0]){if(!(document.getElementsByClassName('but1')[0].innerHTML.indexOf('全部菜谱分类')==0))document.getElementsByClassName('but1')[0].style.display='none';}"
                        +"if(document.getElementsByClassName('but1')[1])"
                        + "document.getElementsByClassName('but1')[1].style.display='none';"
                        +"if(document.getElementsByClassName('insertlist').length>0){var insertlist=document.getElementsByClassName('insertlist');for(var i = 0;i<(insertlist.length);i++){if(insertlist[i])insertlist[i].remove();}}"
                        +"if(document.getElementsByClassName('ctbox').length>0){var ctbox=document.getElementsByClassName('ctbox');for(var i = 0;i<(ctbox.length);i++){if(ctbox[i])ctbox[i].remove();}}"
                        +"if(document.getElementsByClassName('mibox').length>0){var mibox=document.getElementsByClassName('mibox');for(var i = 0;i<(mibox.length);i++){if(mibox[i])mibox[i].remove();}}"
                        +"if(document.getElementsByClassName('crbox').length>0){var crbox=document.getElementsByClassName('crbox');for(var i = 0;i<(crbox.length);i++){if(crbox[i])crbox[i].remove();}}"
                        +"if(document.getElementsByClassName('crboxt').length>0){var crboxt=document.getElementsByClassName('crboxt');for(var i = 0;i<(crboxt.length);i++){if(crboxt[i])crboxt[i].remove();}}"
                        +"if(document.getElementsByClassName('adsbygoogle').length>0){var adsbygoogle=document.getElementsByClassName('adsbygoogle');for(var i = 0;i<(adsbygoogle.length);i++){if(adsbygoogle[i])adsbygoogle[i].style.display='none';}}"
                        +"if(document.getElementsByClassName('topbox titlebar').length>0){var topboxtitlebar=document.getElementsByClassName('topbox titlebar');if(topboxtitlebar[0].getElementsByTagName('span').length>0)topboxtitlebar[0].getElementsByTagName('span')[0].style.display='none';}"
                        +"if(document.getElementsByClassName('mibox').length>0){var mibox=document.getElementsByClassName('mibox');for(var i = 0;i<(mibox.length);i++){if(mibox[i])mibox[i].remove();}}"
                            +"}");

                // Schedules the fourth host's function every 300 ms.
                view.loadUrl("javascript:setInterval(hideOther1113,300);");
            }
            // Fifth host block, the largest rule set.
            if (httpurl != null && httpurl
                    .contains("m.meishij.net") ) {
                // Mixes several index- and text-based rules. Only indices 0 and 1 of 'additem2'
                // under the first 'xqlist_item' are removed, and only indices 3 and 4 of 'tjlink'
                // are hidden. 'c_sbt' sections are hidden when their h2, or the section's own
                // HTML, starts with one of the listed texts. List items and 'additem2' entries
                // that hold an iframe are removed. Elements looked up by id ('bottombar', 'dda',
                // 'huanxing_app_1') are hidden after a null check.
                view.loadUrl("javascript:function hideOther1113() {" + "if(document.getElementsByClassName('xqlist_item').length>0){var xqlist_item=document.getElementsByClassName('xqlist_item');if(xqlist_item[0].getElementsByClassName('additem2').length>0){var additem2=xqlist_item[0].getElementsByClassName('additem2');for(var i = 0;i<(additem2.length);i++){if(i==0||i==1)if(additem2[i])additem2[i].remove();}}}"
                        +"if(document.getElementsByClassName('new_splist_xqm').length>0){var new_splist_xqm=document.getElementsByClassName('new_splist_xqm');if(new_splist_xqm[0].getElementsByClassName('additem2').length>0){var additem2=new_splist_xqm[0].getElementsByClassName('additem2');for(var i = 0;i<(additem2.length);i++){if(additem2[i])additem2[i].remove();}}}"
                        +"if(document.getElementsByClassName('ads414').length>0){var ads414=document.getElementsByClassName('ads414');if(ads414[0].getElementsByClassName('additem2').length>0){var additem2=ads414[0].getElementsByClassName('additem2');for(var i = 0;i<(additem2.length);i++){if(additem2[i])additem2[i].remove();}}}"
                        +"if(document.getElementsByClassName('tjlinksw').length>0){var tjlinksw=document.getElementsByClassName('tjlinksw');if(tjlinksw[0].getElementsByClassName('tjlink').length>0){var tjlink=tjlinksw[0].getElementsByClassName('tjlink');for(var i = 0;i<(tjlink.length);i++){if(i==3||i==4)tjlink[i].style.display='none';}}}"
                        +"if(document.getElementsByClassName('ads414').length>0){var ads414=document.getElementsByClassName('ads414');if(ads414[0].getElementsByClassName('ci-title2').length>0){var title2=ads414[0].getElementsByClassName('ci-title2');if(title2[0])title2[0].style.display='none';}}"
                        +"if(document.getElementById('bottombar')){var bottombar=document.getElementById('bottombar');bottombar.style.display='none';}"
                        +"if(document.getElementsByClassName('ads414').length>0){var ads414=document.getElementsByClassName('ads414');if(ads414[0].getElementsByClassName('adslist414').length>0){var adslist414=ads414[0].getElementsByClassName('adslist414');for(var i = 0;i<(adslist414.length);i++){if(adslist414[i])adslist414[i].remove();}}}"
                        +"if(document.getElementsByClassName('con_data_s2_list').length>0){var con_data_s2_list=document.getElementsByClassName('con_data_s2_list');if(con_data_s2_list[0].getElementsByTagName('li').length>0){var li=con_data_s2_list[0].getElementsByTagName('li');for(var i = 0;i<(li.length);i++){if(li[i].getElementsByTagName('div').length>0){var div=li[i].getElementsByTagName('div');if(div[0].getElementsByTagName('iframe').length>0){var iframe=div[0].getElementsByTagName('iframe');if(iframe[0]){li[i].remove();}}}}}}"
                        +"if(document.getElementsByClassName('c_sbt').length>0){var c_sbt=document.getElementsByClassName('c_sbt');for(var i = 0;i<(c_sbt.length);i++){if(c_sbt[i].getElementsByTagName('h2').length>0){var h2=c_sbt[i].getElementsByTagName('h2');if(h2[0].innerHTML.indexOf('达人推荐')==0){if(c_sbt[i])c_sbt[i].style.display='none';}if(h2[0].innerHTML.indexOf('食材小窍门')==0){if(c_sbt[i])c_sbt[i].style.display='none';}if(h2[0].innerHTML.indexOf('相关推荐')==0){if(c_sbt[i])c_sbt[i].style.display='none';}}}}"
                        +"if(document.getElementsByClassName('c_sbt').length>0){var c_sbt=document.getElementsByClassName('c_sbt');for(var i = 0;i<(c_sbt.length);i++){if(c_sbt[i].innerHTML.indexOf('猜你喜欢')==0){if(c_sbt[i])c_sbt[i].style.display='none';}}}"
                        +"if(document.getElementsByClassName('con_data_s2_list').length>0){var con_data_s2_list=document.getElementsByClassName('con_data_s2_list');for(var i = 0;i<(con_data_s2_list.length);i++){if(con_data_s2_list[i].getElementsByTagName('em').length>0){if(con_data_s2_list[i])con_data_s2_list[i].style.display='none';}}}"
                        +"if(document.getElementsByClassName('avatar').length>0){var avatar=document.getElementsByClassName('avatar');for(var i = 0;i<(avatar.length);i++){if(avatar[i])avatar[i].remove();}}"
                        +"if(document.getElementsByClassName('ztitemlist').length>0){var ztitemlist=document.getElementsByClassName('ztitemlist');if(ztitemlist[0].getElementsByClassName('ztitem').length>0){var ztitem=ztitemlist[0].getElementsByClassName('ztitem');if(ztitem[1])ztitem[1].style.display='none';if(ztitem[2])ztitem[2].style.display='none';}}"
                        +"if(document.getElementsByClassName('tjlink tjlink_spe tjlink_long')[0])document.getElementsByClassName('tjlink tjlink_spe tjlink_long')[0].style.display='none';"
                        + "if(document.getElementsByClassName('appbtn1')[0])document.getElementsByClassName('appbtn1')[0].style.display='none';"
                        + "if(document.getElementsByClassName('mip-element mip-layout-container mip-img-loaded')[0])document.getElementsByClassName('mip-element mip-layout-container mip-img-loaded')[0].style.display='none';"
                        + "if(document.getElementById('dda'))document.getElementById('dda').style.display='none';"
                        + "if(document.getElementById('huanxing_app_1'))document.getElementById('huanxing_app_1').style.display='none';"
                        + "if(document.getElementsByClassName('bottom-nav white-bg')[0])document.getElementsByClassName('bottom-nav white-bg')[0].style.display='none';"
                        + "if(document.getElementsByClassName('gdsww')[0])document.getElementsByClassName('gdsww')[0].style.display='none';"
                        + "if(document.getElementsByClassName('gdsw_t')[0])document.getElementsByClassName('gdsw_t')[0].style.display='none';"
                        + "if(document.getElementsByClassName('msj2019_bottom')[0])document.getElementsByClassName('msj2019_bottom')[0].style.display='none';"
                        + "if(document.getElementsByClassName('zt2017_top')[0])document.getElementsByClassName('zt2017_top')[0].style.display='none';"
                        + "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';"
                        + "if(document.getElementsByClassName('adw_s1')[0])document.getElementsByClassName('adw_s1')[0].style.display='none';"
                        + "if(document.getElementsByClassName('adw_s1')[1])document.getElementsByClassName('adw_s1')[1].style.display='none';"
                        + "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';"
                        + "if(document.getElementsByClassName('dlappbtn')[0])document.getElementsByClassName('dlappbtn')[0].style.display='none';"
                        + "if(document.getElementsByClassName('ydtj_w')[0])document.getElementsByClassName('ydtj_w')[0].style.display='none';"
                        + "if(document.getElementsByClassName('bottombar').length>0){var box=document.getElementsByClassName('bottombar');if(box[0].getElementsByClassName('bottombaritem bottombaritem_20')[4])box[0].getElementsByClassName('bottombaritem bottombaritem_20')[4].style.display='none';}"
                        + "if(document.getElementsByClassName('info_box').length>0){var infobox=document.getElementsByClassName('info_box');infobox[0].getElementsByClassName('ydtj_w')[0].style.display='none';if(infobox[0].getElementsByTagName('dl').length>0){var dl=infobox[0].getElementsByTagName('dl');if(dl[0])dl[0].remove();}}"
                        + "if(document.getElementsByClassName('new_block').length>0){var newblock=document.getElementsByClassName('new_block');if(newblock[0].getElementsByClassName('xqlist_item').length>0){var xqlistitem=newblock[0].getElementsByClassName('xqlist_item');if(xqlistitem[0].getElementsByClassName('additem2').length>0){var additem=xqlistitem[0].getElementsByClassName('additem2');for(var i = 0;i<(additem.length);i++){if(additem[i].getElementsByTagName('iframe').length>0){var iframe=additem[i].getElementsByTagName('iframe');if(iframe[0])additem[i].remove();}}}}}"
                        + "}");
                // Schedules the fifth host's function every 300 ms, like the second, third and
                // fourth hosts.
                view.loadUrl("javascript:setInterval(hideOther1113,300);");
            }

        }
    }

}
