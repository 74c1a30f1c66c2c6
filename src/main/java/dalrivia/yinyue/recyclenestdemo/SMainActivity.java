/*
 * Screen that shows a vertical list of category sections, one per entry of fenleishuju. onCreate
 * binds the views, creates an SGetNetworkData and registers its callback, then calls initdata,
 * which sets the layout manager and requests data for the first category. When entryactivity
 * delivers that result, a new SRvAdapter is built from the list and the category names and then
 * installed. Each section then loads its own items. The load-more and showlayout callbacks do
 * nothing here.
 */
package dalrivia.yinyue.recyclenestdemo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import dalrivia.yinyue.R;
import dalrivia.yinyue.serializable.tingshulist;
import dalrivia.yinyue.utils.SGetNetworkData;

public class SMainActivity extends AppCompatActivity {

    @BindView(R.id.center_reclycleview)
    RecyclerView c_RecyclerView;
    private SRvAdapter mRvAdapter;
    public SGetNetworkData mtingshudata;
    /**
     * The order of this array fixes the section order: SRvAdapter uses one index into it both as a
     * section's title and as the category for that section's request.
     */
    public String[] fenleishuju = {  "故事", "情感", "知识","童谣","心理","小说","旅游","评书","文化"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mtingshudata = new SGetNetworkData(this);
        mtingshudata.setCallBack(new SGetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> tingshulist) {
                //new一个新的适配器
                mRvAdapter = new SRvAdapter(SMainActivity.this, tingshulist,fenleishuju);
                c_RecyclerView.setAdapter(mRvAdapter);
                //刷新
                mRvAdapter.notifyDataSetChanged();
            }

            @Override
            public void loadmoredata(List<tingshulist> tingshulist) {

            }

            @Override
            public void showlayout() {

            }
        });
        //获取数据
        initdata();
    }
    private void initdata() {
        //网络请求
        //new 一个默认的布局管理器，布局方向为往下
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置它的布局管理器
        c_RecyclerView.setLayoutManager(manager);
        c_RecyclerView.setFocusableInTouchMode(false);
        mtingshudata.getResult("", fenleishuju[0], "", "2", "0");
    }
}
