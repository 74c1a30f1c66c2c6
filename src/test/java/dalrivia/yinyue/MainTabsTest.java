/*
 * Drives the tab screen end to end under Robolectric and checks what each tab shows, loads and
 * stores. startTabs marks privacy as accepted in the app's preferences, optionally serves the
 * given config fields over a local HTTP server, and follows the launcher through a splash screen
 * to the tab activity. Tests reach each tab's WebView through the activity's fragment list and
 * call the clients held by the shadow engine, as the engine would. They then read the results from
 * shadows: the last loaded URL, shown dialogs, toasts, started intents and the shared preferences.
 * The select, back and click helpers run the main looper after acting, so posted work and dialog
 * dismissals land before any assertion.
 */
package dalrivia.yinyue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import dalrivia.yinyue.utils.Keys;

/** The tab screen's jobs: home, hot and free-listen web tabs, their ad filter, banner and network button. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * The exact tip the locked-tab prompt shows, compared character for character with the
     * prompt's tip view, so a change to the app's text must be made here too.
     */
    static final String LOCKED = "oh...功能被限制了！！！\n您是否愿意观看一段视频广告\n看完以后解锁该功能";
    /**
     * The toast expected when a locked tab is confirmed while no network is active.
     */
    static final String OFFLINE = "网络不给力，检查下网络吧";
    /**
     * The application context, so preferences written here are the ones the app reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Config fields: f0 the new day's unlock count, f3 the ad/review status, f7-f9 the tab URLs. */
    static String[] config(String count, String status) {
        return new String[]{count, "5", "0", status, "", "", "", "home.example/index", "hot.example/list", "free.example/list", "e11", "e12"};
    }

    /** Starts the app from its launcher with privacy accepted and the config served (none: unreachable). */
    static UVaTabActivity startTabs(String... fields) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit rather than apply, so the accepted flag is written before the launcher activity
        // reads it.
        context.getSharedPreferences("SamSarah", Context.MODE_PRIVATE).edit().putString("name", "0").commit();
        // With no fields, no server runs and the config fetch fails, which is how the default-page
        // case is produced.
        HttpServer server = fields.length == 0 ? null : AppHost.serve(AppHost.config(fields));
        try {
            // Three hops: the launcher activity starts the splash, and the splash starts the tab
            // screen; each hop follows the intent the previous activity started.
            Activity first = AppHost.follow(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
            Activity splash = AppHost.follow(AppHost.nextStarted(first));
            return AppHost.follow(AppHost.nextStarted(splash));
        } finally {
            // Stopped in finally even if a hop throws. Because the server is gone once the tab
            // screen is returned, the config must be read during the hops.
            if (server != null) {
                server.stop(0);
            }
        }
    }

    static void select(UVaTabActivity tabs, int page) {
        // Changing the page fires the pager's listener; the idle lets the unlock prompt or the
        // page load it posts happen before the caller asserts.
        tabs.viewPager.setCurrentItem(page);
        idle();
    }

    static void idle() {
        // Runs every task now queued on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebView web(UVaTabActivity tabs, int page) {
        // Every fragment's view has its own WebView under the same id. Pages 0 to 2 are the home,
        // hot and free-listen tabs, and page 3 is the my tab.
        return tabs.UVfragments.get(page).getView().findViewById(R.id.video_webview);
    }

    private static void back(UVaTabActivity tabs) {
        // Calls the activity's key handler directly with a down event, so only its own back logic
        // runs.
        tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private SharedPreferences sarah() {
        return context.getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
    }

    private static void click(Dialog dialog, int id) {
        // The idle after the click lets the dismissal and any listener posts finish before the
        // state is checked.
        dialog.findViewById(id).performClick();
        idle();
    }

    // ---- home tab ----

    @Test
    public void homeTabLoadsTheConfiguredPage() throws Exception {
        assertEquals("http://home.example/index", shadowOf(web(startTabs(config("3", "1")), 0)).getLastLoadedUrl());
    }

    @Test
    public void unreachableConfigLoadsTheDefaultPageWithOneScheme() throws Exception {
        // No server runs, so the config is unreachable.
        UVaTabActivity tabs = startTabs();
        assertEquals("http://manhua.iqiyi.com/comic/index", shadowOf(web(tabs, 0)).getLastLoadedUrl());
    }

    @Test
    public void youthNoticeShowsOnceOnItsMakersAndStoresTheFlag() throws Exception {
        UVaTabActivity tabs = startTabs(config("3", "1"));
        WebView web = web(tabs, 0);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // With the default manufacturer, a finished page shows no notice.
        client.onPageFinished(web, "http://home.example/index");
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Robolectric resets ShadowBuild between tests, so this manufacturer string only applies
        // inside this test.
        ShadowBuild.setManufacturer("OPPO");
        client.onPageFinished(web, "http://home.example/index");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The flag is stored as soon as the notice shows, before any button is tapped.
        assertEquals("1", Keys.getqingshaonianmoshistatus());
        click(notice, R.id.textview_ok);
        assertFalse(notice.isShowing());
        client.onPageFinished(web, "http://home.example/list");
        // getShownDialogs counts every dialog shown in this test, so one means a later page finish
        // did not show the notice again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void pageAlertShowsAsToast() throws Exception {
        WebView web = web(startTabs(config("3", "1")), 0);
        boolean[] confirmed = new boolean[1];
        // The receiver records whether the client confirmed the result.
        JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
        // Returning true tells the engine the client handled the alert, so no page dialog appears;
        // the text goes to a toast instead.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "http://home.example/index", "你好", result));
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        assertTrue(confirmed[0]);
    }

    @Test
    public void fullScreenVideoEntersAndBackLeavesIt() throws Exception {
        UVaTabActivity tabs = startTabs(config("3", "1"));
        WebView web = web(tabs, 0);
        FrameLayout video = tabs.UVfragments.get(0).getView().findViewById(R.id.video_view);
        View player = new View(tabs);
        boolean[] hidden = new boolean[1];
        WebChromeClient.CustomViewCallback callback = () -> hidden[0] = true;

        // The player view is placed in the fragment's video container, and the WebView is hidden
        // while it plays.
        shadowOf(web).getWebChromeClient().onShowCustomView(player, callback);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, tabs.getRequestedOrientation());
        assertSame(player, video.getChildAt(0));
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        // Back while a player is shown must end full screen first.
        back(tabs);
        assertTrue(hidden[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tabs.getRequestedOrientation());
        assertEquals(0, video.getChildCount());
        assertEquals(View.VISIBLE, web.getVisibility());
        // Zero dialogs proves this back did not fall through to the quit prompt.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backGoesBackSkipsAdPagesThenAsksToQuit() throws Exception {
        UVaTabActivity tabs = startTabs(config("3", "1"));
        WebView web = web(tabs, 0);
        ShadowWebView engine = shadowOf(web);
        // Two history entries, so the engine reports that it can go back.
        engine.pushEntryToHistory("http://home.example/index");
        engine.pushEntryToHistory("http://home.example/list");
        back(tabs);
        assertEquals(1, engine.getGoBackInvocations());

        // An ad host on top of the history: back must not call goBack onto it, but load the
        // earlier page directly, so the goBack count stays at 1.
        engine.pushEntryToHistory("http://pos.baidu.com/s?id=1");
        back(tabs);
        assertEquals(1, engine.getGoBackInvocations());
        assertEquals("http://home.example/index", engine.getLastLoadedUrl());
        // Reporting the visit of the reloaded page makes the client clear the history; with
        // nothing left, the next back asks to quit.
        engine.getWebViewClient().doUpdateVisitedHistory(web, "http://home.example/index", false);
        assertTrue(engine.wasClearHistoryCalled());

        back(tabs);
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        // Cancel only dismisses the prompt; the activity stays.
        click(quit, R.id.textView_canel);
        assertFalse(quit.isShowing());
        back(tabs);
        Dialog again = ShadowDialog.getLatestDialog();
        // A new prompt is shown, and exits reports whether tapping its OK button ends the app.
        assertTrue(AppHost.exits(() -> again.findViewById(R.id.textview_ok).performClick()));
    }

    @Test
    public void aPageThatFailedToLoadShowsAgainOnTheNextLoadAndBackGoesBack() throws Exception {
        UVaTabActivity tabs = startTabs(config("3", "1"));
        // The same error rule is checked on all three web tabs.
        for (int page = 0; page < 3; page++) {
            WebView web = web(tabs, page);
            ShadowWebView engine = shadowOf(web);
            engine.pushEntryToHistory("http://home.example/index");
            engine.pushEntryToHistory("http://home.example/list");
            // A load error hides that tab's WebView.
            engine.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_INTERNET_DISCONNECTED", "http://home.example/list");
            assertEquals(View.GONE, web.getVisibility());
            // The tab is selected first because back acts on the current tab only.
            select(tabs, page);
            back(tabs);
            assertEquals(1, engine.getGoBackInvocations());
            // The next load start shows the WebView again.
            engine.getWebViewClient().onPageStarted(web, "http://home.example/index", null);
            assertEquals(View.VISIBLE, web.getVisibility());
        }
    }

    @Test
    public void quitDialogWithoutAListenerIgnoresItsButtons() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with no click listener set; the two zero arguments are passed as they stand.
        Dialog dialog = new QuitDialog(host, 0, 0, host.getLayoutInflater().inflate(R.layout.quitdialog_layout, null), R.style.MyUsualDialog);
        dialog.show();
        click(dialog, R.id.textview_ok);
        click(dialog, R.id.textView_canel);
        // With no listener, neither button dismisses the dialog.
        assertTrue(dialog.isShowing());
    }

    // ---- ad filter of the web tabs ----

    @Test
    public void webTabsAnswerAdsEmptyReplaceAdImagesAndKeepPagesInside() throws Exception {
        UVaTabActivity tabs = startTabs(config("3", "1"));
        byte[] placeholder;
        // The placeholder is read from the app's own assets so its bytes can be compared exactly.
        try (InputStream in = context.getAssets().open("adimg.png")) {
            placeholder = in.readAllBytes();
        }
        for (int page = 0; page < 3; page++) {
            WebView web = web(tabs, page);
            WebViewClient client = shadowOf(web).getWebViewClient();
            // A request to a listed ad host gets an empty response, with null type and data, so
            // nothing is fetched.
            WebResourceResponse ad = client.shouldInterceptRequest(web, "http://pagead2.googlesyndication.com/pagead/show_ads.js");
            assertNull(ad.getMimeType());
            assertNull(ad.getData());
            // A path containing AdImg gets the asset image as image/png in place of the real
            // picture.
            WebResourceResponse image = client.shouldInterceptRequest(web, "http://img.example/AdImg/banner.jpg");
            assertEquals("image/png", image.getMimeType());
            assertArrayEquals(placeholder, image.getData().readAllBytes());
            // Null means the client leaves the request to the WebView, which loads it normally.
            assertNull(client.shouldInterceptRequest(web, "http://hot.example/list/cover.jpg"));

            // True means the client takes the navigation and the page does not open it: ad click
            // links, the listed hosts and intent: URLs.
            assertTrue(client.shouldOverrideUrlLoading(web, "http://cpro.baidu.com/cpro/ui/click.php"));
            assertTrue(client.shouldOverrideUrlLoading(web, "https://jcyjzx.com/wwxx/1207ywsb.html"));
            assertTrue(client.shouldOverrideUrlLoading(web, "http://www.yygjuu.club/hmwwxx/index.html"));
            assertTrue(client.shouldOverrideUrlLoading(web, "intent://open#Intent;scheme=app;end"));
            // Ordinary http and https links return false, so they open inside the tab.
            assertFalse(client.shouldOverrideUrlLoading(web, "http://hot.example/list/2"));
            assertFalse(client.shouldOverrideUrlLoading(web, "https://free.example/list/2"));
        }
    }

    // ---- hot and free-listen tabs ----

    @Test
    public void hotTabOkUnlocksItForAnHour() throws Exception {
        // With count 3 and status 1, the hot tab is locked until an unlock is confirmed.
        UVaTabActivity tabs = startTabs(config("3", "1"));
        select(tabs, 1);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(LOCKED, ((TextView) prompt.findViewById(R.id.tip)).getText().toString());
        // Nothing is loaded while the prompt is open.
        assertNull(shadowOf(web(tabs, 1)).getLastLoadedUrl());

        click(prompt, R.id.textview_ok);
        assertFalse(prompt.isShowing());
        assertEquals("http://hot.example/list", shadowOf(web(tabs, 1)).getLastLoadedUrl());
        // Worked example: the config gives 3 unlocks for the new day, so one unlock leaves "2".
        assertEquals("2", sarah().getString("nicecishuvalue", ""));
        assertEquals("1", sarah().getString("mCirDialog", ""));
        // The unlock time was stored within the last minute.
        assertTrue(System.currentTimeMillis() - sarah().getLong("starttime1", 0) < 60_000);

        select(tabs, 0);
        select(tabs, 1);
        // Coming back within the unlock window shows no second prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Moving the start time back by two intervals puts it outside the window, so the next
        // visit prompts again.
        sarah().edit().putLong("starttime1", System.currentTimeMillis() - 2 * SApplicationController.shijanjiange).commit();
        select(tabs, 0);
        select(tabs, 1);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancellingThePromptGoesBackToHome() throws Exception {
        UVaTabActivity tabs = startTabs(config("3", "1"));
        select(tabs, 1);
        click(ShadowDialog.getLatestDialog(), R.id.textView_canel);
        // Cancel sends the pager back to the home tab and leaves the hot tab unloaded.
        assertEquals(0, tabs.viewPager.getCurrentItem());
        assertNull(shadowOf(web(tabs, 1)).getLastLoadedUrl());
    }

    @Test
    public void lastVideoOfTheDayUnlocksForTheRestOfIt() throws Exception {
        // Count 1 means this is the day's last unlock.
        UVaTabActivity tabs = startTabs(config("1", "1"));
        select(tabs, 1);
        click(ShadowDialog.getLatestDialog(), R.id.textview_ok);
        // "0" here marks the tab as unlocked for the rest of the day.
        assertEquals("0", sarah().getString("mCirDialog", ""));
        // Even with the start time moved past the window, no new prompt appears, and the dialog
        // count stays at 1.
        sarah().edit().putLong("starttime1", System.currentTimeMillis() - 2 * SApplicationController.shijanjiange).commit();
        select(tabs, 0);
        select(tabs, 1);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void offlineTabShowsTheNetworkMessage() throws Exception {
        UVaTabActivity tabs = startTabs(config("3", "1"));
        // No active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        select(tabs, 1);
        // Confirming while offline loads nothing and shows the network toast instead.
        click(ShadowDialog.getLatestDialog(), R.id.textview_ok);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web(tabs, 1)).getLastLoadedUrl());

        // Clearing the toasts means the next assertion needs a new toast, not the earlier one.
        ShadowToast.reset();
        select(tabs, 0);
        select(tabs, 1);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeListenTabOkUnlocksWithItsOwnCount() throws Exception {
        // Status "6" is used for the free-listen case, and the free-listen tab has its own
        // counters.
        UVaTabActivity tabs = startTabs(config("3", "6"));
        select(tabs, 2);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(LOCKED, ((TextView) prompt.findViewById(R.id.tip)).getText().toString());
        click(prompt, R.id.textview_ok);
        assertEquals("http://free.example/list", shadowOf(web(tabs, 2)).getLastLoadedUrl());
        // Both free-listen counters fall from 3 to "2".
        assertEquals("2", sarah().getString("tencishuvalue", ""));
        assertEquals("2", sarah().getString("jdjmcishuvalue", ""));
        assertTrue(sarah().getLong("starttime2", 0) > 0);
        // The hot tab's counter is never written, so it reads as the empty default.
        assertEquals("", sarah().getString("nicecishuvalue", ""));
    }

    @Test
    public void hotUnlockTodayLeavesFreeListensNewDayReset() throws Exception {
        // free-listen used up its count on an earlier day
        sarah().edit().putString("tenriqi", "202011").putString("tencishuvalue", "0").putString("mtenCirDialog", "0").commit();
        UVaTabActivity tabs = startTabs(config("3", "1"));
        select(tabs, 1);
        click(ShadowDialog.getLatestDialog(), R.id.textview_ok);
        // Unlocking the hot tab today must not stop the free-listen tab's new-day reset.
        select(tabs, 2);
        // A second prompt appears for the free-listen tab.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(LOCKED, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tip)).getText().toString());
        // The reset rewrote the free-listen flag to "1".
        assertEquals("1", sarah().getString("mtenCirDialog", ""));
    }

    // ---- network button ----

    @Test
    public void networkButtonOpensWirelessSettingsOrJustCloses() throws Exception {
        UVaTabActivity tabs = startTabs(config("3", "1"));
        // The centre bar opens the network settings alert.
        tabs.findViewById(R.id.center_bar).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络设置", shadowOf(dialog).getTitle().toString());
        // Positive starts the wireless settings screen and finishes the tab screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(tabs).getNextStartedActivity().getAction());
        assertTrue(tabs.isFinishing());

        // A second tab screen is built directly, with no launcher and no config, and its button
        // still works.
        UVaTabActivity other = Robolectric.buildActivity(UVaTabActivity.class).setup().get();
        other.findViewById(R.id.center_bar).performClick();
        // Negative starts nothing but still finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }
}
