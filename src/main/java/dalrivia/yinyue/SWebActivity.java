/*
 * Hosts a full-screen WebView whose start address is cut out of a remotely fetched page, with a
 * fixed fallback page when that cut fails. While pages load, the chrome client repeatedly injects
 * scripts that hide or remove page elements. It also swaps the WebView for a FrameLayout holder
 * and rotates the screen for full-screen video. A flat string list filled by StringSplit drives
 * init_allvalue, which sizes the two bars and collects title/link pairs that initTitle and the
 * title click handler read by position. A connectivity receiver lives from onCreate to onDestroy,
 * and the wake lock is held from onResume to onPause.
 */
package dalrivia.yinyue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SWebActivity extends Activity {
    /**
     * Looked up in onCreate; getUnifiedBannerLayoutParams builds width-based params that would
     * suit a child of this container.
     */
    ViewGroup bannerContainer;
    private WebView videowebview;
    private FrameLayout videoview;


    /**
     * Callback handed over by onShowCustomView; onHideCustomView calls it after removing the
     * custom view, so it is only meaningful while xCustomView is non-null.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    /**
     * Non-null exactly while a full-screen video view sits inside videoview; inCustomView and the
     * back key rely on this.
     */
    private View xCustomView;
    private xWebChromeClient xwebchromeclient;
    private String[] parameter;
    private String getstr;
    private TextView button1;
    private Button mbutton1;
    private Button mTopBar;
    /**
     * Link halves of the title/link pairs, appended by initTitle; never cleared, so each extra
     * initTitle call adds duplicates.
     */
    private List<String> listlianjie_dialog=new ArrayList<>();
    /**
     * Title halves of the same pairs, kept in the same order as listlianjie_dialog so equal
     * positions belong together.
     */
    private List<String>  listtitle_dialog=new ArrayList<>();
    private List<String>  list_dialog=new ArrayList<>();
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder ;
    /**
     * Seconds left on the countdown; startTimer resets it to 300 and the timer thread decrements
     * it once per second.
     */
    private   int allTimerCount = 300;
    String httpurl=null;
    /**
     * Flat config values appended by StringSplit; init_allvalue reads them by fixed position (see
     * there), and getHandler stores element 0.
     */
    ArrayList<String> list=new ArrayList<>();
    /**
     * Alternating title, link, title, link entries copied from list by init_allvalue; pair i has
     * its title at 2*i and its link at 2*i+1.
     */
    ArrayList<String> title_list=new ArrayList<>();

    private static final int MSG_WHAT_TIME_IS_UP = 1;
    private static final int MSG_WHAT_TIME_TICK = 2;
    private int top_showturnoff=0;
    private int button_showturnoff=0;
    private int top_hight = 50;
    private int bottomhight = 0;
    private LinearLayout titleLayout = null;
    private String bottombutton_str = "欢迎来到动画课堂";
    private String top_str = "动画";
    String[] bottontop_str = new String[2];
    private int showAd_timer = 5;
    private android.os.Handler handlerone;
    private Timer timer = new Timer();
    private TimerTask timerTask = null;
    Button mButton;
    private PowerManager.WakeLock mWakeLock;
    private TextView tv1;
    private SNetworkChange networkChange;
    private IntentFilter intentFilter;
    private TextView speak;
    String[] arrayOfString = new String[1];

    /**
     * Receives the result of the config page fetch started by getHtmlSource; only messages whose
     * what is 0 are acted on, and their obj must be non-null because toString is called on it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 0) {
                return;
            }
            Log.e("----------------", msg.obj.toString());
            handleStr(msg.obj.toString());
        }
    };

    /**
     * Starts the asynchronous fetch of the config page; its text comes back through mHandler and
     * ends in handleStr, which picks the first page to load.
     */
    private void getHtmlSource() {
        SMyTask myTask = new SMyTask(mHandler);
        myTask.execute("http://config.example/blog.html");
    }

    // Extracts the address between the two markers in the fetched page and opens it
    private void handleStr(String result) {
        try {
            // Start index is the start marker's position plus 83, end index is the end marker's
            // position, so the address is the text between them. If the start marker is at 10 and
            // the end marker at 120, characters 93 to 119 are taken. A missing end marker gives
            // -1, and a start past the end makes substring throw; both fall into the catch.
            String address= result.substring(result.indexOf("\u00e7\u00ac\u2018\u00e8\u00af?1\u00e8\u00bd\u00af\u00e4\u00bb\u00b6\u00ef\u00bf?????????????????????????????????\u00ef\u00bf?????????????????????????????????")+83,result.indexOf("\u00e7\u00ac\u2018\u00e8\u00af?1\u00e8\u00bd\u00af\u00e4\u00bb\u00b6\u00e7\u00bb\u201c\u00e6\u009d?"));
            videowebview.loadUrl("http://"+address);
        }catch (Exception e){
            // Any exception while extracting, including a null result, loads this fixed page
            // instead, so the WebView always gets some first page.
            videowebview.loadUrl("http://manhua.iqiyi.com/comic/index");
        }

    }

    private void handleStr2(String result) {
        result.indexOf("\u00e7\u00ac\u2018\u00e8\u00af?1\u00e2\u20ac?\u00ef\u00bf???");
    }

    /**
     * Splits title_list into titles (even positions) and links (odd positions), then builds one
     * STitleView per title. Only size()/2 pairs are read, so an odd trailing entry is ignored.
     * With five entries, two pairs are used: titles at 0 and 2, links at 1 and 3.
     */
    private void initTitle() {
        getResources();
        ArrayList<String> list = new ArrayList<String>();
        int titleIndex = 0;
        int dialogTitleIndex = 0;
        int pairIndex = 0;
        for (int k = 0; k < title_list.size() / 2; k++)
        {
            // titleIndex steps by 2, so it only visits title positions.
            list.add(title_list.get(titleIndex));
            titleIndex=titleIndex+2;
        }
        for (int k = 0; k < title_list.size() / 2; k++)
        {
                listtitle_dialog.add(title_list.get(dialogTitleIndex));
                dialogTitleIndex=dialogTitleIndex+2;
        }
        for (int k = 0; k < title_list.size() / 2; k++)
        {
            // pairIndex+1 is the odd position right after each title, which holds that title's
            // link.
            listlianjie_dialog.add(title_list.get(pairIndex+1));
            pairIndex=pairIndex+2;
        }
        Log.d("InterstitialAd","InterstitialAd"+list.size());
        int k=0;
        // Each view gets an index equal to its pair number, which titleClick later doubles to find
        // the link, so the order of list must match title_list.
        for (int i = 0; i < list.size(); i++) {
            STitleView titleView = new STitleView(this);
            titleView.setText(list.get(i));
            titleView.setTextSize(17);
            titleView.getPaint().setFakeBoldText(true);
            titleView.setIndex(k);
            k++;
            // Only the first title starts selected; changeTitleState moves the selection on later
            // clicks.
            if(i==0) {
                titleView.setSelectedState(1);
            }
            titleView.setOnClickListener(titleClick);
        }
    }
    View.OnClickListener titleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            STitleView titleView = (STitleView)v;
            changeTitleState(titleView.getIndex());
            videowebview.loadUrl("http://"+title_list.get(titleView.getIndex()*2+1));
            Log.d("InterstitialAd","InterstitialAd"+titleView.getIndex());
        }
    };
    /**
     * Sets state 1 on the child whose index equals n and 0 on all others. Every child of
     * titleLayout must be an STitleView, or the cast throws.
     */
    private void changeTitleState(int n){
        for (int i = 0; i < titleLayout.getChildCount(); i++) {
            STitleView titleView = (STitleView) titleLayout.getChildAt(i);
            if (n == titleView.getIndex()) {
                titleView.setSelectedState(1);
            }else{
                titleView.setSelectedState(0);
            }
        }
    }
    /**
     * Binds the video holder, WebView and top bar, then configures the WebView. It must run before
     * the mTopBar use in onCreate.
     */
    private void initwidget() {
        videoview = (FrameLayout) findViewById(R.id.video_view);
        videowebview = (WebView) findViewById(R.id.video_webview);
        mTopBar =(Button) findViewById(R.id.top_bar);
        videowebview.setVisibility(View.VISIBLE);
        WebSettings webSettings = videowebview.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport plus overview mode makes pages zoom out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        // Every load goes to the network rather than the cache, so each visit fetches fresh markup
        // for the injected scripts to work on.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ this mixed-content mode is only temporary: onCreate sets a different mode
            // afterwards, and that later call is the one in effect.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        xwebchromeclient = new xWebChromeClient();
        videowebview.setWebChromeClient(xwebchromeclient);
        // Anonymous subclass so the error handling here sits on top of the scheme routing in
        // xWebViewClientent.
        videowebview.setWebViewClient(new xWebViewClientent() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // tv1 and mbutton1 are assigned in onCreate after initwidget returns; this is fine
                // because the first load only starts at the end of onCreate.
                tv1.setVisibility(View.VISIBLE);
                mbutton1.setVisibility(View.VISIBLE);
                // Hiding the WebView also changes back-key handling: onKeyDown only walks history
                // while the WebView is not GONE.
                videowebview.setVisibility(View.GONE);
            }
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading the resource that failed certificate checks rather than
                // continuing with it.
                handler.cancel();
            }
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Starts a one-second countdown from 300 unless one is already running; the non-null timerTask
     * check keeps a second call from scheduling a parallel task.
     */
    private void startTimer() {
        if (timerTask != null) {
            return;
        }
        allTimerCount = 300;
        // run executes on the Timer's background thread, so it only posts messages to handler,
        // which runs on the main thread, instead of touching views.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                allTimerCount--;
                handler.sendEmptyMessage(MSG_WHAT_TIME_TICK);
                // At zero the task posts TIME_IS_UP once and cancels itself; stopTimer clears
                // timerTask so a later startTimer can begin again.
                if (allTimerCount <= 0) {
                    handler.sendEmptyMessage(MSG_WHAT_TIME_IS_UP);
                    stopTimer();
                }
            }
        };
        // First tick after one second, then every second, so 300 ticks last about five minutes.
        timer.schedule(timerTask, 1000, 1000);
    }

    private void stopTimer() {
        if (timerTask != null) {
            // Cancels only the task, not the shared Timer, so the same Timer can schedule the next
            // task.
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Keeps http and https navigation inside the WebView and hands every other scheme to the
     * system.
     */
    public class xWebViewClientent extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
            // startsWith is case-sensitive, so an address such as "HTTP:..." falls through to the
            // external path.
            if (url.startsWith("http:") || url.startsWith("https:") ) {
                return false;
            }
            try {
                // BROWSABLE plus a null component lets any app that declares the scheme handle it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                startActivity(intent);
            } catch (Exception ignored) {
            }
            return true;
        }
    }
    public class xWebChromeClient extends WebChromeClient {
        private Bitmap xdefaltvideo;
        private View xprogressvideo;
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videowebview.setVisibility(View.GONE);
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The view is attached before being recorded, so xCustomView is only non-null once the
            // view is actually inside videoview.
            videoview.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // Does nothing unless a custom view is showing, so repeated calls are harmless.
            if (xCustomView == null)
                return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            videoview.removeView(xCustomView);
            // Cleared before the callback runs, so inCustomView already reports false while the
            // page reacts to leaving full screen.
            xCustomView = null;
            videoview.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            videowebview.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded once and cached in the field, so later calls return the same Bitmap.
            if (xdefaltvideo == null) {
            xdefaltvideo = BitmapFactory.decodeResource(getResources(), R.drawable.videoicon);
            }
            return xdefaltvideo;
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (xprogressvideo == null) {
             LayoutInflater inflater = LayoutInflater.from(SWebActivity.this);
             // Inflated without a parent and cached; the WebView places it, and every later call
             // reuses this same view.
             xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            setTitle(title);
        }
        // Injects scripts that hide or remove page elements such as download and app banners
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Each javascript: load runs in the current page. Every "function hideOther" redefines
            // the global hideOther, and the setInterval right after it captures the version just
            // defined, so each pair starts its own 300 ms loop. Because this method runs on every
            // progress change, each call starts another set of loops beside the earlier ones until
            // the page is replaced.
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('btn')[0].innerHTML = '欢迎收听';document.getElementsByClassName('app-ad-bar')[0].style.display='none';document.getElementsByClassName('copyright')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            // Inside one hideOther, indexing a class that is not on the page yields undefined, and
            // reading .style throws. That stops the remaining statements in that function, but
            // other loops are unaffected, so unrelated selectors belong in separate functions.
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('float-bot-btn')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('logo')[0].style.display='none';document.getElementsByClassName('copyright')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            // getElementsByClassName returns a live collection, so each remove shrinks length
            // while i grows. With four matches, i=0 removes one (length 3), i=1 removes one
            // (length 2), then i=2 stops, so two are removed this run. The repeating interval
            // removes the rest on later ticks.
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('download-modal-wrapper');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('modal-wrapper')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            // A class string with a space matches only elements carrying both classes, here
            // "topbar" and "undefined".
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('topbar undefined')[0].style.display='none';document.getElementsByClassName('m-com-pod-info-basic-info-right')[0].style.display='none';document.getElementsByClassName('m-com-open-app')[0].style.display='none';document.getElementsByClassName('float-btn')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('m-channel-like');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('logo')[1].style.display='none';document.getElementsByClassName('btn')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('m-page-channel-list-like');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('float-btn')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('download-btn')[0].style.display='none';document.getElementsByClassName('block')[0].style.display='none';document.getElementsByClassName('line-clamp')[0].style.display='none';document.getElementsByClassName('open-app')[0].style.display='none';document.getElementsByClassName('find-more')[0].style.display='none';document.getElementsByClassName('hot-comments')[0].style.display='none';document.getElementsByClassName('btn-container')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('btn-container')[1].style.display='none';document.getElementsByClassName('hot-comments')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('download-icon');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('app-tag');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('open-app');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('topbar no-fix')[0].style.display='none';document.getElementsByClassName('find-more')[0].style.display='none';document.getElementsByClassName('copyright')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('btn-pannel')[0].style.display='none';document.getElementsByClassName('download-all')[0].style.display='none';document.getElementsByClassName('program-list-btn')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('follow');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('download-little');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            // The first missing element stops this function, so download-btn[2] and later targets
            // are only hidden while download-btn[1] exists.
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('download-btn')[1].style.display='none';document.getElementsByClassName('download-btn')[2].style.display='none';document.getElementsByClassName('download-btn')[3].style.display='none';document.getElementsByClassName('headertitle')[3].style.display='none';document.getElementsByClassName('ting-comments-root')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('care-btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('open-app-btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('find-more')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('btn download')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('sub-radio-down-btn')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('other')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('full-btn')[0].style.display='none';document.getElementsByClassName('btn')[2].style.display='none';document.getElementsByClassName('more-btn')[0].style.display='none';document.getElementsByClassName('more-btn')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            // Removes matches from position 3 onwards and keeps the first three. With six matches:
            // i=3 removes one (length 5), i=4 removes one (length 4), i=5 stops, so two go per run
            // and later ticks trim the rest.
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('btn');for(var i = 3;i<(box.length);i++){box[3].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('batch-download')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('downloadLayer hide');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            // Pairs that end with a direct hideOther() call run once right away instead of on an
            // interval, so they only catch elements already in the page at that progress step.
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('img-pr')[0].style.display='none';}");
            // This call runs the hideOther defined just above, not any earlier version, because
            // each javascript: load is evaluated in order.
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('logo')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('foot')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('app-bar down-load');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('app-bar');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('rss-btn down-load')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('title_right')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('down-load')[2].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('down-load')[3].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('subjectRight')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther();");

            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('subject-item')[1].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            // A long chain that stops at its first missing element; getElementsByTagName('li')
            // indexes every list item in the document, not only those in one container.
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('top')[0].style.display='none';document.getElementsByClassName('logo-i')[0].style.display='none';document.getElementsByClassName('login left')[0].style.display='none';document.getElementsByClassName('banner')[0].style.display='none';document.getElementsByClassName('footer')[0].style.display='none';document.getElementsByClassName('classify')[1].style.display='none';document.getElementsByClassName('classify')[3].style.display='none';document.getElementsByClassName('classify')[5].style.display='none';document.getElementsByTagName('li')[1].style.display='none';document.getElementsByTagName('li')[2].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");

            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('footer')[0].style.display='none';document.getElementsByClassName('login left')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");

            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('left')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");

             view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('login left')[0].style.display='none';document.getElementsByClassName('footer')[0].style.display='none';document.getElementsByClassName('div-recommend')[0].style.display='none';document.getElementsByClassName('div-share')[0].style.display='none';document.getElementsByClassName('div-comment')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
             view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('item need-touch')[0].style.display='none';document.getElementsByClassName('item need-touch')[1].style.display='none';document.getElementsByClassName('item need-touch')[2].style.display='none';document.getElementsByClassName('item need-touch')[3].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('ttfm-share')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther();");

            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('discover-pay');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('flow-open');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");


            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('fllow-btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('pic')[42].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('message-box');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('anchor-share');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('pay-detail')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");

            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('logo router-link-active')[0].style.display='none';document.getElementsByClassName('ttfm-share')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('open-float')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");


            // Numbered names (hideOther5 to hideOther11) do not overwrite the shared hideOther,
            // and each is called once immediately instead of on an interval.
            view.loadUrl("javascript:function hideOther5() {document.getElementsByClassName('app-brand')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther5();");

            view.loadUrl("javascript:function hideOther6() {document.getElementsByClassName('btn-link')[1].style.display='none';}");
            view.loadUrl("javascript:hideOther6();");


            view.loadUrl("javascript:function hideOther7() {document.getElementsByClassName('mask-box')[1].style.display='none';document.getElementsByClassName('tabbar')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther7();");


            view.loadUrl("javascript:function hideOther8() {document.getElementsByClassName('mask-box')[0].style.display='none';document.getElementsByClassName('tabbar')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther8();");




            view.loadUrl("javascript:function hideOther9() {document.getElementsByClassName('cm-summary')[0].style.display='none';document.getElementsByClassName('bm-nav')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther9();");

            view.loadUrl("javascript:function hideOther10() {document.getElementsByClassName('mask-box')[2].style.display='none';}");
            view.loadUrl("javascript:hideOther10();");

            view.loadUrl("javascript:function hideOther11() {document.getElementsByClassName('mask-box')[3].style.display='none';}");
            view.loadUrl("javascript:hideOther11();");

            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('page-footer')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('icon icon--collect')[0].style.display='none';document.getElementsByClassName('icon icon--download')[0].style.display='none';document.getElementsByClassName('block block--cmt')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[2].style.display='none';document.getElementsByClassName('btn btn--sec')[3].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('quality quality--group')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            // Same removal loop as at 472; both start their own interval on every progress change.
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('pop show');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('quality quality--selector')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('pop show');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('info__txt')[0].style.display='none';document.getElementsByClassName('op')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('paid-bar__inner')[0].style.display='none';document.getElementsByClassName('inner-txt')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('timer_modal_root')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('cmd_hoc')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('down_button_red_fill cmd_hoc')[0].style.display='none';document.getElementsByClassName('about_us_root')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[0].style.display='none';document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('banner_com')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('down');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            // This loop repeats every 200 ms instead of the 300 ms used by the others.
            view.loadUrl("javascript:setInterval(hideOther,200);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('ani_nav')[0].style.display='none';document.getElementsByClassName('opt_component_root')[0].style.display='none';document.getElementsByClassName('down_modal_root')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('watch cmd_hoc')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('player_root_similar')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('app_btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('down_button_red_fill')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('player_root_comment')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('down_button_red_fill')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('downLoad');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");

        }
    }
    class Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            v.getId();
        }
    }

    private Boolean islandport = true;

    private void initListview() {

    }


    /**
     * Delegates to the chrome client so the exit path is the same as when the page itself leaves
     * full screen.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * Converts dp to pixels by multiplying by screen density and adding 0.5 before truncation,
     * which rounds positive values. 50 dp at density 2.75 gives 137.5 + 0.5 = 138.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp*scale+0.5f);
    }


    /**
     * Reads list by position: 0 top switch, 1 top height in dp, 2 bottom switch, 3 bottom height
     * in dp, 4 "top:bottom" texts, 5 pair count N, then 2*N title/link entries. Non-numeric values
     * throw NumberFormatException, which is not caught here, and mButton must already be bound by
     * onCreate.
     */
    public void init_allvalue(){

        if(list.size()>0) {
            this.top_showturnoff = Integer.parseInt(list.get(0));
            this.button_showturnoff = Integer.parseInt(list.get(2));
            this.top_hight = Integer.parseInt(list.get(1));
            this.bottomhight = Integer.parseInt(list.get(3));
            // Split on ":" puts the top text first and the bottom text second; a value without a
            // colon gives a one-element array, and index 1 then throws.
            bottontop_str= (list.get(4).split(":"));
            bottombutton_str = bottontop_str[1];
            top_str = bottontop_str[0];
            // The cast requires both buttons to sit directly in a RelativeLayout, or
            // getLayoutParams returns another type and the cast throws.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mButton.getLayoutParams();
            linearParams.height = Dp2Px(getApplication(), bottomhight);
            mButton.setLayoutParams(linearParams);
            RelativeLayout.LayoutParams linearParams2 = (RelativeLayout.LayoutParams) mTopBar.getLayoutParams();
            linearParams2.height = Dp2Px(getApplication(), top_hight);
            mTopBar.setLayoutParams(linearParams2);
            // Copies positions 6 up to 6+2N; with N = 2 that is positions 6 to 9, two titles and
            // two links. The list must hold at least 2N+6 entries.
            for (int k = (6); k < (Integer.parseInt(list.get(5))*2+6); k++)
            {
                 title_list.add(list.get(k));
            }

            if (mTopBar != null) {
                // Both branches leave the bar GONE; the switch only decides whether the text is
                // replaced.
                if (top_showturnoff == 0)
                {
                    mTopBar.setVisibility(View.GONE);
                } else {
                    mTopBar.setVisibility(View.GONE);
                    mTopBar.setText("动画");
                }
            }
            if (mButton != null) {
                if (button_showturnoff == 0)
                { mButton.setVisibility(View.GONE);
                } else {
                    mButton.setVisibility(View.GONE);
                    mButton.setText("欢迎使用");
                }
            }


            // Runs only after title_list has been filled above, since initTitle reads its pairs.
            initTitle();

        }else{
            // With no config values, both bars are hidden whatever the switch holds.
            if (top_showturnoff == 0)
            {mButton.setVisibility(View.GONE);
                mTopBar.setVisibility(View.GONE);

            } else {
                mButton.setVisibility(View.GONE);
                mTopBar.setVisibility(View.GONE);


            }
        }
    }
    /**
     * Main-thread side of the countdown. On a tick, the remaining seconds are split into minutes
     * and seconds: 125 becomes 2 and 5, 300 becomes 5 and 0. TIME_IS_UP arrives once, when the
     * count reaches zero.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_TIME_IS_UP:
                    break;
                case MSG_WHAT_TIME_TICK:
                    int minutes = allTimerCount / 60 % 60;
                    int seconds = allTimerCount % 60;
                    break;
            }
        }
    };

    /**
     * Splits source on div and appends each piece to the shared list without clearing it first, so
     * calling it twice doubles the config. div is a regular expression, so characters such as "|"
     * or "." must be escaped, and trailing empty pieces are dropped by split.
     */
    public void  StringSplit(String source, String[] each, String div){
        String[] result = new String[source.split(div).length];
        String[] temp = source.split(div);
        for (int i = 0; i < temp.length; i++){
            list.add(temp[i]);
            System.out.println(temp[i]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must come before setContentView; the platform rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_web);
        // initwidget runs before the lines below because they use mTopBar and videowebview, which
        // it binds.
        initwidget();
        initListener();


        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChange =  new SNetworkChange();
        // Registered here and unregistered in onDestroy; each registration needs that matching
        // unregister, or the receiver leaks with the activity.
        registerReceiver(networkChange, intentFilter);

        mButton=(Button) findViewById(R.id.bottom_button);
        mbutton1=(Button) this.findViewById(R.id.center_bar);
        mButton.setText(bottombutton_str);
        // Both bars and the error views start hidden; init_allvalue and the WebView error callback
        // decide later whether any of them appear.
        mButton.setVisibility(View.GONE);

        mTopBar.setVisibility(View.GONE);
        tv1  =(TextView)findViewById(R.id.tv1);
        tv1.setVisibility(View.GONE);
        mbutton1.setVisibility(View.GONE);
        mbutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the network settings dialog; either choice in it finishes this activity.
                setNetworkMethod1(SWebActivity.this);
            }
        });
        PowerManager powerManager=(PowerManager) getSystemService(POWER_SERVICE);
        // Uses the default reference counting, so every acquire needs one matching release;
        // onResume and onPause keep that balance.
        mWakeLock = powerManager.newWakeLock (PowerManager.SCREEN_DIM_WAKE_LOCK,"myapp:mywakelocktag");
        mWakeLock.acquire();
        mWakeLock.release();

        bannerContainer = findViewById(R.id.bannerContainer);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Replaces the mixed-content mode set in initwidget, so pages get this compatibility
            // mode on API 21+.
            videowebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Started last, so every view and WebView client is in place before the fetched address is
        // loaded.
        getHtmlSource();
    }

    private void initListener() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


    /**
     * Full screen width with a 640:100 aspect, so height is width/6.4. A 1080-pixel-wide screen
     * gives 1080/6.4 = 168.75, rounded to 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / (640 / 100f)));
    }

    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(networkChange);
    }

    /**
     * Non-cancelable dialog, so the user must choose. Settings opens wireless settings and then
     * finishes this activity; Cancel just finishes it. On API 10 and below, the settings screen is
     * reached through an explicit component instead of the settings action.
     */
    public  void setNetworkMethod(final Context context){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(R.string.title).setMessage(R.string.action_settings).setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent=null;
                if(android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.GINGERBREAD_MR1){
                    intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                }else{
                    intent = new Intent();
                    ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    intent.setComponent(component);
                    intent.setAction("android.intent.action.VIEW");
                }
                context.startActivity(intent);
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }
    /**
     * Same dialog and choices as setNetworkMethod; this is the version wired to the error button
     * in onCreate.
     */
    public  void setNetworkMethod1(final Context context){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(R.string.title).setMessage(R.string.action_settings).setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent=null;
                if(Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD_MR1){
                    intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                }else{
                    intent = new Intent();
                    ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    intent.setComponent(component);
                    intent.setAction("android.intent.action.VIEW");
                }
                context.startActivity(intent);
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the release in onPause, so the lock is held only while the activity is in
        // the foreground.
        mWakeLock.acquire();
    }
    private Handler getHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what<0){
                    videowebview.loadUrl("http://manhua.iqiyi.com/comic/index");
                }else {
                    Log.i("httpurl", "shouldOverrideUrlLoading: " + httpurl);
                    videowebview.loadUrl("http://" + httpurl);
                    SharedPreferences sharedPreferences = getSharedPreferences("yemian", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("status", list.get(0));
                    editor.commit();
                }
                init_allvalue();
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the lock taken in onResume; releasing more often than acquiring would throw
        // under reference counting.
        mWakeLock.release();
    }

    /**
     * Back key order: leave full-screen video first, then go back in WebView history while the
     * WebView is visible, and otherwise blank the page and finish. Returning false on the last
     * path lets the default back handling run as well. Other keys are not consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if((keyCode == KeyEvent.KEYCODE_BACK)){
            if(inCustomView()){
                hideCustomView();
                return true;
            }else if(videowebview.canGoBack() && videowebview.getVisibility()!=View.GONE) {
                videowebview.goBack();
                return true;
            }else{
                // Loading a blank page before finishing stops any audio or video still playing in
                // the current page.
                videowebview.loadUrl("about:blank");
                finish();
                Log.i("testwebview", "===>>>2");
            }
            return false;
        }
        return false;
    }


}
