/*
 * Lists Zuowen items by title in an SAutoRefreshListView, loading them batch by batch through
 * ZuowenLab. getResult passes the current list size as the start offset, together with the stored
 * "cur_nianji" value. The callback posts the JSON string to handler, whose initdata parses it with
 * Sreadjson.getzwlist, appends the items to list, refreshes the adapter, ends the list's loading
 * state and swaps the spinner for the list. The list's refresh callback calls getResult again, so
 * each load adds the next batch after the ones already shown.
 */
package dalrivia.yinyue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dalrivia.yinyue.mdoel.Zuowen;
import dalrivia.yinyue.mdoel.ZuowenLab;
import dalrivia.yinyue.utils.SKeys;
import dalrivia.yinyue.utils.Sreadjson;

public class SShouChangActivity extends Activity  implements View.OnClickListener{
    private Button btn_left;
    private SAutoRefreshListView listView;
    private ProgressBar loading;
    private Cursor cursor;
    private List<Zuowen> list;
    /**
     * Message codes for handler; only MSG_IS_OK leads to any work.
     */
    private static final int MSG_IS_FAIL = 0x0;
    private static final int MSG_IS_OK = 0x1;
    private static final int MSG_IS_GEN = 0x2;
    private SListViewAdapter adapter;
    List<Map<String, String>> listItemsList = new ArrayList<Map<String, String>>();
    ArrayList<Zuowen> mzuowen = new ArrayList<Zuowen>();
    /**
     * Created on the main thread, so handleMessage runs there and may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object data = msg.obj;
            switch (msg.what) {
                case MSG_IS_FAIL:
                    break;
                case MSG_IS_OK:
                    initdata(data.toString());
                    break;
                case MSG_IS_GEN:
                    break;
            }
        }
    };

    @SuppressLint("ResourceType")
    private void initdata(String result) {
        // mzuowen only holds the latest batch; all batches accumulate in list.
        mzuowen.clear();
        mzuowen=Sreadjson.getzwlist(result);
        // Items are appended, so earlier batches stay in place above the new ones.
        for(int i=0;i<mzuowen.size();i++){
            list.add(mzuowen.get(i));
        }
        adapter.notifyDataSetChanged();
        // Tells the list that this load has finished.
        listView.loadComplete();
        loading.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private void getResult() {
        // The offset is the number of items already loaded. For example, after two batches of 10,
        // size is 20 and the next request starts at 20.
        int size = list == null ? 0 : list.size();
        //进行刷新列表uid,符号，分类，选定从哪一个位置开始
        ZuowenLab.get(SShouChangActivity.this, new ZuowenLab.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                Log.d("SsublistActivity", "onResponse: " + result.toString());
                Message msg = Message.obtain();
                msg.what = MSG_IS_OK;
                msg.obj = result.toString();
                handler.sendMessage(msg);
            }

        }, "", SKeys.getsharevalue("cur_nianji"), "", size, false);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listView = (SAutoRefreshListView) findViewById(R.id.listview);
        loading = (ProgressBar) findViewById(R.id.loading);
        list=new ArrayList<Zuowen>();
        // The request starts before the adapter exists. Its result reaches the list through a
        // message posted to the main thread, which cannot be handled until onCreate returns, so by
        // then the adapter is already set.
        getResult();
        adapter=new SListViewAdapter();
        listView.setAdapter(adapter);
        listView.setCallBack(new SAutoRefreshListView.RefreshCallBack() {

            @Override
            public void onRefreshing() {
                Log.e("HHHHHHH", "加载数据啦");
                getResult();
            }
        });
        ListClickListener listener = new ListClickListener();
        listView.setOnItemClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
    class ListClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String value = "" + listView.getItemAtPosition(position);
        }

    }
    /**
     * Reads the activity's list directly, so notifyDataSetChanged must follow every change to it.
     */
    class SListViewAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call; convertView is not reused.
            View view = LayoutInflater.from(SShouChangActivity.this).inflate(
                    R.layout.item_listview, null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_content.setText(list.get(position).getBiaoti());
            return view;
        }

    }
}
