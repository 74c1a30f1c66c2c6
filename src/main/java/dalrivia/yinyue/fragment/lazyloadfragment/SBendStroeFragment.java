/*
 * Shows a paged list of tingshulist rows read from a local SDetailTingShu store, ten at a time,
 * followed by a footer row whose text becomes "加载完成" once no more rows come. The base class calls
 * lazyLoad when the view is ready and visible, which starts a refresh. onRefresh waits 500 ms and
 * then initData replaces secdatas with the first page, while onLoadMore appends the next page at
 * offset secdatas.size(). Tapping a row hands the shown rows to the player of the host
 * SBendStoreActivity on a background thread, and writes each of them back into the store.
 */
package dalrivia.yinyue.fragment.lazyloadfragment;

import android.app.Activity;
import android.content.Context;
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

import dalrivia.yinyue.R;
import dalrivia.yinyue.SApplicationController;
import dalrivia.yinyue.SBendStoreActivity;
import dalrivia.yinyue.SDetailTingShu;
import dalrivia.yinyue.SMyDecoration;
import dalrivia.yinyue.serializable.tingshulist;
import dalrivia.yinyue.utils.SMusicUtils;
import dalrivia.yinyue.utils.SSpaceItemDecoration;

public class SBendStroeFragment extends SLazyloadFragment implements XRecyclerView.LoadingListener {
    /**
     * Hides the base class's mActivity with the concrete activity type; onAttach sets both, the
     * base one through super.
     */
    public SBendStoreActivity mActivity;
    private XRecyclerView recyclerView;
    private CommonAdapter<tingshulist> adapter;
    /**
     * Rows backing the adapter; the adapter reports one position more than this holds, for the
     * footer.
     */
    private List<tingshulist> secdatas = new ArrayList<>();
    private Handler handler;
    /**
     * Load text of the footer, stored by MyyViewHolder when the footer view is built; it stays
     * null until then, so each use checks it.
     */
    private TextView title = null;
    private ImageLoader imageLoader;
    private SDetailTingShu mDetailTingShu;

    /**
     * Last page fetched; each fetch reassigns it, so the clear before a fetch only empties the
     * previous page's list, whose rows were already copied into secdatas.
     */
    List<tingshulist> mtingshu = new ArrayList<>();

    SDetailTingShu mHistoryDao;
    List<tingshulist> list = new ArrayList<>();

    private static final int FOOT_VIEW = 1;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (SBendStoreActivity) getActivity();
    }


    public SBendStroeFragment() {
        // Handler() binds to the looper of the constructing thread, so the delayed refresh runs
        // there, normally on the main thread.
        handler = new Handler();
    }


    @Override
    public void init() {
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration(new SSpaceItemDecoration(0, 30));
        recyclerView.addItemDecoration(new SMyDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (imageLoader == null)
            imageLoader = SApplicationController.UgetInstance().getImageLoader();

        mDetailTingShu = new SDetailTingShu(getActivity());

        adapter = new CommonAdapter<tingshulist>(getActivity(), R.layout.historyitem, secdatas) {

            @Override
            public void onBindViewHolder(com.zhy.adapter.recyclerview.base.ViewHolder holder, int position) {
                // The last position is the footer, which has no row in secdatas, so binding is
                // skipped for it.
                if (position < secdatas.size()) {

                    holder.setText(R.id.content, secdatas.get(position).getContent());
                    holder.setText(R.id.threefenlei, secdatas.get(position).getName());
                    NetworkImageView image = (NetworkImageView) holder.itemView.findViewById(R.id.itemImageNetworkGrid);
                    image.setImageUrl(secdatas.get(position).getTupian(), imageLoader);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The thread works on a copy of the rows shown, as a refresh or load-more
                            // may change secdatas on the UI thread meanwhile.
                            final List<tingshulist> shown = new ArrayList<>(secdatas);
                            // The player calls and store inserts run off the UI thread, and
                            // nothing happens while mPlayService is null.
                            new Thread() {
                                @Override
                                public void run() {
                                    if (mActivity.mPlayService != null) {

                                        // Sets the player list to the same rows the position
                                        // indexes into, before playing from it.
                                        SMusicUtils.SetMusicList(shown);

                                        // position is the one passed when the row was bound; for
                                        // example, the row bound at position 2 plays index 2 of
                                        // shown and saves 2 as "playpos".
                                        mActivity.mPlayService.play(position);

                                        SApplicationController.getPreferences().edit().putInt("playpos", position).commit();

                                        mActivity.mPlayService.mPlayingPosition = position;

                                        // Every shown row is inserted, not only the tapped one.
                                        for (int i = 0; i < shown.size(); i++)
                                            mDetailTingShu.insertDetsilNews(shown.get(i));
                                    }
                                }
                            }.start();
                        }
                    });
                }

            }

            // (position + 1) == (size + 1) holds only when position == secdatas.size(); with 10
            // rows, position 10 is the footer.
            @Override
            public int getItemViewType(int position) {
                //判断是否是脚部
                if ((position + 1) == (secdatas.size() + 1)) {
                    return FOOT_VIEW; //返回脚部标识
                }

                return super.getItemViewType(position);
            }

            @Override
            public com.zhy.adapter.recyclerview.base.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                //根据类型进行不同结构的listView的制定(初始化RecyclerView.ViewHolder)
                if (viewType == FOOT_VIEW) {
                    //展示的是脚部
                    View footview = View.inflate(getActivity(), R.layout.wrecyclerview_footer, null);
                    // Building the footer through MyyViewHolder is what stores its load text in
                    // title.
                    return new MyyViewHolder(getActivity(), footview);
                }
                return super.onCreateViewHolder(parent, viewType);
            }


            @Override
            public int getItemCount() {
                // One position beyond the data for the footer, so an empty list still shows the
                // footer.
                return secdatas.size() + 1;
            }

            // onBindViewHolder above binds rows without calling super, so binding does not pass
            // through here.
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, tingshulist item, int position) {

            }


        };
        recyclerView.setAdapter(adapter);


        recyclerView.setPullRefreshEnabled(true);

        // Pull-to-refresh then reaches onRefresh, and loading more reaches onLoadMore.
        recyclerView.setLoadingListener(this);

    }

    @Override
    public void lazyLoad() {
        recyclerView.refresh();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_page;
    }

    @Override
    public void onRefresh() {
        // The page is fetched 500 ms later, after the secondary layout is hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.showsecflayout(false);
                initData();

            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);// 界面关闭后不再执行延迟的刷新
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of rows already shown; with 20 rows the store is asked for up
        // to 10 rows starting at 20.
        int size = secdatas.size();
        mtingshu.clear();
        // mHistoryDao is only set in initData, so this relies on a refresh having run first.
        mtingshu = mHistoryDao.findhistorySelected(size, 10);


        // Only an empty page marks the end here; a short, non-empty page leaves the text unchanged
        // until a later load comes back empty.
        if (mtingshu.size() == 0) {
            if (title != null) {
                title.setText("加载完成");
            }
        }
        secdatas.addAll(mtingshu);
        adapter.notifyDataSetChanged();
        recyclerView.loadMoreComplete();


    }


    private void initData() {
        mtingshu.clear();
        // A new store object on each refresh; onLoadMore reuses it.
        mHistoryDao = new SDetailTingShu(getActivity());

        mtingshu = mHistoryDao.findhistorySelected(0, 10);

        // 首页数据替换已显示的行（刷新时也是）
        secdatas.clear();
        secdatas.addAll(mtingshu);

        // A first page of fewer than 10 rows means there is nothing more; for example, 7 rows sets
        // the footer text at once.
        if (mtingshu.size() < 10) {
            if (title != null) {
                title.setText("加载完成");
            }
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();

        // Shows the secondary layout again, which onRefresh hid.
        mActivity.showsecflayout(true);
    }

    // 脚部视图创建时记下其中的加载提示文字
    public class MyyViewHolder extends ViewHolder {
        /**
         * Writes the fragment's title field, so the most recently built footer's TextView is the
         * one that gets updated.
         */
        public MyyViewHolder(Context context, View itemView) {
            super(context, itemView);
            title = (TextView) itemView.findViewById(R.id.loadtext);
        }
    }
}
