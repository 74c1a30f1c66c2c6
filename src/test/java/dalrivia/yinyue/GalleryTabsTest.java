/*
 * Checks the image gallery pager, the sub-category title strip and the second tab host under
 * Robolectric. The gallery test starts a local HTTP server that answers every path with the same
 * small PNG and records each requested path. This lets the test wait for a page's image and
 * confirm which file was asked for. After each test the server is stopped if one was started.
 * Helpers start an activity with a position extra, find the pager child at an offset from the
 * current page, swipe with raw touch events and read tab indicators through Robolectric shadows.
 */
package dalrivia.yinyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.NetworkImageView;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The gallery screens (Sgalleryactivity, SSubFenLeiActivity) and the second tab host. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTabsTest {
    /**
     * Written by the server's handler thread and read by the test thread, hence a thread-safe
     * list.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();
    /**
     * Stays null in tests that never call serveImages, which is why stop checks it.
     */
    private HttpServer images;

    @After
    public void stop() {
        if (images != null) {
            images.stop(0);
        }
    }

    /** Serves a 40x30 PNG for every path on img.example:80, the host the bundled JSON names. */
    private void serveImages() throws Exception {
        // A blank 40x30 image encoded once; every response sends these same bytes.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] body = png.toByteArray();
        // A backlog of 0 leaves the queue length to the system default.
        images = HttpServer.create(new InetSocketAddress(InetAddress.getByName("img.example"), 80), 0);
        images.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // The length is declared up front, so exactly body.length bytes must be written before
            // the stream closes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        images.start();
    }

    private static <T extends Activity> T start(Class<T> type, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("position", position);
        // setup() runs the activity to resume, so the pager and strip are laid out and measurable.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (with its clock) until the page's image has arrived; false after 10 s. */
    private static boolean loaded(ImageView view) throws InterruptedException {
        // Both clocks move: Volley fetches on its own threads in real time and delivers through
        // the main looper. 200 rounds of 50 ms make the 10 s limit.
        for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return view.getDrawable() instanceof BitmapDrawable;
    }

    private static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 10; i++) {
            // The finger moves left 25 px every 10 ms, from x=300 to 50: a 250 px drag over 110
            // ms, enough for the pager to turn one page.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300 - i * 25, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void galleryPagesTheCategoryImagesZoomedThroughVolley() throws Exception {
        serveImages();
        Sgalleryactivity gallery = start(Sgalleryactivity.class, 0);
        ViewPager pager = gallery.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Three pages with the middle one current, so there is one page on each side.
        assertEquals(1, pager.getCurrentItem());
        View middle = page(pager, 0);
        assertTrue(loaded((NetworkImageView) middle.findViewById(R.id.iv_icon)));
        assertTrue(requested.contains("/qimeng/0-2.png"));
        // The current page is at full scale, while the page to its left is drawn shrunk to 0.8.
        assertEquals(1f, middle.getScaleX(), 0.01f);
        assertEquals(0.8f, page(pager, -1).getScaleX(), 0.01f);
        // a swipe on the margins beside the pager turns its page
        swipeLeft(gallery.findViewById(R.id.ll_layout));
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void subFenLeiStripUnderlinesTheTappedTitle() throws Exception {
        SSubFenLeiActivity screen = start(SSubFenLeiActivity.class, 1);
        ViewPager pager = screen.findViewById(R.id.sflviewPager);
        assertEquals(2, pager.getAdapter().getCount());
        SCenterShowHorizontalScrollView scroll = screen.findViewById(R.id.scrollView);
        LinearLayout strip = scroll.getLinear();
        // Position 1 gives 2 pages but 15 titles in the strip, with the underline starting on the
        // fourth title.
        assertEquals(15, strip.getChildCount());
        assertEquals("小说", ((TextView) strip.getChildAt(0).findViewById(R.id.sfltext)).getText().toString());
        assertEquals(View.VISIBLE, strip.getChildAt(3).findViewById(R.id.unlinetext).getVisibility());
        View tapped = strip.getChildAt(6);
        tapped.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the tapped title is scrolled to the middle of the strip
        assertEquals(tapped.getLeft() + tapped.getWidth() / 2 - scroll.getWidth() / 2, scroll.getScrollX(), 1);
        // Exactly one underline is shown afterwards: the one at index 3 is hidden and index 6 is
        // shown.
        for (int i = 0; i < strip.getChildCount(); i++) {
            assertEquals(i == 6 ? View.VISIBLE : View.GONE, strip.getChildAt(i).findViewById(R.id.unlinetext).getVisibility());
        }
    }

    /** Robolectric's TabHost keeps the specs itself. */
    private static TextView indicator(FragmentTabHost tabhost, String tag) {
        return (TextView) shadowOf(shadowOf(tabhost).getSpecByTag(tag)).getIndicatorAsView();
    }

    /** The pager's child that shows the page at this offset from the current one. */
    private static View page(ViewPager pager, int offset) {
        for (int c = 0; c < pager.getChildCount(); c++) {
            // A child shows page current+offset when its left edge is the scroll position plus
            // offset page widths, margin included. With width 480 and margin 20, offset -1 means
            // scrollX - 500. Null is returned if no child matches.
            if (pager.getChildAt(c).getLeft() == pager.getScrollX() + offset * (pager.getWidth() + pager.getPageMargin())) {
                return pager.getChildAt(c);
            }
        }
        return null;
    }

    @Test
    public void secondTabHostHidesTheListenTabText() {
        FragmentActivity screen = Robolectric.buildActivity(SSecondImplementionsActivity.class).setup().get();
        FragmentTabHost tabhost = screen.findViewById(R.id.tabhost);
        assertEquals("我的", tabhost.getCurrentTabTag());
        TextView first = indicator(tabhost, "我的");
        assertEquals("我的", first.getText().toString());
        // Index 1 of getCompoundDrawables is the top drawable, so the first tab carries an icon
        // above its text.
        assertTrue(first.getCompoundDrawables()[1] != null);
        assertEquals(View.INVISIBLE, indicator(tabhost, "免听").getVisibility());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof UVaMyTabFragment);
        // The listen view is clicked directly, not through the tab host, and its click shows a
        // toast.
        screen.findViewById(R.id.listen).performClick();
        assertEquals("点击了图片", ShadowToast.getTextOfLatestToast());
    }
}
