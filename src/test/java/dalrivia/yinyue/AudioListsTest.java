/*
 * Robolectric tests that open the topic-tab, single-topic and search screens against a local HTTP
 * server built from stubs/server. They check row counts, paging, pull-to-refresh, taps that open
 * the detail screen, and the states for empty results or an unreachable backend. Each test starts
 * a fresh server and PlayService in setUp, and stop shuts both down. The helpers find the
 * RecyclerView of the ViewPager's current page, count its adapter rows, bring a row into view, and
 * simulate finger drags by dispatching MotionEvents while advancing the main looper clock.
 * Expected counts include one trailing footer row that carries R.id.loadtext.
 */
package dalrivia.yinyue;

import static dalrivia.yinyue.AppHost.open;
import static dalrivia.yinyue.AppHost.waitFor;
import static dalrivia.yinyue.AppHost.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import dalrivia.yinyue.fragment.lazyloadfragment.SFmPagerAdapter;
import dalrivia.yinyue.services.PlayService;
import server.ContentServer;

/**
 * The audio list screens (topic tabs, one topic, search results) on the data of the backend
 * stand-in (stubs/server/tingshu.tsv: 相声 12 items, 评书 3), served on backend.example.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioListsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The screens fetch from this server; the last test stops it before opening any screen.
     */
    private HttpServer backend;
    /**
     * Built by AppHost.playService so screens that bind get the service; destroyed after each
     * test.
     */
    private ServiceController<PlayService> service;

    @Before
    public void setUp() throws Exception {
        backend = ContentServer.start("backend.example", new File("stubs/server"));
        service = AppHost.playService();
    }

    @After
    public void stop() {
        backend.stop(0);
        service.destroy();
    }

    /**
     * Finds the shown page by asking the pager adapter whether each child view belongs to the
     * fragment at the current item. Children whose list has no adapter yet are skipped.
     */
    private static RecyclerView page(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.secviewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The cast assumes every child of the pager is a RecyclerView.
            RecyclerView list = (RecyclerView) pager.getChildAt(i);
            if (list.getAdapter() != null && pager.getAdapter().isViewFromObject(list,
                    ((SFmPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()))) {
                return list;
            }
        }
        // Fails the test when no child matches, for example before the pager has created its
        // current page.
        throw new AssertionError("no page shown");
    }

    private static int rows(Activity activity) {
        return page(activity).getAdapter().getItemCount();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = page(activity);
        // Scrolling and then idling lets the RecyclerView lay out the holder.
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger drag on the view from one height to another. */
    private static void drag(View view, float fromY, float toY) {
        // Every event of the gesture shares this down time. Each move advances the looper clock by
        // 30 ms, so the ten moves are spread over 300 ms.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            // Move i of 10 lies at fromY + (toY - fromY) * i / 10. For example, a drag from 900 to
            // 100 passes 820, 740 and so on down to 100.
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0));
        // Two seconds of clock let whatever the gesture started run on the main looper before the
        // next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Scrolls the shown page to its end, where the list asks for more. */
    private static void scrollToEnd(Activity activity) {
        RecyclerView list = page(activity);
        // Drags upward at most ten times, stopping as soon as the list can't scroll further down.
        for (int i = 0; i < 10 && list.canScrollVertically(1); i++) {
            drag(list, list.getHeight() * 0.9f, list.getHeight() * 0.1f);
        }
        // This drag is made even after the list can no longer scroll, pulling past its end.
        drag(list, list.getHeight() * 0.9f, list.getHeight() * 0.1f);
    }

    /**
     * Opening with position 1 selects the second tab, so the 评书 page shows its 3 items plus the
     * footer. Switching to the first tab then shows the first page of 相声, 10 of its 12 items.
     */
    @Test
    public void topicTabsListEachTopicAndOpenTheDetail() throws Exception {
        SSecFlActivity activity = open(SSecFlActivity.class, new Intent()
                .putExtra("data", new String[]{"相声", "评书"}).putExtra("position", 1));
        waitFor(() -> rows(activity) > 1);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals("相声", tabs.getTabAt(0).getText());
        assertEquals("评书", tabs.getTabAt(1).getText());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(3 + 1, rows(activity));
        assertEquals("三国演义", text(row(activity, 0), R.id.itemtitle));
        assertEquals("长篇评书《三国演义》", text(row(activity, 0), R.id.itemmiaosu));

        // Row 1 is 岳飞传. The tap starts FoodDetailActivity with the name in the book extra, and
        // AppHost.follow then opens that screen.
        row(activity, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("岳飞传", detail.getStringExtra("book"));
        FoodDetailActivity shown = AppHost.follow(detail);
        // The name may be filled in later, so the test waits for non-empty text before comparing.
        waitFor(() -> shown.tvFoodName.getText().length() > 0);
        assertEquals("岳飞传", shown.tvFoodName.getText().toString());

        tabs.getTabAt(0).select();
        waitFor(() -> rows(activity) > 1);
        assertEquals(10 + 1, rows(activity));
        assertEquals("扒马褂", text(row(activity, 0), R.id.itemtitle));
    }

    /**
     * 相声 has 12 items: the first page shows 10, the next load adds the other 2 for 13 rows, and a
     * third load adds nothing.
     */
    @Test
    public void topicPagesLoadMoreUpToTheLastPageAndPullRefreshes() throws Exception {
        SSecFlActivity activity = open(SSecFlActivity.class, new Intent().putExtra("data", new String[]{"相声"}));
        waitFor(() -> rows(activity) > 1);
        assertEquals(10 + 1, rows(activity));
        scrollToEnd(activity);
        waitFor(() -> rows(activity) > 11);
        assertEquals(12 + 1, rows(activity));
        // the last page is empty: nothing is added
        scrollToEnd(activity);
        settle();
        assertEquals(12 + 1, rows(activity));

        RecyclerView list = page(activity);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A downward drag from the top is a pull refresh; it replaces the 12 rows with the first
        // page again.
        drag(list, list.getHeight() * 0.1f, list.getHeight() * 0.8f);
        // The wait ends when the count leaves 13, not at a given value. A refresh that kept 13
        // rows would time out here and then fail the assertion.
        waitFor(() -> rows(activity) != 13);
        assertEquals(10 + 1, rows(activity));
        assertEquals("扒马褂", text(row(activity, 0), R.id.itemtitle));
    }

    /**
     * SLFlHuaActivity takes one topic in fenleitext and shows it as the only tab. Row 2 of 评书 is
     * 杨家将, and tapping it passes that name on.
     */
    @Test
    public void oneTopicListsItsItems() throws Exception {
        SLFlHuaActivity activity = open(SLFlHuaActivity.class, new Intent().putExtra("fenleitext", "评书"));
        waitFor(() -> rows(activity) > 1);
        assertEquals("评书", ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(0).getText());
        assertEquals(3 + 1, rows(activity));
        assertEquals("杨家将", text(row(activity, 2), R.id.itemtitle));
        row(activity, 2).performClick();
        assertEquals("杨家将", shadowOf(activity).getNextStartedActivity().getStringExtra("book"));
    }

    /**
     * Search hides the tab bar and pages like a topic list. After the second page the footer still
     * reads 正在加载..., and only the next, empty load turns it into 加载完成.
     */
    @Test
    public void searchListsTheMatchesPageByPageAndMarksTheEnd() throws Exception {
        SSearchActivity activity = open(SSearchActivity.class, new Intent().putExtra("data", "相声"));
        waitFor(() -> rows(activity) > 1);
        assertEquals(View.GONE, activity.findViewById(R.id.tablayout).getVisibility());
        assertEquals(10 + 1, rows(activity));
        assertEquals("扒马褂", text(row(activity, 0), R.id.itemtitle));
        row(activity, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("扒马褂", detail.getStringExtra("book"));

        scrollToEnd(activity);
        waitFor(() -> rows(activity) > 11);
        assertEquals(12 + 1, rows(activity));
        assertEquals("正在加载...", text(row(activity, 12), R.id.loadtext));
        scrollToEnd(activity);
        waitFor(() -> "加载完成".equals(text(row(activity, 12), R.id.loadtext)));
        assertEquals("加载完成", text(row(activity, 12), R.id.loadtext));
        assertEquals(12 + 1, rows(activity));
    }

    /**
     * 童话 has no items and 无此节目 matches nothing, so both screens end with only the footer row and
     * show secfllayout; on search the loading view is hidden.
     */
    @Test
    public void emptyResultsShowAnEmptyList() throws Exception {
        SSecFlActivity topic = open(SSecFlActivity.class, new Intent().putExtra("data", new String[]{"童话"}));
        SSearchActivity search = open(SSearchActivity.class, new Intent().putExtra("data", "无此节目"));
        // Only the search screen is waited for; the topic screen is checked after the same looper
        // time has passed.
        waitFor(() -> search.findViewById(R.id.secfllayout).getVisibility() == View.VISIBLE);
        assertEquals(1, rows(topic));
        assertEquals(View.VISIBLE, topic.findViewById(R.id.secfllayout).getVisibility());
        assertEquals(1, rows(search));
        assertEquals(View.VISIBLE, search.findViewById(R.id.secfllayout).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.loading).getVisibility());
    }

    /**
     * With the server stopped before the screens open, the requests fail. The search loading view
     * is seen to show and then hide, yet both lists keep only their footer, which still reads
     * 正在加载....
     */
    @Test
    public void withoutTheBackendTheScreensShowTheirEmptyContent() throws Exception {
        backend.stop(0);
        SSecFlActivity topic = open(SSecFlActivity.class, new Intent().putExtra("data", new String[]{"相声"}));
        SSearchActivity search = open(SSearchActivity.class, new Intent().putExtra("data", "岳飞"));
        waitFor(() -> search.findViewById(R.id.loading).getVisibility() == View.VISIBLE);
        waitFor(() -> search.findViewById(R.id.loading).getVisibility() == View.GONE);
        settle();
        assertEquals(1, rows(topic));
        assertEquals(View.VISIBLE, topic.findViewById(R.id.secfllayout).getVisibility());
        assertEquals(1, rows(search));
        assertEquals("正在加载...", text(row(search, 0), R.id.loadtext));
        assertEquals(View.VISIBLE, search.findViewById(R.id.secfllayout).getVisibility());
    }
}
