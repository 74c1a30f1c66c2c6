/*
 * Lists tingshulist rows fetched over the network through SGetNetworkData, with a footer row added
 * after the data. lazyLoad starts a refresh; onRefresh waits 500 ms, then asks for the host
 * SLFlHuaActivity's topic at offset "0", and onLoadMore asks again at offset secdatas.size().
 * Replies arrive through the callback set in init. entryactivity replaces the rows, loadmoredata
 * appends them, and showlayout only ends the refresh and restores the activity's layouts. Tapping
 * a row opens FoodDetailActivity with that row's name, image URL and summary.
 */
package dalrivia.yinyue.fragment.lazyloadfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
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
import dalrivia.yinyue.SLFlHuaActivity;
import dalrivia.yinyue.SMyDecoration;
import dalrivia.yinyue.serializable.tingshulist;
import dalrivia.yinyue.utils.SGetNetworkData;
import dalrivia.yinyue.utils.SSpaceItemDecoration;

public class SLFlHuaFragment extends SLazyloadFragment implements XRecyclerView.LoadingListener{

    private XRecyclerView recyclerView;
    private CommonAdapter<tingshulist> adapter;
    private SGetNetworkData mtingshudata;

    /**
     * Rows shown; in this class only the callback methods change it.
     */
    private List<tingshulist> secdatas = new ArrayList<>();
    private Handler handler;
    private TextView title = null;
    private ImageLoader imageLoader;

    private static final int FOOT_VIEW = 1;
    public SLFlHuaFragment() {
        // Used only to delay onRefresh's request by 500 ms.
        handler = new Handler();
    }



    @Override
    public void init() {
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration(new SSpaceItemDecoration(0,30));
        recyclerView.addItemDecoration(new SMyDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (imageLoader==null)
            imageLoader = SApplicationController.UgetInstance().getImageLoader();

        // The callbacks set next read adapter, which is assigned further down, so they rely on no
        // reply arriving before init ends.
        mtingshudata = new SGetNetworkData(getActivity());

        mtingshudata.setCallBack(new SGetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> secdatalist) {

                // A first page replaces all rows, so a pull-to-refresh drops pages that were
                // loaded earlier.
                secdatas.clear();
                secdatas.addAll(secdatalist);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                mActivity.showsecflayout(true);
                mActivity.showloading(false);

                // Fewer than 10 rows in the first page marks the end at once; for example, 4 rows
                // sets the footer text.
                if (secdatalist.size() < 10) {
                    if (title != null) {
                        title.setText("加载完成");
                    }
                }

            }

            @Override
            public void loadmoredata(List<tingshulist> secdatalist) {
                secdatas.addAll(secdatalist);
                // An empty page ends paging, while the rows are still appended and the load state
                // is closed.
                if (secdatalist.size() == 0) {
                    if (title != null) {
                        title.setText("加载完成");
                    }
                }
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void showlayout() {
                // Each field is null-checked before use here, so this can run whether or not the
                // views and activity are set.
                if (adapter!=null)
                    adapter.notifyDataSetChanged();
                if (recyclerView!=null)
                recyclerView.refreshComplete();
                if (mActivity!=null) {
                    mActivity.showsecflayout(true);
                    mActivity.showloading(false);
                }
            }
        });

        // A third decoration, after the spacing one and SMyDecoration, draws vertical dividers.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        adapter = new CommonAdapter<tingshulist>(getActivity(), R.layout.item, secdatas) {

            @Override
            public void onBindViewHolder(com.zhy.adapter.recyclerview.base.ViewHolder holder, int position) {
                // The footer position has no row, so binding is skipped for it.
                if (position<secdatas.size()) {
                    holder.setText(R.id.itemtitle, secdatas.get(position).getName());
                    holder.setText(R.id.itemmiaosu, secdatas.get(position).getJianjie());
                    NetworkImageView image = (NetworkImageView) holder.itemView.findViewById(R.id.itemImageNetworkGrid);
                    image.setImageUrl(secdatas.get(position).getImgurl(), imageLoader);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the row at tap time, using the position that was captured when
                            // the row was bound.
                            Intent intent = new Intent(getActivity(), FoodDetailActivity.class);
                            intent.putExtra("book", secdatas.get(position).getName());
                            intent.putExtra("tupian", secdatas.get(position).getImgurl());
                            intent.putExtra("jianjie", secdatas.get(position).getJianjie());

                            startActivity(intent);
                        }
                    });
                }

            }

            // A position equal to the size is the footer row that getItemCount below adds.
            @Override
            public int getItemViewType(int position) {
                //判断是否是脚部
                if (position==secdatas.size())
                    return FOOT_VIEW; //返回脚部标识

                return super.getItemViewType(position);
            }

            @Override
            public com.zhy.adapter.recyclerview.base.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                //根据类型进行不同结构的listView的制定(初始化RecyclerView.ViewHolder)
                if (viewType == FOOT_VIEW) {
                    //展示的是脚部
                    View footview = View.inflate(getActivity(), R.layout.wrecyclerview_footer, null);
                    // Building the footer through MyyViewHolder stores its load text in title.
                    return new MyyViewHolder(getActivity(), footview);
                }

                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final tingshulist t, int position) {

            }


            // One extra row for the footer, as in SBendStroeFragment.
            @Override
            public int getItemCount() {
                return secdatas.size() + 1;
            }
        };
        recyclerView.setAdapter(adapter);

        recyclerView.setPullRefreshEnabled(true);

        recyclerView.setLoadingListener(this);
    }

    @Override
    public void lazyLoad() {
        // Starts the XRecyclerView refresh, which onRefresh handles.
        recyclerView.refresh();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_page;
    }

    @Override
    public void onRefresh() {
        // After 500 ms the secondary layout is hidden and the first page is requested.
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
        // The offset is the number of rows held, as a string, so with 10 rows the request asks
        // from "10". The topic is read from the host activity cast to SLFlHuaActivity.
        mtingshudata.getmoreResult("",    ((SLFlHuaActivity)mActivity).topics, "", "2", Integer.toString(secdatas.size()));

    }



    private void initData() {
        // Requests the first page at offset "0"; the reply goes to entryactivity, which replaces
        // the rows.
        mtingshudata.getResult("",    ((SLFlHuaActivity)mActivity).topics, "", "2", "0");

    }

    // 脚部视图创建时记下其中的加载提示文字
    public class MyyViewHolder extends ViewHolder {
        /**
         * Writes the fragment's title field, so the latest footer's TextView is the one that gets
         * updated.
         */
        public MyyViewHolder(Context context,View itemView) {
            super(context, itemView);
            title = (TextView) itemView.findViewById(R.id.loadtext);
        }
    }

}
