/*
 * Lists the host activity's category entries in an XRecyclerView with a trailing footer row.
 * Refresh, lazyLoad and load-more go through SGetNetworkData in the same way as the search list:
 * the entryactivity callback replaces the data, and loadmoredata appends it. The fragment also
 * registers itself with the activity's first fragment, an SThreeMitemFragment, as its data source
 * and hands it the detail text of the item at the play service's current position. Tapping a row
 * records it in history, then opens ReadActivity with a Book whose chapter number is the tapped
 * position, plus the whole list.
 */
package dalrivia.yinyue.fragment.lazyloadfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SApplicationController;
import dalrivia.yinyue.SDetailTingShu;
import dalrivia.yinyue.SMyDecoration;
import dalrivia.yinyue.SthreelistActivity;
import dalrivia.yinyue.greendao.entity.Book;
import dalrivia.yinyue.serializable.tingshulist;
import dalrivia.yinyue.ui.read.ReadActivity;
import dalrivia.yinyue.utils.SGetNetworkData;
import dalrivia.yinyue.utils.SSpaceItemDecoration;

public class SThreeFragment extends SLazyloadFragment implements XRecyclerView.LoadingListener {
    private static final int FOOT_VIEW = 1;
    private XRecyclerView recyclerView;
    //数据
    private List<tingshulist> datas = new ArrayList<>();
    private CommonAdapter<tingshulist> adapter;
    //设置图片请求队列
    private ImageLoader imageLoader;
    /**
     * handler
     */
    private Handler handler = new Handler();
    private SGetNetworkData mtingshudata;
    private SthreelistActivity mActivity;
    private TextView title=null;
    private SDetailTingShu mDetailTingShu;
    private Book mBook;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires an SthreelistActivity host; mActivity supplies the category, the
        // fragment list and the play service used below.
        mActivity=(SthreelistActivity)getActivity();
        // SDetailTingShu is built once per attach and is used only by the row click handler for
        // the history lookup and insert.
        mDetailTingShu=new SDetailTingShu(getActivity());
    }
    @Override
    public void init() {
        //初始化XRecyclerView
        recyclerView =  rootView.findViewById(R.id.recyclerview);
        //间距设置
        recyclerView.addItemDecoration(new SSpaceItemDecoration(0, 30));
        //添加分界线
        recyclerView.addItemDecoration(new SMyDecoration());
        //布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //设置图片请求队列
        if (imageLoader == null) {
            imageLoader = SApplicationController.UgetInstance().getImageLoader();
        }
        mtingshudata = new SGetNetworkData(getActivity());
        // Unlike the search list, entryactivity sets no completion text here; the footer text
        // changes only when a load-more page comes back empty.
        mtingshudata.setCallBack(new SGetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> mDatas) {
                // 首页数据替换已显示的行（刷新时也是）
                datas.clear();
                datas.addAll(mDatas);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                mActivity.showsecflayout(true);
                mActivity.showloading(false);
            }

            @Override
            public void loadmoredata(List<tingshulist> mDatas) {
                datas.addAll(mDatas);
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
        ((SThreeMitemFragment)mActivity.fragments.get(0)).setOnDataTransmissionListener(new SThreeMitemFragment.OnDataTransmissionListener() {
            @Override
            public List<String> GetdataTransmission() {
                // A new list is built on each call, so the caller receives zero or one detail
                // string and never this fragment's own list.
                List<String> miaosu = new ArrayList<>();
                // Only the playing item's detail is returned, when that position is in this list.
                if(datas.size()>mActivity.mPlayService.mPlayingPosition){
                miaosu.add(datas.get(mActivity.mPlayService.mPlayingPosition).getXiangqing());
                }
                return miaosu;
            }
        });

        // 线
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // convert stays empty because onBindViewHolder binds the title and click handler directly.
        adapter = new CommonAdapter<tingshulist>(getActivity(), R.layout.threeitem, datas) {


            @Override
            protected void convert(ViewHolder holder, tingshulist item, int position) {

            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // This guard skips the footer row at position datas.size().
                if (position < datas.size()) {
                    holder.setText(R.id.itemtitle,datas.get(position).getTitle());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 记入播放历史（已有同名同内容的一条则不再记）
                            if (!mDetailTingShu.findhistoryCollection(datas.get(position).getName(), datas.get(position).getContent()))
                                mDetailTingShu.insertDetsilHistroy(datas.get(position));
                            // A new Book is built on every tap. Its source and chapter URL are
                            // fixed; only the name (the activity's category) and the chapter
                            // number (the tapped position) change.
                            mBook = new Book();
                            mBook.setChapterUrl("https://www.xxbqg.com/book_84747/");
                            mBook.setSource("biquge");
                            mBook.setName(mActivity.threefenlei);
                            mBook.setHisttoryChapterNum(position);
                            Intent intent = new Intent(getActivity(), ReadActivity.class);
                            intent.putExtra("book", mBook);
                            // ReadActivity receives the tapped position both here and as the
                            // Book's chapter number.
                            intent.putExtra("lposition", position);
                            // The cast is needed because putExtra takes a Serializable; the list
                            // itself is an ArrayList.
                            intent.putExtra("dataList",(Serializable)datas);
                            getActivity().startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Footer rows are inflated without a parent and wrapped in MyyViewHolder, which
                // captures the footer's text view.
                if (viewType == FOOT_VIEW) {
                    View view = View.inflate(getActivity(), R.layout.wrecyclerview_footer, null);
                    return new MyyViewHolder(getActivity(), view);
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            /**
             * 位置等于数据个数时为加载尾部
             */
            @Override
            public int getItemViewType(int position) {
                // getItemCount counts one row past the data, so position datas.size() is the
                // footer.
                if (position == datas.size()) {
                    return FOOT_VIEW;
                }
                return super.getItemViewType(position);
            }

            @Override
            public int getItemCount() {

                // One extra row for the footer, as in SSearchFragment, whose holder sets title.
                return datas.size() + 1;
            }
        };
        // The adapter is attached only after the callbacks and the data listener are registered,
        // so every reference they use is already set.
        recyclerView.setAdapter(adapter);

        recyclerView.setPullRefreshEnabled(true);//设置可下拉刷新
        recyclerView.setLoadingListener(this);
    }


    @Override
    public void lazyLoad() {
        // Triggers the same path as a manual pull: XRecyclerView calls onRefresh on the listener
        // set in init.
        recyclerView.refresh();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_page;
    }
    /**
     * After 500 ms the section layout is hidden, then the first page is requested; entryactivity
     * shows the layout again when the data arrives.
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
        // Paging uses the current row count as the offset, e.g. 15 rows requests from "15", with
        // the same category and fixed type argument as initData.
        mtingshudata.getmoreResult("", "", mActivity.threefenlei,"3",Integer.toString(datas.size()));
    }

    private void initData() {
        // Offset "0" fetches the first page for the activity's category.
        mtingshudata.getResult("", "", mActivity.threefenlei,"3","0");

    }

    /**
     * The inner holder writes the fragment's title field so the load callbacks can change the
     * footer text later.
     */
    public class MyyViewHolder extends ViewHolder {

        public MyyViewHolder(Context context, View itemView) {
            super(context, itemView);
            title = (TextView) itemView.findViewById(R.id.loadtext);
        }
    }

}
