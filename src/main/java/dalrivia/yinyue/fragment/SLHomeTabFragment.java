/*
 * Builds a scrolling home page from one network request. The fragment inflates its layout once and
 * asks SGetNetworkData for the home-page entries. When the callback delivers them, it splits them
 * by their shouye value into a carousel, a recommend grid and titled floors, and appends each one
 * to the box LinearLayout. Carousel and floor taps open FoodDetailActivity with the tapped entry,
 * while recommend taps open SSecFlActivity with every recommend book name. Helpers at the end read
 * local JSON through Sreadjson into MusicItem lists or image/title rows.
 */
package dalrivia.yinyue.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalrivia.yinyue.FoodDetailActivity;
import dalrivia.yinyue.R;
import dalrivia.yinyue.SApplicationController;
import dalrivia.yinyue.SBean.MusicItem;
import dalrivia.yinyue.SFirstImplementionsActivity;
import dalrivia.yinyue.SLMyListView;
import dalrivia.yinyue.SLayoutGridView;
import dalrivia.yinyue.SMyGridView;
import dalrivia.yinyue.SSecFlActivity;
import dalrivia.yinyue.SSlideViewPger;
import dalrivia.yinyue.SUIHelper;
import dalrivia.yinyue.serializable.tingshulist;
import dalrivia.yinyue.utils.SGetNetworkData;
import dalrivia.yinyue.utils.SNetworkUtils;
import dalrivia.yinyue.utils.Sreadjson;

public class SLHomeTabFragment extends Fragment implements AdapterView.OnItemClickListener {

    private SSlideViewPger mSlideViewPger1;
    private LinearLayout layout,mLineargvLayout;
    public SFirstImplementionsActivity mActivity;
    public ImageLoader imageLoader;
    /**
     * Holds every entry of the last delivery: entryactivity clears and refills it, loadmoredata
     * appends to it, and each section is filtered out of it.
     */
    public List<tingshulist> networkdata = new ArrayList<>();
    /**
     * Order matters here: index 0 feeds the carousel, index 1 the recommend grid, and each index
     * from 2 up becomes one floor. Each string must equal an entry's getShouye value exactly, or
     * that section comes out empty.
     */
    private String[] shouye = {"轮播","推荐","热门菜谱","精选专辑"};
    private int InsertNum;
    private int itemShowNum;
    private GridView ogridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates the layout and starts the request. Later calls return the
        // cached localView with its sections already added, and no new fetch is made.
        if (localView == null) {
            localView = inflater.inflate(R.layout.main_tab2_fragment, container, false);
            List<SMlist> mlist = new ArrayList<>();
            loading = (ProgressBar) localView.findViewById(R.id.loading);
            layout = (LinearLayout) localView.findViewById(R.id.box);
            //网络加载数据
            if (imageLoader == null) {
                imageLoader = SApplicationController.UgetInstance().getImageLoader();
            }
            mtingshudata = new SGetNetworkData(getActivity());
            mActivity.showloading(false);
            // Requests the home-page data; results come back through the callback that
            // SGetNetworkData() registers on the next line, and that callback builds every
            // section.
            mtingshudata.getResult("首页", "", "", "1", "0");
            SGetNetworkData();

        }
        // 缓存的localView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，
        // 要不然会发生这个localView已经有parent的错误。
        ViewGroup parent = (ViewGroup) localView.getParent();
        if (parent != null) {
            mActivity.showloading(false);
            parent.removeAllViewsInLayout();
        }
        return localView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an SFirstImplementionsActivity or this cast throws. onAttach runs
        // before onCreateView, so mActivity is set by the time onCreateView uses it.
        mActivity = (SFirstImplementionsActivity) getActivity();
    }

    //数据分类
    private List<tingshulist> fenleidata(List<tingshulist> tslist,String key){
        // Returns a new list on each call, so clearing it leaves the input untouched, and matching
        // entries keep their input order.
        List<tingshulist> tslists = new ArrayList<>();
        tslists.clear();
        for (int i = 0; i < tslist.size(); i++) {
            // Example: three entries with shouye 推荐, 轮播, 推荐 and key 推荐 give the first and third
            // entries. An entry whose getShouye is null throws here, because equals is called on
            // that value.
            if(tslist.get(i).getShouye().equals(key)){
                tslists.add(tslist.get(i));
            }
        }
        return tslists;
    }

    /**
     * 网络下载数据
     */
    private void SGetNetworkData() {
        // Registers the three ways results come back: entryactivity for a full delivery,
        // loadmoredata for an appended page and showlayout for a refresh.
        mtingshudata.setCallBack(new SGetNetworkData.EntryActivityCallback() {

            // Each step is skipped when its target is null, so the call also works before any
            // adapter or recycler view has been set.
            @Override
            public void showlayout() {
                //界面刷新
                if (adapter!=null)
                {
                    adapter.notifyDataSetChanged();
                }
                if(recyclerView!=null)
                {
                    recyclerView.refreshComplete();
                }
                if(mActivity!=null)
                {
                    mActivity.showloading(false);
                }
            }

            // Each delivery replaces the data, but the views built below are appended to layout
            // rather than replacing it. A second delivery therefore adds a second carousel and a
            // second set of floors under the first.
            @Override
            public void entryactivity(List<tingshulist> ndata) {
                //分类轮播图和推荐
                    networkdata.clear();
                    networkdata.addAll(ndata);
                    sliderimages.clear();
                    tuijiandata.clear();
                    // The carousel and recommend lists are refilled in place rather than replaced,
                    // because the slider's getinitimageview hands out this same sliderimages
                    // object.
                    sliderimages.addAll(fenleidata(networkdata,shouye[0]));
                    tuijiandata.addAll(fenleidata(networkdata,shouye[1]));
                    // 初始化轮播图
                    initslideview();
                    // The carousel goes in before the recommend grid, and the floors follow in
                    // shouye order, since each view is added at the end of layout.
                    InitFirstUI();
                // 其余楼层按序号选择列表或网格布局
                for (int i = 2; i < shouye.length; i++) {
                    // With the four keys in shouye, i only takes 2 and 3, and both match here, so
                    // every floor is built by initlistview. initgridview is reached only for an
                    // index outside this set, such as 5, 6 or 9, once more keys are added.
                    if (i==2|| i==4|| i==3||i==7||i==8) {
                        initlistview(fenleidata(networkdata,shouye[i]));
                    } else {
                        initgridview(fenleidata(networkdata,shouye[i]));
                    }
                }
                    mActivity.showloading(false);
            }

            @Override
            public void loadmoredata(List<tingshulist> list) {
                // Appends without clearing, so the new page follows the entries already shown.
                networkdata.addAll(list);
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();

            }
        });
    }

    public void initslideview()
    {
        mSlideViewPger1 = new SSlideViewPger(getActivity());
        // i indexes sliderimages. The extras put the entry's chapter under book and its book under
        // jianjie, the same mapping the floor clicks use.
        mSlideViewPger1.setonslidelister(new SSlideViewPger.setslidelister() {
            @Override
            public void onclick(int i) {
                Intent intent = new Intent(getActivity(),FoodDetailActivity.class);
                intent.putExtra("book",sliderimages.get(i).getChapter());
                intent.putExtra("tupian",sliderimages.get(i).getTupian());
                intent.putExtra("jianjie",sliderimages.get(i).getBook());
                startActivity(intent);
            }

            @Override
            public List<tingshulist> getinitimageview() {
                return sliderimages;
            }
        });
        mSlideViewPger1.initUI();
        // 添加轮播图片到Linear
        layout.addView(mSlideViewPger1);
    }
    public void InitFirstUI()
    {
        // Inflated with no parent; only the mfirstgridview LinearLayout found inside it is added
        // to layout.
        View share_view = LayoutInflater.from(getActivity()).inflate(
                R.layout.tuijiangridview_1x6, null);
        LinearLayout mLayout = (LinearLayout) share_view.findViewById(R.id.mfirstgridview);
        GridView myGridView = (GridView) share_view.findViewById(R.id.mshare_grroup);
        myGridView.setAdapter(new STujFirstGridViewAdapter(getActivity(), initFirstdata()));
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The network check comes first, so a tap while offline only shows a toast and
                // starts nothing.
                if (!SNetworkUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<MusicItem> Fdata = new ArrayList<>();
                    Intent intent = new Intent(getActivity(), SSecFlActivity.class);
                    // Sends every recommend book name plus the tapped position, so SSecFlActivity
                    // gets both the whole list and the choice. Example: with three recommend
                    // entries and a tap on the second, data holds three names and position is 1.
                    String[] booklist = new String[tuijiandata.size()];
                    for (int i = 0; i < tuijiandata.size(); i++) {
                        booklist[i] = tuijiandata.get(i).getBook();
                    }
                    intent.putExtra("position", position);
                    intent.putExtra("data", booklist);
                    startActivity(intent);
                }
            }

        });
        layout.addView(mLayout);
    }

    /**
     * Builds one map per recommend entry, in list order, with images from getTupian and fenlei
     * from getBook; an empty tuijiandata gives an empty grid.
     */
    public ArrayList<HashMap> initFirstdata() {
        ArrayList<HashMap> firstdata = new ArrayList<>();
        for (int i = 0; i < tuijiandata.size(); i++) {
            HashMap<Object, Object> hashMap = new HashMap<>();
            hashMap.put("images", tuijiandata.get(i).getTupian());
            hashMap.put("fenlei", tuijiandata.get(i).getBook());
            firstdata.add(hashMap);
        }

        return firstdata;
    }

    /**
     * Works like initFirstdata but for any list, with fenlei taken from getChapter and miaoshu
     * from getBook. The same key therefore holds different fields in the two builders, and
     * adapters reading fenlei see book names in one and chapters in the other.
     */
    public ArrayList<HashMap> inittwodata(List<tingshulist> mdata) {
        ArrayList<HashMap> twodata = new ArrayList<>();
        for (int i = 0; i < mdata.size(); i++) {
            HashMap<Object, Object> hashMap = new HashMap<>();
            hashMap.put("images", mdata.get(i).getTupian());
            hashMap.put("fenlei", mdata.get(i).getChapter());
            hashMap.put("miaoshu", mdata.get(i).getBook());
            twodata.add(hashMap);
        }

        return twodata;
    }

    /**
     * Shared by initgridview and initlistview and overwritten by each floor, so after the build it
     * holds the last floor's header.
     */
    private TextView mtextView;

    public void initgridview(final List<tingshulist> threedata) {
        View share_view = LayoutInflater.from(getActivity()).inflate(
                R.layout.tuijiangridview_2x3, null);
        mtextView = (TextView) share_view.findViewById(R.id.mtextView);
        // The header comes from the first entry's shouye, which equals the key the list was
        // filtered by. An empty floor keeps the layout's default header text and is still added.
        if (threedata.size()>0) {
            mtextView.setText(threedata.get(0).getShouye());
        }
        LinearLayout mLayout = (LinearLayout) share_view.findViewById(R.id.mtwogridview);
        SMyGridView myGridView = (SMyGridView) share_view.findViewById(R.id.share_grroup);
        myGridView.setAdapter(new STuijianGridViewAdapter(getActivity(), inittwodata(threedata)));
        myGridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (!SNetworkUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<MusicItem> Fdata = new ArrayList<>();
                    Intent intent = new Intent(getActivity(),FoodDetailActivity.class);
                    // position is the tapped row of threedata. threedata is captured as final, so
                    // the listener reads the same list the adapter was built from.
                    intent.putExtra("book",threedata.get(position).getChapter());
                    intent.putExtra("tupian",threedata.get(position).getTupian());
                    intent.putExtra("jianjie",threedata.get(position).getBook());
                    startActivity(intent);
                }
            }
        });

        layout.addView(mLayout);
    }

    /**
     * Follows the same flow as initgridview, but with the tuijianlistview layout and an
     * SListViewAdapter. The header, the click handling and the extras are identical, so a change
     * to one floor builder usually belongs in both.
     */
    public void initlistview(final List<tingshulist> threedata) {
        View share_view = LayoutInflater.from(getActivity()).inflate(
                R.layout.tuijianlistview, null);
        mtextView = (TextView) share_view.findViewById(R.id.mtextView);
        if (threedata.size()>0) {
            mtextView.setText(threedata.get(0).getShouye());
        }
        LinearLayout mlistview = (LinearLayout) share_view.findViewById(R.id.mlistview);
        SLMyListView mListView = (SLMyListView) share_view.findViewById(R.id.SFlowLayout);
        mListView.setAdapter(new SListViewAdapter(getActivity(), inittwodata(threedata),1));
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (!SNetworkUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<MusicItem> Fdata = new ArrayList<>();
                    Intent intent = new Intent(getActivity(),FoodDetailActivity.class);
                    intent.putExtra("book",threedata.get(position).getChapter());
                    intent.putExtra("tupian",threedata.get(position).getTupian());
                    intent.putExtra("jianjie",threedata.get(position).getBook());
                    startActivity(intent);
                }

            }
        });
        layout.addView(mlistview);
    }

    /**
     * Assigned only in the first onCreateView and never cleared in this class, so it outlives each
     * recreation of the fragment's view.
     */
    private View localView;

    private int currentIndex;
    private Sreadjson mreadjson;
    /**
     * Created in the first onCreateView; SGetNetworkData() must run after that, since it calls
     * setCallBack on this object.
     */
    private SGetNetworkData mtingshudata;
    private List<tingshulist> sliderimages = new ArrayList<>();;
    private List<tingshulist> tuijiandata = new ArrayList<>();;
    private List<tingshulist> fenleidata = new ArrayList<>();;
    private ProgressBar loading;
    private SOGridViewAdapter oadapter;
    private SGridViewAdapter adapter;
    private XRecyclerView recyclerView;
    private SLayoutGridView mLayoutGridView;

    @Override
    public void onStart() {
        super.onStart();
    }

    private List<SMlist> mlist1 = new ArrayList<>();
    private ArrayList myADList;
    private ImageView[] points;
    private ViewPager viewPager;
    private ArrayList<View> views;
    private LinearLayout mLinearLayout;
    //数据加载
    protected ArrayList getAllDatas(String leixingname, int wcategory) {
        // Reads the leixingname list with category argument 0, then keeps only entries whose own
        // getWcategory equals wcategory, each converted with MusicItem.frommlist. Example: entries
        // with categories 1, 2, 1 and wcategory 1 give two items. Each call creates a new
        // Sreadjson and overwrites mlist1.
        ArrayList<MusicItem> data = new ArrayList<>();
        mreadjson = new Sreadjson();
        mlist1 = mreadjson.getMlist(leixingname, 0);
        for (int i = 0; i < mlist1.size(); i++) {
            if (mlist1.get(i).getWcategory() == wcategory) {
                data.add(MusicItem.frommlist(mlist1.get(i)));
            }
        }
        return data;
    }
    /**
     * Unlike getAllDatas, this passes wcategory straight to getMlist and keeps every returned entry,
     * as rows with the keys "images" and "titles".
     */
    protected ArrayList getFistDatas(String leixingname,int wcategory) {
        ArrayList<HashMap> data = new ArrayList<>();
        mreadjson = new Sreadjson();
            // mreadjson and mlist1 are replaced by each call of either loader, so they only
            // reflect the latest read.
            mlist1 = mreadjson.getMlist(leixingname,wcategory);
            for (int i = 0; i < mlist1.size(); i++) {
                HashMap hashMap = new HashMap();
                hashMap.put("images", mlist1.get(i).getImages());
                hashMap.put("titles", mlist1.get(i).getName());
                data.add(hashMap);
        }
        return data;
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
        protected void sendRedirect_dh(Context mcontext, String book, String chapter, ArrayList<MusicItem> data) {
        }

        protected void sendRedirect(Context mcontext, String book, String chapter, ArrayList<MusicItem> data) {
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {



    }
    /**
     * Passes the context, position and list straight to SUIHelper.startMusicActivity; position
     * refers to an item of data.
     */
    protected void sendRedirectmusic(Context mcontext, int position, ArrayList<MusicItem> data) {
        SUIHelper.startMusicActivity(mcontext, position, data);
    }

    protected void sendRedirect(Context mcontext, String book, String chapter, ArrayList<MusicItem> data) {
    }

    protected void sendRedirect_dh(Context mcontext, String book, String chapter, ArrayList<MusicItem> data) {
    }
}
