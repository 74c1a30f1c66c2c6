/*
 * Shows a detail screen from three Intent extras: "data" becomes the count label, "tupian" is
 * loaded into the image through the shared ImageLoader, and "jianjie" is exposed through
 * getjianjie. Below them, a TabLayout and a ViewPager hold an introduction page and a chapter
 * page. The screen opens on the chapter page.
 */
package dalrivia.yinyue;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dalrivia.yinyue.fragment.lazyloadfragment.SThreeFragment;
import dalrivia.yinyue.fragment.lazyloadfragment.SThreeMitemFragment;
import dalrivia.yinyue.fragment.lazyloadfragment.SFmPagerAdapter;

public class SthreelistActivity extends SBaseActivity {
	ViewGroup bannerContainer;

	private TabLayout tabLayout;
	private ViewPager viewPager;
	private ProgressBar loading;
	private ImageLoader imageLoader;
	String posId;
	public ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	private NetworkImageView subiv_album_img;
	TextView tvPlayCount;
	public String threefenlei;
	public String tupian;
	public String jianjie;
	/**
	 * Public so that other components holding this activity can read the text; it is null when the
	 * Intent has no "jianjie" extra.
	 */
	public String getjianjie() {
		return jianjie;
	}
	/**
	 * Fixes both the tab titles and the number of fragments created in init.
	 */
	String[] topics = new String[] { "内容介绍", "章节" };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		setContentView(R.layout.three_listactivity);
		// Fetched once per instance from SApplicationController and reused by setImageUrl.
		if(imageLoader==null){
			imageLoader = SApplicationController.UgetInstance().getImageLoader();
		}
		Intent data = getIntent();
		threefenlei = data.getStringExtra("data");
		tupian = data.getStringExtra("tupian");
		jianjie = data.getStringExtra("jianjie");
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		allowBindService();
	}


	private void init() {
		viewPager = (ViewPager) findViewById(R.id.threeviewpager);
		tabLayout = (TabLayout) findViewById(R.id.threetablayout);
		tvPlayCount = (TextView) findViewById(R.id.tv_play_count);
		subiv_album_img = (NetworkImageView) findViewById(R.id.subiv_album_img);		
		tvPlayCount.setText(threefenlei);
		getIntent();
		subiv_album_img.setImageUrl(tupian,imageLoader);
		// With two pages, a limit of 2 keeps both fragments alive while switching tabs.
		viewPager.setOffscreenPageLimit(2);
		// Index 0 gets SThreeMitemFragment and every later index gets SThreeFragment, so fragment
		// i matches topics[i].
		for (int i = 0; i < topics.length; i++) {
			tabLayout.addTab(tabLayout.newTab());
			if(i==0){
				fragments.add(new SThreeMitemFragment());
			}
			else{
				fragments.add(new SThreeFragment());
			}
			
		}
		viewPager.setAdapter(new SFmPagerAdapter(fragments,getSupportFragmentManager()));
		// setupWithViewPager rebuilds the tabs from the adapter, which is why titles are applied
		// afterwards. getTabAt(i) returns null if the adapter yields fewer pages than
		// topics.length.
		tabLayout.setupWithViewPager(viewPager);
		for (int i = 0; i < topics.length; i++) {
			tabLayout.getTabAt(i).setText(topics[i]);
		}
		// Index 1 selects the second topic's page on first display.
		viewPager.setCurrentItem(1);
	}
}
