/*
 * Shows the detail text for the list built by SThreeFragment in an XRecyclerView of at most two
 * rows: a description row and a keyword row. Its data comes only from an
 * OnDataTransmissionListener that another fragment must register before the first refresh. Each
 * refresh waits 500 ms, replaces the list with the listener's result, and rebinds. The row count
 * is set by that list, but the description row's text comes from the host activity's getjianjie()
 * rather than from the list.
 */
package dalrivia.yinyue.fragment.lazyloadfragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SApplicationController;
import dalrivia.yinyue.SBaseActivity;
import dalrivia.yinyue.SMyDecoration;
import dalrivia.yinyue.SthreelistActivity;
import dalrivia.yinyue.utils.SSpaceItemDecoration;

public class SThreeMitemFragment extends SLazyloadFragment implements XRecyclerView.LoadingListener  {

    //数据
    private List<String> datas = new ArrayList<>();
    private CommonAdapter<String> adapter;
    private XRecyclerView recyclerView;
    //设置图片请求队列
    private ImageLoader imageLoader;
    /**
     * handler
     */
    private Handler handler = new Handler();
    private SBaseActivity mActivity;
    /**
     * Set through setOnDataTransmissionListener; initData calls it without a null check, so it
     * must be set before any refresh runs.
     */
    OnDataTransmissionListener mListener;
    List<String> fenleidatas = new ArrayList<>();
    @Override

    public int setContentView() {
        return (R.layout.fragment_page);
    }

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
            imageLoader = SApplicationController.UgetInstance().getImageLoader();
        }
        // The layout id passed is 0 because onCreateViewHolder inflates its own layout for both
        // row types.
        adapter = new CommonAdapter<String>(getActivity(), 0, datas) {
            // The view-type constants equal the row positions, so row 0 is always the description
            // and row 1 always the keywords.
            public static final int MIAOSU = 0;
            public static final int GUANJIANZI = 1;
            // context and inflater are taken from the first parent passed to onCreateViewHolder
            // and reused after that.
            private Context context;
            private LayoutInflater inflater;

            @Override
            protected void convert(ViewHolder holder, String item, int position) {

            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // With an empty list nothing is bound, and getItemCount is 0 anyway.
                if (position < datas.size()) {
                    switch (position) {
                        case MIAOSU:
                            if (holder instanceof MiaosuHolder) {
                                ((MiaosuHolder) holder).xiangqing.setText(((SthreelistActivity) getActivity()).getjianjie());
                            }
                            break;
                        case GUANJIANZI:
                            if (holder instanceof GuanjianzHolder) {
                                ((GuanjianzHolder) holder).guanjianzi.setText(datas.get(1));
                                ((GuanjianzHolder) holder).guanjianzi1.setText(datas.get(1));
                                ((GuanjianzHolder) holder).guanjianzi2.setText(datas.get(1));
                            }
                            break;
                    }
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (context == null) {
                    context = parent.getContext();
                }
                if (inflater == null) {
                    inflater = LayoutInflater.from(context);
                }
                switch (viewType) {
                    case MIAOSU:
                        View view1 = inflater.inflate(R.layout.three_miaosuitem,
                                parent, false);
                        return new MiaosuHolder(context, view1);

                    case GUANJIANZI:
                        View view2 = inflater.inflate(R.layout.three_guanjianziitem,
                                parent, false);
                        return new GuanjianzHolder(context, view2);
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            /**
             * 第一项为描述，第二项为关键字
             */
            @Override
            public int getItemViewType(int position) {
                // Positions 0 and 1 map straight to their types; any other position falls back to
                // the base adapter's type.
                switch (position) {
                    case MIAOSU:
                        return MIAOSU;
                    case GUANJIANZI:
                        return GUANJIANZI;
                }
                return super.getItemViewType(position);
            }


            @Override
            public int getItemCount() {
                // The count is datas.size(): 0 when the listener returns nothing, and 1 when it
                // returns the single detail string.
                return super.getItemCount();
            }

            @Override
            public void onAttachedToRecyclerView(RecyclerView recyclerView) {
                super.onAttachedToRecyclerView(recyclerView);
                // mActivity is assigned here, when the adapter attaches to the RecyclerView, and
                // not in onAttach.
                mActivity = (SBaseActivity) getActivity();
            }
        };
        recyclerView.setAdapter(adapter);

        recyclerView.setPullRefreshEnabled(true);//设置可下拉刷新
        recyclerView.setLoadingListener(this);
    }

    @Override
    public void lazyLoad() {
        recyclerView.refresh();
    }


    public void onRefresh() {
        //延迟500显示刷新
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The data is replaced before notifyDataSetChanged, so the rebind sees the new
                // list, and the refresh indicator stops after that.
                initData();
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
            }
        }, 500);
    }

    /**
     * Load-more does nothing; every row comes from refresh.
     */
    @Override
    public void onLoadMore() {
    }

    private void initData() {
        // The listener returns at most one string, so the keyword row at position 1 is not shown.
        datas.clear();
        // addAll takes the listener's returned list; SThreeFragment's implementation builds a new
        // list on each call.
        datas.addAll(mListener.GetdataTransmission());
    }

    /**
     * Implemented by SThreeFragment, which returns the playing item's detail or an empty list.
     */
    public interface OnDataTransmissionListener {
        List<String> GetdataTransmission();
    }

    public void setOnDataTransmissionListener(OnDataTransmissionListener listener) {
        mListener = listener;
    }

    public class miaosutitle extends ExampleBaseBean {
        private String str;

        public miaosutitle(String str) {
            this.str = str;
        }

        public String getStr() {
            return str;
        }

    }

    /**
     * Holds an int view type that defaults to 0.
     */
    public class ExampleBaseBean {
        private int viewType;

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }

    /**
     * Holds the text view for row 0's description.
     */
    private class MiaosuHolder extends ViewHolder {
        TextView xiangqing;

        public MiaosuHolder(Context context, View itemView) {
            super(context, itemView);
            xiangqing = (TextView) itemView.findViewById(R.id.moremiaosuitem);
        }


    }

    /**
     * Holds the three keyword text views that row 1 fills with the same string.
     */
    private class GuanjianzHolder extends ViewHolder implements View.OnClickListener {
        TextView guanjianzi;
        TextView guanjianzi1;
        TextView guanjianzi2;

        public GuanjianzHolder(Context context, View itemView) {
            super(context, itemView);
            guanjianzi = (TextView) itemView.findViewById(R.id.moreguanjzitem);
            guanjianzi1 = (TextView) itemView.findViewById(R.id.moreguanjzitem1);
            guanjianzi2 = (TextView) itemView.findViewById(R.id.moreguanjzitem2);

        }


        @Override
        public void onClick(View v) {
            v.getId();
        }
    }
}
