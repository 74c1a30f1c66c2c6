/*
 * Robolectric tests of playback through PlayService, the mini player in SBendStoreActivity,
 * SAudioPlayerActivity, the play history, and the album screen SthreelistActivity with
 * ReadActivity. setUp empties the shared SMusicUtils.sMusicList, starts the local HTTP server on
 * stubs/server, and builds PlayService through AppHost so screens that bind receive it; stop shuts
 * both down. The chapters are parsed with Sreadjson.gettinghsulist from the same TSV records the
 * server serves, so the expected titles, content and audio URLs match what the screens show.
 * Playback position and item completion follow the main looper clock, which the tests advance with
 * idle and idleFor.
 */
package dalrivia.yinyue;

import static dalrivia.yinyue.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import dalrivia.yinyue.fragment.lazyloadfragment.SBendStroeFragment;
import dalrivia.yinyue.greendao.entity.Book;
import dalrivia.yinyue.serializable.tingshulist;
import dalrivia.yinyue.services.PlayService;
import dalrivia.yinyue.ui.read.ReadActivity;
import dalrivia.yinyue.utils.SMusicUtils;
import dalrivia.yinyue.utils.Sreadjson;
import server.ContentServer;

/**
 * Playback (PlayService, the mini player, the player screen), the play history and the album screen
 * with its reader, on the 西游记 chapters of stubs/server/tingshu.tsv (audio 2 s, 3 s and 4 s).
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    /**
     * Content of chapters 0 to 2 in list order, as the 西游记 records hold it; the screens show it as
     * the item title.
     */
    private static final String[] CONTENT = {"灵根孕育源流出　心性修持大道生", "悟彻菩提真妙理　断魔归本合元神", "四海千山皆拱伏　九幽十类尽除名"};
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer backend;
    /**
     * controller drives the service's lifecycle. service is its instance, whose mPlayer and
     * mPlayingPosition the tests read and set directly.
     */
    private ServiceController<PlayService> controller;
    private PlayService service;

    @Before
    public void setUp() throws Exception {
        // sMusicList is static and outlives each test, so it is emptied first to keep the previous
        // test's play list from leaking in.
        SMusicUtils.sMusicList.clear();
        backend = ContentServer.start("backend.example", new File("stubs/server"));
        controller = AppHost.playService();
        service = controller.get();
    }

    @After
    public void stop() {
        backend.stop(0);
        controller.destroy();
    }

    /** The 西游记 chapters, as the app parses the backend's answer. */
    private static List<tingshulist> chapters() throws Exception {
        // Filters the records by threefenlei, then turns them into JSON with ContentServer.json
        // and back through the app's own parser. Field values are then exactly what the app would
        // produce.
        List<Map<String, String>> records = new ArrayList<>();
        for (Map<String, String> record : ContentServer.read(new File("stubs/server/tingshu.tsv"))) {
            if ("西游记".equals(record.get("threefenlei"))) {
                records.add(record);
            }
        }
        return Sreadjson.gettinghsulist(ContentServer.json(records));
    }

    private static DataSource audio(int chapter) {
        // Chapter index 0 maps to xiyou1.wav. These URLs are the keys under which
        // AppHost.playService registered each file's duration.
        return DataSource.toDataSource("http://backend.example/audio/xiyou" + (chapter + 1) + ".wav");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean playing(int chapter) {
        // Checks both the playing flag and the player's data source, so a wrong chapter that is
        // playing does not count.
        return service.isPlaying() && audio(chapter).equals(shadowOf(service.mPlayer).getDataSource());
    }

    private static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView();
    }

    private static int rows(Fragment page) {
        // A page whose view is not created yet counts as 0 rows, so waitFor can poll it before it
        // exists.
        return list(page) == null ? 0 : list(page).getAdapter().getItemCount();
    }

    private static View row(Fragment page, int position) {
        list(page).scrollToPosition(position);
        idle();
        return list(page).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int icon(View view, int id) {
        // Reads the resource id the ImageView's drawable was created from, which tells the play
        // icon from the pause icon.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the play history holding the chapters (repeated to count rows) and waits for its list. */
    private SBendStoreActivity history(int count) throws Exception {
        // Inserts chapters i % 3, cycling through the three; for example, count 12 inserts each
        // chapter four times. chapters() is parsed again on every pass.
        SDetailTingShu history = new SDetailTingShu(context);
        for (int i = 0; i < count; i++) {
            history.insertDetsilHistroy(chapters().get(i % 3));
        }
        SBendStoreActivity activity = Robolectric.buildActivity(SBendStoreActivity.class).setup().get();
        // fragments index 0 is the history page. The wait is for more than just the footer row.
        waitFor(() -> rows(activity.fragments.get(0)) > 1);
        return activity;
    }

    private SthreelistActivity album() throws Exception {
        // The album screen takes the album name, cover URL and description as extras, and it opens
        // on the chapters tab, fragments index 1.
        SthreelistActivity activity = Robolectric.buildActivity(SthreelistActivity.class, new Intent(context, SthreelistActivity.class)
                .putExtra("data", "西游记").putExtra("tupian", "http://backend.example/img/cover.png")
                .putExtra("jianjie", "长篇评书《西游记》")).setup().get();
        waitFor(() -> rows(activity.fragments.get(1)) > 1);
        return activity;
    }

    /**
     * Tapping the same chapter twice must still leave one play-history entry. The reader shows the
     * book name and the chapter title joined by a space.
     */
    @Test
    public void albumListsItsChaptersAndTheReaderShowsTheChosenOneAndRecordsIt() throws Exception {
        SthreelistActivity activity = album();
        assertEquals("西游记", text(activity.getWindow().getDecorView(), R.id.tv_play_count));
        TabLayout tabs = activity.findViewById(R.id.threetablayout);
        assertEquals("内容介绍", tabs.getTabAt(0).getText());
        assertEquals("章节", tabs.getTabAt(1).getText());
        assertEquals(1, tabs.getSelectedTabPosition());
        Fragment chapters = activity.fragments.get(1);
        assertEquals(3 + 1, rows(chapters));
        assertEquals("第三回", text(row(chapters, 2), R.id.itemtitle));

        // Tapped twice on purpose; the history check at the end expects one entry.
        row(chapters, 1).performClick();
        row(chapters, 1).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(1, read.getIntExtra("lposition", -1));
        assertEquals("西游记", ((Book) read.getSerializableExtra("book")).getName());
        ReadActivity reader = AppHost.follow(read);
        assertEquals("西游记 第二回", text(reader.getWindow().getDecorView(), R.id.read_title));
        assertEquals(CONTENT[1], text(reader.getWindow().getDecorView(), R.id.read_content));
        // a pull refresh shows the first page again, in place of the rows shown
        ((XRecyclerView) list(chapters)).refresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> activity.findViewById(R.id.secfllayout).getVisibility() == View.VISIBLE);
        assertEquals(3 + 1, rows(chapters));

        // the chapter is in the play history once, with its audio source
        List<tingshulist> history = new SDetailTingShu(context).findhistorySelected(0, 10);
        assertEquals(1, history.size());
        assertEquals("西游记", history.get(0).getName());
        assertEquals(CONTENT[1], history.get(0).getContent());
        // Compared as DataSource values, so the stored audio string must equal chapter index 1's
        // registered URL.
        assertEquals(audio(1), DataSource.toDataSource(history.get(0).getYinpin()));
    }

    /**
     * The intro tab holds a single description row, and a refresh must not add a second. When the
     * playing position lies outside the three chapters, it holds none.
     */
    @Test
    public void albumIntroShowsTheDescriptionOncePerRefresh() throws Exception {
        SthreelistActivity activity = album();
        ((TabLayout) activity.findViewById(R.id.threetablayout)).getTabAt(0).select();
        Fragment intro = activity.fragments.get(0);
        waitFor(() -> rows(intro) > 0);
        assertEquals(1, rows(intro));
        assertEquals("长篇评书《西游记》", text(row(intro, 0), R.id.moremiaosuitem));
        ((XRecyclerView) list(intro)).refresh();
        // A second of clock lets the refresh run; a refresh that appended the description again
        // would give 2 rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, rows(intro));

        // the playing position of a longer play list is not in this one: nothing to describe
        service.mPlayingPosition = 5;
        ((XRecyclerView) list(intro)).refresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, rows(intro));
    }

    /**
     * With 12 stored entries, the first page shows 10 and one load more adds 2. A second load more
     * finds none and marks 加载完成, and a refresh returns to 10.
     */
    @Test
    public void historyShowsTenAPageAndATapPlaysTheRow() throws Exception {
        SBendStoreActivity activity = history(12);
        SBendStroeFragment page = (SBendStroeFragment) activity.fragments.get(0);
        assertEquals(10 + 1, rows(page));
        assertEquals(CONTENT[0], text(row(page, 0), R.id.content));
        assertEquals("西游记", text(row(page, 0), R.id.threefenlei));
        // Called directly instead of by scrolling, then the looper is idled once.
        page.onLoadMore();
        idle();
        assertEquals(12 + 1, rows(page));
        assertEquals("正在加载...", text(row(page, 12), R.id.loadtext));
        page.onLoadMore();
        idle();
        assertEquals("加载完成", text(row(page, 12), R.id.loadtext));
        ((XRecyclerView) list(page)).refresh();
        waitFor(() -> rows(page) != 13);
        assertEquals(10 + 1, rows(page));

        // Row 4 holds chapter 4 % 3 = 1, so the tap must play xiyou2.wav.
        row(page, 4).performClick();
        waitFor(() -> playing(1));
        assertTrue(playing(1));
        // The play list becomes the 10 rows shown after the refresh, not all 12 stored entries.
        assertEquals(10, SMusicUtils.sMusicList.size());
        assertEquals(4, service.getPlayingPosition());
        // The tapped index is also kept under playpos in the app preferences.
        assertEquals(4, SApplicationController.getPreferences().getInt("playpos", -1));
        assertEquals(CONTENT[1], text(activity.fragment.getView(), R.id.tv_play_title));
        // the tap also stores the shown rows, which read back with their name and audio source
        SDetailTingShu store = new SDetailTingShu(context);
        waitFor(() -> store.findallSelected().size() == 10);
        assertEquals("西游记", store.findallSelected().get(4).getName());
        // The lookup uses the name, the content and the audio source of chapter 1 together.
        assertTrue(store.findCollection("西游记", CONTENT[1], chapters().get(1).getYinpin()));
    }

    /**
     * Destroys the screen before any looper idle, then runs 600 ms of clock. The test passes as
     * long as nothing throws.
     */
    @Test
    public void historyClosedBeforeItsListLoadsLoadsNothing() throws Exception {
        Robolectric.buildActivity(SBendStoreActivity.class).setup().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * recreate() rebuilds the activity as on a configuration change. The bottom container must
     * then hold exactly one child, the new mini player's view.
     */
    @Test
    public void miniPlayerIsShownOnceAfterARotation() throws Exception {
        SBendStoreActivity rotated = Robolectric.buildActivity(SBendStoreActivity.class).setup().recreate().get();
        ViewGroup bottom = rotated.findViewById(R.id.bottom_container);
        assertEquals(1, bottom.getChildCount());
        assertSame(rotated.fragment.getView(), bottom.getChildAt(0));
    }

    /**
     * The bar toggles play and pause with matching icons, shows time as position over length,
     * skips and seeks, and a tap on the bar opens the player screen.
     */
    @Test
    public void miniPlayerShowsAndDrivesThePlayingItem() throws Exception {
        SBendStoreActivity activity = history(3);
        row(activity.fragments.get(0), 0).performClick();
        waitFor(() -> playing(0));
        View bar = activity.fragment.getView();
        assertEquals(CONTENT[0], text(bar, R.id.tv_play_title));
        assertEquals(android.R.drawable.ic_media_pause, icon(bar, R.id.iv_play));

        bar.findViewById(R.id.iv_play).performClick();
        assertFalse(service.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, icon(bar, R.id.iv_play));
        bar.findViewById(R.id.iv_play).performClick();
        assertTrue(service.isPlaying());
        assertEquals(android.R.drawable.ic_media_pause, icon(bar, R.id.iv_play));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Chapter 0 lasts 2 s. 1500 ms of clock truncates to 00:01, and the 2000 ms length shows
        // as 00:02.
        assertEquals("00:01/00:02", text(bar, R.id.subtv_play_time));

        bar.findViewById(R.id.iv_next).performClick();
        idle();
        assertTrue(playing(1));
        assertEquals(CONTENT[1], text(bar, R.id.tv_play_title));
        SeekBar progress = bar.findViewById(R.id.play_progress);
        // Chapter 1 lasts 3 s, so the seek bar's maximum is its length in ms, 3000.
        assertEquals(3000, progress.getMax());
        progress.setProgress(2500);
        // setProgress alone does not call the listener as a user drag would, so the stop-tracking
        // callback is called by hand, which is where the seek is expected.
        shadowOf(progress).getOnSeekBarChangeListener().onStopTrackingTouch(progress);
        idle();
        assertTrue(service.getCurrentPosition() >= 2500);
        // pre from chapter 1 goes back to chapter 0.
        bar.findViewById(R.id.iv_pre).performClick();
        idle();
        assertTrue(playing(0));
        assertEquals(CONTENT[0], text(bar, R.id.tv_play_title));

        bar.performClick();
        assertEquals(SAudioPlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The text shown when the screen is destroyed must stay the same for 3 s more, longer than
     * chapter 0's 2 s. Neither a progress tick nor the end of the item may update it.
     */
    @Test
    public void miniPlayerStopsItsClockWhenItsScreenCloses() throws Exception {
        // as on a device, unbinding leaves the screen its service
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        // Playback starts before the screen opens, so the bar has a playing item to show.
        SMusicUtils.SetMusicList(chapters());
        service.play(0);
        ActivityController<SBendStoreActivity> screen = Robolectric.buildActivity(SBendStoreActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TextView time = screen.get().fragment.getView().findViewById(R.id.subtv_play_time);
        screen.get().finish();
        screen.pause().stop().destroy();
        String shown = time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000)); // past the end of the item too
        assertEquals(shown, time.getText().toString());
    }

    /**
     * With nothing playing, tapping the bar only toasts 请选择节目哦 and starts no activity. With no
     * network, next toasts the network message.
     */
    @Test
    public void miniPlayerAsksForAnItemAndForANetwork() throws Exception {
        SBendStoreActivity activity = Robolectric.buildActivity(SBendStoreActivity.class).setup().get();
        idle();
        View bar = activity.fragment.getView();
        bar.performClick();
        assertEquals("请选择节目哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Setting null makes getActiveNetworkInfo return null, which means no active network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        bar.findViewById(R.id.iv_next).performClick();
        assertEquals("网络不给力，检查下网络吧", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Chapter 2 lasts 4 s, so mAudio's maximum is 4000. The play button reads 暂停 while playing and
     * 播放 while paused, and the mode text follows the current mode.
     */
    @Test
    public void playerScreenShowsAndDrivesThePlayingItem() throws Exception {
        SBendStoreActivity activity = history(3);
        row(activity.fragments.get(0), 2).performClick();
        waitFor(() -> playing(2));
        activity.fragment.getView().performClick();
        SAudioPlayerActivity player = AppHost.follow(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(CONTENT[2], player.mArtist.getText().toString());
        assertEquals("暂停", player.mPlay.getText().toString());
        assertEquals("顺序播放", player.mPlayMode.getText().toString());
        assertEquals(4000, player.mAudio.getMax());
        // the service's progress thread publishes the position
        waitFor(() -> player.mAudio.getProgress() >= 1000);
        // The pattern allows 00:01 to 00:03, since the exact position when the wait ends is not
        // fixed.
        assertTrue(player.mPlayTime.getText().toString().matches("00:0[1-3]/00:04"));

        player.mPlay.performClick();
        assertFalse(service.isPlaying());
        assertEquals("播放", player.mPlay.getText().toString());
        player.mPlay.performClick();
        assertTrue(service.isPlaying());
        player.mAudio.setProgress(3500);
        shadowOf(player.mAudio).getOnSeekBarChangeListener().onStopTrackingTouch(player.mAudio);
        idle();
        assertTrue(service.getCurrentPosition() >= 3500);

        // In sequential mode, next from chapter 2, the last one, wraps to 0, and pre from 0 wraps
        // back to 2.
        player.mNext.performClick();
        idle();
        assertTrue(playing(0));
        assertEquals(CONTENT[0], player.mArtist.getText().toString());
        player.mPre.performClick();
        idle();
        assertTrue(playing(2));
        assertEquals(CONTENT[2], player.mArtist.getText().toString());
        // One click moves from 顺序播放 to 单曲循环 and stores the new mode under current_mode.
        player.mPlayMode.performClick();
        assertEquals("单曲循环", player.mPlayMode.getText().toString());
        assertEquals(PlayService.PLAY_MODE_SINGLE, SApplicationController.getPreferences().getInt("current_mode", -1));
    }

    /**
     * A progress update that arrives from another thread after pause and stop must leave the seek
     * bar at 0 once the looper runs.
     */
    @Test
    public void aProgressTickAfterThePlayerScreenStopsIsDropped() throws Exception {
        ActivityController<SAudioPlayerActivity> screen = Robolectric.buildActivity(SAudioPlayerActivity.class).setup();
        idle();
        screen.pause().stop();
        Thread tick = new Thread(() -> screen.get().onPublish(100));
        tick.start();
        tick.join();
        idle();
        assertEquals(0, screen.get().mAudio.getProgress());
    }

    /**
     * switchPlayMode returns the new mode, going from sequential to single to random. A service
     * created later starts in the mode last stored.
     */
    @Test
    public void playModesChooseTheNextItemAndTheModeIsKept() throws Exception {
        SMusicUtils.SetMusicList(chapters());
        service.play(2);
        idle();
        assertTrue(playing(2));
        // Sequential mode with three items: next from 2 wraps to 0, and pre from 0 returns to 2.
        service.next();
        idle();
        assertTrue(playing(0));
        service.pre();
        idle();
        assertTrue(playing(2));

        assertEquals(PlayService.PLAY_MODE_SINGLE, service.switchPlayMode());
        // In single mode, next replays the same chapter, 2.
        service.next();
        idle();
        assertTrue(playing(2));

        assertEquals(PlayService.PLAY_MODE_RANDOM, service.switchPlayMode());
        // With three items, twenty alternating next and pre calls in random mode must each land on
        // a position other than the current one, and play it.
        for (int i = 0; i < 20; i++) {
            int before = service.getPlayingPosition();
            if (i % 2 == 0) {
                service.next();
            } else {
                service.pre();
            }
            idle();
            assertNotEquals(before, service.getPlayingPosition());
            assertTrue(playing(service.getPlayingPosition()));
        }
        // one item: random picks it again
        SMusicUtils.SetMusicList(chapters().subList(0, 1));
        service.play(0);
        idle();
        service.pre();
        idle();
        assertTrue(playing(0));

        // a new service starts in the stored mode
        ServiceController<PlayService> next = Robolectric.buildService(PlayService.class).create();
        assertEquals(PlayService.PLAY_MODE_RANDOM, next.get().getCurrentPlayMode());
        next.destroy();
    }

    /**
     * When chapter 0 (2 s) ends, playback moves on to chapter 1. An error 1 s into chapter 1
     * leaves the service stopped on it rather than advancing.
     */
    @Test
    public void anEndedItemMovesOnButAFailedOneStays() throws Exception {
        // The player reports MEDIA_ERROR_UNKNOWN once 1000 ms of chapter 1 have played.
        ShadowMediaPlayer.getMediaInfo(audio(1)).scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        SMusicUtils.SetMusicList(chapters());
        service.play(0);
        idle();
        assertTrue(playing(0));
        // 2100 ms is just past chapter 0's 2000 ms length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(playing(1));

        // the second chapter breaks off after 1 s: the service stays on it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertFalse(service.isPlaying());
        assertEquals(1, service.getPlayingPosition());
        assertEquals(audio(1), shadowOf(service.mPlayer).getDataSource());

        // a source that can't be set: nothing is prepared and the position stays
        ShadowMediaPlayer.addException(audio(2), new IOException());
        // setDataSource throws for chapter 2's URL, so the playing position stays at 1.
        service.play(2);
        idle();
        assertEquals(1, service.getPlayingPosition());
    }

    /**
     * After unbind and rebind, the service must still react to the accelerometer. An event of 9,
     * -9, 9 on x, y and z is sent, and chapter 1 must start.
     */
    @Test
    public void aShakeSkipsToTheNextItemAlsoAfterARebind() throws Exception {
        SMusicUtils.SetMusicList(chapters());
        service.play(0);
        idle();
        assertTrue(playing(0));
        SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        controller.unbind().rebind();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{9, -9, 9}).build());
        idle();
        assertTrue(playing(1));
    }
}
