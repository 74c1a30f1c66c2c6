/*
 * Shows the titles in one category, fenleitext, as a grid, and opens SAutolistactivity for the
 * title tapped. onCreate runs initView, which looks up the views, reads the "fenleitext" extra and
 * wires SSearchListener, and then getResult. getResult sets "cur_search" to "5" and requests the
 * category through ZuowenLab.get. The response goes through handler to initdata, which parses it
 * and fills the grid. onStart hides the search field.
 */
package dalrivia.yinyue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalrivia.yinyue.fragment.SFenleiGridViewAdapter;
import dalrivia.yinyue.mdoel.Zuowen;
import dalrivia.yinyue.mdoel.ZuowenLab;
import dalrivia.yinyue.utils.SKeys;
import dalrivia.yinyue.utils.Sreadjson;

public class Sgridviewactivity extends AppCompatActivity {
    private GridView gridView;
    private SFenleiGridViewAdapter adapter;
    ArrayList localArrayList = new ArrayList();
    private EditText edit_search;
    private ImageView msearch;
    private ProgressBar loading;
    private LinearLayout ll_layout;
    private final static int MSG_IS_FAIL = 0;// 数据加载失败
    private final static int MSG_IS_OK = 1;// 数据加载成功
    private final static int MSG_IS_GEN = 2;
    private SSearchListener mSearchListener;
    TextView mtitle;
    String fenleitext;
    List<Zuowen> mzuowen = new ArrayList<Zuowen>();
    private TextView TextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_activity);
        initView();
        getResult();
    }


    /**
     * mzuowen is replaced by the parsed list, and grid item i shows mzuowen.get(i).getBiaoti()
     * under the key "fenlei". This keeps grid positions and list indexes in the same order, which
     * the click handler depends on.
     */
    private void initdata(String result) {
        mzuowen.clear();
        ArrayList<HashMap> data = new ArrayList<HashMap>();
        mzuowen = Sreadjson.getzwlist(result);
        for (int i = 0; i < mzuowen.size(); i++) {
            HashMap item = new HashMap();
            item.put("fenlei", mzuowen.get(i).getBiaoti());
            data.add(item);
        }
        adapter = new SFenleiGridViewAdapter(this,data);
        gridView.setAdapter(adapter);
        loading.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
    }
    /**
     * mSearchListener is created in initView during onCreate, which runs before onStart, so it is
     * never null here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mSearchListener.hideeditsearch();
    }

    /**
     * Must run after initView, because fenleitext is read there. The progress bar stays visible
     * until initdata runs.
     */
    private void getResult() {
        SKeys.putStrsharevalue("cur_search", "5");
        ZuowenLab.get(this, new ZuowenLab.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                Message msg = Message.obtain();
                msg.what = MSG_IS_OK;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        },"", "", fenleitext, 0, false);


    }


    /**
     * handler处理各种消息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object result = msg.obj;
            switch (msg.what) {
                case MSG_IS_OK:
                    initdata(result.toString());
                    break;
            }
        }
    };


    private void initView() {
        loading = (ProgressBar) findViewById(R.id.loading);
        gridView = (GridView) findViewById(R.id.gridview_grroup);
        edit_search = (EditText) findViewById(R.id.edit_search);
        msearch = (ImageView) findViewById(R.id.search_bar);
        mtitle = (TextView) findViewById(R.id.mtitle);
        Intent intent = getIntent();
        fenleitext = intent.getStringExtra("fenleitext");
        mSearchListener = new SSearchListener(this, msearch, edit_search,mtitle,fenleitext);
        msearch.setOnClickListener(mSearchListener);
        edit_search.setOnEditorActionListener(mSearchListener);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Sgridviewactivity.this, SAutolistactivity.class);
                // position indexes mzuowen, which lines up with the grid because initdata builds
                // both from the same list. Before data loads the grid has no items, so no click
                // can arrive.
                intent.putExtra("fenlei", mzuowen.get(position).getBiaoti());
                // The shared "cur_search" value is set to "3" before the next screen opens, while
                // getResult set it to "5" for this one.
                SKeys.putStrsharevalue("cur_search", "3");
                startActivity(intent);
            }
        });
    }
}
