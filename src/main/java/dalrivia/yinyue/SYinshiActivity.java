package dalrivia.yinyue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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

public class SYinshiActivity extends Activity {

    private String getstr;
    private TextView tv1;
    private String[] parameter;
    private TextView button1, button2, button3, button4, button5;
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    private List<String> listlianjie_dialog = new ArrayList<>();
    private List<String> listtitle_dialog = new ArrayList<>();
    private List<String> list_dialog = new ArrayList<>();

    /**
     * startTimer resets this to 300, and the Timer's background thread counts it down by one each
     * second, so the countdown ends after about five minutes.
     */
    private int allTimerCount = 300;//所需的时间,单位s
    String httpurl = null;

    private static final int MSG_WHAT_TIME_IS_UP = 1;//时间到
    private static final int MSG_WHAT_TIME_TICK = 2;//时间走动
    /**
     * Filled by StringSplit and read by position in init_allvalue. Indexes 0 to 3 hold the top and
     * bottom show flags and heights, index 4 holds a "top:bottom" text pair, index 5 holds a count
     * n, and index 6 onward holds 2n title entries.
     */
    ArrayList<String> list = new ArrayList<String>();
    ArrayList<String> title_list = new ArrayList<String>();

    /**
     * These defaults apply when list is empty; both heights are in dp and are converted with Dp2Px
     * before use.
     */
    private int top_showturnoff = 1, button_showturnoff = 0, top_hight = 50, bottomhight = 0;
    private Button mTopBar;
    private LinearLayout titleLayout = null;
    final String CSDNURL = "http://blog.example/s/blog_page.html";
    //设置链接
    private String url = "https://h5.163.bilibili.com/category/list";

    private String bottombutton_str = "";
    private String top_str = "";
    String[] bottontop_str = new String[2];
    private int showAd_timer = 5;

    final  String REGEX = "";
    private Timer timer = new Timer();
    private TimerTask timerTask = null;
    String[] arrayOfString = new String[1];
    private xWebChromeClient xwebchromeclient;
    private View xCustomView;
    private WebView videowebview;
    private FrameLayout videoview;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private Button mbutton1;
    private IntentFilter intentFilter;
    Handler handlerone;
    TextView speak;
    /**
     * The handler is bound to the thread that constructs the activity, so TIME_TICK messages
     * posted from the Timer thread are handled there. TIME_TICK splits the remaining seconds into
     * minutes and seconds; for example, 125 gives minute 2 and second 5.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_TIME_TICK: {
                    int minute = (allTimerCount / 60) % 60;
                    int second = allTimerCount % 60;
                    break;
                }
            }
        }
    };
    Button mButton;
    private Boolean islandport = true;
    PowerManager.WakeLock mWakeLock;

    /**
     * Applies the parsed settings in list to the top bar and bottom button. mButton and mTopBar
     * must be non-null, because their layout params are read before any null check. list must hold
     * at least 6 + 2n entries, where n is the number at index 5, or get or parseInt throws.
     */
    public void init_allvalue() {
        //初始化文本按钮的高度和宽度
        if (list.size() > 0) {
            top_showturnoff = Integer.parseInt(list.get(0));
            button_showturnoff = Integer.parseInt(list.get(2));
            top_hight = Integer.parseInt(list.get(1));
            bottomhight = Integer.parseInt(list.get(3));
            // Entry 4 must contain a colon. "a:b" gives top_str "a" and bottombutton_str "b";
            // without a colon, reading index 1 throws ArrayIndexOutOfBoundsException.
            bottontop_str = list.get(4).split(":");
            bottombutton_str = bottontop_str[1];
            top_str = bottontop_str[0];

            //给title和bottom的高度赋值
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mButton.getLayoutParams();
            // The stored heights are dp values, so they are converted to pixels for the current
            // screen density before being set.
            layoutParams.height = Dp2Px(getApplication(), bottomhight);
            mButton.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mTopBar.getLayoutParams();
            layoutParams1.height = Dp2Px(getApplication(), top_hight);
            mTopBar.setLayoutParams(layoutParams1);

            // The upper bound is count * 2 + 6. With a count of 3, i runs from 6 to 11 and copies
            // six entries into title_list.
            for (int i = 6; i < (Integer.parseInt(list.get(5)) * 2 + 6); i++) {
                title_list.add(list.get(i));
            }
            //给title赋值

            if (mTopBar != null) {
                if (top_showturnoff == 0) {
                    mTopBar.setVisibility(View.GONE);
                } else {
                    mTopBar.setVisibility(View.GONE);
                    mTopBar.setText("\u9354\u3127\ufffd?");
                }
            }
            if (mButton != null) {
                if (button_showturnoff == 0) {
                    mButton.setVisibility(View.GONE);
                } else {
                    mButton.setVisibility(View.GONE);
                    mButton.setText("\u5a06\u3223\u7e4b\u6d63\u8de8\u6564");
                }
            }
        } else {
            if (top_showturnoff == 0) {
                mButton.setVisibility(View.GONE);
                mTopBar.setVisibility(View.GONE);
            } else {
                mButton.setVisibility(View.GONE);
                mTopBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Splits getstr on the regular expression getparameter and appends every part to list, so
     * repeated calls add up rather than replace. Characters such as "|" or "." must be escaped.
     * For example, "1|50|0|0" split on "\\|" appends four entries; String.split drops trailing
     * empty parts.
     */
    public void StringSplit(String getstr, String arrayOfString[], String getparameter) {
        String parts[] = getstr.split(getparameter);
        String[] result = new String[parts.length];

        parts = getstr.split(getparameter);
        for (int i = 0; i < parts.length; i++) {
            list.add(parts[i]);
            System.out.println(parts[i]);
        }
    }

    private void initListview() {

    }

    /**
     * 要显示的 asset 页面；协议、关于、权限页面继承本类并换成各自的页面
     */
    protected String page = "yinshi.html";

    /**
     * Must run after setContentView, because it looks up video_webview and video_view. It
     * configures the WebView settings and installs both clients before onCreate loads the page.
     */
    private void initwidget() {
        videowebview = findViewById(R.id.video_webview);
        videoview = findViewById(R.id.video_view);
        videowebview.setVisibility(View.VISIBLE);
        //加载视频播放所需的webview的html页面
        WebSettings webseting = videowebview.getSettings();

        webseting.setBuiltInZoomControls(true); //支持缩放
        // 缩放到合适的视图展示的比例
        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webseting.setUseWideViewPort(true);
        webseting.setLoadWithOverviewMode(true);
        //支持保存数据
        webseting.setSavePassword(true);
        webseting.setSaveFormData(true);
        webseting.setJavaScriptEnabled(true);//设置支持Javascript
        webseting.setGeolocationEnabled(true);//启用地理定位
        webseting.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");//设置定位的数据库路径
        webseting.setDomStorageEnabled(true);//启用DOM存储
        webseting.setSupportZoom(false);   //不支持缩放
        // With LOAD_NO_CACHE, every load goes to the source instead of the WebView cache.
        webseting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        xwebchromeclient = new xWebChromeClient();
        videowebview.setWebChromeClient(xwebchromeclient);
        // The anonymous subclass adds the error callbacks, and the non-http URL handling of
        // xWebViewClientent still applies.
        videowebview.setWebViewClient(new xWebViewClientent() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling means a page with a certificate error is not loaded.
                handler.cancel();

            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // After a load error the WebView is hidden, and onKeyDown then consumes back
                // presses without navigating.
                videowebview.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


        });
    }

    /**
     * A non-null timerTask means a countdown is running, so a second call does nothing. A
     * TimerTask cannot be scheduled again once cancelled, so each start builds a new one on the
     * shared Timer. It first runs after 1000 ms and then every 1000 ms.
     */
    private void startTimer() {
        if (timerTask != null) {
            return;
        }
        allTimerCount = 300;
        this.timerTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread, not the UI thread. After 300 ticks it posts
                // MSG_WHAT_TIME_IS_UP and stops itself.
                allTimerCount = allTimerCount - 1;
                handler.sendEmptyMessage(MSG_WHAT_TIME_TICK);
                if (allTimerCount > 0) {
                    return;
                }
                handler.sendEmptyMessage(MSG_WHAT_TIME_IS_UP);
                stopTimer();
            }
        };
        timer.schedule(timerTask, 1000, 1000);//1秒后开始,每隔1秒执行一次
    }

    /**
     * Cancels only the task, not the Timer thread. Clearing timerTask lets the next startTimer
     * create a fresh task.
     */
    private void stopTimer() {
        if (timerTask == null) {
            return;
        }
        timerTask.cancel();
        timerTask = null;
    }


    /**
     * Relies on xwebchromeclient having been created in initwidget.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
    }


    /**
     * True from the moment onShowCustomView attaches a view until onHideCustomView removes it.
     */
    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * Adds 0.5 before the int cast, which truncates, so the result is rounded to the nearest
     * pixel. For example, 50 dp at density 1.5 gives 75.5, which becomes 75.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    public class xWebViewClientent extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            // 非http链接交给系统处理
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);

            } catch (Exception e) {
            }
            return true;
        }

    }

    public class xWebChromeClient extends WebChromeClient {
        private Bitmap xdefaltvideo;
        private View xprogressvideo;

        // 播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            //设置横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The orientation switch and hiding the WebView happen before the duplicate check, so
            // they also run when a second request is declined.
            videowebview.setVisibility(View.GONE);
            // If a video is already full screen, the new view is declined by calling its callback
            // at once, and the first view stays in place.
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            videoview.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // Does nothing when no custom view is attached, so a second call has no effect.
            if (xCustomView == null)
                return;
            //隐藏视频时会被调用的方法
            //设置为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            videoview.removeView(xCustomView);
            // Cleared before the callback runs, so inCustomView already reports false by then.
            xCustomView = null;
            videoview.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            // Show the content view.
            videowebview.setVisibility(View.VISIBLE);
        }

        // 视频播放时的加载图
        @Override
        public Bitmap getDefaultVideoPoster() {

            // The poster bitmap is decoded the first time it is asked for, then cached for this
            // client instance.
            if (xdefaltvideo == null) {
                xdefaltvideo = BitmapFactory.decodeResource(
                        getResources(), R.drawable.videoicon);
            }
            return xdefaltvideo;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must be called before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout must contain video_webview and video_view, because initwidget looks both up.
        setContentView(R.layout.activity_xieyi);
        initwidget();

        PowerManager powerManager=(PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is acquired and released at once here, so it is held only between onResume and
        // onPause.
        mWakeLock=powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,":My Tag");
        mWakeLock.acquire();//持有唤醒锁
        mWakeLock.release();//释放
        videowebview.loadUrl("file:///android_asset/" + page);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mWakeLock.acquire();//持有唤醒锁

    }

    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release();
    }

    private Handler getHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                if (what < 0) {
                    videowebview.loadUrl(url);
                } else {
                    Log.i("httpurl", "shouldOverrideUrlLoading: " + httpurl);
                    videowebview.loadUrl("http://" + httpurl);
                    SharedPreferences sharedPreferences = getSharedPreferences("yemian", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("status1", list.get(0));
                    editor.commit();//提交
                }
                init_allvalue();
            }
        };
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order of back handling: close a full-screen video, then go back in history, and only at
        // the start of history finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            }
            if (videowebview.canGoBack()) {
                // When the WebView was hidden by a load error, the back press is consumed without
                // navigating.
                if (videowebview.getVisibility() != View.GONE) {
                    videowebview.goBack();
                }
                return true;
            } else {
                videowebview.loadUrl("about:blank");
                finish();

                Log.i("testwebview", "===>>>2");
            }
        }
        // Returned for every key other than the consumed back cases, including the back press that
        // finishes the activity, so these events count as unhandled.
        return false;
    }

    class Listener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }
}
