/*
 * Shows a ViewPager of category images read from the bundled "qimeng_tupian.json" for the category
 * index in the "position" extra, above a horizontal strip of 15 title items. Each SMlist's images
 * are put into a HashMap under "images", and the list of maps is handed to SMyAdapter. Pages are
 * separated by a small margin and animated by SZoomOutPageTransformer. Touches on the surrounding
 * RelativeLayout are forwarded to the pager, so swipes outside the pager's own bounds still turn
 * pages.
 */
package dalrivia.yinyue;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalrivia.yinyue.fragment.SMlist;
import dalrivia.yinyue.utils.Sreadjson;

public class SSubFenLeiActivity extends AppCompatActivity {
    private SCenterShowHorizontalScrollView mScrollView;
    /**
     * Raw list of HashMaps, each holding one category's images under the key "images".
     */
    ArrayList imageItems;
    private RelativeLayout ll_layout;
    /**
     * Total gap between title items in pixels, split evenly: 10 on the left and 10 on the right.
     */
    private final int middlePadding = 20;
    private Sreadjson mreadjson;
    private List<SMlist> mlist=new ArrayList();
    private ViewPager mViewPager;
    ViewGroup bannerContainer;
    String posId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subflactivity);
        initView();
        intscrolldata();

    }
    /**
     * Android creates activities through this no-argument constructor, so imageItems exists before
     * onCreate runs.
     */
    public SSubFenLeiActivity() {
        imageItems = new ArrayList();
    }

    private void initView() {
        mViewPager = findViewById(R.id.sflviewPager);
        ll_layout = (RelativeLayout) findViewById(R.id.sfl_layout);
        //初始化数据，绑定数据
        Intent intent=getIntent();
        int position=intent.getIntExtra("position",0);
//        读取json文件
        mreadjson=new Sreadjson();
        mlist = mreadjson.getwcatelist("qimeng_tupian.json", position);
        for (int i = 0; i < mlist.size(); i++) {
            HashMap imageItem = new HashMap();
            imageItem.put("images",mlist.get(i).getImages());
            imageItems.add(imageItem);
        }
        mViewPager.setAdapter(new SMyAdapter(this, imageItems));
//        viewpager的两侧间距
        mViewPager.setPageMargin(5);
        // Keeps every page alive once created.
        mViewPager.setOffscreenPageLimit(imageItems.size());
        mViewPager.setPageTransformer(true,new SZoomOutPageTransformer());
        //预览图
        mViewPager.setCurrentItem(1);

        ll_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hands the layout's touch events to the pager, so the whole area drives swiping.
                return mViewPager.dispatchTouchEvent(event);
            }
        });
    }
    private void intscrolldata() {
        mScrollView=(SCenterShowHorizontalScrollView)findViewById(R.id.scrollView);
        // Clears existing items first, so a repeated call does not add duplicates.
        mScrollView.getLinear().removeAllViews();
        // 动态添加横向滚动的标题项
        for (int i = 0; i < 15; i++) {
            View itemView = View.inflate(this, R.layout.title_item, null);
            TextView titleText = (TextView)itemView.findViewById(R.id.sfltext);
            ImageView unlinetext=(ImageView)itemView.findViewById(R.id.unlinetext);
            mScrollView.addItemView(itemView, i);

            // The inflated view has no layout params until addItemView has put it into the strip's
            // LinearLayout, so the cast and the margins must come after that call.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)itemView.getLayoutParams();
            params.leftMargin = middlePadding / 2;
            params.rightMargin = middlePadding / 2;
            titleText.setText(("小说"));
            // Only the item at index 3 shows its underline at first.
            if(i==3){
                unlinetext.setVisibility(View.VISIBLE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mScrollView.onClicked(v);
                }
            });
        }
    }
}
