/*
 * Hosts a WebView that loads a host string read from Keys over plain http, and routes the view's
 * page events, fullscreen video and the back key through this fragment. onCreateView configures
 * the view and installs two clients: the anonymous WebView client changes visibility, the host
 * activity's tabLayout and a one-time dialog, while UVxWebChromeClient swaps the page for a custom
 * video view inside videoview and back again. Fragment has no key callback, so onKeyDown runs only
 * when the host forwards the key to it. The needClearHistory flag is set in onKeyDown and consumed
 * in doUpdateVisitedHistory, linking a back press to the next history update.
 */
package dalrivia.yinyue;

import android.app.Activity;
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
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import java.util.ArrayList;

import dalrivia.yinyue.utils.Keys;

/**
 * Fragment that sets up a web view for video and page browsing. It handles fullscreen
 * custom video views, back navigation, and the dialogs and exit prompt shown by the fragment.
 */
public class UVaSubFragment extends Fragment {
    /**
     * Set in onAttach by a cast, so the host must be a UVaTabActivity or attaching throws
     * ClassCastException; page events, toasts and orientation changes all go through it.
     */
    private UVaTabActivity UmActivity;
    private WebView UVvideowebview;
    private FrameLayout videoview;
    /**
     * Non-null exactly while a fullscreen custom view sits in videoview; UVinCustomView and
     * onShowCustomView test it to tell fullscreen from normal mode.
     */
    private View UVxCustomView;
    private WebChromeClient.CustomViewCallback UVxCustomViewCallback;
    private UVxWebChromeClient UVxwebchromeclient;
    private String UVgetstr;
    Handler UVhandlerone;
    String httpurl=null;
    String Usubhttpurl=null;
    /**
     * Filled by UVStringSplit and never cleared, so items keep the order of every split made so
     * far.
     */
    ArrayList<String> list=new ArrayList<String>();
    int nicecishuvalue = 1;

    /**
     * On each finished page, 0 or 1 shows the host's tabLayout and any other value hides it.
     */
    private int UVtop_showturnoff=1;
    private  int UVbutton_showturnoff=0;
    private Boolean UVislandport=true;

    QuitDialog mMyDialog;
    QuitDialog mQuitDialog;
    @Override
    public View onCreateView(LayoutInflater UVinflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = UVinflater.inflate(R.layout.msubfragment, container,false);
        videoview = (FrameLayout)v.findViewById(R.id.video_view);
        UVvideowebview = (WebView) v.findViewById(R.id.video_webview);
        WebSettings settings = UVvideowebview.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        // The bridge name must match the window.local_obj call injected in onPageFinished.
        UVvideowebview.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");

        /**支持GEO的定位功能**/
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        // With LOAD_NO_CACHE every load goes to the network instead of the cache.
        UVvideowebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        /**支持加载HTTP和HTTPS的图片***/
        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES .LOLLIPOP){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // On API 21 and above both blocks run, so this later call replaces the always-allow mode
        // and compatibility mode is what takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES .LOLLIPOP){
            UVvideowebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            UVvideowebview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }


        UVxwebchromeclient = new UVxWebChromeClient();
        UVvideowebview.setWebChromeClient(UVxwebchromeclient);
        UVvideowebview.setWebViewClient(new VxWebViewClientent(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Hides the page on a load error; onPageStarted shows it again on the next load.
                UVvideowebview.setVisibility(View.GONE);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                UVvideowebview.setVisibility(View.VISIBLE);
            }
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops loading any page whose certificate check fails.
                handler.cancel();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                if (UVtop_showturnoff==0||UVtop_showturnoff==1){
                    UmActivity.tabLayout.setVisibility(View.VISIBLE);
                }
                else {
                    UmActivity.tabLayout.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
                // parseInt throws NumberFormatException if the stored status is not integer text;
                // when it is 0 the dialog shows once and the status becomes "1", so later page
                // finishes skip it.
                if(Integer.parseInt(Keys.getqingshaonianmoshistatus())==0){
                    getdialog();
                    Keys.putqingshaonianmostatus("1");
                }
                // Runs after every finished page and passes the innerHTML of the first element
                // with class recipe-title to the bridge; if the page has no such element the
                // script fails inside the page and the bridge is not called.
                view.loadUrl("javascript:window.local_obj.getShareContent(document.getElementsByClassName('recipe-title')[0].innerHTML);");
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);

                // The flag is set in onKeyDown just before reloading the first history entry;
                // clearing here, once that load is recorded, empties the back stack.
                if (needClearHistory) {
                    needClearHistory = false;
                    UVvideowebview.clearHistory();
                }
            }
        });
            httpurl = Keys.geteighturl();
            String  url  = "http://"+Keys.geteighturl();
            UVvideowebview.loadUrl(url);

        return v;
    }
    private void getdialog(){
        LayoutInflater mLayoutInflater = getLayoutInflater();
        View mView = mLayoutInflater.inflate(R.layout.qsndialog_layout, null);
        // Not cancelable, so only the ok button closes it.
        mMyDialog = new QuitDialog(getActivity(),0,0,mView,R.style.MyUsualDialog,new QuitDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    //点击确定
                    case R.id.textview_ok:
                        mMyDialog.cancel();
                        break;
                }
            }
        });
        mMyDialog.setCancelable(false);
        mMyDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * A negative what loads a fixed page; any other loads http plus httpurl and stores list item
     * 0. Both branches then refresh the two flags through UVinit_allvalue.
     */
    private Handler UVgetHandler() {
        return new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what<0){
                    UVvideowebview.loadUrl("http://manhua.iqiyi.com/comic/index");
                }
                else {
                    UVvideowebview.loadUrl("http://" + httpurl);
                    SharedPreferences sp = UmActivity.getSharedPreferences("yemian", UmActivity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // list.get(0) throws IndexOutOfBoundsException if nothing has been split into
                    // the list yet.
                    editor.putString("status1", list.get(0));
                    editor.commit();
                }
                UVinit_allvalue();
            }
        };
    }
    public void UVinit_allvalue() {
        // A non-empty list must hold at least three items, since index 2 is read; each read item
        // must be integer text or parseInt throws.
        if (list.size()>0) {
            UVtop_showturnoff = Integer.parseInt(list.get(0));
            UVbutton_showturnoff = Integer.parseInt(list.get(2));
        }
    }
    /**
     * mark is a regex passed to String.split, and parts are appended, not replaced, so indices 0
     * and 2 always point at the first call's parts. Example: "1,x,0" with "," adds "1","x","0",
     * giving UVtop_showturnoff 1 and UVbutton_showturnoff 0.
     */
    public void UVStringSplit(String line,String[] tokens,String mark) {
        String[] sized =new String[line.split(mark).length];
        String[] parts=line.split(mark);
        for (int i=0;i<parts.length;i++) {
            list .add(parts[i]);
            System.out.println(parts[i]);
        }
    }
    public void UVhideCustomView() {
        UVxwebchromeclient.onHideCustomView();
    }

    public boolean UVinCustomView() {
        return (UVxCustomView != null);
    }

    /**
     * Order matters: leave fullscreen first, then offer to quit when there is no history, else
     * step back. Every back press is consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (UVinCustomView()) {
                UVhideCustomView();
                return true;
            }
            if (!UVvideowebview.canGoBack()) {
                Quitdialog();
                return true;
            }
            else if (UVvideowebview.getVisibility() != View.GONE) {
                WebBackForwardList mWebBackForwardList = UVvideowebview.copyBackForwardList();
                // The current entry's URL is checked, not the one being returned to.
                String historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex()).getUrl();
                if (ADFilterTool.hasAd(UmActivity, historyUrl)) {
                    needClearHistory = true;
                    // Index 0 is the oldest entry, so a flagged page sends the user to the start
                    // of the history.
                    String url=mWebBackForwardList.getItemAtIndex(0).getUrl();
                    UVvideowebview.loadUrl(url);
                } else {
                    UVvideowebview.goBack();
                }
            }
            else {
                // A hidden page, after a load error, goes back without the ADFilterTool check.
                UVvideowebview.goBack();
            }

            return true;  //Press the physical back key does not exit directly
        }
        return false;
    }

    private void Quitdialog() {
        LayoutInflater mLayoutInflater = getLayoutInflater();
        View mView = mLayoutInflater.inflate(R.layout.quitdialog_layout, null);
        mQuitDialog = new QuitDialog(getActivity(),0,0,mView,R.style.MyUsualDialog,new QuitDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    //点击取消
                    case R.id.textView_canel:
                        mQuitDialog.cancel();
                        break;
                    case R.id.textview_ok:
                        // Ends the whole process, not just this activity.
                        System.exit(0);
                        break;
                }
            }
        });
        mQuitDialog.setCancelable(false);
        mQuitDialog.show();
    }
    /**
     * Static, so the two-press window is shared by every instance; Vexit sets it on the first
     * press and UVmHandler clears it 2000 ms later, and a second press inside that window finishes
     * the activity.
     */
    private static boolean isExit = false;
    private static Handler UVmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    private void Vexit() {
        if (!isExit) {
            isExit = true;
            //发送空消息延迟2000毫秒
            Toast.makeText(UmActivity, "再按一次后退键退出程序", Toast.LENGTH_SHORT)
                    .show();
            UVmHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            UmActivity.finish();
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getActivity returns the same activity as the parameter once super.onAttach has run.
        UmActivity=(UVaTabActivity)getActivity();
    }
    boolean needClearHistory = false;
    public class UVxWebChromeClient extends WebChromeClient {
        private Bitmap Vxdefaltvideo;
        private View xprogressvideo;

        // Internal, called by websites using window.alert
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Toast.makeText(UmActivity, message, Toast.LENGTH_LONG).show();
            // Confirming lets the page's alert call return; returning true means WebView shows no
            // dialog of its own.
            result.confirm();
            return true;
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            UVislandport.booleanValue();
            // Landscape and the hidden page are applied before the guard, so a repeat request
            // while already fullscreen still leaves both in place and only tells the new view it
            // is hidden.
            UmActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                UVvideowebview.setVisibility(View.GONE);
            // Full Screen Playback
            if (UVxCustomView != null) {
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

            // Without a shown view there is no saved callback, so returning here avoids a null
            // dereference.
            if (UVxCustomView == null) return;

            UmActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Remove the custom view from its container.
            UVxCustomView.setVisibility(View.GONE);
            videoview.removeView(UVxCustomView);
            UVxCustomView = null;
            videoview.setVisibility(View.GONE);
            // Tells WebView the fullscreen view is gone so playback leaves fullscreen mode.
            UVxCustomViewCallback.onCustomViewHidden();
            UVvideowebview.setVisibility(View.VISIBLE);


        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded on first request and cached for later posters.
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
}
