/*
 * Each test sets up its own situation from three inputs: the served config, the stored consent
 * flag and the network state. It then follows the activities the app starts and checks where it
 * lands. The server field is filled only by tests that serve a config and is stopped after each
 * test. Tests that never fill it run against an unreachable config. The twelve-field config from
 * fields() varies only positions 2 and 3, which choose between the four-tab, two-tab and youth-tab
 * screens checked below.
 */
package dalrivia.yinyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;



import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dalrivia.yinyue.qingshaonian.ShenheqingsnTabActivity;
import dalrivia.yinyue.utils.Keys;

/** The start: launcher, privacy consent, config, splash and the tab screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The tests write and read the "SamSarah" SharedPreferences through this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Stays null in tests that serve no config, which is why stop() checks it.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    private Activity launch() throws Exception {
        return AppHost.follow(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * Stores "0" under "name", the same value the OK button leaves behind (see
     * firstStartAsksForConsentAndOkGoesOn). The launcher then starts the splash instead of showing
     * the consent dialog.
     */
    private void consented() {
        context.getSharedPreferences("SamSarah", Context.MODE_PRIVATE).edit().putString("name", "0").commit();
    }

    /** Launches with the privacy flag set and follows the app to the screen it settles on. */
    private Activity startWith(String... fields) throws Exception {
        server = AppHost.serve(AppHost.config(fields));
        consented();
        // With consent stored, the launcher's started intent leads to the splash. The splash must
        // already be finishing at that point, handing off rather than staying.
        Activity splash = AppHost.follow(AppHost.nextStarted(launch()));
        assertTrue(splash instanceof QsnShenHeRSplashActivity);
        assertTrue(splash.isFinishing());
        // Returns whatever the splash started; callers cast it to the tab activity they expect.
        return AppHost.follow(AppHost.nextStarted(splash));
    }

    private static String[] fields(String three, String status) {
        return new String[]{"3", "5", three, status, "", "", "", "home.example/index", "hot.example/list", "free.example/list", "e11", "e12"};
    }

    private static String titles(TabLayout tabs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // A comma follows every title except the last, so four tabs give "首页,热门,免听,我的".
            sb.append(tabs.getTabAt(i).getText()).append(i + 1 < tabs.getTabCount() ? "," : "");
        }
        return sb.toString();
    }

    @Test
    public void offlineLaunchShowsItsToastAndGoesNoFurther() throws Exception {
        // A null active network makes the launch offline. The launcher then only toasts, with no
        // dialog shown and no next activity started.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity first = launch();
        assertEquals("网络不给力，检查下网络吧", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void firstStartAsksForConsentAndOkGoesOn() throws Exception {
        // No consent is stored here, so the launcher shows the dialog and starts nothing until OK
        // is pressed.
        server = AppHost.serve(AppHost.config(fields("0", "1")));
        Activity first = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.textview_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0", context.getSharedPreferences("SamSarah", Context.MODE_PRIVATE).getString("name", "1"));
        // The splash starts only after OK. By then the served config is stored: field 3 "1" as the
        // status, field 7 as the eighth URL, and field 1 "5" both as total_value and as the
        // "cishuvalue" preference.
        Intent next = AppHost.nextStarted(first);
        assertEquals(QsnShenHeRSplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", Keys.getcsjorgdtstatus());
        assertEquals("home.example/index", Keys.geteighturl());
        assertEquals(5, SApplicationController.total_value);
        assertEquals("5", context.getSharedPreferences("SamSarah", Context.MODE_PRIVATE).getString("cishuvalue", ""));
    }

    @Test
    public void cancellingConsentEndsTheApp() throws Exception {
        Activity first = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel is expected to exit the app, so the click runs inside AppHost.exits rather than
        // directly.
        assertTrue(AppHost.exits(() -> dialog.findViewById(R.id.textView_canel).performClick()));
        assertTrue(first.isFinishing());
        // "1" is the default an unset key reads as, so this check holds whether cancel writes "1"
        // or writes nothing.
        assertEquals("1", context.getSharedPreferences("SamSarah", Context.MODE_PRIVATE).getString("name", "1"));
    }

    @Test
    public void consentDialogWithoutAListenerIgnoresItsButtons() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Built directly with no listener attached; neither button may dismiss it.
        Dialog dialog = new SMyDialog(host, 0, 0, host.getLayoutInflater().inflate(R.layout.yinsidialog_layout, null), R.style.MyUsualDialog);
        dialog.show();
        dialog.findViewById(R.id.textview_ok).performClick();
        dialog.findViewById(R.id.textView_canel).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void servedConfigOpensFourTabs() throws Exception {
        UVaTabActivity tabs = (UVaTabActivity) startWith(fields("0", "1"));
        assertEquals("首页,热门,免听,我的", titles(tabs.tabLayout));
    }

    @Test
    public void reviewStatusOpensTwoTabs() throws Exception {
        // Status "4" cuts the normal screen down to the first and last tabs.
        UVaTabActivity tabs = (UVaTabActivity) startWith(fields("0", "4"));
        assertEquals("首页,我的", titles(tabs.tabLayout));
    }

    @Test
    public void threeStatusTwoOpensYouthTabs() throws Exception {
        // Field 2 = "2" routes to the youth activity instead of UVaTabActivity, with its own three
        // tabs.
        Activity tabs = startWith(fields("2", "1"));
        assertTrue(tabs instanceof ShenheqingsnTabActivity);
        assertEquals("首页,少儿音乐,我的", titles(((ShenheqingsnTabActivity) tabs).tabLayout));
    }

    @Test
    public void unreachableConfigTakesTheFallbackRoute() throws Exception {
        // No server is started here, so the config cannot be fetched. The status reads "0", and
        // the four-tab screen still opens.
        consented();
        Activity splash = AppHost.follow(AppHost.nextStarted(launch()));
        assertEquals("0", Keys.getcsjorgdtstatus());
        UVaTabActivity tabs = AppHost.follow(AppHost.nextStarted(splash));
        assertEquals(4, tabs.tabLayout.getTabCount());
    }
}
