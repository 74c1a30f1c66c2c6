/*
 * Banner carousel: a ViewPager with a very long adapter cycles through NetworkImageViews loaded by
 * Volley from the URLs the setslidelister supplies, and a row of dots marks the current image.
 * While the view is attached, a timer advances it one page every few seconds. setonslidelister
 * must be called before initUI, because initImageViews asks the listener for its items. initUI
 * then builds images, pager and dots in that order, since the pager and the dots both depend on
 * imageViews. Virtual pager positions map to images by modulo, and a tap reports the real index to
 * the listener.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.fragment.SFixedSpeedScroller;
import dalrivia.yinyue.mdoel.Zuowen;
import dalrivia.yinyue.serializable.tingshulist;

public class SSlideViewPger extends LinearLayout {

    private View view;
    public ViewPager topVp;
    private LinearLayout lin_points;
    private Context context;
    private List<NetworkImageView> imageViews;
    private List<TextView> txtPoints;
    //求模，从1000开始，位置轮回求模,只要更新这个listiamge就可以了
    private static final int[] images = new int[]{R.drawable.ziren1, R.drawable.jiaotong1, R.drawable.dongwu1, R.drawable.shucai1};
    private Handler handler;
    private List<Zuowen> zuowenlist;
    //创建接口，接口必须是public的
    public interface setslidelister{
        void onclick(int position);
        List<tingshulist> getinitimageview();
    }
    private setslidelister msetsliderlister;
//    点击轮播图，回调当前图片的位置
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Example: with 4 images at virtual item 4002, 4002 % 4 = 2, so the third image is
            // reported.
            int position = topVp.getCurrentItem()%imageViews.size();
            msetsliderlister.onclick(position);
        }
    };
    public SSlideViewPger(Context context) {
        this(context, null);
    }

    public SSlideViewPger(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSlideViewPger(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this view as the root, the layout is attached here and the returned view is this
        // layout itself.
        view = View.inflate(context, R.layout.slidevipager, this);
        topVp = (ViewPager) view.findViewById(R.id.top_vp);
        lin_points = (LinearLayout) view.findViewById(R.id.lin_points);
        // Image loading goes through the ImageLoader from SApplicationController.
        if(imageLoader==null){
            imageLoader=SApplicationController.UgetInstance().getImageLoader();
        }
    }
    public void initUI(){
        initImageViews();
        initVp();
        initCircle();
    }
    private void initCircle() {
        txtPoints = new ArrayList<>();
        // One dot per image. The first starts enabled because the pager opens at 1000*size, whose
        // index is 0.
        for (int i = 0; i < imageViews.size(); i++) {
            TextView point = new TextView(getContext());
            //设置文本的背景等效于设置图片
            if (i == 0) {
                point.setBackgroundResource(R.drawable.bga_banner_point_enabled);
            } else {
                point.setBackgroundResource(R.drawable.bga_banner_point_disabled);
            }
            //设置圆点的属性
            LayoutParams params = new LayoutParams(20, 20);
            params.setMargins(7, 7, 7, 7);
            //文本类中不用设置文本的内容，只要设置文本的大小等
            point.setLayoutParams(params);
            txtPoints.add(point);
            lin_points.addView(point);
        }
    }

    TimerRunnable mTimerRunnable=new TimerRunnable();
    @Override
    public void onAttachedToWindow()  {
        super.onAttachedToWindow();

        /**
         * 轮播
         */
        handler = new Handler();
        handler.post(mTimerRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending post so the loop stops while the view is detached; a later attach
        // creates a new handler and restarts it.
        handler.removeCallbacks(mTimerRunnable);
    }

    private ImageLoader imageLoader;

    private void initImageViews() {
        imageViews = new ArrayList<>();
        for (int i = 0; i < msetsliderlister.getinitimageview().size(); i++) {
            NetworkImageView image = new NetworkImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageUrl(msetsliderlister.getinitimageview().get(i).getTupian(),imageLoader);
            image.setOnClickListener(listener);
            imageViews.add(image);
        }

    }

    class TimerRunnable implements Runnable {

        @Override
        public void run() {
            // Advances one virtual page every 3000 ms. getCount (Integer.MAX_VALUE) lies far past
            // the start at 1000*size, so the loop keeps advancing.
            int position = topVp.getCurrentItem() + 1;
            topVp.setCurrentItem(position);
            // setCurrentItem also fires onPageSelected, which sets the same dot again, so the
            // result is the same.
            changePoints(position % imageViews.size());
            if (handler != null)
                handler.postDelayed(TimerRunnable.this, 3000);

        }
    }
    /**
     * position must be a real index. Any value outside 0 to size-1 leaves every dot disabled.
     */
    public void changePoints(int position){
        if(txtPoints!=null){
            for (int i = 0; i < txtPoints.size(); i++) {
                if(position==i){
                    txtPoints.get(i).setBackgroundResource(R.drawable.bga_banner_point_enabled);
                }else{
                    txtPoints.get(i).setBackgroundResource(R.drawable.bga_banner_point_disabled);
                }
            }
        }
    }
    private void initVp() {
        topVp.setAdapter(new PagerAdapter() {
            /**
             * @param container container  = topVp
             * @param position 其实用postion的位置不对，应该用索引，%求模之后，就是索引
             */
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                //铺设
                try {
                    // destroyItem never removes views, so an image view can still be attached when
                    // its position comes back. addView then throws because a view can have only
                    // one parent, and the catch swallows it while the attached view is returned
                    // and still shown.
                    container.addView(imageViews.get(position % imageViews.size()));
                }catch (Exception e){

                }
                return imageViews.get(position % imageViews.size());
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public int getCount() {
                // Integer.MAX_VALUE makes the page count effectively endless for swiping and for
                // the timer.
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // With 4 images this starts at item 4000, which is index 0 and leaves 4000 pages to swipe
        // back through. imageViews must not be empty, because every % imageViews.size() would then
        // divide by zero.
        topVp.setCurrentItem(1000*imageViews.size());
        topVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                changePoints(position % imageViews.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Reflection replaces ViewPager's private mScroller with an SFixedSpeedScroller set to
        // 1000 ms, so page changes, including the timer's, animate over one second. If the field
        // cannot be found or set, the exception is printed and the default scroller stays.
        Class Viewpager = ViewPager.class;
        try {
            Field f = Viewpager.getDeclaredField("mScroller");
            f.setAccessible(true);
            //从容加速减速的插子类
            SFixedSpeedScroller scroller =new SFixedSpeedScroller(getContext());
            scroller.setmDuration(1000);
            f.set(topVp,scroller);
        }catch (Exception e){
            System.out.println("aaaaaa错误啦");
        }
    }
    public void setonslidelister(setslidelister setonslidelister){
        msetsliderlister=setonslidelister;
    }
}
