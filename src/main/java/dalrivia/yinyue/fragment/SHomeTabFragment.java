/*
 * Builds the home tab once from a single network fetch and reuses that view on later calls.
 * onCreateView creates an SGetNetworkData, shows the host's loading indicator and requests the
 * home data. The callback set in SGetNetworkData() receives the full list. It splits the list by
 * each item's shouye label into the slider, the quick grid and one titled grid per remaining
 * label, and appends them in that order to the box layout. The split lists stay in fields, so the
 * click listeners can later index into the same lists that built each grid. onAttach must have set
 * mActivity before onCreateView runs, which the fragment lifecycle ensures.
 */
package dalrivia.yinyue.fragment;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;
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
import dalrivia.yinyue.SLayoutGridView;
import dalrivia.yinyue.SMyGridView;
import dalrivia.yinyue.SSecFlActivity;
import dalrivia.yinyue.SSlideViewPger;
import dalrivia.yinyue.SUIHelper;
import dalrivia.yinyue.serializable.tingshulist;
import dalrivia.yinyue.utils.SGetNetworkData;
import dalrivia.yinyue.utils.SNetworkUtils;
import dalrivia.yinyue.utils.Sreadjson;

public class SHomeTabFragment extends Fragment implements AdapterView.OnItemClickListener {
    public SFirstImplementionsActivity mActivity;
    private SGridViewAdapter adapter;
    private GridView ogridView;
    private SOGridViewAdapter oadapter;
    public ImageLoader imageLoader;
    private TextView mtextView;
    private LinearLayout layout;
    private XRecyclerView recyclerView;
    private ProgressBar loading;
    private SGetNetworkData mtingshudata;
    private Sreadjson mreadjson;
    private ArrayList myADList;
    private int InsertNum, itemShowNum;
    private View localView;
    private LinearLayout mLineargvLayout;
    private LinearLayout mLinearLayout;
    private ImageView[] points; //轮播图上的小白点
    private SSlideViewPger mSlideViewPger1;
    private SLayoutGridView mLayoutGridView;
    //轮播图
    private ViewPager viewPager;
    //ViewPager中的View
    private ArrayList<View> views;
    private int currentIndex;
    private List<tingshulist> sliderimages = new ArrayList<>();
    private List<tingshulist> tuijiandata = new ArrayList<>();
    private List<tingshulist> fenleidata = new ArrayList<>();
    /**
     * Section labels compared with tingshulist.getShouye(). Entry 0 feeds the slider, entry 1 the
     * quick grid, and each later entry gets its own grid, in array order.
     */
    private String[] shouye = new String[]{"轮播", "推荐", "轻松段子", "情话", "日谈公园", "小胖子相声", "睡前故事", "勇敢走下去", "其实我还好"};
    public List<tingshulist> networkdata = new ArrayList<>();

    public SHomeTabFragment() {
    }

    private List<SMlist> mlist1 = new ArrayList<>();

    @SuppressLint({"NewApi"})
    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so the network request and all sections are built only on the first
        // call. Later calls return the same view with its sections intact.
        if (localView == null) {
            localView = inflater.inflate(R.layout.main_tab2_fragment, container, false);
            ArrayList<HashMap<String, String>> list1 = new ArrayList<HashMap<String, String>>();
            loading = (ProgressBar) localView.findViewById(R.id.loading);
            layout = localView.findViewById(R.id.box);
            if (imageLoader == null) {
                imageLoader = SApplicationController.UgetInstance().getImageLoader();
            }

            mtingshudata=new SGetNetworkData(getActivity());
            // The indicator is turned off again by entryactivity, by showlayout, or by the reuse
            // path below.
            mActivity.showloading(true);
            mtingshudata.getResult("首页", "", "", "1","0");
            SGetNetworkData();
        }

        // A cached view can still be attached to the container it was first added to. A view may
        // have only one parent, so it is detached here before the framework adds it again.
        // Otherwise that add would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) localView.getParent();
        if (parent != null) {mActivity.showloading(false);
            parent.removeView(localView);
        }

        return localView;
    }


    /**
     * 对Fragment进行初始化
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host, so this fragment can only live in an SFirstImplementionsActivity; any
        // other host throws ClassCastException here.
        this.mActivity = (SFirstImplementionsActivity) getActivity();
    }

    /**
     * 传入一个集合，和一种类型,返回这个类型的数据组成的集合
     */
    private List<tingshulist> fenleidata(List<tingshulist> data, String fenleitype) {
        // Keeps only items whose label equals fenleitype exactly, in their original order. For
        // example, labels [轮播, 推荐, 轮播] with fenleitype shouye[0] give items 0 and 2. With no match
        // the result is an empty list.
        List<tingshulist> mdata = new ArrayList<>();
        mdata.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getShouye().equals(fenleitype)) {
                mdata.add(data.get(i));
            }
        }
        return mdata;
    }

    /*
  网络拿出所有数据 */
    private void SGetNetworkData() {
        mtingshudata.setCallBack(new SGetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> tingshulists) {
                // A reply that arrives after the fragment left its activity has nothing to build on.
                if (getActivity() == null) {
                    return;
                }
                // The two split lists are cleared before refilling, so a repeated delivery
                // replaces their contents instead of doubling them.
                networkdata.clear();
                networkdata.addAll(tingshulists);
                sliderimages.clear();//滚动图片的集合
                tuijiandata.clear();//第一个推荐的网络数据
                sliderimages.addAll(fenleidata(networkdata, shouye[0]));
                tuijiandata.addAll(fenleidata(networkdata, shouye[1]));
                // Order matters: each init call appends to the box layout, so the slider ends up
                // first, then the quick grid, then the label grids.
                initslideview();//初始化滚动图片
                InitFirstUI(); //快捷区域 （第一个界面）
//                将所有的数据按照首页分类，显示在不同的区域
                for (int i = 2; i < shouye.length; i++) {
                    initgridview(fenleidata(networkdata, shouye[i]));//初始化显示在不同区域的数据
                }
                mActivity.showloading(false);
            }

            @Override
            public void loadmoredata(List<tingshulist> laoddata) { //加载更多的数据
                // Appends to the full list rather than replacing it, then notifies the adapter and
                // ends the load-more state.
                networkdata.addAll(laoddata);
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void showlayout() {
                // Each member is null-checked, so this callback can arrive at any point without
                // depending on which views exist yet.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
                if (mActivity != null) {
                    mActivity.showloading(false);
                }
            }
        });
    }


    /**
     * 滚动页面
     */
    public void initslideview() {
        mSlideViewPger1 = new SSlideViewPger(getActivity());
        // The listener both supplies the slider's data and handles taps. getinitimageview hands
        // back the live sliderimages list, and onclick uses the tapped position as an index into
        // that same list.
        mSlideViewPger1.setonslidelister(new SSlideViewPger.setslidelister() {
            @Override
            public void onclick(int sosition) {
                Intent intent = new Intent(getActivity(), FoodDetailActivity.class);
                intent.putExtra("book", sliderimages.get(sosition).getName());
                intent.putExtra("tupian", sliderimages.get(sosition).getTupian());
                intent.putExtra("jianjie", sliderimages.get(sosition).getJianjie());
                startActivity(intent);
            }

            @Override
            public List<tingshulist> getinitimageview() { //滚动轮播图的图片数据
                return sliderimages;
            }

        });
        // initUI is called only after the listener is registered, so the data source is in place
        // first.
        mSlideViewPger1.initUI();
        layout.addView(mSlideViewPger1);
    }

    //    初始化第一个界面
    public void InitFirstUI() {
        //快捷区域（所有数据的列表显示）
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.tuijiangridview_1x6, null);
        LinearLayout linearLayout = view1.findViewById(R.id.mfirstgridview);
        GridView mgridgrid = view1.findViewById(R.id.mshare_grroup);

        // The adapter is built from tuijiandata at this moment, so the callback must fill that
        // list before calling InitFirstUI.
        STujFirstGridViewAdapter adapter = new STujFirstGridViewAdapter(getActivity(), initFirstdata());
        mgridgrid.setAdapter(adapter);

        mgridgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean ret = SNetworkUtils.isNetworkAvailable(getActivity());
                if (!ret) {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                } else {
                    List<String> mlist = new ArrayList<>();
                    Intent intent = new Intent(getActivity(), SSecFlActivity.class);

                    // The array holds the book names in the same order as the grid items. The
                    // tapped position therefore points at the matching name in the receiver. For
                    // example, with 3 recommended items the array has length 3, and tapping the
                    // second sends position 1.
                    String[] sendlist = new String[tuijiandata.size()];
                    for (int i = 0; i < tuijiandata.size(); i++) {
                        sendlist[i] = tuijiandata.get(i).getBook();
                    }
                    intent.putExtra("position", position);
                    intent.putExtra("data", sendlist);
                    startActivity(intent);

                }
            }
        });
        layout.addView(linearLayout);
    }

    //    第一个分类页面的数据
    public ArrayList<HashMap> initFirstdata() {
        // Each map uses the keys images (from getTupian) and fenlei (from getBook), one per
        // recommended item, in list order.
        ArrayList<HashMap> arrayList1 = new ArrayList<>();
        for (int i = 0; i < tuijiandata.size(); i++) {
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("images", tuijiandata.get(i).getTupian());
            map1.put("fenlei", tuijiandata.get(i).getBook());
            arrayList1.add(map1);
        }
        return arrayList1;
    }

    /**
     * 将第二个页面的数据（集合）传进来，转换成适配器用的数据
     */
    public ArrayList<HashMap> inittwodata(List<tingshulist> stringList) {
        // Like initFirstdata, but fenlei comes from getName, and an extra miaoshu key carries
        // getBook.
        ArrayList<HashMap> arrayList2 = new ArrayList<>();
        for (int i = 0; i < stringList.size(); i++) {
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("images", stringList.get(i).getTupian());
            map2.put("fenlei", stringList.get(i).getName());
            map2.put("miaoshu", stringList.get(i).getBook());
            arrayList2.add(map2);
        }
        return arrayList2;
    }

    /**
     * 加载其它的布局，是推荐什么什么
     */
    public void initgridview(List<tingshulist> threedata) {
        // Each call inflates a new section, so every label gets its own header, grid and adapter.
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.tuijiangridview_2x3, null);
        mtextView = view1.findViewById(R.id.mtextView);

        // The header takes its text from the first item's label. An empty list leaves the inflated
        // header text, but the empty section is still added.
        if (threedata.size() > 0) {
            mtextView.setText(threedata.get(0).getShouye());
        }
        LinearLayout linearLayout = view1.findViewById(R.id.mtwogridview);
        SMyGridView mgridgrid = (SMyGridView) view1.findViewById(R.id.share_grroup);
        STuijianGridViewAdapter adapter = new STuijianGridViewAdapter(getActivity(), inittwodata(threedata));
        mgridgrid.setAdapter(adapter);

        mgridgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean ret = SNetworkUtils.isNetworkAvailable(getActivity());
                if (!ret) {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                } else {
                    List<String> mlist = new ArrayList<>();
                    Intent intent = new Intent(getActivity(), FoodDetailActivity.class);
                    // threedata is captured by this listener, so position indexes the same list
                    // that built this grid's adapter.
                    intent.putExtra("book", threedata.get(position).getName());
                    intent.putExtra("tupian", threedata.get(position).getTupian());
                    intent.putExtra("jianjie", threedata.get(position).getJianjie());
                    startActivity(intent);

                }
            }
        });
        layout.addView(linearLayout);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Interface method with an empty body. The grids built here use their own listeners set in
     * InitFirstUI and initgridview.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    protected void sendRedirect(Context activity, String fenlei, String leixingname, ArrayList<MusicItem> alllist) {
        SUIHelper.startsublistActivity(activity, fenlei, leixingname, alllist);
    }

    protected void sendRedirect_dh(Context activity, String fenlei, String leixingname, ArrayList<MusicItem> alllist) {
        SUIHelper.startsubdhlistActivity(activity, fenlei, leixingname, alllist);
    }

    /**
     * Loads one category through a new Sreadjson and stores it in mlist1. It returns maps keyed
     * images and titles, in load order.
     */
    protected ArrayList getFistDatas(String leixingname, int wcategory) {
        ArrayList<HashMap<String, String>> fitlist = new ArrayList<>();
        mreadjson = new Sreadjson();
        mlist1 = mreadjson.getMlist(leixingname, wcategory);
        for (int i = 0; i < mlist1.size(); i++) {
            HashMap<String, String> image_title = new HashMap<>();
            image_title.put("images", mlist1.get(i).getImages());
            image_title.put("titles", mlist1.get(i).getName());
            fitlist.add(image_title);

        }
        return fitlist;
    }

    /**
     * Loads with category 0 and then filters locally. For example, wcategory 3 keeps only entries
     * whose getWcategory() is 3, each converted with MusicItem.frommlist. mlist1 is overwritten
     * with the unfiltered load.
     */
    protected ArrayList getAllDatas(String leixingname, int wcategory) {
        ArrayList<MusicItem> fitlist = new ArrayList<>();
        mreadjson = new Sreadjson();
        mlist1 = mreadjson.getMlist(leixingname, 0);
        for (int i = 0; i < mlist1.size(); i++) {
            if (mlist1.get(i).getWcategory() == wcategory) {
                fitlist.add(MusicItem.frommlist(mlist1.get(i)));
            }
        }
        return fitlist;
    }

    /**
     * Forwards the start position and the whole list to SUIHelper, which starts the music screen.
     */
    protected void sendRedirectmusic(Context activity, int position, ArrayList<MusicItem> alllist) {
        SUIHelper.startMusicActivity(activity, position, alllist);
    }


    /**
     * Inner listener with an empty click body. Its redirect helpers forward to the same SUIHelper
     * calls as the fragment's own methods.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }

        protected void sendRedirect(Context activity, String fenlei, String leixingname, ArrayList<MusicItem> alllist) {
            SUIHelper.startsublistActivity(activity, fenlei, leixingname, alllist);
        }

        protected void sendRedirect_dh(Context activity, String fenlei, String leixingname, ArrayList<MusicItem> alllist) {
            SUIHelper.startsubdhlistActivity(activity, fenlei, leixingname, alllist);
        }
    }

}
