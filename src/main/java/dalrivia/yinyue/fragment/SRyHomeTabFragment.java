/*
 * Shows a home tab built from one network request. onCreateView inflates the layout, records the
 * screen width and asks SGetNetworkData for data. The registered callback later copies the
 * delivered tingshulist items into networkdata and builds a vertical RecyclerView of ten rows. Row
 * 0 is a horizontal strip and every other row is a three-column grid; each row shows only the
 * items whose getFenye equals its position. Image cells are square, a third of the screen wide,
 * and load through the Volley ImageLoader. The strip's scroll offset lives in a fragment field, so
 * it survives its holder leaving the screen.
 */
package dalrivia.yinyue.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import dalrivia.yinyue.FoodDetailActivity;
import dalrivia.yinyue.R;
import dalrivia.yinyue.SApplicationController;
import dalrivia.yinyue.SBean.MusicItem;
import dalrivia.yinyue.SCeshiView;
import dalrivia.yinyue.SFirstImplementionsActivity;
import dalrivia.yinyue.SLayoutGridView;
import dalrivia.yinyue.SMyGridView;
import dalrivia.yinyue.SSearchActivity;
import dalrivia.yinyue.SSlideViewPger;
import dalrivia.yinyue.SUIHelper;
import dalrivia.yinyue.mdoel.Zuowen;
import dalrivia.yinyue.ryryclyview.BaseHolder;
import dalrivia.yinyue.ryryclyview.DataInfor;
import dalrivia.yinyue.serializable.tingshulist;
import dalrivia.yinyue.utils.SGetNetworkData;
import dalrivia.yinyue.utils.SNetworkUtils;
import dalrivia.yinyue.utils.Sreadjson;

/**
 * Every item click handler in the visible lists is attached per view, so this fragment-level
 * onItemClick has no body.
 */
public class SRyHomeTabFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ImageLoader imageLoader;
    private SSlideViewPger mSlideViewPger1;
    private String mfile;
    private Sreadjson mreadjson;
    private LinearLayout layout;
    private ScrollView mscrollView2;
    private SCeshiView mceshiview;
    private TextView textView2;
    private XRecyclerView recyclerView;
    /**
     * Holds the latest list delivered by the network callback; the adapter reads it again on every
     * bind, so it must be refilled in place rather than reassigned.
     */
    List<tingshulist> networkdata = new ArrayList<tingshulist>();
    /**
     * Reassigned by each fenleidata call, so it only ever refers to the most recently built
     * category slice.
     */
    List<tingshulist> fenleidatas = new ArrayList<tingshulist>();

    public SFirstImplementionsActivity mActivity;
    private ProgressBar loading;
    private View localView;
    /**
     * Width in pixels, set by basicParamInit; ItemViewHolder divides it by three to size every
     * image cell.
     */
    private int screenWidth;
    private DataInfor data;
    private RecyclerView recylcerview;
    private static final int[] images = {R.drawable.ziren1, R.drawable.jiaotong1, R.drawable.dongwu1, R.drawable.shucai1};
    private ImageView[] points;

    private List<SMlist> mlist = new ArrayList<>();

    private SGetNetworkData mtingshudata;
    /**
     * Category ids of the current data as decimal strings, without duplicates and in first-seen
     * order; refilled on each callback.
     */
    List<String> quchonglist = new ArrayList<>();
    /**
     * Last saved horizontal scroll offset of row 0, in pixels, shared by all HorizontalViewHolder
     * instances; it starts at 0, so nothing is restored the first time.
     */
    private int HORIZONTAL_VIEW_X = 0;


    /**
     * Six labels; the click handlers index this array by position, so a clickable list must have
     * at most six entries.
     */
    private String[] firstfenlei = new String[]{
            "热门小说", "汽车", "情感治愈","精华阅读", "排行榜","听单分享"
    };
    private int currentIndex;


    /**
     * gridview图片布局
     */
    private SLayoutGridView mLayoutGridView;

    /**
     * Exactly three labels, matching the fixed three-iteration loop in inittwodata.
     */
    private String[] threefenlei = new String[]{
            "自我防护", "疫情辟谣", "情感治愈"
    };

    /**
     * The image loader is fetched only once, because the field outlives a recreated view.
     * basicParamInit must run before any image cell is created. The RecyclerView itself is set up
     * later, when data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        localView = inflater.inflate(R.layout.activity_ryry, container, false);

        List<View> list=new ArrayList<View>();
        if (imageLoader == null) {
            imageLoader = SApplicationController.UgetInstance().getImageLoader();
        }


        basicParamInit();
        initData();

        return localView;
    }

    //初始化RecyclerView的数据显示
    private void initRecyclerView() {
        //初始化成员变量
        recylcerview = (RecyclerView) localView.findViewById(R.id.recylcerview);
        // Vertical and not reversed, so row 0, the horizontal strip, is at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recylcerview.setLayoutManager(layoutManager);
        //进行数据的显示适配
        RecyclerViewAdapter adapter = new RecyclerViewAdapter();
        // The adapter has no list of its own; each bind reads the fragment's networkdata, so it
        // reflects whatever the last callback stored.
        recylcerview.setAdapter(adapter);
    }


    /**
     * Starts the home-page request with fixed arguments, then registers the callback that receives
     * the result.
     */
    private void initData(){
        data = new DataInfor();
        List<tingshulist> lists = new ArrayList<tingshulist>();


        mtingshudata = new SGetNetworkData(getActivity());
        mtingshudata.getResult("首页", "", "", "1", "0");
        SGetNetworkData();
    }




    /**
     * Reads the default display's metrics; for example, a 1080-pixel-wide screen gives 360-pixel
     * image cells.
     */
    private void basicParamInit() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 屏幕宽度
        screenWidth = dm.widthPixels;
    }




    /**
     * Each call fills a new fenleidatas list and returns it, so a list returned earlier keeps its
     * contents. An empty input gives an empty list.
     */
    private List<tingshulist> fenleidata(List<tingshulist> clist, int fenlei) {
        fenleidatas = new ArrayList<tingshulist>();
        List<tingshulist> fenleimlist = clist;
        for (int i = 0; i < fenleimlist.size(); i++) {
            // Keeps items whose page/category number equals fenlei. For example, with fenye values
            // 0, 1, 0 and fenlei 0, the first and third items are kept in their original order.
            if (fenleimlist.get(i).getFenye() == fenlei) {
                fenleidatas.add(fenleimlist.get(i));
            }
        }
        return fenleidatas;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host after super.onAttach has set it; a host of any other activity type throws
        // ClassCastException here.
        mActivity = (SFirstImplementionsActivity) getActivity();

    }

    /*
     * 设置网络数据回调
     */
    private void SGetNetworkData() {
        // Only entryactivity acts; showlayout and loadmoredata are left empty, so paging results
        // are ignored.
        mtingshudata.setCallBack(new SGetNetworkData.EntryActivityCallback() {
            @Override
            public void showlayout() {

            }

            @Override
            public void entryactivity(List<tingshulist> networkdatas) {
                // Copies into the existing list instead of keeping the delivered reference,
                // because the adapter and fenleidata read the networkdata field.
                networkdata.clear();
                networkdata.addAll(networkdatas);
                quchonglist.clear();
                // Collects one string per item, so duplicates are expected before removeDuplicate
                // runs.
                for (int i = 0; i < networkdata.size(); i++) {
                    quchonglist.add(Integer.toString(networkdata.get(i).getFenye()));
                }
                // Works in place on quchonglist. For example, "0", "1", "0", "2" becomes "0", "1",
                // "2".
                removeDuplicate(quchonglist);
                // A new adapter is created on every delivery, replacing the previous one, and all
                // rows rebind from the fresh data.
                initRecyclerView();

            }

            @Override
            public void loadmoredata(List<tingshulist> loaddatas) {
            }
        });
    }


    /**
     * Builds an image slider and appends it to layout. A tap on slide postion opens the detail
     * screen with firstfenlei[postion] and a fixed image URL, so the slider must not expose more
     * than six slides.
     */
    public void initslideview() {
        mSlideViewPger1 = new SSlideViewPger(getActivity());
        mSlideViewPger1.setonslidelister(new SSlideViewPger.setslidelister() {

            @Override
            public void onclick(int postion) {//点击事件
                Intent intent = new Intent(getActivity(), FoodDetailActivity.class);
                String tupian = "http://media.example/sample.jpg";
                intent.putExtra("data", firstfenlei[postion]);
                intent.putExtra("tupian", tupian);
                startActivity(intent);
            }

            @Override
            public List<tingshulist> getinitimageview() {
                // Returns null, so SSlideViewPger gets no tingshulist data from this listener.
                return null;
            }
        });

        mSlideViewPger1.initUI();//数据图片和点击事件
        layout.addView(mSlideViewPger1);

    }

    /**
     * Adds a 1x6 category grid. Only the mfirstgridview container found inside the inflated view
     * is appended to layout.
     */
    public void InitFirstUI() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View inflate = inflater.inflate(R.layout.tuijiangridview_1x6, null);

        LinearLayout mfirstgridview = (LinearLayout) inflate.findViewById(R.id.mfirstgridview);
        GridView recy_gridView = (GridView) inflate.findViewById(R.id.mshare_grroup);

        recy_gridView.setAdapter(new STujFirstGridViewAdapter(getActivity(), initFirstdata()));
        recy_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks connectivity before each navigation; without a network, only a short
                // toast is shown.
                if (SNetworkUtils.isNetworkAvailable(getActivity())) {
                    List<MusicItem> mList1 = new ArrayList<>();
                    Intent intent = new Intent(getActivity(), SSearchActivity.class);
                    // The grid has six cells from initFirstdata, so position maps one-to-one onto
                    // firstfenlei.
                    intent.putExtra("data", firstfenlei[position]);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                }

            }
        });
        layout.addView(mfirstgridview);

    }

    /**
     * Builds one map per firstfenlei label, six in all. Each map has keys "images" (the same fixed
     * URL) and "fenlei" (the label), the keys STujFirstGridViewAdapter is given.
     */
    public ArrayList<HashMap> initFirstdata() {
        ArrayList<HashMap> list = new ArrayList<HashMap>();
        for (int i = 0; i < firstfenlei.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            String tupian = "http://media.example/sample.jpg";
            map.put("images", tupian);
            map.put("fenlei", firstfenlei[i]);
            list.add(map);
        }
        return list;
    }

    /**
     * Builds three maps in the same shape as initFirstdata, using threefenlei labels.
     */
    public ArrayList<HashMap> inittwodata() {
        ArrayList<HashMap> list = new ArrayList<HashMap>();
        for (int i = 0; i < 3; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            String tupian = "http://media.example/sample.jpg";
            map.put("images", tupian);
            map.put("fenlei", threefenlei[i]);
            list.add(map);
        }
        return list;
    }

    /**
     * Appends ten identical pairs to layout, each a 2x3 recommendation grid followed by a
     * SLayoutGridView section titled "精选".
     */
    public void initgridview() {
        for (int i = 0; i < 10; i++) {

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View inflate = inflater.inflate(R.layout.tuijiangridview_2x3, null);

            LinearLayout tujianlayout = (LinearLayout) inflate.findViewById(R.id.mtwogridview);

            SMyGridView recy_gridView = (SMyGridView) inflate.findViewById(R.id.share_grroup);
            recy_gridView.setAdapter(new STuijianGridViewAdapter(getActivity(), inittwodata()));
            recy_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (SNetworkUtils.isNetworkAvailable(getActivity())) {
                        List<MusicItem> mList1 = new ArrayList<>();
                        Intent intent = new Intent(getActivity(), FoodDetailActivity.class);
                        // The grid holds three entries, so position is 0 to 2. It indexes
                        // firstfenlei, not threefenlei, and the label is sent under the key
                        // "book".
                        intent.putExtra("book", firstfenlei[position]);
                        String tupian = "http://media.example/sample.jpg";
                        intent.putExtra("tupian", tupian);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            layout.addView(tujianlayout);
            //精选布局
            mLayoutGridView = new SLayoutGridView(getActivity());

            mLayoutGridView.setongridlayoutlister(new SLayoutGridView.setgridlayoutlister() {

                @Override
                public void onclick(int postion) {//点击事件
                }

                // Supplies three placeholder entries with an empty image, a fixed title and a
                // fixed description.
                @Override
                public ArrayList<HashMap> gethashmapdata() {

                    //添加数据内容
                    ArrayList<HashMap> list = new ArrayList<HashMap>();
                    for (int i = 0; i < 3; i++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("images", "");
                        map.put("fenlei", "小说");
                        map.put("miaoshu", "描述");
                        list.add(map);
                    }
                    return list;
                }

                @Override
                public int getlayout() {
                    return R.layout.tuijiangridview_2x3;
                }

                @Override
                public String gettextviewdata() {
                    return "精选";
                }
            });


            // Called after the listener is set, since TuiJianinitUI is the step that consumes it.
            mLayoutGridView.TuiJianinitUI();
            layout.addView(mLayoutGridView);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Created without an explicit Looper, so it is bound to the looper of the thread that
     * constructs the fragment. Only MSG_IS_OK does work, parsing msg.obj as a string; MSG_IS_FAIL
     * is a no-op and MSG_IS_GEN has no case.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_IS_FAIL:

                    break;
                case MSG_IS_OK:
                    initdata(msg.obj.toString());

                    break;


            }
        }
    };
    private static final int MSG_IS_FAIL = 0;
    private static final int MSG_IS_OK = 1;
    private static final int MSG_IS_GEN = 2;
    List<Zuowen> mzuowen = new ArrayList<>();

    private void initdata(String result) {
        // Empties the old list object before the field is pointed at the freshly parsed one.
        mzuowen.clear();

        mzuowen = Sreadjson.getzwlist(result);

    }

    /**
     * Sets a ListView's height to fit all its rows. It measures each row view with measure(0, 0),
     * that is, with unspecified constraints, and adds the dividers between rows. For example,
     * three 100-pixel rows with a 2-pixel divider give 300 + 2 × 2 = 304.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) return;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Both redirect helpers only pass their arguments to SUIHelper, opening the list or the
     * dh-list screen.
     */
    protected void sendRedirect(Context context, String title, String fenlei, ArrayList<MusicItem> mList) {
        SUIHelper.startsublistActivity(context, title, fenlei, mList);
    }

    protected void sendRedirect_dh(Context context, String title, String fenlei, ArrayList<MusicItem> mList) {
        SUIHelper.startsubdhlistActivity(context, title, fenlei, mList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Has a no-op click and the same two redirect helpers as the fragment.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }

        protected void sendRedirect(Context context, String title, String fenlei, ArrayList<MusicItem> mList) {
            SUIHelper.startsublistActivity(context, title, fenlei, mList);
        }

        protected void sendRedirect_dh(Context context, String title, String fenlei, ArrayList<MusicItem> mList) {
            SUIHelper.startsubdhlistActivity(context, title, fenlei, mList);
        }
    }


    /**
     * Scratch list overwritten by both getAllDatas and getFistDatas.
     */
    private List<SMlist> mlist1 = new ArrayList<>();

    /**
     * 从数据池中取出指定类型的数据，变成一个一个的MusicItem数据对象。
     */
    protected ArrayList getAllDatas(String result, int fenlei) {
        ArrayList<MusicItem> mList1 = new ArrayList<>();
        MusicItem mp3 = null;
        mreadjson = new Sreadjson();
        // Parses with kind 0 whatever fenlei is; the category filter is applied below through
        // getWcategory.
        mlist1 = mreadjson.getMlist(result, 0);//获取数据池子

        for (int i = 0; i < mlist1.size(); i++) {
            // Each matching entry becomes a MusicItem via MusicItem.frommlist; if nothing matches,
            // an empty list is returned.
            if (mlist1.get(i).getWcategory() == fenlei) {
                mp3 = MusicItem.frommlist(mlist1.get(i));
                mList1.add(mp3);
            }
        }
        return mList1;
    }


    /**
     * 从数据池中取出数据，变成包含图片和标题的HashMap列表。
     */
    protected ArrayList getFistDatas(String result, int fitemkind) {
        ArrayList<HashMap> list = new ArrayList<HashMap>();//创建对象
        mreadjson = new Sreadjson();
        // Unlike getAllDatas, this passes fitemkind to the parser and does no further filtering.
        mlist1 = mreadjson.getMlist(result, fitemkind);

        for (int i = 0; i < mlist1.size(); i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Maps are keyed "images" and "titles", unlike the "fenlei" key used by the grid data
            // builders.
            map.put("images", mlist1.get(i).getImages());
            map.put("titles", mlist1.get(i).getName());

            list.add(map);
        }

        return list;
    }

    /**
     * Passes the kind and items straight to SUIHelper to open the music screen.
     */
    protected void sendRedirectmusic(Context context, int fitemkind, ArrayList<MusicItem> mList) {

        SUIHelper.startMusicActivity(context, fitemkind, mList);

    }


    /**
     * 删掉ArrayList<String>中的重复元素
     * @param list
     */
    public static List<String> removeDuplicate(List<String> list) {
        //LinkedHashSet集合特点：可以去除重复的元素，同时能保持迭代顺序的一致性
        LinkedHashSet<String> set = new LinkedHashSet<String>();
        // LinkedHashSet keeps the first occurrence of each value and its order. The same list
        // instance is refilled and returned, so callers may ignore the return value.
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    //RecyclerViewAdapter用于数据的绑定adapter
    private class RecyclerViewAdapter extends RecyclerView.Adapter<BaseHolder> {
        /**
         * View-type ids; getItemViewType returns only these two, so the null default in
         * onCreateViewHolder is never reached.
         */
        private final int HORIZONTAL_VIEW = 1000;
        private final int GRID_VIEW = 1002;

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case HORIZONTAL_VIEW:
                    return new HorizontalViewHolder(R.layout.item_recyclerview, parent, viewType);
                case GRID_VIEW:
                    return new SGridviewHolder(R.layout.item_recyclerview, parent, viewType);
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            // fenleidata builds a new slice on every bind, so a rebound row always reflects the
            // current networkdata.
            if (holder instanceof HorizontalViewHolder) {
                ((HorizontalViewHolder) holder).refreshData(fenleidata(networkdata, position), position);
            } else if (holder instanceof SGridviewHolder) {
                ((SGridviewHolder) holder).refreshData(fenleidata(networkdata, position), position);
            }
        }

        /**
         *  在List被滑动到可见位置的时候调用
         * @param holder 正在被显示的 ViewHolder
         */
        @Override
        public void onViewAttachedToWindow(BaseHolder holder) {
            Log.i("mengyuan", "onViewAttachedToWindow:" + holder.getClass().toString());
        }

        /**
         * 当前项被滑动到不可见位置的时候调用，横向列表在此保存滑动位置
         * @param holder 完全离开屏幕的ViewHolder
         */
        @Override
        public void onViewDetachedFromWindow(BaseHolder holder) {
            Log.i("mengyuan", "onViewDetachedFromWindow:" + holder.getClass().toString());
            // Saving on detach lets a later holder for row 0 restore the offset, because the value
            // is kept in the fragment rather than in this holder.
            if (holder instanceof HorizontalViewHolder) {
                ((HorizontalViewHolder) holder).saveStateWhenDestory();
            }
        }




        @Override
        public int getItemCount() {
           return 10;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the first row scrolls horizontally; all others use the grid holder.
            if (position == 0) {
                return HORIZONTAL_VIEW;
            }
            return GRID_VIEW;
        }

    }
    //RecyclerViewAdapter的ViewHolder实体，用于RecyclerView的走向
    private class HorizontalViewHolder extends BaseHolder<List<tingshulist>> {
        private RecyclerView hor_recyclerview;
        private List<tingshulist> data;

        /**
         * Pixels scrolled since the last save, accumulated from dx values.
         */
        private int scrollX;
        /**
         * False means the saved offset still has to be re-applied on the next scroll callback.
         */
        private boolean isLoadLastState = false;

        public HorizontalViewHolder(int resId, ViewGroup viewGroup, int viewType) {
            super(resId, viewGroup, viewType);
            hor_recyclerview = (RecyclerView) itemView.findViewById(R.id.item_recyclerview);

            /**
             *RecyclerView.OnScrollListener : 监听RecyclerView滑动的方法
             * onScrollStateChanged 滑动状态改变时状态回调
             * onScrolled()  RecyclerView产生上下左右的滑动回调
             */
            hor_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The flag is set before scrollBy because scrollBy calls onScrolled again. For
                    // example, with 300 saved and a first user dx of 10, the nested call sees the
                    // flag set and adds 300, then the outer call adds 10, so scrollX reaches 310.
                    if (!isLoadLastState) {
                        isLoadLastState = true;
                        hor_recyclerview.scrollBy(HORIZONTAL_VIEW_X, 0);
                    }
                    scrollX += dx;
                }
            });
        }

        /**
         * 填充数据到view上
         * @param data
         * @param postion
         */
        @Override
        public void refreshData(List<tingshulist> data, int postion) {
            this.data = data;
            // A new layout manager and adapter on every bind put the strip back at its start; the
            // saved offset is only re-applied on the next scroll callback.
            hor_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            hor_recyclerview.setAdapter(new HorizontalAdapter());
        }

        /**
         * Stores the offset for the next holder, then re-arms the restore and restarts the count
         * from zero.
         */
        public void saveStateWhenDestory() {
            HORIZONTAL_VIEW_X = scrollX;
            isLoadLastState = false;
            scrollX = 0;

        }

        private class HorizontalAdapter extends RecyclerView.Adapter<BaseHolder> {
            @Override
            public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemViewHolder(R.layout.item_x2_imageview, parent, viewType);
            }

            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                // position is below data.size(), so get cannot go out of range.
                holder.refreshData(data.get(position), position);
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        }
    }

    private class SGridviewHolder extends BaseHolder<List<tingshulist>> {
        private RecyclerView item_recyclerview;
        private List<tingshulist> data;
        /**
         * Three columns match the ItemViewHolder cell width of screenWidth / 3.
         */
        private final int ONE_LINE_SHOW_NUMBER = 3;

        public SGridviewHolder(int resId, ViewGroup viewGroup, int viewType) {
            super(resId, viewGroup, viewType);
            item_recyclerview = (RecyclerView) itemView.findViewById(R.id.item_recyclerview);
        }

        @Override
        public void refreshData(List<tingshulist> data, int postion) {
            super.refreshData(data, postion);
            // Kept for GridAdapter, which reads it at bind time.
            this.data = data;

            item_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), ONE_LINE_SHOW_NUMBER, RecyclerView.VERTICAL, false));
            // A new adapter on each bind, so the grid fully redraws when a row is reused.
            item_recyclerview.setAdapter(new GridAdapter());
        }

        private class GridAdapter extends RecyclerView.Adapter<BaseHolder> {
            @Override
            public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemViewHolder(R.layout.item_x2_imageview, parent, viewType);
            }

            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                holder.refreshData(data.get(position),position);
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        }
    }


    private class ItemViewHolder extends BaseHolder<tingshulist> {
        private NetworkImageView imageview_item;

        public ItemViewHolder(int res, ViewGroup parent, int viewType) {
            super(res, parent, viewType);
             imageview_item = (NetworkImageView) itemView.findViewById(R.id.itemImageNetworkGrid);

            ViewGroup.LayoutParams params = imageview_item.getLayoutParams();
            // Square cells, using integer division; a width of 1080 or 1081 pixels both give 360.
            params.width = params.height = screenWidth / 3;
            imageview_item.setLayoutParams(params);
        }

        @Override
        public void refreshData(tingshulist data, final int position) {
            // NetworkImageView fetches the tingshulist image URL through the shared Volley
            // ImageLoader.
            imageview_item.setImageUrl(data.getTupian(),imageLoader);



            // The listener is replaced on every bind. The toast shows the index within its own
            // row, not a global index.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getActivity(), "position:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
