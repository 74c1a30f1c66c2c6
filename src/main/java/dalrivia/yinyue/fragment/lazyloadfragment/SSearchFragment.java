/*
 * Shows search results for the host activity's first topic in an XRecyclerView that always ends in
 * one extra footer row. Pull-to-refresh (also started by lazyLoad) waits 500 ms, then asks
 * SGetNetworkData for the first page; the entryactivity callback replaces the list. Scrolling to
 * the end asks for the next page at the current row count, and loadmoredata appends it. The
 * footer's holder stores its text view in the shared title field, which both callbacks use to show
 * the completion text. Tapping a row opens FoodDetailActivity with that row's image URL, name and
 * intro.
 */
package dalrivia.yinyue.fragment.lazyloadfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.FoodDetailActivity;
import dalrivia.yinyue.R;
import dalrivia.yinyue.SApplicationController;
import dalrivia.yinyue.SMyDecoration;
import dalrivia.yinyue.SSearchActivity;
import dalrivia.yinyue.serializable.tingshulist;
import dalrivia.yinyue.utils.SGetNetworkData;
import dalrivia.yinyue.utils.SSpaceItemDecoration;

public class SSearchFragment extends SLazyloadFragment implements XRecyclerView.LoadingListener{
    private static final int FOOT_VIEW = 1;
    private XRecyclerView recyclerView;
    //数据
    private List<tingshulist> secdatas = new ArrayList<>();
    private CommonAdapter<tingshulist> adapter;
    //设置图片请求队列
    private ImageLoader imageLoader;
    /**
     * handler
     */
    private Handler handler = new Handler();
    private SGetNetworkData mtingshudata;
    private SSearchActivity mActivity;
    private TextView title = null;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is an SSearchActivity; the callbacks,
        // onRefresh and onLoadMore all depend on mActivity being set here.
        mActivity=(SSearchActivity)getActivity(); }
    @Override
    public void init() {
        //初始化XRecyclerView
        recyclerView = rootView.findViewById(R.id.recyclerview);
        //间距设置
        recyclerView.addItemDecoration(new SSpaceItemDecoration(0, 30));
        //添加分界线
        recyclerView.addItemDecoration(new SMyDecoration());
        //布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //设置图片请求队列
        if (imageLoader == null) {
            // The image loader comes from the application object, and a fragment fetches it only
            // once, even if init runs again.
            imageLoader = SApplicationController.UgetInstance().getImageLoader();
        }
        mtingshudata = new SGetNetworkData(getActivity());
        // entryactivity and loadmoredata use adapter without a null check, so they rely on the
        // adapter assigned further down in init already existing when a result arrives.
        mtingshudata.setCallBack(new SGetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> mDatas) {
                // 首页数据替换已显示的行（刷新时也是）
                secdatas.clear();
                secdatas.addAll(mDatas);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                mActivity.showsecflayout(true);
                mActivity.showloading(false);
                // A first page of fewer than ten rows is taken as the whole result, e.g. 7 rows
                // switches the footer text at once; title stays null until the footer holder has
                // been created.
                if (mDatas.size() < 10 && title != null ) {
                    title.setText("加载完成");
                }
            }

            @Override
            public void loadmoredata(List<tingshulist> mDatas) {
                secdatas.addAll(mDatas);
                // An empty page means nothing is left to load; the rows already shown are kept.
                if (mDatas.size() == 0 && title != null) {
                    title.setText("加载完成");
                }
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void showlayout() {
                if (adapter!=null) {
                    adapter.notifyDataSetChanged();
                }
                if(recyclerView!=null){
                    recyclerView.refreshComplete();}
                if(mActivity!=null) { mActivity.showsecflayout(true);
                    mActivity.showloading(false);}
            }
        });
        // convert is left empty because onBindViewHolder below is overridden and binds the rows
        // itself.
        adapter = new CommonAdapter<tingshulist>(getActivity(), R.layout.item, secdatas) {


            @Override
            protected void convert(ViewHolder holder, tingshulist mtingshulist, int position) {

            }
            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // This guard skips the footer row, whose position equals secdatas.size().
                if (position < secdatas.size()) {
                    holder.setText(R.id.itemtitle, secdatas.get(position).getName());
                    holder.setText(R.id.itemmiaosu, secdatas.get(position).getJianjie());
                    NetworkImageView networkImageView = holder.itemView.findViewById(R.id.itemImageNetworkGrid);
                    networkImageView.setImageUrl(secdatas.get(position).getImgurl(), imageLoader);
                    // The listener reads the list at the position captured at bind time;
                    // notifyDataSetChanged after each load rebinds the rows so the positions stay
                    // current.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), FoodDetailActivity.class);
                            intent.putExtra("tupian", secdatas.get(position).getImgurl());
                            intent.putExtra("book",secdatas.get(position).getName());
                            intent.putExtra("jianjie",secdatas.get(position).getJianjie());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == FOOT_VIEW) {
                    View view = View.inflate(getActivity(), R.layout.wrecyclerview_footer, null);
                    // Creating this holder is what assigns title.
                    return new MyyViewHolder(getActivity(), view);
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            /**
             * 最后一项为加载尾部
             */
            @Override
            public int getItemViewType(int position) {
                // This is the same as position == secdatas.size(): with 10 rows the footer is
                // position 10.
                if ((position + 1) == secdatas.size() + 1) {
                    return FOOT_VIEW;
                }
                return super.getItemViewType(position);
            }

            @Override
            public int getItemCount() {
                // An empty list still yields one row, the footer.
                return secdatas.size() + 1;
            }
        };
        recyclerView.setAdapter(adapter);

        recyclerView.setPullRefreshEnabled(true);//设置可下拉刷新
        recyclerView.setLoadingListener(this);
    }


    @Override
    public void lazyLoad() {
        // refresh() starts a pull-refresh, which reaches onRefresh through the loading listener
        // set in init.
        recyclerView.refresh();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_page;
    }
    /**
     * The Handler was created with the fragment, so the delayed request runs on that thread's
     * looper. The section layout stays hidden until a callback shows it again.
     */
    public void onRefresh() {
        //延迟500显示刷新
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mActivity.showsecflayout(false);
                initData();

            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of rows already held, e.g. 20 loaded rows sends "20"; the other
        // arguments match initData.
        mtingshudata.getmoreResult("", "", mActivity.topics[0], "4", Integer.toString(secdatas.size()));
    }

    private void initData() {
        // Offset "0" asks for the first page; the reply goes to entryactivity, which replaces the
        // list.
        mtingshudata.getResult("", "", mActivity.topics[0],"4","0");
    }

    /**
     * The class is an inner class so its constructor can write the fragment's title field.
     */
    public class MyyViewHolder extends ViewHolder {

        public MyyViewHolder(Context context, View itemView) {
            super(context, itemView);
            title = (TextView) itemView.findViewById(R.id.loadtext);
        }
    }

}
