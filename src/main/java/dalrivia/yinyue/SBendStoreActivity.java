/*
 * Full-screen screen that shows one SBendStroeFragment page in a ViewPager, under the base class's
 * quick-control bar, and binds the play service on every resume. onCreate lets the base class add
 * the control fragment, sets the full-screen flag, inflates sec_flactivity and then calls init.
 * init builds one tab and one page for each entry in topics. showsecflayout is overridden so that
 * the loading spinner and the content layout are always shown opposite each other.
 */
package dalrivia.yinyue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.fragment.lazyloadfragment.SBendStroeFragment;
import dalrivia.yinyue.fragment.lazyloadfragment.SFmPagerAdapter;
import dalrivia.yinyue.serializable.tingshulist;
import dalrivia.yinyue.utils.Sreadjson;

public class SBendStoreActivity extends SBaseActivity {
    public int position;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    private final int middlePadding = 20;
    public List<tingshulist> datalist = new ArrayList<>();
    ArrayList localArrayList = new ArrayList();
    ViewGroup bannerContainer;
    String posId;
    private SCenterShowHorizontalScrollView mScrollView;
    /**
     * One entry, so init creates exactly one hidden tab and one page.
     */
    public String[] topics = {""};
    private ViewPager mViewPager;
    private Sreadjson mreadjson;
    private LinearLayout msecfllayout;
    private RelativeLayout ll_layout;
    private ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // OR-ing the flag keeps the window's other attribute flags as they were.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;//设置全屏特性
        getWindow().setAttributes(params);
        setContentView(R.layout.sec_flactivity);
        init();
    }

    @Override
    public void showsecflayout(boolean isShow) {
        loading = (ProgressBar) findViewById(R.id.loading);
        msecfllayout = (LinearLayout) findViewById(R.id.secfllayout);
        if (isShow) {
            loading.setVisibility(View.GONE);
            msecfllayout.setVisibility(View.VISIBLE);
        }else {
            loading.setVisibility(View.VISIBLE);
            msecfllayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume issues a new bind request, and allowBindService sets playservice_isopen to
        // 1.
        allowBindService();
    }

    public void init() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        viewPager = findViewById(R.id.secviewpager);
        //tab和viewPager设置
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // The tab strip is hidden, yet it is still linked to the pager below.
        tabLayout.setVisibility(View.GONE);
        viewPager.setOffscreenPageLimit(1);
        for (int i = 0; i < topics.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            fragments.add(new SBendStroeFragment());
        }
        SFmPagerAdapter pagerAdapter = new SFmPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, replacing the ones added
        // in the loop.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }
}
