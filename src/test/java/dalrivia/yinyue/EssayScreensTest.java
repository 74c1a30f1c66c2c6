/*
 * Drives the essay list, essay content, favourites, category grid, album and grade-tab activities
 * under Robolectric, and checks what each screen shows and which activity it starts. A local
 * content server is started from the stubs/server directory before every test and stopped after
 * it, so the list screens load their rows over HTTP. Favourites go through SDetailNewsDao. The
 * screen mode goes through the shared value cur_search, which tests store before opening the
 * screen that reads it. Helpers read row text through the adapter and send raw finger drags, so
 * paging is triggered as a user would trigger it.
 */
package dalrivia.yinyue;

import static dalrivia.yinyue.AppHost.open;
import static dalrivia.yinyue.AppHost.waitFor;
import static dalrivia.yinyue.AppHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import dalrivia.yinyue.fragment.SMyFragment;
import dalrivia.yinyue.mdoel.Zuowen;
import dalrivia.yinyue.utils.SKeys;
import server.ContentServer;

/**
 * The essay screens on the data of the backend stand-in (stubs/server/zuowen.tsv: 三年级 12 essays,
 * 写人 3 sub-categories, 老师 2 essays, "妈妈" in 3 titles), served on backend.example.
 */
@RunWith(RobolectricTestRunner.class)
public class EssayScreensTest {
    /**
     * Application context, so a DAO built here reads the same favourites the activities write, as
     * the star test's check of the stored row depends on.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer backend;

    @Before
    public void setUp() throws Exception {
        // Started anew for every test so each one sees the same file-backed data; a test may stop
        // it early to make the server unreachable.
        backend = ContentServer.start("backend.example", new File("stubs/server"));
    }

    @After
    public void stop() {
        // A delay of 0 closes the server without waiting for exchanges still in progress.
        backend.stop(0);
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.listview);
    }

    /**
     * Counts the adapter's items, not the laid-out child views, so rows below the visible area are
     * included.
     */
    private static int rows(Activity activity) {
        return list(activity).getAdapter().getCount();
    }

    private static String text(AdapterView<?> list, int position, int id) {
        // Passing no convertView builds a fresh row for any position, so text can be read for rows
        // not on screen, such as position 11 of a 12-row list.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Pulls the list up to its end and once more there, as a finger would. */
    private static void pullUp(ListView list) {
        // Up to six drags, each from 90% to 10% of the list's height. The exit test needs i > 0,
        // so at least two drags run and the last one lands with the list already at its end, which
        // is what asks for the next page.
        for (int i = 0; i < 6; i++) {
            long down = SystemClock.uptimeMillis();
            float x = list.getWidth() / 2f;
            float from = list.getHeight() * 0.9f;
            float to = list.getHeight() * 0.1f;
            list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int j = 1; j <= 10; j++) {
                // Advancing the paused looper's clock gives each move a later event time and runs
                // anything the list posted meanwhile.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
                list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from + (to - from) * j / 10, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
            // Two seconds of looper time let the fling finish and let a posted page load be
            // delivered before the end check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            if (!list.canScrollVertically(1) && i > 0) {
                return;
            }
        }
    }

    /**
     * Only the title and grade vary; the other fields are fixed. The favourites DAO is queried and
     * deleted by title in these tests, so titles must differ.
     */
    private static Zuowen essay(String biaoti, String nianji) {
        Zuowen zuowen = new Zuowen();
        zuowen.setBiaoti(biaoti);
        zuowen.setFenlei("亲人");
        zuowen.setZishu("300字");
        zuowen.setZuowen("记叙文");
        zuowen.setNianji(nianji);
        return zuowen;
    }

    @Test
    public void gradeListPagesOnPullAndOpensTheEssay() throws Exception {
        // Mode 0 with a stored grade selects the grade listing; both values are read when the
        // activity opens, so they must be set before open.
        SKeys.putStrsharevalue("cur_search", "0");
        SKeys.putStrsharevalue("cur_nianji", "三年级");
        SAutolistactivity activity = open(SAutolistactivity.class, new Intent());
        waitFor(() -> rows(activity) > 0);
        // The first page holds 10 rows; the pull below loads the remaining 2, giving 12.
        assertEquals(10, rows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        ListView list = list(activity);
        assertEquals("我的妈妈", text(list, 0, R.id.tv_content));
        assertEquals("亲人", text(list, 0, R.id.mfenlei));
        assertEquals("300字", text(list, 0, R.id.mzishu));
        assertEquals("记叙文", text(list, 0, R.id.mzuowen));
        assertEquals("三年级", text(list, 0, R.id.mnianji));

        pullUp(list);
        waitFor(() -> rows(activity) > 10);
        assertEquals(12, rows(activity));
        assertEquals("我的小猫", text(list, 11, R.id.tv_content));
        // past the last page nothing is added
        pullUp(list);
        settle();
        assertEquals(12, rows(activity));

        // performItemClick with a null view still routes position 11 through the list's click
        // listener, which sends the row's Zuowen as a Serializable extra.
        list.performItemClick(null, 11, 11);
        Intent content = shadowOf(activity).getNextStartedActivity();
        assertEquals(SZwcontentactivity.class.getName(), content.getComponent().getClassName());
        assertEquals("我的小猫", ((Zuowen) content.getSerializableExtra("zuowen")).getBiaoti());
    }

    @Test
    public void theModesChooseTheirQuery() throws Exception {
        // the search words win over the stored mode
        SKeys.putStrsharevalue("cur_search", "3");
        // The three screens open together so their loads overlap, and the single wait below ends
        // only when all three have finished.
        SAutolistactivity search = open(SAutolistactivity.class, new Intent().putExtra("neirong", "妈妈").putExtra("fenlei", "老师"));
        SAutolistactivity category = open(SAutolistactivity.class, new Intent().putExtra("fenlei", "老师"));
        SAutolistactivity none = open(SAutolistactivity.class, new Intent().putExtra("neirong", "外星人"));
        // The empty search yields no rows, so its finish is seen by its list turning visible
        // instead of by a row count.
        waitFor(() -> rows(search) > 0 && rows(category) > 0 && list(none).getVisibility() == View.VISIBLE);
        assertEquals(3, rows(search));
        assertEquals("妈妈的生日", text(list(search), 2, R.id.tv_content));
        assertEquals(2, rows(category));
        assertEquals("难忘的一课", text(list(category), 1, R.id.tv_content));
        assertEquals(0, rows(none));
        // With 0 rows the loading view is hidden, so an empty result shows as an empty list,
        // unlike the stopped-server test where loading stays up.
        assertEquals(View.GONE, none.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void favouritesModeListsTheStoredEssaysAndReloadsOnReturn() throws Exception {
        SDetailNewsDao dao = new SDetailNewsDao(context);
        // Twelve favourites inserted before the screen opens, so the first page of 10 and the pull
        // to 12 can be checked from the database alone.
        for (int i = 1; i <= 12; i++) {
            dao.insertDetsilNews(essay("收藏" + i, "三年级"));
        }
        SKeys.putStrsharevalue("cur_search", "2");
        SAutolistactivity activity = open(SAutolistactivity.class, new Intent());
        // No HTTP is involved in mode 2, so idling the main looper once is enough instead of
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, rows(activity));
        ListView list = list(activity);
        pullUp(list);
        assertEquals(12, rows(activity));
        assertEquals("收藏12", text(list, 11, R.id.tv_content));

        list.performItemClick(null, 0, 0);
        // Here the content screen is started for a result, unlike from the grade list, and that
        // result is what drives the reload checked below.
        Intent content = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("收藏1", ((Zuowen) content.getSerializableExtra("zuowen")).getBiaoti());
        // unstarred there: the list starts again from the first stored row
        dao.del("收藏1");
        // A RESULT_CANCELED result still triggers the reload, so the screen does not depend on the
        // result code.
        shadowOf(activity).receiveResult(content, Activity.RESULT_CANCELED, null);
        assertEquals(10, rows(activity));
        assertEquals("收藏2", text(list, 0, R.id.tv_content));
    }

    @Test
    public void contentShowsTheEssayAndTheStarTogglesTheFavourite() throws Exception {
        // The intent's Zuowen carries only the list fields; the body text comes from the server by
        // essay, as the missing-essay case at the end shows.
        Intent intent = new Intent().putExtra("zuowen", essay("我的妈妈", "三年级"));
        SZwcontentactivity activity = open(SZwcontentactivity.class, intent);
        TextView content = activity.findViewById(R.id.tv_content);
        waitFor(() -> content.getVisibility() == View.VISIBLE);
        assertEquals("我的妈妈有一双勤劳的手。", content.getText().toString().trim());
        assertEquals("我的妈妈", ((TextView) activity.findViewById(R.id.m_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

        View star = activity.findViewById(R.id.btn_shouchang);
        // getCreatedFromResId tells which drawable resource the background came from, which is how
        // the two star states are told apart.
        assertEquals(R.drawable.btn_star_big_off, shadowOf(star.getBackground()).getCreatedFromResId());
        star.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_star_big_on_selected, shadowOf(star.getBackground()).getCreatedFromResId());
        // Robolectric gives each test an empty database, so the essay just starred is row 0 of the
        // first page of 10.
        Zuowen stored = new SDetailNewsDao(context).findSelected(0, 10).get(0);
        assertEquals("我的妈妈", stored.getBiaoti());
        assertEquals("三年级", stored.getNianji());

        // opened again, it shows the stored state; a tap removes it
        SZwcontentactivity again = open(SZwcontentactivity.class, intent);
        View star2 = again.findViewById(R.id.btn_shouchang);
        assertEquals(R.drawable.btn_star_big_on_selected, shadowOf(star2.getBackground()).getCreatedFromResId());
        star2.performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_star_big_off, shadowOf(star2.getBackground()).getCreatedFromResId());
        assertFalse(new SDetailNewsDao(context).findCollection("我的妈妈"));

        // an essay the backend doesn't hold: the title shows, with no text
        SZwcontentactivity missing = open(SZwcontentactivity.class, new Intent().putExtra("zuowen", essay("无此作文", "三年级")));
        // With no text the content view may stay hidden, so the end of loading is the signal
        // waited on instead.
        waitFor(() -> missing.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("无此作文", ((TextView) missing.findViewById(R.id.m_title)).getText().toString());
        assertEquals("", ((TextView) missing.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void shouChangListsTheGradePageByPage() throws Exception {
        // Only the grade is stored; this screen pages the same 12 grade essays in pages of 10.
        SKeys.putStrsharevalue("cur_nianji", "三年级");
        SShouChangActivity activity = open(SShouChangActivity.class, new Intent());
        waitFor(() -> rows(activity) > 0);
        assertEquals(10, rows(activity));
        assertEquals("妈妈的手", text(list(activity), 1, R.id.tv_content));
        pullUp(list(activity));
        waitFor(() -> rows(activity) > 10);
        assertEquals(12, rows(activity));
    }

    @Test
    public void gridListsTheSubcategoriesAndOpensTheirListOrTheSearch() throws Exception {
        // The fenleitext extra is shown as the title and picks the sub-categories fetched, 3 for
        // this one; opening the grid stores mode 5.
        Sgridviewactivity activity = open(Sgridviewactivity.class, new Intent().putExtra("fenleitext", "写人"));
        AdapterView<?> grid = activity.findViewById(R.id.gridview_grroup);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals("写人", ((TextView) activity.findViewById(R.id.mtitle)).getText().toString());
        assertEquals("5", SKeys.getsharevalue("cur_search"));
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("老师", text(grid, 1, R.id.mtext));

        // Tapping a sub-category stores mode 3 before the list starts. The recorded intent is then
        // opened as a live list screen whose first row comes from that sub-category.
        grid.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("3", SKeys.getsharevalue("cur_search"));
        SAutolistactivity teachers = AppHost.follow(opened);
        waitFor(() -> rows(teachers) > 0);
        assertEquals("我的老师", text(list(teachers), 0, R.id.tv_content));

        EditText edit = activity.findViewById(R.id.edit_search);
        // The search field stays hidden until the search bar is tapped. A single Enter key-down
        // then submits it, storing mode 1 and passing the words as neirong.
        assertEquals(View.GONE, edit.getVisibility());
        activity.findViewById(R.id.search_bar).performClick();
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.setText("妈妈");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SAutolistactivity.class.getName(), search.getComponent().getClassName());
        assertEquals("妈妈", search.getStringExtra("neirong"));
        assertEquals("1", SKeys.getsharevalue("cur_search"));
    }

    @Test
    public void withoutTheBackendTheListKeepsLoading() throws Exception {
        // Stopped before the screen opens, so its request fails. The screen then keeps the loading
        // view up and the list hidden, with no rows.
        backend.stop(0);
        SKeys.putStrsharevalue("cur_search", "0");
        SAutolistactivity activity = open(SAutolistactivity.class, new Intent());
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(View.GONE, list(activity).getVisibility());
        assertEquals(0, rows(activity));
    }

    @Test
    public void albumListControlsFavouriteAndBack() throws Exception {
        SsublistActivity activity = open(SsublistActivity.class, new Intent());
        View favourite = activity.findViewById(R.id.btn_favorite_album);
        // Favouriting writes erge_like.json into the app's files directory; its exact JSON is
        // checked before the tap is undone.
        favourite.performClick();
        assertTrue(favourite.isSelected());
        assertEquals("{\"id\":\"1\",\"name\":\"Android将军\"}",
                new String(Files.readAllBytes(new File(activity.getFilesDir(), "erge_like.json").toPath()), StandardCharsets.UTF_8));
        // Idling lets the next click through; without it the unfavourite tap would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
        favourite.performClick();
        assertFalse(favourite.isSelected());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife enables clicks again on the next loop, for later tests
    }

    @Test
    public void horizontalTabTapSwapsTheFragmentBelowWhoseRowOpensTheGradeList() {
        // setup() runs the activity through create, start and resume, so the tab list and first
        // fragment are laid out before any check.
        SListViewFragActivity screen = Robolectric.buildActivity(SListViewFragActivity.class).setup().get();
        SHorizontalListView tabs = screen.findViewById(R.id.listview);
        assertEquals(5, tabs.getChildCount());
        View third = tabs.getChildAt(2);
        assertEquals("批销", ((TextView) third).getText().toString());
        Fragment first = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(first instanceof SMyFragment);
        ListView rows = first.getView().findViewById(R.id.ListView1);
        assertEquals(6, rows.getAdapter().getCount());
        assertEquals("生命之声", text(rows, 0, R.id.itemNameList));

        // The tab is tapped with raw down and up events, 50 ms apart, sent to the horizontal list
        // at the third child's centre.
        long t = SystemClock.uptimeMillis();
        float x = third.getLeft() + third.getWidth() / 2f;
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, third.getHeight() / 2f, 0));
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, third.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment second = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(second instanceof SMyFragment);
        assertNotSame(first, second);
        // The new fragment replaced the old one in the container, so only the second is still
        // added.
        assertTrue(second.isAdded() && !first.isAdded());

        // Nothing was started by the tab tap, so the intent checked next comes from the row click
        // alone.
        assertNull(shadowOf(screen).getNextStartedActivity());
        ListView secondRows = second.getView().findViewById(R.id.ListView1);
        secondRows.performItemClick(null, 3, 3);
        assertEquals(SAutolistactivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The row click stores 生命之声 as the grade and 0 as the mode before the grade list opens.
        assertEquals("生命之声", SKeys.getsharevalue("cur_nianji"));
        assertEquals("0", SKeys.getsharevalue("cur_search"));
    }

    @Test
    public void gradeTabsScreenIsRebuiltAfterARotation() {
        ActivityController<SListViewFragActivity> screen = Robolectric.buildActivity(SListViewFragActivity.class).setup();
        // recreate() destroys and rebuilds the activity as on a configuration change; the fragment
        // found afterwards must still show its 6-row list.
        screen.recreate();
        Fragment page = screen.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(6, ((ListView) page.getView().findViewById(R.id.ListView1)).getAdapter().getCount());
    }
}
