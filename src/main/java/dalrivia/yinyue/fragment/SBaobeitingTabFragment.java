/*
 * Shows three swipeable pages in a ViewPager, with a row of tab labels above them that stays in
 * sync with the visible page. onCreateView inflates the layout, and initLayout resolves the views,
 * wires the search listener and click handlers and fills the page list. The adapter then serves
 * pages from that list. Swiping updates tab colours through the page listener, and tapping a tab
 * both recolours it and moves the pager. Colouring always starts with resetColor, which paints
 * every tab gray, before the chosen tab is painted green. onStart depends on onCreateView having
 * created the search listener.
 */
package dalrivia.yinyue.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SSearchListener;

public class SBaobeitingTabFragment extends Fragment implements OnClickListener {

    /**
     * Pages are filled by initLayout and read by the adapter. The list order is the page index
     * that the tab clicks and the page listener expect.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    private View view;
    private TextView tv_footable, tv_midfield, tv_guard, tv_forward, tv_wuqu;
    private ViewPager mPaper;
    private Display display;
    private int itemWidth;
    private GridView gridView_hotVideo, gridView_newVideo;
    private ImageView msearch;
    private EditText edit_search;
    private TextView mtitle;
    private SSearchListener mSearchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_home_main, container, false);
        // Must run before the adapter and page listener are set, because it assigns mPaper and
        // fills mFragments.
        initLayout();

        // Uses the child fragment manager because the pages are nested inside this fragment.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int arg0) {
                return mFragments.get(arg0);
            }
        };
        mPaper.setAdapter(mAdapter);
        mPaper.setOnPageChangeListener(new OnPageChangeListener() {
            private int currentIndex;

            @Override
            public void onPageSelected(int arg0) {
                // Pages 0 to 2 highlight their own tab. Other indexes fall to the default, which
                // highlights the first tab.
                resetColor();
                // 支持滑屏切换Fragment 动态改变顶部文字动态效果
                switch (arg0) {
                    case 0:
                        tv_footable.setTextColor(Color.rgb(87, 153, 8));
                        break;
                    case 1:
                        tv_midfield.setTextColor(Color.rgb(87, 153, 8));
                        break;
                    case 2:
                        tv_guard.setTextColor(Color.rgb(87, 153, 8));
                        break;
                    case 4:
                        tv_wuqu.setTextColor(Color.rgb(87, 153, 8));
                        break;
                    default:
                        tv_footable.setTextColor(Color.rgb(87, 153, 8));
                        break;
                }
                currentIndex = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Safe to call here only because onCreateView, which creates mSearchListener in
        // initLayout, runs before onStart.
        mSearchListener.hideeditsearch();
    }

    public void initLayout() {
        tv_footable = (TextView) view.findViewById(R.id.tv_youngfootable);
        tv_midfield = (TextView) view.findViewById(R.id.tv_midfield);
        tv_guard = (TextView) view.findViewById(R.id.tv_guard);

        mPaper = (ViewPager) view.findViewById(R.id.view_pager);
        msearch = (ImageView) view.findViewById(R.id.search_bar);
        edit_search = (EditText) view.findViewById(R.id.edit_search);
        mtitle = (TextView) view.findViewById(R.id.mtitle);
        //绑定搜索监听器
        mSearchListener = new SSearchListener(getActivity(), msearch, edit_search, mtitle, "年级");
        msearch.setOnClickListener(mSearchListener);
        edit_search.setOnEditorActionListener(mSearchListener);
        tv_footable.setOnClickListener(this);
        tv_midfield.setOnClickListener(this);
        tv_guard.setOnClickListener(this);

        // Each page is built from a different JSON file name, in the same order as tabs 0, 1 and
        // 2.
        final SSubFragment fragment1 = new SSubFragment("erge.json");

        final SSubFragment fragment2 = new SSubFragment("gushi.json");

        final SSubFragment fragment3 = new SSubFragment("taijiao.json");

        // mFragments outlives the view, so without clearing, a recreated view would append three
        // more pages and the count would grow to 6.
        mFragments.clear();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
    }

    /**
     * Gray is RGB(56,56,56) and the selected colour is RGB(87,153,8).
     */
    public void resetColor() {
        tv_footable.setTextColor(Color.rgb(56, 56, 56));
        tv_midfield.setTextColor(Color.rgb(56, 56, 56));
        tv_guard.setTextColor(Color.rgb(56, 56, 56));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_youngfootable:
                resetColor();
                tv_footable.setTextColor(Color.rgb(87, 153, 8));
                // setCurrentItem also triggers onPageSelected when the page changes, which repeats
                // the same recolouring.
                mPaper.setCurrentItem(0);
                break;
            case R.id.tv_midfield:
                resetColor();
                tv_midfield.setTextColor(Color.rgb(87, 153, 8));
                mPaper.setCurrentItem(1);
                break;

            case R.id.tv_guard:
                resetColor();
                tv_guard.setTextColor(Color.rgb(87, 153, 8));
                mPaper.setCurrentItem(2);
                break;

        }

    }

    /**
     * Pager adapter over a list of activities. Its page count is the list size, and pages match
     * their keys by identity.
     */
    public class SMyPagerAdapter extends PagerAdapter {
        public List<Activity> mListViews;

        public SMyPagerAdapter(List<Activity> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public int getCount() {
            return mListViews.size();// 返回页卡的数量
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Parcelable saveState() {
            // Returns null, so no pager state is kept across recreation.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }
    }

}
