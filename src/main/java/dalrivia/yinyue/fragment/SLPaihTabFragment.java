/*
 * Shows the ranking tab as a vertical XRecyclerView filled from one network request. onCreateView
 * inflates the page and calls initdata, which creates SGetNetworkData, registers its callback,
 * sets up the list and then asks for the first ranking category. When data arrives, entryactivity
 * builds a new SRvAdapter from the list and the four category names and installs it. The load-more
 * and show-layout callbacks are left empty, so only the first result reaches the screen.
 */
package dalrivia.yinyue.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.R;
import dalrivia.yinyue.recyclenestdemo.SRvAdapter;
import dalrivia.yinyue.serializable.tingshulist;
import dalrivia.yinyue.utils.SGetNetworkData;

public class SLPaihTabFragment extends Fragment {
    private static final int FOOT_VIEW = 1;
    public SGetNetworkData mtingshudata;
    private CommonAdapter<tingshulist> adapter;
    private XRecyclerView recyclerView;
    private List<tingshulist> secdatas = new ArrayList<tingshulist>();
    private SRvAdapter mRvAdapter;
    private Handler handler = new Handler();
    private ImageLoader imageLoader;
    private TextView title = null;
    private View view;
    private boolean isInitView = false;
    private boolean isVisible = false;//是否可见

    private int i = 0;
    /**
     * Only index 0 is requested on load; the whole array goes to SRvAdapter with each result.
     */
    public String[] fenleishuju = {"热门榜", "季度榜", "月度榜", "一周榜"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_page, container, false);
        initdata();
        isInitView = true;
        isVisible = true;
        return view;
    }

    public void initdata() {
        mtingshudata = new SGetNetworkData(getActivity());
        // The callback is registered before getResult is called, so a response has a receiver;
        // each entryactivity call replaces the adapter instead of updating the old one.
        mtingshudata.setCallBack(new SGetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> datas) {
                mRvAdapter = new SRvAdapter(getActivity(), datas, fenleishuju);
                recyclerView.setAdapter(mRvAdapter);
                mRvAdapter.notifyDataSetChanged();
            }

            @Override
            public void loadmoredata(List<tingshulist> datas) {

            }

            @Override
            public void showlayout() {

            }

        });
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        //下拉刷新　上滑加载更多
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(layoutmanager);
        //由于多层嵌套要使焦点回到ＲecyclerView顶部
        recyclerView.setFocusableInTouchMode(false);
        // recyclerView is found and configured before this request because entryactivity calls
        // setAdapter on it when the data arrives.
        mtingshudata.getResult("", fenleishuju[0], "", "2", "0");
    }

}
