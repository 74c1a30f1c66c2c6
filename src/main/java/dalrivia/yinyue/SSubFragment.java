/*
 * Shows a configurable web page inside a tab of the hosting activity and filters what that page
 * displays. On view creation it configures a WebView, installs a chrome client and a page client,
 * and then starts a worker thread. That thread downloads a comma-separated config string, splits
 * it into list, and posts one message to a main-thread Handler. The handler loads either the
 * configured host over https or a fixed fallback page, then reads the header and footer flags.
 * While pages load, the chrome client injects repeating JavaScript timers that hide or remove
 * elements for four host substrings, and the page client blocks some navigations and answers ad
 * requests with a local image or an empty body. Full-screen video is moved into a separate
 * container, and onKeyDown, which is not a Fragment override and has to be called by the host
 * activity, unwinds full screen, then history, then asks to quit.
 */
package dalrivia.yinyue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Needs an STabActivity host: onAttach casts to it, and the page client, the chrome client and the
 * handler all go through mActivity.
 */
public class SSubFragment extends Fragment {

    /**
     * Main page view; it is hidden after a load error and while a full-screen video shows, and
     * shown again when a new page starts or the video closes.
     */
    private WebView videowebview;
    /**
     * Container that receives the full-screen video view from onShowCustomView; it is GONE the
     * rest of the time.
     */
    private FrameLayout videoview;
    private xWebChromeClient   xwebchromeclient;
    private STabActivity mActivity;//所在的activity.
    String httpurl = null;
    /**
     * Lowercase form of the most recent intercepted request URL, overwritten by
     * shouldInterceptRequest on every resource request.
     */
    String subhttpurl=null;
    /**
     * Created on the main thread in onCreateView, so its messages are handled there; each
     * ThreadStart run posts exactly one message to it.
     */
    Handler handlerone;

    private String[] parameter;
    private String getstr;
    /**
     * Config values in the order they appear in the fetched string: index 0 is the top flag, 2 the
     * bottom flag and 7 the host. Entries are only appended and never cleared, so a second fetch
     * adds after the first and these indexes keep reading the first set.
     */
    ArrayList<String> list = new ArrayList<>();

    /**
     * Compared in onPageFinished: the tab bar is hidden only when the value is neither 0 nor 1.
     * For example, 2 hides it, while 0 or 1 keep it visible.
     */
    private int top_showturnoff=1;//顶部是否显示(0:不显示,其他：显示);
    private int button_showturnoff=0;//底部是否显示(0:不显示,其他：显示);
    /**
     * Time of the last back press that showed the exit toast, in epoch milliseconds; starting at 0
     * means the first exit() call always shows the toast.
     */
    private long exitTime = 0;
    /**
     * Kept in a field so that the dialog's own click listener can cancel it.
     */
    QuitDialog mQuitDialog;
    private Boolean islandport=true;
    /**
     * Non-null exactly while a full-screen video view is attached to videoview; inCustomView and
     * the back-key path depend on this.
     */
    private View xCustomView;
    /**
     * Callback supplied by the WebView, which has to be notified when the full-screen view is
     * dismissed.
     */
    private android.webkit.WebChromeClient.CustomViewCallback xCustomViewCallback;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view=inflater.inflate(R.layout.tabsubfragment,container,false);
        videoview =view.findViewById(R.id.video_view);
        videowebview =view.findViewById(R.id.video_webview);
        WebSettings webSettings = videowebview.getSettings();
        // Lets page script call window.open without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 告诉WebView自适应屏幕做布局
        webSettings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSavePassword(true); //设置WebView是否保存密码
        webSettings.setSaveFormData(true);// 保存表单数据
        // JavaScript must be on for the javascript: URLs injected by onProgressChanged to run at
        // all.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);//启用地理定位
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/"); //设置定位的数据库路径
        webSettings.setDomStorageEnabled(true);//启用DOM存储
        webSettings.setSupportZoom(false);//是否支持缩放
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);

        // Mixed content lets an https page load http subresources; the setter exists only from API
        // 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//允许混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Runs straight after the block above on the same versions, so compatibility mode is the
        // mode that ends up applied.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videowebview.getSettings().setMixedContentMode(
    				WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Lets media start playing without a tap on API 17 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {    //判断系统版本
            videowebview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Kept in a field so that hideCustomView can call onHideCustomView directly.
        xwebchromeclient = new xWebChromeClient();
        videowebview.setWebChromeClient(xwebchromeclient);
        // Anonymous subclass of xWebViewClientent: it keeps the URL filtering and request
        // interception defined below and adds visibility handling for errors and page starts.
        videowebview.setWebViewClient(new xWebViewClientent() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the page on a load error; it stays hidden until onPageStarted for the next
                // navigation makes it visible again.
                videowebview.setVisibility(View.GONE);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                videowebview.setVisibility(View.VISIBLE);//新页面开始加载时重新显示
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes any page or resource with a certificate error fail to load
                // instead of proceeding.
                handler.cancel();
            }
            // Runs after every page, so the tab bar visibility is reapplied on each navigation
            // from the current top_showturnoff; before the config arrives the value is 1, so the
            // bar shows.
            @Override
            public void onPageFinished(WebView view, String url) {
                // 根据配置显示或隐藏顶部标签栏
                if(top_showturnoff!=0 && top_showturnoff!=1)mActivity.tabLayout.setVisibility(View.GONE);
                else  mActivity.tabLayout.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }
        });
        // The handler has to exist before the thread starts, because the thread posts to
        // handlerone as soon as the fetch ends.
        handlerone = getHandler();//处理配置加载结果
        ThreadStart();//开启线程获取配置
        return view;
    }

    /**
     * A Handler built without a Looper binds to the calling thread's looper. getHandler is called
     * from onCreateView on the main thread, so loadUrl and the preference write run there.
     */
    private Handler getHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A negative what means the fetch failed or produced no host; a fixed fallback
                // page is loaded and nothing is saved.
                if (msg.what < 0) {
                    videowebview.loadUrl("http://manhua.iqiyi.com/comic/index");
                } else {
                    videowebview.loadUrl("https://"+httpurl);
                    // Stores config entry 0 under key status1 in the private preferences file
                    // yemian; commit writes synchronously on the main thread.
                    final SharedPreferences mysharedpreferences = mActivity.getSharedPreferences("yemian",Context.MODE_PRIVATE);
                    SharedPreferences.Editor yangshi = mysharedpreferences.edit();
                    yangshi.putString("status1",list.get(0));

                    yangshi.commit();
                }
                // Runs in both branches, so the flags are parsed from whatever list holds, even
                // after a failed fetch; with an empty list the defaults 1 and 0 stay.
                init_allvalue();
            }
        };
    }
    /**
     * Reads the flags from list positions 0 and 2. Integer.parseInt needs decimal text such as
     * "1", and a list with only one or two entries has no index 2.
     */
    public void init_allvalue(){
        if (list.size() > 0) {
            top_showturnoff=Integer.parseInt(list.get(0));//顶部是否显示(0:不显示,其他：显示);

            button_showturnoff=Integer.parseInt(list.get(2));//底部是否显示(0:不显示,其他：显示);

        }
    }
   //对字符串进行分割然后转数组
    public void StringSplit(String line,String []tokens,String mark) {
        // String.split takes a regular expression and drops trailing empty strings, so "a,b,c,"
        // gives three tokens. The tokens argument is only a local copy of the reference, so
        // reassigning it leaves the caller's array as it was; results reach callers only through
        // list.
        tokens = new String[line.split(mark).length];
        tokens=line.split(mark);
        for (int i = 0; i < tokens.length; i++) {
            // Appends each token, so tokens land after any entries already in list.
            list.add(tokens[i]);
            System.out.println(tokens[i]);
        }
    }
    /**
     * The network fetch runs off the main thread, and its result is handed back only through
     * handlerone.
     */
    private void ThreadStart(){
        Thread thread = new Thread() {
            @Override
            public void run() {
                Message message = new Message();
                try {
                    // Passes a pattern with a lazy capture group between two marker phrases; the
                    // worker blocks here until the call returns or throws, and the returned text
                    // is split next.
                    getstr = SDMethod.getBlogNetDate("http://appconfig.example/huawei_csdnurl.html", "动画4软件开始(.*?)动画4软件结束");//获取网页数据
                    //得到的字符串类似"1,2,3,4,5,"。这样子的。
                    StringSplit(getstr,parameter,",");//分割每一个数值逗号 并且转换成数组
                    // Needs at least eight entries; with fewer, get(7) throws
                    // IndexOutOfBoundsException, which the catch turns into what = -1.
                    if (list.get(7) != null) {
                        httpurl = list.get(7);//链接
                    }
                    // httpurl stays null when entry 7 is null, and the failure code is sent.
                    if (httpurl == null) {
                        message.what = -1;
                    } else {
                        message.what = 0;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = -1;//加载失败
                }
                // Sent from the worker thread; the handler runs on the main thread, where the
                // WebView may be touched.
                handlerone.sendMessage(message);
            }
        };
        thread.start();
    }
    /**
     * Delegates to the chrome client so that the back-key path and outside callers share one
     * tear-down routine.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * Back-key order: leave full-screen video first, then go back in history, otherwise show the
     * quit dialog. The back key is always reported as consumed; any other key returns false so the
     * caller can handle it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (inCustomView()) {
                hideCustomView();
                return true;
            }
            if (videowebview.canGoBack()) {
                videowebview.goBack();//出错隐藏时也返回上一页
                return true;
            }
            else {
                Quitdialog();
            }
            return true;
        }
        return false;
    }
    /**
     * Builds a new QuitDialog on every call; the listener reacts only to the two button ids below.
     */
    private void Quitdialog() {
        mQuitDialog = new QuitDialog(getActivity(), 0, 0,
                getLayoutInflater().inflate(R.layout.quitdialog_layout, null),
                R.style.MyUsualDialog,//打开退出界面
                new QuitDialog.LeaveMyDialogListener() {
                    @SuppressLint("NonConstantResourceId")
                    @Override
                    public void onClick(View view) {
                        // Ids are matched in a switch; taps on other views in the layout do
                        // nothing.
                        switch (view.getId()) {
                            case R.id.textView_canel:
                                mQuitDialog.cancel();//点击取消按钮
                                break;
                            case R.id.textview_ok:
                                // The activity is finished and then System.exit(0) ends the whole
                                // process, so no later lifecycle callback can be relied on.
                                getActivity().finish();//真正执行关闭
                                System.exit(0);
                                break;
                        }
                    }
                });
        mQuitDialog.setCancelable(false);//对话框不可取消
        mQuitDialog.show();
    }
    /**
     * Double-press exit: a press more than 2000 ms after the last toast shows a new toast, and a
     * press within 2000 ms finishes the activity. For example, with a toast at 10000 ms, a press
     * at 11500 ms gives 1500, which is not over 2000, so the activity finishes; a press at 12500
     * ms shows the toast again.
     */
    public void exit() {

        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(mActivity, "再按一次退出程序", Toast.LENGTH_SHORT)
                    .show();
            exitTime = System.currentTimeMillis();
        } else {
            mActivity.finish();
        }
    }
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // getActivity() here returns the activity just attached; the cast throws
        // ClassCastException if the host is not an STabActivity.
        mActivity = (STabActivity) getActivity();
    }
    /**
     * Handles JavaScript alerts, full-screen video and per-host element hiding; it reads and
     * writes the fragment's fields directly.
     */
    public class xWebChromeClient extends WebChromeClient {
        /**
         * Poster bitmap, decoded on the first request and reused after that.
         */
        private Bitmap xdefaltvideo;
        private View xprogressvideo;

        // 处理JavaScript的对话框
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Shows the alert text as a long toast and confirms at once, so page script resumes
            // without waiting for the user; returning true stops the WebView from showing its own
            // dialog.
            Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

        }

        // 全屏播放视频
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Landscape is forced and the page hidden before the duplicate check below, so both
            // happen even when the request is refused.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videowebview.setVisibility(View.GONE);

            // A second request while a video is already full screen is declined at once through
            // its own callback.
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // The video view goes into videoview, and recording it in xCustomView is what makes
            // inCustomView return true.
            videoview.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);

        }

        @Override
        public void onHideCustomView() {
            // The guard makes repeated calls a no-op, for example a back press after the video has
            // already closed.
            if (xCustomView == null)
                return;
            // Back to portrait. The steps after this detach and clear the view before notifying
            // the WebView, and show the page last.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            xCustomView.setVisibility(View.GONE);
            videoview.removeView(xCustomView);
            xCustomView = null;
            videoview.setVisibility(View.GONE);

            // Notifies the WebView through the callback saved in onShowCustomView; this line is
            // reached only when xCustomView was set, so the callback is the one for that view.
            xCustomViewCallback.onCustomViewHidden();

            videowebview.setVisibility(View.VISIBLE);

        }

        // 视频未播放时显示的默认海报
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded from the drawable resource only once; later calls return the cached bitmap.
            if (xdefaltvideo == null) {
                xdefaltvideo = BitmapFactory
                        .decodeResource(getResources(),R.drawable.videoicon);
            }
            return xdefaltvideo;
        }

        // 视频加载时显示的进度视图
        @Override
        public View getVideoLoadingProgressView() {
            return xprogressvideo;
        }

        /**
         * Called many times per load as progress rises, and each call injects every script for the
         * matching host again, so timers pile up on the current page. The host checks use httpurl,
         * the configured host, not the URL being loaded, so the same scripts run on every page
         * while that host is configured.
         */
        @Override
        public  void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged( view,  newProgress);
//按站点动态注入脚本，隐藏页面元素
//

            if(httpurl!=null && httpurl.contains("mip.xiangha.com")){
                // Each loadUrl("javascript:...") runs its text as script in the current page; this
                // pair defines an empty hideOther1113 and schedules it every 300 ms.
                view.loadUrl("javascript:function hideOther1113() {}");
                view.loadUrl("javascript:setInterval(hideOther1113,300);");

                // Every script redefines the same global name, but setInterval receives the
                // function object current at that moment, so each define-then-schedule pair keeps
                // its own timer after later pairs redefine the name. This one hides a fixed set of
                // blocks by class name, checking each lookup, and removes list items that contain
                // the layout element.
                String add_css_js = "javascript:function hideOther1113() {if(document.getElementsByClassName('rec-list rec-list-nous com-wrap')[0])document.getElementsByClassName('rec-list rec-list-nous com-wrap')[0].style.display='none';if(document.getElementsByClassName('mip-fill-content mip-replaced-content')[0])document.getElementsByClassName('mip-fill-content mip-replaced-content')[0].alt='菜谱大全';if(document.getElementsByClassName('com-wrap padding-t')[0])document.getElementsByClassName('com-wrap padding-t')[0].style.display='none';if(document.getElementsByClassName('new-home-header border-eee')[0])document.getElementsByClassName('new-home-header border-eee')[0].style.display='none';if(document.getElementsByClassName('home-bg')[0])document.getElementsByClassName('home-bg')[0].style.display='none';if(document.getElementsByClassName('home-recipe mip-element mip-layout-container mip-img-loaded')[0])document.getElementsByClassName('home-recipe mip-element mip-layout-container mip-img-loaded')[0].style.display='none';if(document.getElementsByClassName('swiper-slide swiper-slide-active')[0])document.getElementsByClassName('swiper-slide swiper-slide-active')[0].style.display='none';if(document.getElementsByClassName('get-more')[0])document.getElementsByClassName('get-more')[0].style.display='none';if(document.getElementsByClassName('may-like white-bg com-wrap margin-t1')[0])document.getElementsByClassName('may-like white-bg com-wrap margin-t1')[0].style.display='none';if(document.getElementsByClassName('home-app-btn home-downapp')[0])document.getElementsByClassName('home-app-btn home-downapp')[0].style.display='none';if(document.getElementsByClassName('diversion')[0])document.getElementsByClassName('diversion')[0].style.display='none';if(document.getElementsByClassName('bottom-nav com-wrap')[0])document.getElementsByClassName('bottom-nav com-wrap')[0].style.display='none';if(document.getElementsByClassName('may-like white-bg may-fengchao pb-24')[0])document.getElementsByClassName('may-like white-bg may-fengchao pb-24')[0].style.display='none';if(document.getElementsByClassName('breadcrumb-nav com-wrap white-bg margin-nav2')[0])document.getElementsByClassName('breadcrumb-nav com-wrap white-bg margin-nav2')[0].style.display='none';if(document.getElementsByClassName('may-like margin-t1 rec-title')[0])document.getElementsByClassName('may-like margin-t1 rec-title')[0].style.display='none';if(document.getElementsByClassName('coop-ingre-top so1')[0])document.getElementsByClassName('coop-ingre-top so1')[0].style.display='none';if(document.getElementsByClassName('breadcrumb-nav com-wrap')[0])document.getElementsByClassName('breadcrumb-nav com-wrap')[0].style.display='none';if(document.getElementsByClassName('m5_video_appDownload')[0])document.getElementsByClassName('m5_video_appDownload')[0].style.display='none';if(document.getElementsByClassName('breadcrumb-nav com-wrap')[0])document.getElementsByClassName('breadcrumb-nav com-wrap')[0].style.display='none';if(document.getElementsByClassName('fantasy-wrap')[0])document.getElementsByClassName('fantasy-wrap')[0].style.display='none';if(document.getElementsByClassName('app-diversion-btnbox dis_block')[0])document.getElementsByClassName('app-diversion-btnbox dis_block')[0].style.display='none';if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';"+        //屏蔽网站底部
                        "var list=document.getElementsByClassName('rec-list rec-list-nous com-wrap');"+
                        "var listitem=list[0].getElementsByClassName('rec-list-item');"+
                        "for(var i = 0;i<(listitem.length);i++){"+
                        "var element=listitem[i].getElementsByClassName('mip-element mip-layout-container');"+
                        "if(element[0]){"+  //不为null
                        "listitem[i].remove();"+    //删除该项
                        "}"+
                        "}"+
                        "}";
                view.loadUrl(add_css_js);
                // This block's timer fires every 100 ms; the others use 300 ms.
                view.loadUrl("javascript:setInterval(hideOther1113,100);");


                // Reads list[0] without a check. On a page without that block the function throws
                // a TypeError each tick, which ends only that tick's run.
                String add_css_js_image = "javascript:function hideOther1113() {"+"var list=document.getElementsByClassName('rec-list rec-list-dish com-wrap');"+
                        "var listitem=list[0].getElementsByClassName('rec-list-item');"+
                        "for(var i = 0;i<(listitem.length);i++){"+
                        "var element=listitem[i].getElementsByClassName('mip-element mip-layout-container');"+
                        "if(element[0]){"+  //不为null
                        "listitem[i].remove();"+    //删除该项
                        "}"+
                        "}"+
                        "}";
                view.loadUrl(add_css_js_image);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");


                // Removes while looping over a live collection. With three matches, i=0 removes
                // the first and i=1 removes what was the third, then the loop stops, leaving one
                // for the next tick 300 ms later.
                String add_css_js_savetoappb = "javascript:function hideOther1113() {"+"var savetoappbtn=document.getElementsByClassName('save-to-app-btn');"+
                        "for(var i = 0;i<(savetoappbtn.length);i++){"+
                        "savetoappbtn[i].remove();"+
                        "}"+
                        "}";
                view.loadUrl(add_css_js_savetoappb);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");


                // Removes children of the first dish-info block that contain the layout element.
                String add_css_js_dish = "javascript:function hideOther1113() {"+"var list=document.getElementsByClassName('dish-info-rec white-bg margin-t1');"+
                        "var listitem=list[0].getElementsByClassName('com-wrap');"+
                        "for(var i = 0;i<(listitem.length);i++){"+
                        "var element=listitem[i].getElementsByClassName('mip-element mip-layout-container');"+
                        "if(element[0]){"+  //不为null
                        "listitem[i].remove();"+    //删除该项
                        "}"+
                        "}"+"}";
                view.loadUrl(add_css_js_dish);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");

                String add_css_js_mybox = "javascript:function hideOther1113() {"+"var mibox=document.getElementsByClassName('my-xh caipu-center-fantasy');"+
                        "for(var i = 0;i<(mibox.length);i++){"+
                        "mibox[i].remove();"+
                        "}"+"}";
                view.loadUrl(add_css_js_mybox);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");

                String add_css_js_mibox = "javascript:function hideOther1113() {"+"var mibox=document.getElementsByClassName('pics-my-xh caipu-center-fantasy');"+
                        "for(var i = 0;i<(mibox.length);i++){"+
                        "mibox[i].remove();"+
                        "}"+"}";
                view.loadUrl(add_css_js_mibox);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");


                String add_css_js_addiosbtn = "javascript:function hideOther1113() {"+"var mibox=document.getElementsByClassName('open-app');"+
                        "for(var i = 0;i<(mibox.length);i++){"+
                        "mibox[i].remove();"+
                        "}"+"}";
                view.loadUrl(add_css_js_addiosbtn);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");





                // Here i indexes the outer list itself, and an item is removed when it holds an
                // ad-padding child.
                String add_css_js_adddishitem = "javascript:function hideOther1113() {"+"var list=document.getElementsByClassName('dish-info-item');"+
                        "for(var i = 0;i<(list.length);i++){"+
                        "var listitem=list[i].getElementsByClassName('ad-padding');"+
                        "if(listitem[0]){"+  //不为null
                        "list[i].remove();"+    //删除该项
                        "}"+
                        "}"+"}";
                view.loadUrl(add_css_js_adddishitem);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");


                // Assumes every item holds the layout element with a div inside; an item without
                // them throws at element[0] or div[0], which ends that tick before later items are
                // checked.
                String add_css_js_addcoolitem = "javascript:function hideOther1113() {"+"var list=document.getElementsByClassName('rec-list rec-list-nous com-wrap');"+
                        "var listitem=list[0].getElementsByClassName('rec-list-item');"+ //找到该项数组
                        "for(var i = 0;i<(listitem.length);i++){"+  //for循环寻找
                        "var element=listitem[i].getElementsByClassName('mip-element mip-layout-container');"+  //属性包含关系
                        "var div=element[0].getElementsByTagName('div');"+    //第一层在寻找

                        "var iframe=div[0].getElementsByTagName('iframe');"+
                        "if(iframe[0]){"+  //!=null
                        "listitem[i].remove();"+    //删除该项
                        "}"+
                        "}" +
                        "}";
                view.loadUrl(add_css_js_addcoolitem);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");


                // Removes every pubDishList-item that contains any div.
                String add_pubDishList_item = "javascript:function hideOther1113() {"+
                        "var pubDishList=document.getElementsByClassName('pubDishList-item');"+
                        "for(var i = 0;i<(pubDishList.length);i++){"+
                        "var div=pubDishList[i].getElementsByTagName('div');"+
                        "if(div[0]){"+   //!=null
                        "pubDishList[i].remove();"+
                        "}"+
                        "}"+
                        "}";
                view.loadUrl(add_pubDishList_item);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");
            }


            // Scripts for the second host, using the same define-and-schedule pattern.
            if(httpurl!=null && httpurl.contains("m.xinshipu.com")){
                // Hides the second but1 element (index 1) and leaves the first one alone.
                String add_css_xinshipu = "javascript:function hideOther1113() {"+
                        "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';"+
                        "if(document.getElementsByClassName('footer-nav btm')[0])document.getElementsByClassName('footer-nav btm')[0].style.display='none';"+
                        "if(document.getElementsByClassName('fr menu-r')[0])document.getElementsByClassName('fr menu-r')[0].style.display='none';"+
                        "if(document.getElementsByClassName('open-app-btn')[0])document.getElementsByClassName('open-app-btn')[0].style.display='none';"+
                        "if(document.getElementsByClassName('mb30')[0])document.getElementsByClassName('mb30')[0].style.display='none';"+
                        "if(document.getElementsByClassName('openApp')[0])document.getElementsByClassName('openApp')[0].style.display='none';"+
                        "if(document.getElementsByClassName('swiper-slide swiper-slide-active')[0])document.getElementsByClassName('swiper-slide swiper-slide-active')[0].style.display='none';"+
                        "if(document.getElementsByClassName('but1')[1])document.getElementsByClassName('but1')[1].style.display='none';"+        //屏蔽网站底部
                        "}";
                view.loadUrl(add_css_xinshipu);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");

                // Removes center[0] on every pass while i counts up over a shrinking live list.
                // With four centers, i=0 and i=1 each remove one and the loop stops at i=2 with
                // two left, which later ticks remove.
                String add_css_js_image = "javascript:function hideOther1113() {"+"var pm12=document.getElementsByClassName('pm12');"+
                        "var center=pm12[0].getElementsByTagName('center');"+
                        "for(var i = 0;i<(center.length);i++){"+
                        "center[0].remove();"+
                        "}"+"}";
                view.loadUrl(add_css_js_image);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");

                String add_css_js_image1 = "javascript:function hideOther1113() {"+"var pm12=document.getElementsByClassName('bpannel mt20 p15');"+
                        "var center=pm12[0].getElementsByTagName('center');"+
                        "for(var i = 0;i<(center.length);i++){"+
                        "center[0].remove();"+
                        "}"+"}";
                view.loadUrl(add_css_js_image1);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");

                String add_css_js_mybox = "javascript:function hideOther1113() {"+"var crbox=document.getElementsByClassName('crbox');"+
                        "for(var i = 0;i<(crbox.length);i++){"+
                        "crbox[i].remove();"+
                        "}"+"}";
                view.loadUrl(add_css_js_mybox);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");


                String add_css_js_mibox = "javascript:function hideOther1113() {"+"var crboxt=document.getElementsByClassName('crboxt');"+
                        "for(var i = 0;i<(crboxt.length);i++){"+
                        "crboxt[i].remove();"+
                        "}"+"}";
                view.loadUrl(add_css_js_mibox);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");

                String add_css_js_addiosbtn = "javascript:function hideOther1113() {"+"var mibox=document.getElementsByClassName('mibox');"+
                        "for(var i = 0;i<(mibox.length);i++){"+
                        "mibox[i].remove();"+
                        "}"+"}";
                view.loadUrl(add_css_js_addiosbtn);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");
				
				
				// Removes list items whose first div holds an iframe; an li with no div throws at
				// div[0].
				String add_css_js_adddishitem        = "javascript:function hideOther1113() {"+"var feedrecipe=document.getElementsByClassName('feed-recipe');"+
                        "var li=feedrecipe[0].getElementsByTagName('li');"+
                        "for(var i = 0;i<(li.length);i++){"+
                        "var div=li[i].getElementsByTagName('div');"+
                        "var iframe=div[0].getElementsByTagName('iframe');"+
                        "if(iframe[0]){"+
                        "li[i].remove();"+
                        "}"+
                        "}"+"}";
                view.loadUrl(add_css_js_adddishitem);        //删除特定元素限制

                view.loadUrl("javascript:setInterval(hideOther1113,300);");


                // getElementsByTagName matches tag names, so this looks for elements whose tag is
                // menu-content.
                String add_pubDishList_item = "javascript:function hideOther1113() {"+"var feedrecipe=document.getElementsByClassName('feed-recipe');"+
                        "var menucontent=feedrecipe[0].getElementsByTagName('menu-content');"+
                        "for(var i = 0;i<(menucontent.length);i++){"+
                        "var div=menucontent[i].getElementsByTagName('div');"+
                        "var iframe=div[0].getElementsByTagName('iframe');"+
                        "if(iframe[0]){"+
                        "menucontent[i].remove();"+
                        "}"+
                        "}"+"}";
                view.loadUrl(add_pubDishList_item);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");
            }
            // Scripts for the third host.
            if(httpurl!=null && httpurl.contains("m.meishichina.com")){
                // The first but1 is hidden unless its content begins with the given category
                // label; the second but1 is always hidden.
                String add_css_js_image = "javascript:function hideOther1113() {"+
                        "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';"+
                        "if(document.getElementsByClassName('download')[0])document.getElementsByClassName('download')[0].style.display='none';"+
                        "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';"+
                        "if(document.getElementsByClassName('but2')[0])document.getElementsByClassName('but2')[0].style.display='none';"+
                        "if(document.getElementsByClassName('but2')[1])document.getElementsByClassName('but2')[1].style.display='none';"+
                        "if(document.getElementsByClassName('link1')[0])document.getElementsByClassName('link1')[0].style.display='none';"+
                        "if(document.getElementsByClassName('but1')[0]){"+
                        "if(!(document.getElementsByClassName('but1')[0].innerHTML.indexOf('全部菜谱分类')==0))"+
                        "document.getElementsByClassName('but1')[0].style.display='none';"+
                        "}"+
                        "if(document.getElementsByClassName('but1')[1])document.getElementsByClassName('but1')[1].style.display='none';}";        //屏蔽网站底部
                view.loadUrl(add_css_js_image);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");

                // Removes insertlist blocks, spread across ticks because the loop runs over a live
                // collection.
                String add_css_js_mibox = "javascript:function hideOther1113() {"+
                        "var insertlist=document.getElementsByClassName('insertlist');"+
                        "for(var i = 0;i<(insertlist.length);i++){"+
                        "insertlist[i].remove();"+
                        "}"+"}";
                view.loadUrl(add_css_js_mibox);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");


                String add_css_js_addcoolitem = "javascript:function hideOther1113() {"+
                        "var ctbox=document.getElementsByClassName('ctbox');"+
                        "for(var i = 0;i<(ctbox.length);i++){"+
                        "ctbox[i].remove();"+
                        "}"+"}";
                view.loadUrl(add_css_js_addcoolitem);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");

                String add_css_js_addcoolitem1 = "javascript:function hideOther1113() {"+
                        "var crbox=document.getElementsByClassName('crbox');"+
                        "for(var i = 0;i<(crbox.length);i++){"+
                        "crbox[i].remove();"+
                        "}"+"}";
                view.loadUrl(add_css_js_addcoolitem1);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");

                String add_css_js_mybox = "javascript:function hideOther1113() {"+"var crboxt=document.getElementsByClassName('crboxt');"+
                        "for(var i = 0;i<(crboxt.length);i++){"+
                        "crboxt[i].remove();"+
                        "}"+"}";
                view.loadUrl(add_css_js_mybox);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");


                String add_css_js_mibox1 = "javascript:function hideOther1113() {"+"var mibox=document.getElementsByClassName('mibox');"+
                        "for(var i = 0;i<(mibox.length);i++){"+
                        "mibox[i].remove();"+
                        "}"+"}";
                view.loadUrl(add_css_js_mibox1);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");

            }
            // Scripts for the fourth host.
            if(httpurl!=null && httpurl.contains("m.meishij.net")){
// Each tick removes the entry at index 0 and then, if at least two remain, the one at index 1 of
// the shrunk list. Because the timer repeats, leading additem2 entries keep being removed rather
// than only two in total.
String add_css_js_adddishitem = "javascript:function hideOther1113() {"+"var xqlist_item=document.getElementsByClassName('xqlist_item');"+
        "var additem2=xqlist_item[0].getElementsByClassName('additem2');"+
        "for(var i = 0;i<(additem2.length);i++){"+
        "if(i==0||i==1)additem2[i].remove();"+
        "}"+"}";
view.loadUrl(add_css_js_adddishitem);
view.loadUrl("javascript:setInterval(hideOther1113,300);");

String add_css_js_adddishitem2 = "javascript:function hideOther1113() {"+"var new_splist_xqm=document.getElementsByClassName('new_splist_xqm');"+
        "var additem2=new_splist_xqm[0].getElementsByClassName('additem2');"+
        "for(var i = 0;i<(additem2.length);i++){"+
        "additem2[i].remove();"+
        "}"+"}";
view.loadUrl(add_css_js_adddishitem2);
view.loadUrl("javascript:setInterval(hideOther1113,300);");

String add_css_js_adddishitem3 = "javascript:function hideOther1113() {"+"var ads414=document.getElementsByClassName('ads414');"+
        "var additem2=ads414[0].getElementsByClassName('additem2');"+
        "for(var i = 0;i<(additem2.length);i++){"+
        "additem2[i].remove();"+
        "}"+"}";
view.loadUrl(add_css_js_adddishitem3);
view.loadUrl("javascript:setInterval(hideOther1113,300);");

// Hides only the first ci-title2 inside the first ads414 block.
String add_css_js_adddishitem4 = "javascript:function hideOther1113() {"+"var ads414=document.getElementsByClassName('ads414');"+
        "var title2=ads414[0].getElementsByClassName('ci-title2');"+
        "title2[0].style.display='none';"+
        "}";
view.loadUrl(add_css_js_adddishitem4);
view.loadUrl("javascript:setInterval(hideOther1113,300);");

String add_css_js_adddishitem5 = "javascript:function hideOther1113() {"+"var ads414=document.getElementsByClassName('ads414');"+
        "var adslist414=ads414[0].getElementsByClassName('adslist414');"+
        "for(var i = 0;i<(adslist414.length);i++){"+
        "adslist414[i].remove();"+
        "}"+"}";
view.loadUrl(add_css_js_adddishitem5);
view.loadUrl("javascript:setInterval(hideOther1113,300);");


String add_pubDishList_item = "javascript:function hideOther1113() {"+"var con_data_s2_list=document.getElementsByClassName('con_data_s2_list');"+
        "var li=con_data_s2_list[0].getElementsByTagName('li');"+
        "for(var i = 0;i<(li.length);i++){"+
        "var div=li[i].getElementsByTagName('div');"+
        "var iframe=div[0].getElementsByTagName('iframe');"+
        "if(iframe[0]){"+
        "li[i].remove();"+
        "}"+
        "}"+"}";
view.loadUrl(add_pubDishList_item);
view.loadUrl("javascript:setInterval(hideOther1113,300);");

// Hides a c_sbt block when the text of its first h2 starts with either of two section headings.
String add_delhotitle= "javascript:function hideOther1113() {"+"var c_sbt=document.getElementsByClassName('c_sbt');"+
        "for(var i = 0;i<(c_sbt.length);i++){"+
        "if(c_sbt[i].getElementsByTagName('h2').length>0){"+
        "var h2=c_sbt[i].getElementsByTagName('h2');"+
        "if(h2[0].innerHTML.indexOf('达人推荐')==0){"+
        "c_sbt[i].style.display='none';"+
        "}"+
        "if(h2[0].innerHTML.indexOf('食材小窍门')==0){"+
        "c_sbt[i].style.display='none';"+
        "}"+
        "}"+
        "}"+
        "}";
view.loadUrl(add_delhotitle);
view.loadUrl("javascript:setInterval(hideOther1113,300);");

// Same kind of test, but against the block's whole inner HTML instead of an h2.
String add_delhotitle1= "javascript:function hideOther1113() {"+"var c_sbt=document.getElementsByClassName('c_sbt');"+
        "for(var i = 0;i<(c_sbt.length);i++){"+
        "if(c_sbt[i].innerHTML.indexOf('猜你喜欢')==0){"+
        "c_sbt[i].style.display='none';"+
        "}"+
        "}"+
        "}";
view.loadUrl(add_delhotitle1);
view.loadUrl("javascript:setInterval(hideOther1113,300);");

String add_delhotitle2= "javascript:function hideOther1113() {"+"var avatar=document.getElementsByClassName('avatar');"+
        "for(var i = 0;i<(avatar.length);i++){"+
        "if(avatar[i])avatar[i].remove();"+
        "}"+
        "}";
view.loadUrl(add_delhotitle2);
view.loadUrl("javascript:setInterval(hideOther1113,300);");

// Hides the second and third ztitem (indexes 1 and 2). With only two items, ztitem[2] is undefined
// and the tick throws after index 1 is hidden.
String add_delhotitle3= "javascript:function hideOther1113() {"+"var ztitemlist=document.getElementsByClassName('ztitemlist');"+
        "var ztitem=ztitemlist[0].getElementsByClassName('ztitem');"+
        "ztitem[1].style.display='none';"+
        "ztitem[2].style.display='none';"+
        "}";
view.loadUrl(add_delhotitle3);
view.loadUrl("javascript:setInterval(hideOther1113,300);");


// The bottom-bar rule hides the fifth item (index 4) only when it exists. The closing loop removes
// adw_s1 blocks, the first of which an earlier line in the same function already hid.
String add_css_js_image = "javascript:function hideOther1113() {"+
        "if(document.getElementsByClassName('mip-element mip-layout-container mip-img-loaded')[0])document.getElementsByClassName('mip-element mip-layout-container mip-img-loaded')[0].style.display='none';" +
        "if(document.getElementById('dda'))document.getElementById('dda').style.display='none';"+
        "if(document.getElementById('huanxing_app_1'))document.getElementById('huanxing_app_1').style.display='none';"+
        "if(document.getElementsByClassName('bottom-nav white-bg')[0])document.getElementsByClassName('bottom-nav white-bg')[0].style.display='none';"+
        "if(document.getElementsByClassName('gdsww')[0])document.getElementsByClassName('gdsww')[0].style.display='none';"+
        "if(document.getElementsByClassName('gdsw_t')[0])document.getElementsByClassName('gdsw_t')[0].style.display='none';"+
        "if(document.getElementsByClassName('msj2019_bottom')[0])document.getElementsByClassName('msj2019_bottom')[0].style.display='none';"+
        "if(document.getElementsByClassName('zt2017_top')[0])document.getElementsByClassName('zt2017_top')[0].style.display='none';"+
        "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';"+
        "if(document.getElementsByClassName('adw_s1')[0])document.getElementsByClassName('adw_s1')[0].style.display='none';"+
        "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';"+
        "if(document.getElementsByClassName('dlappbtn')[0])document.getElementsByClassName('dlappbtn')[0].style.display='none';"+
        "if(document.getElementsByClassName('ydtj_w')[0])document.getElementsByClassName('ydtj_w')[0].style.display='none';"+
        "if(document.getElementsByClassName('bottombar').length>0){"+
        "var box=document.getElementsByClassName('bottombar');"+
        "if(box[0].getElementsByClassName('bottombaritem bottombaritem_20')[4])"+
        "box[0].getElementsByClassName('bottombaritem bottombaritem_20')[4].style.display='none';"+
        "}"+
        "if(document.getElementsByClassName('tjlink tjlink_spe tjlink_long').length>0)document.getElementsByClassName('tjlink tjlink_spe tjlink_long')[0].style.display='none';"+
        "if(document.getElementsByClassName('adw_s1').length>0){"+
        "var adws1=document.getElementsByClassName('adw_s1');"+
        "for(var i = 0;i<(adws1.length);i++){"+
        "if(adws1[i])adws1[i].remove();"+
        "}"+
        "}"+
        "}";
view.loadUrl(add_css_js_image);
view.loadUrl("javascript:setInterval(hideOther1113,300);");
            }
        }
    }

    /**
     * Base page client: it filters navigations and intercepts resource requests, and onCreateView
     * subclasses it anonymously.
     */
    public class xWebViewClientent extends WebViewClient {
        WebResourceResponse response ;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null URL is left to the WebView by returning false.
            if (url == null) return false;

            try {
            // Returning true cancels the navigation: a URL starting with any of the listed
            // prefixes is dropped silently and the current page stays.
            if(url.startsWith("cashier.iqiyi.com/cashier/cashier/cashier.html") || url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html") || url.startsWith("http://www.yygjuu.club/hmwwxx/")){
//VIP界面防止跳转
            return true;
             } else if (!url.startsWith("https://") && !url.startsWith("http://")) {//防止错误跳转
                    // Any scheme other than http or https, such as intent: or mailto:, is
                    // swallowed; the page does not change and this method launches nothing.
                    return true;
                }
            }catch (Exception e){ //防止crash
                // Any exception during the checks also cancels the navigation.
                return true;
            }

            //http和https开头的url交给WebView自己加载
            return false;
        }

        /**
         * The WebView calls this for every resource request, off the main thread. The return value
         * decides the response: an asset image, an empty body, or normal network loading.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // This local httpurl shadows the fragment field, so the configured host is not changed
            // here; all matching uses the lowercase form.
            String httpurl = url.toLowerCase();
            subhttpurl="";
            subhttpurl=httpurl;
            // Checked first, so a URL that matches both tests gets the replacement image rather
            // than the empty response.
            if (ADFilterTool.hasAdtih(mActivity,httpurl)){//替换为本地图片资源
                InputStream open = null;
                WebResourceResponse response = null;//每个请求各自的响应
                try {
                    // The asset path comes from ADFilterTool.murl; if opening it fails, response
                    // stays null and the request loads normally.
                    open = mActivity.getAssets().open(ADFilterTool.murl);
                    response = new WebResourceResponse("image/png", "UTF-8", open);
                    return response;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            }else if(ADFilterTool.hasAd(mActivity,httpurl)){//屏蔽ad广告
                // A null mime type, encoding and data give the page an empty response, so the
                // request never reaches the network.
                return new WebResourceResponse(null, null, null);
            }
            // Hands the lowercased URL on to the default handling.
            return super.shouldInterceptRequest(view,httpurl);
        }
    }


}
