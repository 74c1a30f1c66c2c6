/*
 * Tests the recipe detail, the nested category lists, the recipe web viewer and the generic web
 * screen. Before each test a local HTTP server answers as backend.example with files from
 * stubs/server, and it is stopped after the test; tests of the no-backend case stop it early.
 * Screens are opened with AppHost.open, and waitFor polls until replies from background requests
 * reach the views. The web screens are checked by calling their WebView clients directly. Recorder
 * captures the scripts a client injects, and frames draws real frames so animated scrolls finish.
 */
package dalrivia.yinyue;

import static dalrivia.yinyue.AppHost.open;
import static dalrivia.yinyue.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.http.SslError;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import dalrivia.yinyue.recyclenestdemo.NetSRvvAdapter;
import dalrivia.yinyue.serializable.liulanglist;
import server.ContentServer;

/**
 * The recipe and web screens: the recipe detail and the nested category lists on the data of the
 * backend stand-in (stubs/server/tingshu.tsv: 故事 2 items, 评书 3, 文化 1 recipe), the recipe web
 * viewer and the generic web screen, whose WebView callbacks the tests drive as the engine would.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeWebTest {
    /**
     * The default address the generic web screen loads when the fetched config page has no marked
     * address.
     */
    private static final String FALLBACK = "http://manhua.iqiyi.com/comic/index";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A fresh server for each test, started in setUp and stopped in stop.
     */
    private HttpServer backend;

    @Before
    public void setUp() throws Exception {
        backend = ContentServer.start("backend.example", new File("stubs/server"));
    }

    @After
    public void stop() {
        backend.stop(0);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the looper and draws the window for a second of frames, as the display would. */
    private static void frames(Activity activity) {
        // The decor view must already have a non-zero size, because createBitmap rejects a zero
        // width or height.
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty steps of 16 ms move the clock about one second and draw each frame, so smooth
        // scrolls and other animations run to the end.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    private static void back(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** A WebView that keeps every URL a client loads into it. */
    private static class Recorder extends WebView {
        final List<String> loads = new ArrayList<>();

        Recorder(Context context) {
            super(context);
        }

        @Override
        public void loadUrl(String url) {
            loads.add(url);
        }
    }

    // ---- recipe detail ----

    @Test
    public void detailShowsTheItemOfItsBookExtraAndBackAndTopWork() throws Exception {
        // book names the item to fetch; tupian and jianjie are the picture and summary extras.
        FoodDetailActivity detail = open(FoodDetailActivity.class, new Intent().putExtra("book", "红烧肉")
                .putExtra("tupian", "http://backend.example/img/cover.png").putExtra("jianjie", "家常菜"));
        // The name is filled only after the backend reply reaches the UI thread.
        waitFor(() -> detail.tvFoodName.getText().length() > 0);
        assertEquals("红烧肉", detail.tvFoodName.getText().toString());
        // The ingredients and method come from the backend's data for this item.
        assertEquals("五花肉500克，冰糖30克，生抽2勺", detail.yongliaomiaosu.getText().toString());
        assertEquals("1. 五花肉切块焯水。\n\n2. 炒出糖色后下肉，加水炖40分钟。", detail.zuofa.getText().toString().trim());
        assertTrue(detail.tvScanCount.getText().toString().endsWith("浏览"));
        assertTrue(detail.tvCollectCount.getText().toString().endsWith("收藏"));
        // The thumbnail loads separately, so it has its own wait.
        waitFor(() -> detail.ivFoodThumb.getDrawable() != null);
        assertTrue(detail.ivFoodThumb.getDrawable() != null);

        // Scrolling far past the end leaves the view at its bottom.
        detail.scrollView.scrollTo(0, 10000);
        assertTrue(detail.scrollView.getScrollY() > 0);
        detail.findViewById(R.id.ding).performClick();
        // The jump to the top is animated, so frames must run before the position is checked.
        frames(detail);
        assertEquals(0, detail.scrollView.getScrollY());

        detail.findViewById(R.id.flBack).performClick();
        assertTrue(detail.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife enables clicks again on the next loop, for later tests
    }

    @Test
    public void withoutTheBackendTheDetailStaysEmpty() throws Exception {
        // Stopping early means every request from this screen fails.
        backend.stop(0);
        FoodDetailActivity detail = open(FoodDetailActivity.class, new Intent().putExtra("book", "红烧肉"));
        // Ten rounds of 100 ms on the looper and 50 ms of real sleep give the failing background
        // request time to post its result.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The sleep lets the background thread run in real time while the looper is paused.
            Thread.sleep(50);
        }
        // A failed fetch leaves the name empty and does not close the screen.
        assertEquals("", detail.tvFoodName.getText().toString());
        assertFalse(detail.isFinishing());
    }

    // ---- nested category lists ----

    private static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.center_reclycleview);
    }

    /** The outer row of a category once its reply has filled it, scrolled into view. */
    private static View row(Activity activity, int position, String title) throws InterruptedException {
        RecyclerView rows = rows(activity);
        // A row off screen has no holder, so it is scrolled into view first.
        rows.scrollToPosition(position);
        // Each row's title arrives with its own reply, so the wait is for the bound holder to show
        // the expected title.
        waitFor(() -> {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
            return holder != null && title.equals(text(holder.itemView, R.id.tv_title));
        });
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView items(View row) {
        return row.findViewById(R.id.rv_item);
    }

    @Test
    public void categoryRowsFillFromTheBackendAndOpenDetailAndMore() throws Exception {
        Activity activity = open(dalrivia.yinyue.recyclenestdemo.SMainActivity.class, new Intent());
        // The adapter is set only after the category reply arrives.
        waitFor(() -> rows(activity).getAdapter() != null);
        // The outer list has nine category rows.
        assertEquals(9, rows(activity).getAdapter().getItemCount());

        View stories = row(activity, 0, "故事");
        assertEquals("更多", text(stories, R.id.more_title));
        // A child count of 2 means both item views are laid out, not only counted by the adapter.
        waitFor(() -> items(stories).getChildCount() == 2);
        assertEquals(2, items(stories).getAdapter().getItemCount());
        View first = items(stories).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小马过河", text(first, R.id.itemtitle));
        assertEquals("小马过河，才知深浅", text(first, R.id.itemmiaosu));

        // Tapping an item opens the detail screen with the item's title as book.
        first.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("小马过河", open.getStringExtra("book"));
        FoodDetailActivity detail = AppHost.follow(open);
        waitFor(() -> detail.tvFoodName.getText().length() > 0);
        assertEquals("小马过河", detail.tvFoodName.getText().toString());

        // More opens the category screen with the category text and its row position.
        stories.findViewById(R.id.more_title).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(SLFlHuaActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("故事", more.getStringExtra("fenleitext"));
        assertEquals(0, more.getIntExtra("position", -1));

        // a category without items keeps its title and an empty list
        assertEquals(0, items(row(activity, 1, "情感")).getAdapter().getItemCount());
        // The 评书 row is at position 7 and fills with its three items.
        View tales = row(activity, 7, "评书");
        waitFor(() -> items(tales).getAdapter().getItemCount() == 3);
        assertEquals(3, items(tales).getAdapter().getItemCount());
    }

    @Test
    public void withoutTheBackendNoRowsShow() throws Exception {
        // Stopped before opening, so the category request fails.
        backend.stop(0);
        Activity activity = open(dalrivia.yinyue.recyclenestdemo.SMainActivity.class, new Intent());
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // On failure the adapter is never set.
        assertNull(rows(activity).getAdapter());
    }

    // ---- recipe web viewer ----

    /** Starts the viewer as NetSRvvAdapter does: a tap on a history row. */
    private static NetworkliulangActivity viewer(String name, String link) throws Exception {
        // A plain host activity holds a list driven by the real adapter with one history entry.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new NetSRvvAdapter(host, new ArrayList<>(Arrays.asList(new liulanglist(name, link))), 0));
        host.setContentView(list);
        // The idle lets the list lay out and bind its single row.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(name, text(row, R.id.itemtitle));
        row.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The row's intent carries the link as lianjie.
        assertEquals(link, intent.getStringExtra("lianjie"));
        return AppHost.follow(intent);
    }

    @Test
    public void viewerLoadsItsLinkAndRunsTheSiteScript() throws Exception {
        String link = "http://m.meishij.net/zuofa/hongshaorou.html";
        NetworkliulangActivity activity = viewer("红烧肉", link);
        WebView web = activity.findViewById(R.id.video_webview);
        ShadowWebView engine = shadowOf(web);
        // The viewer loads the link it was given.
        assertEquals(link, engine.getLastLoadedUrl());

        WebViewClient client = engine.getWebViewClient();
        Recorder page = new Recorder(activity);
        // Progress 50 with the Recorder as the view: the client injects its scripts before the
        // page finishes.
        engine.getWebChromeClient().onProgressChanged(page, 50);
        // Two loads: first the function that hides page parts, then a timer that runs it every 300
        // ms.
        assertEquals(2, page.loads.size());
        assertTrue(page.loads.get(0).startsWith("javascript:function hideOther1113()"));
        assertTrue(page.loads.get(0).contains("msj2019_bottom"));
        assertEquals("javascript:setInterval(hideOther1113,300);", page.loads.get(1));

        boolean[] cancelled = new boolean[1];
        // Only cancel is recorded, so a true value means the client refused the page on the
        // certificate error.
        client.onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, link));
        assertTrue(cancelled[0]);
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", link);
        // A load error hides the WebView.
        assertEquals(View.GONE, web.getVisibility());
    }

    @Test
    public void viewerRunsNoScriptOnOtherSites() throws Exception {
        // An address on another host gets no scripts.
        NetworkliulangActivity activity = viewer("菜谱", "http://recipes.example/index.html");
        Recorder page = new Recorder(activity);
        // Even at full progress nothing is injected.
        shadowOf((WebView) activity.findViewById(R.id.video_webview)).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(0, page.loads.size());
    }

    @Test
    public void viewerFullScreenVideoTurnsLandscapeAndBack() throws Exception {
        NetworkliulangActivity activity = viewer("红烧肉", "http://mip.xiangha.com/caipu/1.html");
        WebView web = activity.findViewById(R.id.video_webview);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        FrameLayout video = activity.findViewById(R.id.video_view);
        View player = new View(activity);
        // One counter for each player's callback.
        int[] hidden = new int[2];
        chrome.onShowCustomView(player, () -> hidden[0]++);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, web.getVisibility());
        assertSame(player, video.getChildAt(0));
        assertEquals(View.VISIBLE, video.getVisibility());
        // a second player while one is shown is ended at once
        chrome.onShowCustomView(new View(activity), () -> hidden[1]++);
        assertEquals(1, hidden[1]);

        // Hiding ends only the first player, once, and restores the screen.
        chrome.onHideCustomView();
        assertEquals(1, hidden[0]);
        assertEquals(0, video.getChildCount());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    // ---- generic web screen ----

    @Test
    public void webScreenLoadsTheAddressBetweenItsMarkersOrTheFallback() throws Exception {
        // The backend is stopped so that only the config server answers the screen.
        backend.stop(0);
        // the two markers exactly as SWebActivity.handleStr spells them
        HttpServer config = AppHost.serve("\u00e7\u00ac\u2018\u00e8\u00af?1\u00e8\u00bd\u00af\u00e4\u00bb\u00b6\u00ef\u00bf?????????????????????????????????\u00ef\u00bf?????????????????????????????????"
                + "blog.example/own.html" + "\u00e7\u00ac\u2018\u00e8\u00af?1\u00e8\u00bd\u00af\u00e4\u00bb\u00b6\u00e7\u00bb\u201c\u00e6\u009d?" + "\n<html></html>");
        try {
            WebView marked = open(SWebActivity.class, new Intent()).findViewById(R.id.video_webview);
            waitFor(() -> shadowOf(marked).getLastLoadedUrl() != null);
            assertEquals("http://blog.example/own.html", shadowOf(marked).getLastLoadedUrl());
        } finally {
            config.stop(0);
        }
        // A page without markers makes the screen use the fallback.
        config = AppHost.serve("<html><body>blog</body></html>");
        try {
            SWebActivity activity = open(SWebActivity.class, new Intent());
            WebView web = activity.findViewById(R.id.video_webview);
            waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
            assertEquals(FALLBACK, shadowOf(web).getLastLoadedUrl());
            // On a normal load the network settings button stays hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.center_bar).getVisibility());

            WebViewClient client = shadowOf(web).getWebViewClient();
            // Ordinary https links stay in the WebView.
            assertFalse(client.shouldOverrideUrlLoading(web, "https://blog.example/2.html"));
            // A market: link is taken by the client and handed on as an ACTION_VIEW intent.
            assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=x"));
            assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        } finally {
            config.stop(0);
        }
    }

    @Test
    public void loadErrorOffersTheNetworkSettings() throws Exception {
        SWebActivity activity = open(SWebActivity.class, new Intent());
        WebView web = activity.findViewById(R.id.video_webview);
        // A load error hides the WebView and shows the error text and the settings button.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", FALLBACK);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv1).getVisibility());
        View settings = activity.findViewById(R.id.center_bar);
        assertEquals(View.VISIBLE, settings.getVisibility());

        settings.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络设置", shadowOf(dialog).getTitle().toString());
        // Positive opens the wireless settings and finishes the screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());

        SWebActivity other = open(SWebActivity.class, new Intent());
        other.findViewById(R.id.center_bar).performClick();
        // Negative starts nothing but still finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }

    @Test
    public void backLeavesFullScreenThenGoesBackThenCloses() throws Exception {
        SWebActivity activity = open(SWebActivity.class, new Intent());
        WebView web = activity.findViewById(R.id.video_webview);
        ShadowWebView engine = shadowOf(web);
        FrameLayout video = activity.findViewById(R.id.video_view);
        View player = new View(activity);
        boolean[] hidden = new boolean[1];
        // The player fills the video container and turns the screen to landscape.
        engine.getWebChromeClient().onShowCustomView(player, () -> hidden[0] = true);
        assertSame(player, video.getChildAt(0));
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // The first back only leaves full screen: the player's callback runs, the container
        // empties and portrait returns.
        back(activity);
        assertTrue(hidden[0]);
        assertEquals(0, video.getChildCount());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        engine.pushEntryToHistory("http://blog.example/1.html");
        engine.pushEntryToHistory("http://blog.example/2.html");
        // With history, back goes back once and keeps the screen open.
        back(activity);
        assertEquals(1, engine.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // The shadow then reports no way back, even though history was pushed.
        engine.setCanGoBack(false);
        back(activity);
        // With no way back, the screen loads about:blank and then finishes.
        assertEquals("about:blank", engine.getLastLoadedUrl());
        assertTrue(activity.isFinishing());
    }
}
