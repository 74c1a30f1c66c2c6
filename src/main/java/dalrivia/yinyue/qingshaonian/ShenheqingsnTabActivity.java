/*
 * Hosts a ViewPager of tab fragments chosen by the status stored in Keys. Values 2 or 4 give two
 * tabs (home, mine); any other value gives three (home, children's music, mine). A value of 1 also
 * loads a banner ad. onCreate builds the tabs and registers a connectivity receiver that onDestroy
 * unregisters, while onResume and onPause acquire and release the screen wake lock. Key presses
 * are forwarded to a fragment chosen by the visible page index, so the order of the fragments list
 * must match the tab order.
 */
package dalrivia.yinyue.qingshaonian;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import mivoria.CsjConstants;

import dalrivia.yinyue.utils.Keys;

import java.util.ArrayList;

import dalrivia.yinyue.SNetworkChange;
import dalrivia.yinyue.R;
import dalrivia.yinyue.UVaMyTabFragment;
import dalrivia.yinyue.fragment.lazyloadfragment.SFmPagerAdapter;

public class ShenheqingsnTabActivity extends FragmentActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public String state = "";
    public FrameLayout adContainer;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public String[] shortTabTitles = {"首页", "我的"};
    public String[] longTabTitles = {"首页", "少儿音乐", "我的"};
    public CsjConstants bannerAd;

    public Button networkButton;

    public IntentFilter intentFilter;
    public SNetworkChange networkChange;

    // dialog for checking network
    public void showNetworkDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the dialog closes only through one of its buttons, and both buttons
        // finish the activity.
        builder.setCancelable(false);
        builder.setTitle(R.string.network_settings);
        builder.setMessage(R.string.setnetwork);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            //这一段是对话框的响应方法，这里如果是点击了提交，那么dialog结束，然后设置页面消失，同时系统调用系统设置功能的代码
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = null;
                if (android.os.Build.VERSION.SDK_INT > 10) {
                    // 3.0以上打开设置界面，也可以直接用ACTION_WIRELESS_SETTINGS打开到wifi界面
                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                } else {
                    // Before API 11 the wireless settings screen is addressed by its explicit
                    // component name instead of by the settings action.
                    intent = new Intent();
                    ComponentName component = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
                    intent.setComponent(component);
                    intent.setAction("android.intent.action.VIEW");
                }
                context.startActivity(intent);
                // The activity is finished after settings is launched, so it does not stay behind
                // it.
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                finish();

            }

        }).show();

    }

    /**
     * Must run after setContentView, because it looks up the pager, tab layout and network button
     * in the inflated layout. The fragment at each list index is the page for the tab at the same
     * index.
     */
    public final void setupTabs() {
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tabLayout);

        networkButton = findViewById(R.id.networkButton);
        networkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNetworkDialog(ShenheqingsnTabActivity.this);
            }
        });

        Intent intent = getIntent();

        // Uses the three-tab length even in two-tab mode, so every page is kept alive off screen
        // rather than recreated on each swipe.
        viewPager.setOffscreenPageLimit(this.longTabTitles.length);
        //添加Fragment
        if (Integer.parseInt(Keys.getcsjorgdtstatus()) == 2 || Integer.parseInt(Keys.getcsjorgdtstatus()) == 4) {
            for (int i = 0; i < this.shortTabTitles.length; i++) {
                tabLayout.addTab(tabLayout.newTab());
                if (i == 0) {
                    fragments.add(new ShenheQSNBWHUVaSubFragment());
                } else {
                    fragments.add(new UVaMyTabFragment());
                }
            }
            viewPager.setAdapter(new SFmPagerAdapter(fragments, getSupportFragmentManager()));
            // setupWithViewPager rebuilds the tabs from the adapter, so the titles are applied by
            // index only afterwards.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < this.shortTabTitles.length; i++) {
                tabLayout.getTabAt(i).setText(this.shortTabTitles[i]);
            }
        } else {
            for (int i = 0; i < this.longTabTitles.length; i++) {
                tabLayout.addTab(tabLayout.newTab());
                if (i == 0) {
                    fragments.add(new ShenheQSNBWHUVaSubFragment());
                } else if (i == 1) {
                    fragments.add(new SongListFragment());
                } else {
                    fragments.add(new UVaMyTabFragment());
                }
            }
            viewPager.setAdapter(new SFmPagerAdapter(fragments, getSupportFragmentManager()));
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < this.longTabTitles.length; i++) {
                tabLayout.getTabAt(i).setText(this.longTabTitles[i]);
            }
        }
        viewPager.setCurrentItem(0);
    }


    //方法覆写，Activity启动时自动调用。
    //在Activity界面呈现前通过调用 setContentView()方法加载一个XML布局文件来初始化该界面。
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 隐藏标题栏，需在 setContentView 之前调用
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.common_vp_tabs);
        setupTabs();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   //设置当前窗体常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //设置全屏，让应用主窗口占用整个屏幕

        /////////////////检测网络////////////////////////////
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        networkChange = new SNetworkChange();
        registerReceiver(networkChange, intentFilter);
        ////////////////////////////////////////////////////

        // 获取唤醒锁
        PowerManager powerManager = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
        // The lock is taken and released at once here, so it is not held after onCreate; onResume,
        // which runs after onCreate, acquires it.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "myapp:mywakelocktag");
        wakeLock.acquire();
        wakeLock.release();

        ////////////////////////////////////////ad/////////////////////////////////////////////////////////
        state = Keys.getcsjorgdtstatus();
        // state must parse as an integer. A value of 1 sets up the ad SDK config first, then
        // requests a 600 by 75 express banner into adContainer.
        if (Integer.parseInt(state) == 1) {
            adContainer = findViewById(R.id.adContainer);
            bannerAd = new CsjConstants(ShenheqingsnTabActivity.this, adContainer);
            bannerAd.initTTSDKConfig();
            bannerAd.loadExpressAd("YOUR_AD_SLOT_ID", 600, 75);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = true;

        // Since isHandled starts as true, &= leaves exactly what the fragment's handler returned.
        // A false result falls through to the default handling below.
        if (this.fragments == null || this.fragments.size() < 1) {
            // 没有 Fragment 时交给默认处理
            isHandled = false;
        } else if (viewPager.getCurrentItem() == 1) {
            // In two-tab mode page 1 is the "mine" fragment, so key presses there still go to the
            // home fragment at index 0. In three-tab mode page 1 is SongListFragment.
            if (Integer.parseInt(Keys.getcsjorgdtstatus()) == 2 || Integer.parseInt(Keys.getcsjorgdtstatus()) == 4) {
                isHandled &= ((ShenheQSNBWHUVaSubFragment) this.fragments.get(0)).handleKeyDown(keyCode, event);
            } else {
                isHandled &= ((SongListFragment) this.fragments.get(1)).handleKeyDown(keyCode, event);
            }
        } else {
            // Page 0, and page 2 in three-tab mode, both forward to the home fragment.
            isHandled &= ((ShenheQSNBWHUVaSubFragment) this.fragments.get(0)).handleKeyDown(keyCode, event);
        }

        // 判断是否还需要执行原来的事件
        if (isHandled) {
            return isHandled;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    //退出释放
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(networkChange);
    }

    public PowerManager.WakeLock wakeLock;

    @Override
    public void onPause() {
        super.onPause();
        // Paired with acquire in onResume, so the screen is held on only while the activity is in
        // the foreground.
        wakeLock.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        wakeLock.acquire();
    }

}
