/*
 * Reaches ShenheqingsnTabActivity in two ways. start() runs the real launch chain against a served
 * config and then builds the tab activity from the intent the splash started. Other tests set the
 * status through Keys and build the activity directly, with no server. Helpers reach each tab
 * fragment's WebView and the client on its shadow, so tests can call WebViewClient callbacks by
 * hand and inspect loaded URLs, history and goBack counts. The back key goes straight to
 * onKeyDown, and dialogs are read back through the latest-dialog shadows.
 */
package dalrivia.yinyue.qingshaonian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import dalrivia.yinyue.AppHost;
import dalrivia.yinyue.R;
import dalrivia.yinyue.UVaMyTabFragment;
import dalrivia.yinyue.utils.Keys;

/** The youth-mode tabs (config field 2 = 2): tabs, web tabs, my tab, banner, dialogs, wake lock, keys. */
@RunWith(RobolectricTestRunner.class)
public class YouthTabsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set only by start(); stays null in the tests that build the activity directly.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Launches the app with field 2 = 2 and the given status (field 3) and follows it to the youth tabs. */
    private ActivityController<ShenheqingsnTabActivity> start(String status) throws Exception {
        // The same twelve fields as StartTest's fields(): position 2 "2" selects youth mode, and
        // position 3 is the status under test.
        server = AppHost.serve(AppHost.config("3", "5", "2", status, "", "", "", "home.example/index", "hot.example/list", "free.example/list", "e11", "e12"));
        // Stores the consent flag so the launcher goes straight to the splash without a dialog.
        context.getSharedPreferences("SamSarah", Context.MODE_PRIVATE).edit().putString("name", "0").commit();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Follows launcher → splash, then takes the intent the splash started without following
        // it. Building from that intent here returns a controller, so tests can drive pause and
        // resume themselves.
        Intent tabs = AppHost.nextStarted(AppHost.follow(AppHost.nextStarted(AppHost.follow(launch))));
        // setup() runs create, start, postCreate, resume and visible, so the fragments' views
        // exist once it returns.
        return Robolectric.buildActivity(ShenheqingsnTabActivity.class, tabs).setup();
    }

    private static WebView web(Fragment fragment) {
        // Every tab fragment, the song list included, is looked up by the same video_webview id.
        // getView() is null until a fragment's view is created, so this is called only after
        // setup().
        return (WebView) fragment.getView().findViewById(R.id.video_webview);
    }

    private static WebViewClient client(Fragment fragment) {
        // Gives tests the client the fragment installed, so they can invoke its callbacks
        // directly.
        return shadowOf(web(fragment)).getWebViewClient();
    }

    private static boolean back(ShenheqingsnTabActivity tabs) {
        // Calls onKeyDown rather than dispatching, so the result is the activity's own answer;
        // true means it consumed the key.
        return tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static String titles(ShenheqingsnTabActivity tabs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.tabLayout.getTabCount(); i++) {
            // Commas go between titles: three tabs give "首页,少儿音乐,我的".
            sb.append(i == 0 ? "" : ",").append(tabs.tabLayout.getTabAt(i).getText());
        }
        return sb.toString();
    }

    @Test
    public void statusOneGivesThreeTabsWithTheMyTab() throws Exception {
        ShenheqingsnTabActivity tabs = start("1").get();
        assertEquals("首页,少儿音乐,我的", titles(tabs));
        // At status 1, positions 0–2 hold the home sub-fragment, the song list and the my tab. The
        // tv_cache lookup confirms the my tab's view was inflated.
        assertEquals(ShenheQSNBWHUVaSubFragment.class, tabs.fragments.get(0).getClass());
        assertTrue(tabs.fragments.get(1) instanceof SongListFragment);
        assertTrue(tabs.fragments.get(2) instanceof UVaMyTabFragment);
        assertTrue(tabs.fragments.get(2).getView().findViewById(R.id.tv_cache) != null);
    }

    @Test
    public void statusFourGivesTwoTabsNoBannerAndBackOnMyTabGoesHome() {
        // Set before the build, so the activity is created with status "4" and no launch or server
        // is needed.
        Keys.putcsjorgdtstatus("4");
        ShenheqingsnTabActivity tabs = Robolectric.buildActivity(ShenheqingsnTabActivity.class).setup().get();
        assertEquals("首页,我的", titles(tabs));
        assertTrue(tabs.fragments.get(1) instanceof UVaMyTabFragment);
        assertNull(tabs.bannerAd);
        // The my tab is selected, yet back acts on the home WebView. Two history entries let it go
        // back once, and the key is consumed.
        tabs.viewPager.setCurrentItem(1);
        shadowOf(web(tabs.fragments.get(0))).pushEntryToHistory("http://a.example/");
        shadowOf(web(tabs.fragments.get(0))).pushEntryToHistory("http://b.example/");
        assertTrue(back(tabs));
        assertEquals(1, shadowOf(web(tabs.fragments.get(0))).getGoBackInvocations());
    }

    @Test
    public void homeTabLoadsItsPageAndShowsTheNoticeOnce() throws Exception {
        // Both notice tests set the same manufacturer, so only the status tells them apart.
        ShadowBuild.setManufacturer("OPPO");
        ShenheqingsnTabActivity tabs = start("1").get();
        Fragment home = tabs.fragments.get(0);
        assertEquals("http://home.example/index", shadowOf(web(home)).getLastLoadedUrl());
        // The tab bar is hidden first, so the VISIBLE check shows that onPageFinished itself
        // restores it.
        tabs.tabLayout.setVisibility(View.GONE);
        client(home).onPageFinished(web(home), "http://home.example/index");
        assertEquals(View.VISIBLE, tabs.tabLayout.getVisibility());
        // After the page finishes, the last load is the 100 ms interval script, not the page URL.
        assertEquals("javascript:setInterval(hideOther,100);", shadowOf(web(home)).getLastLoadedUrl());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // After the notice, the youth-mode status reads "1"; at status 3 (next test) it stays "0"
        // and no dialog appears.
        assertEquals("1", Keys.getqingshaonianmoshistatus());
        notice.findViewById(R.id.textview_ok).performClick();
        assertFalse(notice.isShowing());
        // A second finish shows nothing new: the latest dialog is still the first one, already
        // dismissed.
        client(home).onPageFinished(web(home), "http://home.example/index");
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNoticeOutsideStateOne() {
        ShadowBuild.setManufacturer("OPPO");
        Keys.putcsjorgdtstatus("3");
        ShenheqingsnTabActivity tabs = Robolectric.buildActivity(ShenheqingsnTabActivity.class).setup().get();
        client(tabs.fragments.get(0)).onPageFinished(web(tabs.fragments.get(0)), "http://home.example/index");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("0", Keys.getqingshaonianmoshistatus());
    }

    @Test
    public void ringboxPagesGetTheNavigationScript() {
        Keys.putcsjorgdtstatus("3");
        ShenheqingsnTabActivity tabs = Robolectric.buildActivity(ShenheqingsnTabActivity.class).setup().get();
        final List<String> loaded = new ArrayList<>();
        // This subclass records each loadUrl call instead of loading, so every script the client
        // sends is captured in order.
        WebView view = new WebView(tabs) {
            @Override
            public void loadUrl(String url) {
                loaded.add(url);
            }
        };
        WebViewClient client = client(tabs.fragments.get(0));
        client.onPageFinished(view, "http://m.ringbox.cn/fenlei");
        // The first URL gets four loads. They begin with a hideOtherinit function and its interval
        // and end, at index 3, with the hideOther interval; index 2 is not checked. Any other page
        // gets two loads, starting with a hideOther function.
        assertEquals(4, loaded.size());
        assertTrue(loaded.get(0).startsWith("javascript:function hideOtherinit()"));
        assertEquals("javascript:setInterval(hideOtherinit,100);", loaded.get(1));
        assertEquals("javascript:setInterval(hideOther,100);", loaded.get(3));
        // Cleared so the next count covers only the second call.
        loaded.clear();
        client.onPageFinished(view, "http://other.example/");
        assertEquals(2, loaded.size());
        assertTrue(loaded.get(0).startsWith("javascript:function hideOther()"));
    }

    @Test
    public void sslErrorCancelsAndLoadErrorHidesTheErrorView() {
        ShenheqingsnTabActivity tabs = Robolectric.buildActivity(ShenheqingsnTabActivity.class).setup().get();
        Fragment home = tabs.fragments.get(0);
        final boolean[] cancelled = {false};
        // This handler records whether the client calls cancel(); the error argument is null.
        client(home).onReceivedSslError(web(home), new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        // A host-lookup failure sets the fragment's WebView itself to GONE.
        client(home).onReceivedError(web(home), WebViewClient.ERROR_HOST_LOOKUP, "no host", "http://home.example/index");
        assertEquals(View.GONE, web(home).getVisibility());
    }

    @Test
    public void songListLoadsItsPageAndTakesTheBackKeyOnItsTab() throws Exception {
        ShenheqingsnTabActivity tabs = start("1").get();
        WebView songs = web(tabs.fragments.get(1));
        assertEquals("http://hot.example/list", shadowOf(songs).getLastLoadedUrl());
        // With tab 1 selected, back acts on the song list's WebView: it goes back once and the
        // home WebView not at all.
        tabs.viewPager.setCurrentItem(1);
        shadowOf(songs).pushEntryToHistory("http://hot.example/list");
        shadowOf(songs).pushEntryToHistory("http://hot.example/song1");
        assertTrue(back(tabs));
        assertEquals(1, shadowOf(songs).getGoBackInvocations());
        assertEquals(0, shadowOf(web(tabs.fragments.get(0))).getGoBackInvocations());
    }

    @Test
    public void backOnHomeWithNoHistoryAsksToQuit() throws Exception {
        ShenheqingsnTabActivity tabs = start("1").get();
        // Home has no history, so back is consumed by showing a quit dialog instead of calling
        // goBack.
        assertTrue(back(tabs));
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        // Cancel only dismisses. The next back shows a dialog again, and its OK exits the app.
        quit.findViewById(R.id.textView_canel).performClick();
        assertFalse(quit.isShowing());
        assertTrue(back(tabs));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.exits(() -> again.findViewById(R.id.textview_ok).performClick()));
    }

    @Test
    public void backFromAnAdPageReturnsToTheFirstPageAndClearsHistory() {
        Keys.putcsjorgdtstatus("3");
        ShenheqingsnTabActivity tabs = Robolectric.buildActivity(ShenheqingsnTabActivity.class).setup().get();
        WebView home = web(tabs.fragments.get(0));
        shadowOf(home).pushEntryToHistory("http://home.example/index");
        // The last history entry is the ad URL. Back then reloads the home page rather than
        // calling goBack.
        shadowOf(home).pushEntryToHistory("http://pos.baidu.com/adv/1");
        assertTrue(back(tabs));
        assertEquals("http://home.example/index", shadowOf(home).getLastLoadedUrl());
        assertEquals(0, shadowOf(home).getGoBackInvocations());
        // The next history update for the home page clears the history, so the ad entry can no
        // longer be reached by back.
        shadowOf(home).getWebViewClient().doUpdateVisitedHistory(home, "http://home.example/index", false);
        assertTrue(shadowOf(home).wasClearHistoryCalled());
    }

    @Test
    public void networkButtonOffersSettingsAndEndsTheScreen() throws Exception {
        ShenheqingsnTabActivity tabs = start("1").get();
        // The tap shows a platform AlertDialog titled 网络设置, not the app's own dialog layout.
        tabs.networkButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络设置", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idled so any work the click posted runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Positive opens the wireless settings screen and finishes the tabs; negative (next test)
        // only finishes them.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(tabs).getNextStartedActivity().getAction());
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void cancellingTheNetworkDialogEndsTheScreenOnly() {
        // No launch chain or server is needed for the network dialog.
        ShenheqingsnTabActivity tabs = Robolectric.buildActivity(ShenheqingsnTabActivity.class).setup().get();
        tabs.networkButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(tabs).getNextStartedActivity());
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void wakeLockIsHeldOnlyWhileResumed() throws Exception {
        // A controller, not just the activity, is needed to step the lifecycle. The wake lock is
        // held after setup, released on pause and held again on resume.
        ActivityController<ShenheqingsnTabActivity> controller = start("1");
        assertTrue(controller.get().wakeLock.isHeld());
        controller.pause();
        assertFalse(controller.get().wakeLock.isHeld());
        controller.resume();
        assertTrue(controller.get().wakeLock.isHeld());
    }
}
