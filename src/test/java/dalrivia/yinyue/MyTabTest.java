/*
 * Exercises the fourth tab, the my tab, on an app started by MainTabsTest.startTabs with a
 * standard config. myTab starts the app, selects page 3 and returns that fragment's view, keeping
 * the tab activity in a field so intents it starts can be read. Each test taps views in that tab
 * and checks the stored preferences, the labels, toasts and started screens, or the screens that
 * open.
 */
package dalrivia.yinyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The my tab (我的): switches, clear cache, the pages it opens, rating and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    /**
     * Set by myTab, so every test calls myTab before reading it.
     */
    private UVaTabActivity tabs;

    /** The my tab of a freshly started app, selected as a user would. */
    private View myTab() throws Exception {
        // Count 3 and status 1 give a normal, reachable config.
        tabs = MainTabsTest.startTabs(MainTabsTest.config("3", "1"));
        MainTabsTest.select(tabs, 3);
        return tabs.UVfragments.get(3).getView();
    }

    @Test
    public void switchesAreStoredAndShownAgain() throws Exception {
        View me = myTab();
        // One tap turns eye shield on; two taps on the other switch leave it off.
        me.findViewById(R.id.iv_eyeshield_switch).performClick();
        me.findViewById(R.id.iv_gexinghua_switch).performClick();
        me.findViewById(R.id.iv_gexinghua_switch).performClick();
        assertTrue(me.findViewById(R.id.iv_eyeshield_switch).isSelected());
        assertTrue(SApplicationController.getPreferences().getBoolean("sp_key_eye_shield_switch", false));
        assertTrue(SApplicationController.UgetInstance().isOpenEyeShield);
        // The default passed is true, so false here proves false was written rather than that the
        // key is missing.
        assertFalse(SApplicationController.getPreferences().getBoolean("sp_key_eye_gexinghua_switch", true));
        assertFalse(SApplicationController.UgetInstance().isOpengexinghua);

        // A second tab screen reads the same stored values and shows both switches in their saved
        // state.
        UVaTabActivity again = Robolectric.buildActivity(UVaTabActivity.class).setup().get();
        MainTabsTest.select(again, 3);
        View shown = again.UVfragments.get(3).getView();
        assertTrue(shown.findViewById(R.id.iv_eyeshield_switch).isSelected());
        assertFalse(shown.findViewById(R.id.iv_gexinghua_switch).isSelected());
    }

    @Test
    public void clearCacheShowsItsLabelAndToast() throws Exception {
        View me = myTab();
        me.findViewById(R.id.ll_m_4).performClick();
        // After clearing, the size label shows zero bytes.
        assertEquals("0.0B", ((TextView) me.findViewById(R.id.tv_cache)).getText().toString());
        assertEquals("清理成功。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutPrivacyAndAgreementOpenTheirPages() throws Exception {
        View me = myTab();
        int[] rows = {R.id.Vrl_me_guanyu, R.id.Vrl_me_yinshi, R.id.rl_me_protocol};
        Class<?>[] screens = {VSguanyuActivity.class, SYinshiActivity.class, XieyiActivity.class};
        String[] pages = {"guanyu.html", "yinshi.html", "xieyi.html"};
        // Each row must start its own screen, and that screen loads its page from the app's
        // assets.
        for (int i = 0; i < rows.length; i++) {
            me.findViewById(rows[i]).performClick();
            Intent started = shadowOf(tabs).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Following the intent creates the page activity, so its WebView can be checked.
            Activity page = AppHost.follow(started);
            WebView web = page.findViewById(R.id.video_webview);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void rateOpensTheMarketOnlyWhenOneIsInstalled() throws Exception {
        View me = myTab();
        // With no store app that can resolve the intent, the tap starts nothing.
        me.findViewById(R.id.Vrl_me_evaluate).performClick();
        assertNull(shadowOf(tabs).getNextStartedActivity());

        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "market.example";
        market.activityInfo.name = "market.example.Details";
        // Registering a handler for a market details URI makes the app treat a store as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent().setData(Uri.parse("market://details?id=android.browser")), market);
        me.findViewById(R.id.Vrl_me_evaluate).performClick();
        Intent rate = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The launched URI carries the app's own package id.
        assertEquals("market://details?id=dalrivia.yinyue", rate.getDataString());
        // NEW_TASK is set on the store intent.
        assertTrue((rate.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void feedbackThanksAndCloses() throws Exception {
        // The feedback row opens the feedback screen.
        myTab().findViewById(R.id.rl_me_feedback).performClick();
        Activity feedback = AppHost.follow(shadowOf(tabs).getNextStartedActivity());
        assertTrue(feedback instanceof SFeedBack);
        ((EditText) feedback.findViewById(R.id.help_feedback)).setText("页面很好用");
        feedback.findViewById(R.id.but_help_feedback).performClick();
        assertEquals("感谢您的反馈。", ShadowToast.getTextOfLatestToast());
        // Submitting thanks the user with a toast and closes the screen.
        assertTrue(feedback.isFinishing());
    }
}
