/*
 * Shows one detail entry that SGetNetworkData loads using the "book" extra of the launching
 * intent. The callback's entryactivity appends the delivered items to secdatas, fills the views
 * from the first item and scrolls to the top; the other two callbacks do nothing. ButterKnife
 * binds the views in onCreate, before initData, so they exist when the callback fills them.
 */
package dalrivia.yinyue;

import android.os.Bundle;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import dalrivia.yinyue.serializable.tingshulist;
import dalrivia.yinyue.utils.SGetNetworkData;

public class FoodDetailActivity extends MeiSBaseActivity {

    @BindView(R.id.bannerContainer)
    FrameLayout flContainer;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.ivFoodThumb)
    ImageView ivFoodThumb;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.yongliaomiaosu)
    TextView yongliaomiaosu;
    @BindView(R.id.zuofa)
    TextView zuofa;
    @BindView(R.id.tvCollectCount)
    TextView tvCollectCount;
    @BindView(R.id.tvFoodIntroduce)
    TextView tvFoodIntroduce;
    @BindView(R.id.tvFoodName)
    TextView tvFoodName;
    @BindView(R.id.tvScanCount)
    TextView tvScanCount;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.youLikeRecyclerView)
    RecyclerView youLikeRecyclerView;
    /**
     * Passed as the third argument of getResult; null if the intent carries no "book" extra.
     */
    String mbook;
    private FoodListVo foodListVo;
    private SGetNetworkData mtingshudata;
    private List<tingshulist> secdatas= new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail);
        ButterKnife.bind(this);
        mbook = getIntent().getStringExtra("book");
        initData();
    }

    private void initData() {
        mtingshudata=new SGetNetworkData(this);
        mtingshudata.setCallBack(new SGetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> secdats) {
                // Items accumulate, so a second delivery is appended, but initView still reads
                // only index 0.
                secdatas.addAll(secdats);
                initView();
                scrollToTop();
            }
            @Override
            public void showlayout() {
            }
            @Override
            public void loadmoredata(List<tingshulist> data) {
            }
        });
        // The views are filled only when entryactivity is called back, not when this call returns.
        mtingshudata.getResult("", "", mbook, "3", "0");
    }

    @OnClick(R.id.flBack)
    public void doBack() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        initTitle();
        Random random = new Random();
        // The counts are random, not loaded: nextInt(40000)+10000 gives 10000 to 49999 views and
        // nextInt(15000)+5000 gives 5000 to 19999 saves, and both change on each call.
        int scanCount = random.nextInt(40000)+10000;
        int collectCount = random.nextInt(15000)+5000;
        // Index 0 must exist; an empty delivery makes get(0) throw.
        ImageUtil.display(mInstance, ivFoodThumb, secdatas.get(0).getTupian());
        tvCollectCount.setText(Integer.toString(collectCount)+"收藏");
        tvScanCount.setText(Integer.toString(scanCount)+"浏览");
        tvFoodName.setText(secdatas.get(0).getName());
        yongliaomiaosu.setText(secdatas.get(0).getTitle());
        // The content is parsed as HTML, so its tags show as formatting instead of as literal
        // text.
        zuofa.setText(Html.fromHtml(secdatas.get(0).getContent()));
    }

    private void initTitle() {
    }

    @OnClick(R.id.ivCollect)
    public void collect() {
    }

    @OnClick(R.id.ding)
    public void ding() {
        scrollToTop();
    }

    private void scrollToTop() {
        // Posting waits until pending layout is done, so fullScroll measures the newly set text.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }
}
