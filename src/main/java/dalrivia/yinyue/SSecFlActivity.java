/*
 * Builds one tab and one SPageFragment page for each topic name in the launching intent's "data"
 * string array, and opens on the page given by the "position" extra, which defaults to 0. The tab
 * bar is bound to the ViewPager, so swiping and tapping stay in step.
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

import dalrivia.yinyue.fragment.lazyloadfragment.SPageFragment;
import dalrivia.yinyue.fragment.lazyloadfragment.SFmPagerAdapter;

public class SSecFlActivity extends SBaseActivity {
    public ArrayList<Fragment> fragments=new ArrayList<>();
    public String[] topics={""};
    public ViewPager viewPager;
    ViewGroup bannerContainer;
    String posId;
    public TabLayout tabLayout;

    public int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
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
        Intent intent=getIntent();
        // If the intent has no "data" extra this is null, and topics.length below throws
        // NullPointerException.
        topics=intent.getStringArrayExtra("data");
        position=intent.getIntExtra("position", 0);
        viewPager = findViewById(R.id.secviewpager);
        tabLayout = findViewById(R.id.tablayout);
        // An offscreen limit equal to the topic count keeps every page alive once it is created.
        viewPager.setOffscreenPageLimit(topics.length);
        for (int i=0;i<topics.length;i++){
            tabLayout.addTab(tabLayout.newTab());
            fragments.add(new SPageFragment());
        }
        viewPager.setAdapter(new SFmPagerAdapter(fragments, getSupportFragmentManager()));
        // setupWithViewPager rebuilds the tabs from the adapter, so labels are set only after this
        // call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i=0;i<topics.length;i++){
            tabLayout.getTabAt(i).setText(topics[i]);
        }
        viewPager.setCurrentItem(position);

    }
}
