/*
 * Teen-mode home fragment built around one WebView that loads the address from pageUrl with
 * JavaScript and DOM storage on. The hosting tab activity forwards key presses to handleKeyDown.
 * That method walks the history back, jumps from an ad page to the first history entry, or offers
 * to quit when no history is left. needClearHistory marks that jump, and BaseWebViewClient's
 * history callback consumes it to wipe the older entries.
 */
package dalrivia.yinyue.qingshaonian;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import dalrivia.yinyue.ADFilterTool;
import dalrivia.yinyue.QuitDialog;
import dalrivia.yinyue.R;
import dalrivia.yinyue.VxWebViewClientent;
import dalrivia.yinyue.utils.Keys;

/**
 * 青少年模式首页：网页由 HomeWebViewClient 处理，返回键由 ShenheqingsnTabActivity 转来
 */
public class ShenheQSNBWHUVaSubFragment extends Fragment {
    private WebView webView;
    /**
     * Never changed in this class, so getPageType returns 1 here.
     */
    private int pageType = 1;
    boolean needClearHistory = false;
    QuitDialog mMyDialog;
    QuitDialog mQuitDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.msubfragment, container, false);
        webView = (WebView) v.findViewById(R.id.video_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new HomeWebViewClient(this));
        // pageUrl must return an address without a scheme; subclasses may override it to load
        // another page.
        webView.loadUrl("http://" + pageUrl());
        return v;
    }

    /**
     * 本页加载的地址（不带 http://）
     */
    protected String pageUrl() {
        return Keys.geteighturl();
    }

    public View getErrorView() {
        return webView;
    }

    public int getPageType() {
        return pageType;
    }

    public ShenheqingsnTabActivity getTabActivity() {
        // The cast requires the host to be ShenheqingsnTabActivity; any other host throws
        // ClassCastException, and before attach getActivity is null.
        return (ShenheqingsnTabActivity) getActivity();
    }

    /**
     * 第一次运行时的青少年模式提示
     */
    public void startFirstRun() {
        View mView = getLayoutInflater().inflate(R.layout.qsndialog_layout, null);
        mMyDialog = new QuitDialog(getActivity(), 0, 0, mView, R.style.MyUsualDialog, new QuitDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.textview_ok) {
                    // Only the OK view closes the notice; because the dialog is not cancelable,
                    // back presses and outside taps do not.
                    mMyDialog.cancel();
                }
            }
        });
        mMyDialog.setCancelable(false);
        mMyDialog.show();
    }

    /**
     * 返回键：有历史则后退（广告页回到第一页），否则弹出退出对话框
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // With no history, the user is offered the quit dialog instead of leaving the page.
        if (!webView.canGoBack()) {
            quitDialog();
        } else if (webView.getVisibility() != View.GONE) {
            WebBackForwardList list = webView.copyBackForwardList();
            // Example: history [home, article, ad] at index 2 reloads home rather than going back
            // to article, and the flag then clears the older entries.
            if (ADFilterTool.hasAd(getActivity(), list.getItemAtIndex(list.getCurrentIndex()).getUrl())) {
                needClearHistory = true;
                webView.loadUrl(list.getItemAtIndex(0).getUrl());
            } else {
                webView.goBack();
            }
        }
        // Every back press is reported as handled; other keys return false to the caller.
        return true;
    }

    private void quitDialog() {
        View mView = getLayoutInflater().inflate(R.layout.quitdialog_layout, null);
        mQuitDialog = new QuitDialog(getActivity(), 0, 0, mView, R.style.MyUsualDialog, new QuitDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textView_canel:
                        mQuitDialog.cancel();
                        break;
                    case R.id.textview_ok:
                        // Confirming ends the whole process at once rather than finishing the
                        // activity.
                        System.exit(0);
                        break;
                }
            }
        });
        mQuitDialog.setCancelable(false);
        mQuitDialog.show();
    }

    /**
     * 去广告的网页客户端，回到广告前的页面后清除历史
     */
    public class BaseWebViewClient extends VxWebViewClientent {
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Runs inside the visit callback, when the new page is already current, so
            // clearHistory keeps only that page. Resetting the flag first makes this happen once
            // per jump.
            if (needClearHistory) {
                needClearHistory = false;
                webView.clearHistory();
            }
        }
    }
}
