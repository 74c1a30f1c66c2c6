/*
 * Hosts the main tabbed screen: onCreate goes full screen, builds a ViewPager of fragments with
 * matching tabs, registers a connectivity receiver, prepares a wake lock, and may load a feed ad
 * into a banner container. A status string from Keys, parsed as an integer, drives several
 * choices: 2 or 4 yields two tabs and anything else four, while 1 or 6 loads an ad with one of two
 * slot ids. onKeyDown reuses the fragment list built in UVinit and casts entries by index, so the
 * list order and the status read in both places must agree. The wake lock is held only between
 * onResume and onPause, and the receiver lives from onCreate to onDestroy.
 */
package dalrivia.yinyue;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import mivoria.CsjConstants;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dalrivia.yinyue.fragment.lazyloadfragment.SFmPagerAdapter;
import dalrivia.yinyue.utils.Keys;

public class UVaTabActivity extends FragmentActivity {
    private Button UVmbutton1;
    private SNetworkChange networkChange;
    private IntentFilter UVintentFilter;
    String posId;
    ViewGroup bannerContainer;
    private int screenWidth ;
    private int screenHeight ;
    /**
     * Starts empty and is overwritten from Keys in onCreate before being parsed.
     */
    private String csjorgdt = "";
    CsjConstants mCsjConstants;
    private FrameLayout mExpressContainer;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Created in onCreate, acquired in onResume and released in onPause, so acquires and releases
     * stay paired.
     */
    PowerManager.WakeLock UVmWakeLock;
    SMyDialog UmMyDialog;
    private int dialog_on = 1;
    /**
     * Index order matters: 0 is always UVaSubFragment, and in the four-tab layout 1 and 2 are
     * KRQTJFragment and DongmanFragment, which onKeyDown casts by position.
     */
    public ArrayList<Fragment> UVfragments = new ArrayList<Fragment>();
    /**
     * Titles for the two-tab layout; their count sets how many tabs and fragments are created.
     */
    String[] morentopics = {"首页","我的"};
    /**
     * Titles for the four-tab layout, index-aligned with topicsimg and with the fragments added in
     * UVinit.
     */
    String[] topics = {"首页","热门","免听","我的"};
    int[] topicsimg = {
            R.drawable.selector_shouye,
            R.drawable.selector_shifufenlei,
            R.drawable.selector_shicbaike,
            R.drawable.selector_we};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must run before any content is added, which is why it comes ahead of
        // super.onCreate and setContentView; calling it later throws an AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.mactivity_main);

        // UVinit needs the content view in place, since it looks up the pager, tab layout and
        // center button by id.
        UVinit();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        UVintentFilter = new IntentFilter();
        UVintentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");// 有网络状态改变时系统产生的广播
        networkChange = new SNetworkChange();
        // This registration is undone in onDestroy; the two calls must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(networkChange, UVintentFilter);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        UVmWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                "myapp:mywakelocktag");
        // Acquiring and releasing at once leaves the lock free after onCreate; onResume takes it
        // again, so acquire and release stay balanced across the lifecycle.
        UVmWakeLock.acquire();
        UVmWakeLock.release();


        //穿山甲信息流广告
        csjorgdt =  Keys.getcsjorgdtstatus();
        // parseInt throws NumberFormatException for a non-numeric status. The two ad branches
        // differ only in the slot id, and getAndroiodScreenProperty must run before loadExpressAd,
        // or screenWidth is still 0 and the ad is requested at zero size. Example: 1080 px at
        // density 3.0 gives 360 dp wide and 90 dp tall.
        if(Integer.parseInt(csjorgdt)==1){
            mExpressContainer = (FrameLayout) this.findViewById(R.id.kbannerContainer);
            mCsjConstants = new CsjConstants(this,mExpressContainer);
            mCsjConstants.initTTSDKConfig();
            getAndroiodScreenProperty();
            mCsjConstants.loadExpressAd("CSJ_EXPRESS_AD_ID_1",screenWidth,screenWidth/4);
        }
        if(Integer.parseInt(csjorgdt)==6){
            mExpressContainer = (FrameLayout) this.findViewById(R.id.kbannerContainer);
            mCsjConstants = new CsjConstants(this,mExpressContainer);
            mCsjConstants.initTTSDKConfig();
            getAndroiodScreenProperty();
            mCsjConstants.loadExpressAd("CSJ_EXPRESS_AD_ID_2",screenWidth,screenWidth/4);

        }
    }

    /**
     * Converts the default display's pixel size to dp by dividing by density and truncating, e.g.
     * 1080 px at density 2.75 gives 392.7, stored as 392; results go into screenWidth and
     * screenHeight rather than being returned.
     */
    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;         // 屏幕宽度（像素）
        int height = dm.heightPixels;       // 屏幕高度（像素）
        float density = dm.density;         // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi;     // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度

        screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        screenHeight = (int) (height / density);// 屏幕高度(dp)
   }

    public void Ucunchu_shuju(){
        // Writing "0" under "name" records that the privacy dialog was accepted; cancelling stores
        // nothing.
        final SharedPreferences sarah = getSharedPreferences("SamSarah", MODE_PRIVATE);
        SharedPreferences.Editor editor = sarah.edit();
        editor.putString("name", "0");
        editor.commit();
    }

    /**
     * Shows a privacy dialog that back and outside touches cannot dismiss, so the user must press
     * one of its two buttons. Both buttons close it and restore full window opacity; only the
     * accept button stores the flag through Ucunchu_shuju, while cancelling just shows a toast.
     */
    private void getdialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.yinsidialog_layout, null);
        UmMyDialog = new SMyDialog(this, 0, 0, dialogView, R.style.MyUsualDialog, new SMyDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textView_canel:
                        UmMyDialog.cancel();
                        /*先关闭弹窗再进行弹窗*/
                        UclosePopupWindow();

                        Toast.makeText(getApplicationContext(), "不同意会影响部分功能使用", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.textview_ok:
                        UmMyDialog.cancel();
                        /*先关闭弹窗再进行弹窗*/
                        UclosePopupWindow();

                        Ucunchu_shuju();
                        break;
                }
            }
        });
        UmMyDialog.setCancelable(false);
        UmMyDialog.show();
    }
    //默认透明度
    protected void UinitPopuptWindow() {
        // Drops the whole window to 60% opacity and adds FLAG_DIM_BEHIND; UclosePopupWindow sets
        // alpha back to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }
    /**
     * 关闭弹窗
     */
    private void UclosePopupWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }
    /**
     * 获得广告条布局参数
     */
    private FrameLayout.LayoutParams UVgetUnifiedBannerLayoutParams() {
        // Banner size in pixels is the full screen width by that width divided by 6.4 and rounded,
        // so a 1080 px wide screen gives 1080 by 169 (168.75 rounded).
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    
    private void UVinit() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        UVmbutton1 = (Button) findViewById(R.id.center_bar);

        UVmbutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UVsetNetworkMethod1(UVaTabActivity.this);
            }
        });

        Intent intent = getIntent();

        // The limit uses the four-tab count even in the two-tab layout, which keeps every page
        // alive in either case.
        viewPager.setOffscreenPageLimit(topics.length);
        // Status 2 or 4 selects the two-tab layout with text only; any other value selects four
        // tabs with icons.
        if(Integer.parseInt(Keys.getcsjorgdtstatus())==2||Integer.parseInt(Keys.getcsjorgdtstatus())==4){
            for (int i = 0; i < morentopics.length; i++) {
                tabLayout.addTab(tabLayout.newTab());

                if (i == 0) {
                    UVfragments.add(new UVaSubFragment());
                } else {

                    UVfragments.add(new UVaMyTabFragment());
                }
            }


            viewPager.setAdapter(new SFmPagerAdapter(UVfragments, getSupportFragmentManager()));
            // setupWithViewPager rebuilds the tabs from the adapter, so titles and icons are
            // applied only after it, by the same index as the fragment list.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < morentopics.length; i++) {
                tabLayout.getTabAt(i).setText(morentopics[i]);

            }
        }else{
            for (int i = 0; i < topics.length; i++) {
                tabLayout.addTab(tabLayout.newTab());

                if (i == 0) {
                    UVfragments.add(new UVaSubFragment());
                } else if(i==1){
                    UVfragments.add(new KRQTJFragment());
                }else if(i==2){
                    UVfragments.add(new DongmanFragment());
                }else {
                    UVfragments.add(new UVaMyTabFragment());
                }
            }


            viewPager.setAdapter(new SFmPagerAdapter(UVfragments, getSupportFragmentManager()));
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < topics.length; i++) {
                tabLayout.getTabAt(i).setText(topics[i]);
                tabLayout.getTabAt(i).setIcon(topicsimg[i]);
            }
            // Passing null removes the selected-tab indicator in the four-tab layout.
            tabLayout.setSelectedTabIndicator(null);
        }
        viewPager.setCurrentItem(0);
    }

    /**
     * Shows a non-cancelable dialog whose two buttons both end with finish(), so this activity
     * closes whichever the user picks. The settings button opens wireless settings through the
     * standard action on API levels above 10, and through an explicit settings component on older
     * ones.
     */
    public void UVsetNetworkMethod1(final Context UVcontext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(UVcontext);
        builder.setCancelable(false);
        builder.setTitle(R.string.title).setMessage(R.string.action_settings)
                .setPositiveButton("设置",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 提示框中点击确定，进入无线设置页面。
                                Intent intent;
                                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
                                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                } else {
                                    intent = new Intent();
                                    ComponentName component = new ComponentName(
                                            "com.android.settings",
                                            "com.android.settings.WirelessSettings");
                                    intent.setComponent(component);
                                    intent.setAction("android.intent.action.VIEW");
                                }
                                // The settings screen is started before finish(), so it opens as
                                // this activity goes away.
                                UVcontext.startActivity(intent);
                                finish();
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                .show();
    }


    /**
     * Offers the key to the fragment on the current page and returns true only if that fragment
     * consumes it; otherwise the default handling runs. In the two-tab layout, pages 1 and 2
     * forward to the fragment at index 0. In the four-tab layout, page 1 goes to KRQTJFragment,
     * page 2 to DongmanFragment, and pages 0 and 3 fall through to UVaSubFragment, so back on the
     * last tab is offered to the first tab's fragment.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这里重写回退按钮
        if(UVfragments != null && UVfragments.size() >= 1) {
            //主界面的页卡
            if (viewPager.getCurrentItem() == 1) {
                // The status is read again here, so it must give the same answer as in UVinit, or
                // the casts below throw ClassCastException.
                if(Integer.parseInt(Keys.getcsjorgdtstatus())==2||Integer.parseInt(Keys.getcsjorgdtstatus())==4){
                    UVaSubFragment subFragment = (UVaSubFragment) UVfragments.get(0);
                    if (subFragment.onKeyDown(keyCode, event)) {
                        return true;
                    }
                }else{
                    //热门的页卡
                    KRQTJFragment subFragment = (KRQTJFragment) UVfragments.get(1);
                    if (subFragment.onKeyDown(keyCode, event)) {
                        return true;
                    }
                }


            }else if (viewPager.getCurrentItem() == 2) {
                if(Integer.parseInt(Keys.getcsjorgdtstatus())==2||Integer.parseInt(Keys.getcsjorgdtstatus())==4){
                    UVaSubFragment subFragment = (UVaSubFragment) UVfragments.get(0);
                    if (subFragment.onKeyDown(keyCode, event)) {
                        return true;
                    }
                }else{
                    //免听页卡
                    DongmanFragment subFragment = (DongmanFragment) UVfragments.get(2);
                    if (subFragment.onKeyDown(keyCode, event)) {
                        return true;
                    }
                }
            } else if(UVfragments != null && UVfragments.size() >= 1) {
                //主界面的页卡
                UVaSubFragment subFragment = (UVaSubFragment) UVfragments.get(0);
                if (subFragment.onKeyDown(keyCode, event)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Taken again each time the screen returns to the foreground; onPause releases it, so it
        // is not held after the activity pauses.
        UVmWakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UVmWakeLock.release();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(networkChange);
    }
}
