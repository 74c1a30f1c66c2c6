/*
 * Shows a grid of topic names loaded from a local store through LDocUtil. Tapping a name opens
 * SLFlHuaActivity with that name, fading between screens. The bos list is both the adapter source
 * and the click lookup, so the two stay aligned by position. A Handler receiving MSG_IS_OK
 * replaces the grid's adapter with entries from Sreadjson.getzwlist for the title in msg.obj, then
 * hides the loading indicator.
 */
package dalrivia.yinyue.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SBean.MusicItem;
import dalrivia.yinyue.SLFlHuaActivity;
import dalrivia.yinyue.ldb.LDocUtil;
import dalrivia.yinyue.mdoel.Zuowen;
import dalrivia.yinyue.utils.Sreadjson;

public class SLFLTabFragment extends Fragment {
    private SGridViewAdapter adapter;
    //    gridview 放推荐界面
    private GridView gridView;
    private int InsertNum;
    private TextView mtitle;


    //加载的时候的等待图标
    private ProgressBar loading;


    private Sreadjson mreadjson;
    private String mfile;


    private boolean search_flag = false;
    List<String> bos = new ArrayList<>();
    List<Zuowen> mzuowen = new ArrayList<>();
    /**
     * Created without a Looper, so the handler binds to the Looper of the thread that constructs
     * the fragment. Only MSG_IS_OK is acted on, and msg.obj must be non-null for toString.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            if (msg.what == MSG_IS_OK) {
                /*显示最新的数据*/
                initdata(obj.toString());
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View localView = inflater.inflate(R.layout.qimeng_tab_fragment, container, false);
        loading = (ProgressBar) localView.findViewById(R.id.loading);
        gridView = (GridView) localView.findViewById(R.id.galv_grroup);
        mtitle = (TextView) localView.findViewById(R.id.mtitle);
        // The grid is filled before the click listener is set, so bos already holds the names when
        // taps arrive.
        getResult();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(getActivity(), SLFlHuaActivity.class);
                // Position maps straight into bos, because getResult built the adapter's maps from
                // bos in the same order.
                intent.putExtra("fenleitext", bos.get(position));
                startActivity(intent);
                // Called right after startActivity so the fade animations apply to this
                // transition.
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        return localView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Message codes; only MSG_IS_OK has a branch in the handler.
     */
    private static final int MSG_IS_OK = 0X01;
    private static final int MSG_IS_GEN = 0x02;
    private static final int MSG_IS_FAIL = 0X00;
    private ArrayList myADList;
    private EditText edit_search;
    private ImageView msearch;

    protected void sendRedirect(Context activity, String fenlei, String leixingname, ArrayList<MusicItem> alllist) {
    }

    protected void sendRedirect_dh(Context activity, String fenlei, String leixingname, ArrayList<MusicItem> alllist) {
    }

    private void getResult() {
        ArrayList<HashMap> arrayList1 = new ArrayList<>();
        LDocUtil ldb = new LDocUtil(getActivity());
        // bos is cleared before refilling, so a repeated call does not duplicate names. An empty
        // store gives an empty but visible grid.
        bos.clear();
        bos.addAll(ldb.getzuowenhuatibendidata());
        for (int i = 0; i < bos.size(); i++) {
            HashMap<String, String> map1 = new HashMap<>();
            // Each map has only the fenlei key, holding the topic name.
            map1.put("fenlei", bos.get(i));
            arrayList1.add(map1);
        }
        adapter = new SGridViewAdapter(getActivity(), arrayList1);
        gridView.setAdapter(adapter);
        gridView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("Range")
    private void initdata(String title_name) {
        mzuowen.clear();
        ArrayList<HashMap> arrayList = new ArrayList<>();
        // The clear above acts on the old list; mzuowen is then replaced by the list that
        // getzwlist returns.
        mzuowen = Sreadjson.getzwlist(title_name);
        for (int i = 0; i < mzuowen.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            // The images key carries the item content and fenlei its category, the same keys
            // getResult's adapter uses.
            map.put("images", mzuowen.get(i).getContent());
            map.put("fenlei", mzuowen.get(i).getFenlei());
            arrayList.add(map);
        }
        adapter = new SGridViewAdapter(getActivity(), arrayList);
        gridView.setAdapter(adapter);
        // The loading indicator is hidden only on this path; getResult leaves it as inflated.
        loading.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
    }


}
