/*
 * Shows the images of one category as a swipeable carousel. initView reads the "position" extra
 * (default 0), loads SMlist entries from "qimeng_tupian.json" through Sreadjson.getwcatelist, and
 * wraps each entry's images value in a HashMap under "images" for SMyAdapter. It then sets up the
 * ViewPager with SZoomOutPageTransformer and opens it on item 1. ll_layout forwards its touches to
 * the pager, so swipes outside the pager's own area still move it.
 */
package dalrivia.yinyue;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalrivia.yinyue.fragment.SMlist;
import dalrivia.yinyue.utils.Sreadjson;

public class Sgalleryactivity extends AppCompatActivity {
    private ViewPager mViewPager;
    private LinearLayout ll_layout;
    private List<SMlist> mlist = new ArrayList<>();
    private Sreadjson mreadjson;
    ArrayList imageItems = new ArrayList();

    ViewGroup bannerContainer;
    String posId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galleryactivity);
        initView();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        ll_layout = (LinearLayout) findViewById(R.id.ll_layout);
        Intent intent = getIntent();
        int position = intent.getIntExtra("position", 0);
        mreadjson = new Sreadjson();
        mlist = mreadjson.getwcatelist("qimeng_tupian.json", position);
        for (int i = 0; i < mlist.size(); i++) {
            HashMap imageItem = new HashMap();
            imageItem.put("images", mlist.get(i).getImages());
            imageItems.add(imageItem);
        }
        mViewPager.setAdapter(new SMyAdapter(this, imageItems));
        mViewPager.setPageMargin(5);
        // The offscreen limit equals the item count, so every page stays created and in memory and
        // can be scaled by the transformer while visible at the sides.
        mViewPager.setOffscreenPageLimit(imageItems.size());
        mViewPager.setPageTransformer(true, new SZoomOutPageTransformer());
        // Opening on index 1 leaves a neighbour page on each side when there are at least three
        // images. ViewPager clamps the index when there are fewer.
        mViewPager.setCurrentItem(1);
        //使ll_layout触发viewpager的事件
        ll_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passes back the pager's own result, so the pager decides whether the touch is
                // consumed.
                return mViewPager.dispatchTouchEvent(event);
            }
        });
    }



}
