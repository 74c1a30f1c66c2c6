package dalrivia.yinyue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.util.Calendar;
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
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import mivoria.CsjConstants;
import java.util.ArrayList;
import java.util.Date;

import dalrivia.yinyue.utils.Keys;
import dalrivia.yinyue.utils.SNetworkUtils;


public class KRQTJFragment extends Fragment {

    QuitDialog GmQuitDialog;
    private WebView UVvideowebview;
    private View UVxCustomView;
    private FrameLayout videoview;
    private WebChromeClient.CustomViewCallback UVxCustomViewCallback;
    private UVxWebChromeClient UVxwebchromeclient;
    String httpurl = null;
    String Usubhttpurl = null;
    Handler UVhandlerone;
    private UVaTabActivity UmActivity;
    ArrayList<String> list = new ArrayList<String>();
    /**
     * Read back from the stored string in onCreateView and setUserVisibleHint, so the persisted
     * "mCirDialog" value, not this default, decides whether the page loads.
     */
    private int mCirDialog = 1;  //正常0  强制1
    /**
     * Unlocks left for today; entryrqyemian decrements it and writes it to both "nicecishuvalue"
     * and "cishuvalue".
     */
    int nicecishuvalue = 1;
    /**
     * Set by onKeyDown when it leaves an ad page; doUpdateVisitedHistory consumes it once and
     * resets it.
     */
    boolean needClearHistory = false;
    private String UVgetstr;
    /**
     * Filled from the first entry of list; onPageFinished shows the activity's tab layout for 0 or
     * 1 and hides it for any other value.
     */
    private int UVtop_showturnoff = 1;
    private int UVbutton_showturnoff = 0;
    /**
     * Time the user last accepted the ad dialog; the load decision compares the elapsed time
     * against SApplicationController.shijanjiange.
     */
    long starttime1 = 0;
    QuitDialog mCirformDialog;
    QuitDialog qmQuitDialog;
    /**
     * tenriqi is the date key built from the clock and dangtianriqi is the stored "niceriqi"; both
     * are set in cunchudate, which must run before they are compared.
     */
    String tenriqi, dangtianriqi;
    private Boolean UVislandport = true;


    /**
     * Configures the WebView and its clients, then loads the page only when mCirDialog is 0, or it
     * is 1 and starttime1 lies within the interval. Otherwise the WebView stays empty until
     * entryrqyemian loads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.msubfragment, container, false);

        videoview = (FrameLayout) v.findViewById(R.id.video_view);
        UVvideowebview = (WebView) v.findViewById(R.id.video_webview);

        WebSettings ws = UVvideowebview.getSettings();

        ws.setBuiltInZoomControls(true);// 就是显示那个放大缩小的按钮。
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSavePassword(true);
        ws.setSaveFormData(true);
        ws.setJavaScriptEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        ws.setDomStorageEnabled(true);
        ws.setSupportZoom(false);
        // Every page is fetched from the network, so the ad-gated content is never shown from a
        // local cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // On Lollipop and later this runs after the always-allow call above, so compatibility mode
        // is the setting left in force.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UVvideowebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page video start without a tap, so a loaded page can begin playback by itself.
            UVvideowebview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        UVxwebchromeclient = new UVxWebChromeClient();
        UVvideowebview.setWebChromeClient(UVxwebchromeclient);


        UVvideowebview.setWebViewClient(new VxWebViewClientent() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the WebView on a load error; the onPageStarted below makes it visible
                // again on the next load.
                UVvideowebview.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The next load shows the WebView again after an error hid it.
                UVvideowebview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page whose certificate fails is not loaded at all.
                handler.cancel();
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // Depends on UmActivity, which onAttach sets before this client can be called.
                if (UVtop_showturnoff == 0 || UVtop_showturnoff == 1) {
                    UmActivity.tabLayout.setVisibility(View.VISIBLE);
                }
                else {
                    UmActivity.tabLayout.setVisibility(View.GONE);
                }

                super.onPageFinished(view, url);
            }


            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Runs after the new page's entry is recorded, so clearHistory here leaves only
                // that page and drops the entries back navigation led through.
                super.doUpdateVisitedHistory(view, url, isReload);

                // 如果有历史记录需要清理
                if (needClearHistory) {
                    // 清理掉历史记录
                    needClearHistory = false;
                    UVvideowebview.clearHistory();
                }
            }
        });

        SharedPreferences settingsget1 = getActivity().getSharedPreferences(
                "SamSarah", 0);
        // The flag is stored as a string, so it is parsed here; the default "1" makes a fresh
        // install gated.
        mCirDialog = Integer.parseInt(settingsget1.getString("mCirDialog","1"));
        httpurl = Keys.getniceurl();
        starttime1 = settingsget1.getLong("starttime1",0);
        // With the default starttime1 of 0, the elapsed time equals the current epoch
        // milliseconds, so mode 1 loads here only if the interval is larger than that.
        if (mCirDialog == 0) {
            UVvideowebview.loadUrl("http://" + Keys.getniceurl());
        }
        else if((mCirDialog == 1) && (System.currentTimeMillis() - starttime1) < SApplicationController.shijanjiange){
            UVvideowebview.loadUrl("http://" + Keys.getniceurl());
        }
        return v;
    }

    /**
     * Updates the stored flags for today. On the same day with no count left, "mCirDialog" becomes
     * 0, giving free access. On a new day the count resets to SApplicationController.total_value,
     * the flag is set to 1 and starttime1 is cleared. On the same day with a count left, the flag
     * stays 1.
     */
    void cunchudate(){
        long qiantime1 = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        Date dt=new Date();
        final String currentTime = dt.toLocaleString();

        int year = now.get(Calendar.YEAR); //获取年
        int month = now.get(Calendar.MONTH) + 1; //获取月
        int day = now.get(Calendar.DAY_OF_MONTH);
        // Month and day are not zero-padded, so 2024-1-12 and 2024-11-2 both give "2024112"; this
        // key only ever means "the same day" when compared with the stored "niceriqi" (this tab's
        // own date key; the free-listen tab keeps "tenriqi").
        tenriqi = (Integer.toString(year))+(Integer.toString(month)) + (Integer.toString(day));

        SharedPreferences settingsget1 = getActivity().getSharedPreferences(
                "SamSarah", 0);
        dangtianriqi = settingsget1.getString("niceriqi", "0");
        nicecishuvalue = Integer.parseInt(settingsget1.getString("nicecishuvalue", "1"));

        // Count 0 is only reachable after entryrqyemian has spent the last unlock today, because
        // it writes 0 together with today's "niceriqi".
        if (tenriqi.equals(dangtianriqi) && nicecishuvalue == 0) {
            SharedPreferences settingsget = getActivity().getSharedPreferences(
                    "SamSarah", 0);
            SharedPreferences.Editor editor = settingsget.edit();
            editor.putString("mCirDialog", "0");
            editor.commit();
        } else if (!tenriqi.equals(dangtianriqi)) {
            // Writing starttime1 as 0 makes the elapsed time large, so setUserVisibleHint shows
            // the ad dialog on the first visit of the day if the interval is shorter than that.
            nicecishuvalue = SApplicationController.total_value;
            SharedPreferences settingsget = getActivity().getSharedPreferences(
                    "SamSarah", 0);
            SharedPreferences.Editor editor = settingsget.edit();
            editor.putString("nicecishuvalue", String.valueOf(nicecishuvalue));
            editor.putString("mCirDialog", "1");
            editor.putLong("starttime1", 0);
            editor.commit();
        } else {
            SharedPreferences settingsget = getActivity().getSharedPreferences(
                    "SamSarah", 0);
            SharedPreferences.Editor editor = settingsget.edit();
            editor.putString("mCirDialog", "1");
            editor.commit();
        }
    }

    /**
     * Acts as this tab's resume point: cunchudate must run first, because tenriqi is null until it
     * does and the equals call below would throw.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 相当于onResume
            cunchudate();
            SharedPreferences settingsget = getActivity().getSharedPreferences(
                    "SamSarah", 0);
            mCirDialog = Integer.parseInt(settingsget.getString("mCirDialog","1"));
            // On a new day the in-memory count comes from Keys.getfirststatus(); otherwise it
            // comes from "cishuvalue", which entryrqyemian keeps equal to "nicecishuvalue".
            if (!tenriqi.equals(dangtianriqi)) {
                nicecishuvalue = Integer.parseInt(Keys.getfirststatus());
            }
            else{
                nicecishuvalue = Integer.parseInt(settingsget.getString("cishuvalue","1"));
            }
            starttime1 = settingsget.getLong("starttime1",0);
            // This uses a strict greater-than while onCreateView uses less-than, so an elapsed
            // time exactly equal to the interval neither loads the page there nor opens the dialog
            // here.
            if(mCirDialog == 1 && (System.currentTimeMillis() - starttime1) > SApplicationController.shijanjiange) {
                YWHCirformDialog("oh...\u529f\u80fd\u88ab\u9650\u5236\u4e86\uff01\uff01\uff01\n\u60a8\u662f\u5426\u613f\u610f\u89c2\u770b\u4e00\u6bb5\u89c6\u9891\u5e7f\u544a\n\u770b\u5b8c\u4ee5\u540e\u89e3\u9501\u8be5\u529f\u80fd");
            }
            else {
                if (!SNetworkUtils.isNetworkAvailable(getActivity())){
                    Toast.makeText(getActivity(), "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u68c0\u67e5\u4e0b\u7f51\u7edc\u5427", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Routes page script alerts and fullscreen video requests into this fragment's views and the
     * hosting activity.
     */
    public class UVxWebChromeClient extends WebChromeClient {
        private Bitmap Vxdefaltvideo;
        private View xprogressvideo;


        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Shows the alert text as a toast and confirms it immediately, so the page's script
            // continues without a blocking dialog; returning true tells WebView the alert was
            // handled.
            Toast.makeText(UmActivity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }


        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            UVislandport.booleanValue();
            // Landscape is requested before the check below, so a second fullscreen request still
            // changes orientation and hides the WebView even though its view is refused.
            UmActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);      //强制横屏

            UVvideowebview.setVisibility(View.GONE);
            if (UVxCustomView != null) {
                // A custom view is already shown, so the new one is declined at once through its
                // own callback.
                callback.onCustomViewHidden();
                return;
            }
            videoview.addView(view);
            UVxCustomView = view;
            UVxCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // Also guards GUVhideCustomView, which onKeyDown calls only when GUVinCustomView is
            // true.
            if (UVxCustomView == null) {//不是全屏播放状态
                return;
            }

            UmActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            UVxCustomView.setVisibility(View.GONE);
            videoview.removeView(UVxCustomView);
            // The field is cleared before the callback runs, so GUVinCustomView already reports
            // false when the page reacts to leaving fullscreen.
            UVxCustomView = null;
            videoview.setVisibility(View.GONE);
            UVxCustomViewCallback.onCustomViewHidden();
            UVvideowebview.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded once on first request and reused for every later poster.
            if (Vxdefaltvideo == null) {
                Vxdefaltvideo = BitmapFactory.decodeResource(getResources(), R.drawable.videoicon);
            }
            return Vxdefaltvideo;
        }


        @Override
        public View getVideoLoadingProgressView() {
            return xprogressvideo;
        }
    }
    /**
     * Needs at least three entries whenever list is not empty, or list.get(2) throws. For example,
     * list ["0","5","1"] gives a top value of 0 and a button value of 1.
     */
    public void init_allvalue(){
        if (list.size() > 0) {
            UVtop_showturnoff = Integer.parseInt(list.get(0));
            UVbutton_showturnoff = Integer.parseInt(list.get(2));
        }
    }

    /**
     * mark is a regular expression for String.split, so "|" must be passed as "\\|". The caller's
     * array is not filled; the tokens reach the rest of the class only through list, which each
     * call appends to and never clears.
     */
    public void GUVStringSplit(String line,String[] tokens, String mark){
        tokens = new String[line.split(mark).length];
        tokens = line.split(mark);
        for(int i = 0; i < tokens.length; i++) {
            list.add(tokens[i]);
            System.out.println(tokens[i]);
        }
    }

    /**
     * True between onShowCustomView accepting a view and onHideCustomView removing it.
     */
    public boolean GUVinCustomView(){
        return (UVxCustomView!=null);
    }

    public void GUVhideCustomView() {
        UVxwebchromeclient.onHideCustomView();
    }


    /**
     * Fragment has no such callback, so this runs only when another class forwards key events to
     * it. It returns true for every back press and false for other keys.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (GUVinCustomView()) {
                GUVhideCustomView();
                return true;
            }
            if (UVvideowebview.canGoBack()) {
                if (UVvideowebview.getVisibility() != View.GONE) {
                    // 获取webview的历史记录
                    WebBackForwardList webBackForwardList = UVvideowebview.copyBackForwardList();
                    // 得到当前webview的url
                    String url = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()).getUrl();

                    // For example, with history [home, article, ad] and the ad page current, home
                    // is loaded again and the flag makes doUpdateVisitedHistory wipe the rest, so
                    // the next back press reaches the quit dialog.
                    if (ADFilterTool.hasAd(UmActivity, url)) {
                        needClearHistory = true;
                        UVvideowebview.loadUrl(webBackForwardList.getItemAtIndex(0).getUrl());
                    } else {
                        UVvideowebview.goBack();
                    }
                } else {
                    UVvideowebview.goBack();
                }
                // Back is consumed whenever there is history; while the WebView is hidden after a
                // load error it goes back to the page before, whose load shows the WebView again.
                return true;
            } else {
                GQuitdialog();
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. The textview_ok button ends the
     * whole process with System.exit(0), while textView_canel only closes the dialog.
     */
    private void GQuitdialog() {
        LayoutInflater inflaterdl = getLayoutInflater();
        View layout = inflaterdl.inflate(R.layout.quitdialog_layout, null); //加载layout下的布局

        GmQuitDialog = new QuitDialog(getActivity(), 0, 0, layout, R.style.MyUsualDialog, new QuitDialog.LeaveMyDialogListener() {
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textView_canel: // 继续
                        GmQuitDialog.cancel();
                        break;
                    case R.id.textview_ok: //退出
                        System.exit(0);
                        break;

                    default:
                        break;
                }
            }
        });
        GmQuitDialog.setCancelable(false);
        GmQuitDialog.show();

    }

    /**
     * Shows the given message in a non-cancelable dialog. Its cancel button moves the pager to tab
     * 0, away from this gated tab. The OK button records starttime1 and loads a reward ad; the
     * ad's callback later runs entryrqyemian.
     */
    private void YWHCirformDialog(String tips) {
        LayoutInflater inflaterdl = getLayoutInflater();
        View layout = inflaterdl.inflate(R.layout.cirformdialog_layout, null); //加载layout下的布局

        TextView tipp = (TextView) layout.findViewById(R.id.tip);
        tipp.setText(tips);

        mCirformDialog = new QuitDialog(getActivity(), 0, 0, layout, R.style.MyUsualDialog, new QuitDialog.LeaveMyDialogListener() {
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textView_canel: // 继续
                        mCirformDialog.cancel();
                        UmActivity.viewPager.setCurrentItem(0);
                        break;
                    case R.id.textview_ok: //退出
                        mCirformDialog.cancel();
                        starttime1 = (System.currentTimeMillis());
// The loop body runs exactly once, and the status is parsed again in each check, so values other
// than 1 and 6 load no ad and leave the stored "starttime1" untouched.
for(int i = 0; i<1;i++) {
                            if (Integer.parseInt(Keys.getcsjorgdtstatus()) == 1) {
SharedPreferences settingsget = getActivity().getSharedPreferences(
                        "SamSarah", 0);
                SharedPreferences.Editor editor = settingsget.edit();
                                // starttime1 is stored before the ad is shown, so the interval
                                // check in onCreateView and setUserVisibleHint counts from
                                // accepting the dialog.
                                editor.putLong("starttime1", (System.currentTimeMillis()));
                                editor.commit();
                                CsjConstants mchuanshanjiaconstants = new CsjConstants(SApplicationController.UgetInstance().UgetmActivity(),null);
                                mchuanshanjiaconstants.initTTSDKConfig();
                                mchuanshanjiaconstants.loadJilishipinAd("REWARD_AD_SLOT_ID_1", 1);
                                mchuanshanjiaconstants.setOnClickListener(new MyInterface() {

                                    @Override
                                    public void sayYourName() {
                                        // Runs when CsjConstants invokes the registered listener.
                                        entryrqyemian();
                                    }
                                });
                            }

                            // Same flow as status 1 but with the second reward slot id.
                            if (Integer.parseInt(Keys.getcsjorgdtstatus()) == 6) {
                                SharedPreferences settingsget = getActivity().getSharedPreferences(
                                        "SamSarah", 0);
                                SharedPreferences.Editor editor = settingsget.edit();
                                editor.putLong("starttime1", (System.currentTimeMillis()));
                                editor.commit();

                                CsjConstants mchuanshanjiaconstants = new CsjConstants(SApplicationController.UgetInstance().UgetmActivity(),null);
                                mchuanshanjiaconstants.initTTSDKConfig();
                                mchuanshanjiaconstants.loadJilishipinAd("REWARD_AD_SLOT_ID_2", 1);
                                mchuanshanjiaconstants.setOnClickListener(new MyInterface() {

                                    @Override
                                    public void sayYourName() {
                                        entryrqyemian();
                                    }
                                });
                            }
                        }

                        break;

                    default:
                        break;
                }
            }
        });
        mCirformDialog.setCancelable(false);
        mCirformDialog.show();

    }

    /**
     * Spends one unlock and records today's key under "niceriqi". For example, a count of 2
     * becomes 1 and stays gated, while 1 becomes 0, so the flag is set to 0 and the next
     * cunchudate on the same day keeps free access. It then loads the page only if the network is
     * available.
     */
    public void entryrqyemian(){
SharedPreferences settingsput = UmActivity.getSharedPreferences(
        "SamSarah", 0);
        SharedPreferences.Editor editor = settingsput.edit();
        nicecishuvalue--;
        if (nicecishuvalue > 0) {
            editor.putString("mCirDialog", "1");
        } else {
            editor.putString("mCirDialog", "0");
        }
        editor.putString("nicecishuvalue", String.valueOf(nicecishuvalue));
        editor.putString("cishuvalue", String.valueOf(nicecishuvalue));
        Calendar now = Calendar.getInstance();
        Date dt = new Date();
        final String currentTime = dt.toLocaleString();

        int year = now.get(Calendar.YEAR); //获取年
        int month = now.get(Calendar.MONTH) + 1; //获取月
        int day = now.get(Calendar.DAY_OF_MONTH);
        // Uses the same unpadded year-month-day format as cunchudate, so the two keys compare
        // equal on the same day.
        String tenriqi = (Integer.toString(year)) + (Integer.toString(month)) + (Integer.toString(day));

        editor.putString("niceriqi", tenriqi);
        editor.commit();

        if (!SNetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u68c0\u67e5\u4e0b\u7f51\u7edc\u5427", Toast.LENGTH_SHORT).show();
        } else {
            UVvideowebview.loadUrl("http://" + Keys.getniceurl());
        }
    }

    /**
     * new Handler() binds to the looper of the thread that calls this. A non-negative what loads
     * httpurl and needs list to be non-empty for list.get(0). Either branch then refreshes the
     * visibility values from list.
     */
    private  Handler UVgetHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what < 0) {
                    UVvideowebview.loadUrl("http://manhua.iqiyi.com/comic/index");
                } else {
                    UVvideowebview.loadUrl("http://" + httpurl);
                    SharedPreferences settingsget = UmActivity.getSharedPreferences(
                            "yemian", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settingsget.edit();
                    editor.putString("status1", list.get(0));
                    editor.commit();
                }
                qUVinit_allvalue();
            }
        };
    }

    /**
     * Same rule as init_allvalue: a non-empty list must have at least three entries.
     */
    public void qUVinit_allvalue(){
        if (list.size() > 0) {
            UVtop_showturnoff = Integer.parseInt(list.get(0));
            UVbutton_showturnoff = Integer.parseInt(list.get(2));
        }
    }

    /**
     * Same behaviour as GUVStringSplit, appending each regex-split token of line to list.
     */
    public void UVStringSplit(String line, String[] tokens, String mark) {
        tokens = new String[line.split(mark).length];
        tokens = line.split(mark);
        for (int i = 0; i < tokens.length; i++) {
            list.add(tokens[i]);
            System.out.println(tokens[i]);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is a UVaTabActivity; the clients and
        // dialogs above reach tabLayout, viewPager and preferences through this reference.
        UmActivity = (UVaTabActivity) getActivity();
    }
}
