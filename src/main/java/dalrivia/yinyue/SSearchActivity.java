/*
 * Full-screen activity that puts a single SSearchFragment in a ViewPager. Its tab title is the
 * "data" string from the launching intent, and the tab strip stays hidden. showsecflayout toggles
 * between a loading spinner and the content layout, and onResume calls allowBindService each time
 * the activity comes to the front.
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

import dalrivia.yinyue.fragment.lazyloadfragment.SSearchFragment;
import dalrivia.yinyue.fragment.lazyloadfragment.SFmPagerAdapter;

public class SSearchActivity extends SBaseActivity {

    String posId;

    /**
     * Page that init selects, and onCreate always sets it to 0.
     */
    public int position;
    private RelativeLayout ll_layout;
    ViewGroup bannerContainer;

    private LinearLayout msecfllayout;
    private ProgressBar loading;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPager mViewPager;
    @Override
    public void showsecflayout(boolean flag){
        loading= findViewById(R.id.loading);
        msecfllayout= findViewById(R.id.secfllayout);
        if(flag){
            loading.setVisibility(View.GONE);
            msecfllayout.setVisibility(View.VISIBLE);

        }
        else{
            loading.setVisibility(View.VISIBLE);
            msecfllayout.setVisibility(View.GONE);
        }

    }
    private final int middlePadding = 20;



    /**
     * One entry, so init builds exactly one fragment and one tab.
     */
    public String topics[]=new String[]{""};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sec_flactivity);
        Intent intent = getIntent();
        position = 0;
        // Must be filled before init, which reads it for the tab title.
        topics[0]=intent.getStringExtra("data");


        init();



    }

    @Override
    protected void onResume() {
        super.onResume();

        allowBindService();


    }
    private void init() {

        viewPager= findViewById(R.id.secviewpager);
        tabLayout= findViewById(R.id.tablayout);
        // The tab strip stays hidden, so the title is set but not shown.
        tabLayout.setVisibility(View.GONE);
        viewPager.setOffscreenPageLimit(1);
        // Adds one fragment per topic, so the adapter's page count follows topics.length.
        for (int i = 0; i < topics.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            SSearchFragment fragment = new SSearchFragment();
            fragments.add(fragment);
        }

        viewPager.setAdapter(new SFmPagerAdapter(fragments, getSupportFragmentManager()));
        // setupWithViewPager clears the tabs added above and rebuilds them from the adapter, so
        // titles have to be set afterwards.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < topics.length; i++) {
            // getTabAt(i) returns null if the adapter gives fewer pages than topics has entries,
            // and setText would then throw.
            tabLayout.getTabAt(i).setText(topics[i]);
        }
        viewPager.setCurrentItem(position);


    }


}
