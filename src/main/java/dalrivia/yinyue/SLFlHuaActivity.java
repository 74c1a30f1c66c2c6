/*
 * Shows a fullscreen screen with one tab tied to a ViewPager that holds a single SLFlHuaFragment.
 * The tab's label is the category title passed in the launching Intent under "fenleitext".
 * onCreate sets the layout and then calls init, which needs the layout's views to exist. On every
 * resume the activity calls allowBindService from its base class.
 */
package dalrivia.yinyue;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dalrivia.yinyue.fragment.lazyloadfragment.SLFlHuaFragment;
import dalrivia.yinyue.fragment.lazyloadfragment.SFmPagerAdapter;

public class SLFlHuaActivity extends SBaseActivity {
    public ViewPager viewPager;   //让tablayout和viewpager关联
    public TabLayout tabLayout;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public int position;
    public String topics;//分类标题名
    ViewGroup bannerContainer;
    String posId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is added before setContentView, so the layout is drawn without the
        // status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sec_flactivity);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        allowBindService();
    }

    public void init() {
        Intent intent = getIntent();
        topics = intent.getStringExtra("fenleitext");//获得数据
        viewPager = findViewById(R.id.secviewpager);
        tabLayout = findViewById(R.id.tablayout);
        // Only one page exists here, so the offscreen limit has no neighbour page to keep alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.addTab(tabLayout.newTab()); //tabLayout增加一个tab
        fragments.add(new SLFlHuaFragment());      //将标题对应的fragment加入，对应viewpager界面
        viewPager.setAdapter(new SFmPagerAdapter(fragments, getSupportFragmentManager()));
        // setupWithViewPager removes the tabs already present and builds one tab per adapter page,
        // so the tab added earlier is replaced. That is why the label is set afterwards, on the
        // tab the adapter produced.
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt(0) is non-null only because the adapter has exactly one fragment.
        tabLayout.getTabAt(0).setText(topics);
        viewPager.setCurrentItem(0);
    }

}
