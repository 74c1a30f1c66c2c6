/*
 * Shows a paged list of Zuowen items and loads more when the list asks for it. The shared value
 * "cur_search" picks the source: 2 reads pages from the local SDetailNewsDao, and any other value
 * fetches through ZuowenLab.get. A remote callback posts the raw response to the handler, which
 * passes it to initdata to be parsed and appended. Both paths use the current list size as the
 * page offset. Tapping a row opens the item's content screen, and returning from a
 * started-for-result screen reloads from the local database.
 */
package dalrivia.yinyue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.mdoel.Zuowen;
import dalrivia.yinyue.mdoel.ZuowenLab;
import dalrivia.yinyue.utils.SKeys;
import dalrivia.yinyue.utils.Sreadjson;

public class SAutolistactivity extends Activity implements AdapterView.OnItemClickListener{

    private SAutoRefreshListView listView;
    private  ProgressBar loading;
    /**
     * mzuowen holds only the latest page, while list accumulates every page the adapter shows.
     */
    List<Zuowen> mzuowen=new ArrayList<> ();
    private List<Zuowen> list;
    // list数据适配器
    private SListViewAdapter adapter;
    private static final int MSG_IS_FAIL = 0;
    private static final int MSG_IS_OK = 1;
    private static final int MSG_IS_GEN = 2;
//    获取传递过来的
    private String fenlei;
    private Handler handler =new Handler () {
        @Override
        public void handleMessage(Message msg) {
            // Only MSG_IS_OK is acted on; msg.obj is the response string sent by getResult's
            // callbacks.
            switch (msg.what) {
                case MSG_IS_OK: {
                    initdata(msg.obj.toString ());
                }break;
            }
        }
    };
    /**
     * Parses one response into a page, appends it to list, refreshes the adapter, ends the list's
     * loading state and swaps the spinner for the list.
     */
    private void initdata(String result) {

        // The previous page's items were already copied into list, so clearing it leaves the
        // display intact.
        mzuowen.clear ();
//            解析数据
        mzuowen = Sreadjson. getzwlist (result);
        for (int i=0;i<mzuowen.size ();i++) {
            list.add(mzuowen.get(i));
        }
        adapter.notifyDataSetChanged ();
        listView.loadComplete ();
        loading.setVisibility (View.GONE);
        listView.setVisibility (View.VISIBLE);
    }
    private void initbendidata()
    {
        // The offset is the count already shown; with 10 items loaded, curpage is 10 and the next
        // page follows them.
        int curpage=list==null?0:list.size ();
        SDetailNewsDao detailNewsDao = new SDetailNewsDao (getApplicationContext());
        mzuowen.clear();

        mzuowen= detailNewsDao.findSelected(curpage,10);
        for (int i=0;i<mzuowen.size ();i++) {
            list.add(mzuowen.get(i));
        }
        adapter.notifyDataSetChanged ();
        listView.loadComplete ();
        loading.setVisibility (View.GONE);
        listView.setVisibility (View.VISIBLE);
    }
    /**
     * An intent "neirong" extra takes priority, then cur_search 3 uses the intent's "fenlei",
     * otherwise the saved "cur_nianji" value is used; every branch passes the same offset.
     */
    private void getResult() {
        int curpage=list==null?0:list.size ();
        Intent intent = getIntent ();
        String  neirong= intent.getStringExtra ("neirong");
        fenlei = intent.getStringExtra ("fenlei");
        if(neirong!=null) {
            ZuowenLab.get(this, new ZuowenLab.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    // The callback only forwards the raw string; all parsing and list changes
                    // happen in initdata through the handler.
                    Log.d("SsublistActivity", "onResponse: " + result);
                    Message msg = Message.obtain();
                    msg.what = MSG_IS_OK;
                    msg.obj = result;
                    handler.sendMessage(msg);

                }
            }, "",neirong, "",curpage,false);
        }
        else if(Integer.parseInt(SKeys.getsharevalue("cur_search"))==3) {
            ZuowenLab.get(this, new ZuowenLab.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.d("SsublistActivity", "onResponse: " + result);
                    Message msg = Message.obtain();
                    msg.what = MSG_IS_OK;
                    msg.obj = result;
                    handler.sendMessage(msg);

                }
            }, "", "", fenlei, curpage,false);

        }
        else
        {
            ZuowenLab.get(this, new ZuowenLab.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.d("SsublistActivity", "onResponse: " + result);
                    Message msg = Message.obtain();
                    msg.what = MSG_IS_OK;
                    msg.obj = result;
                    handler.sendMessage(msg);

                }
            }, "", SKeys.getsharevalue("cur_nianji"), "",curpage,false);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listView = findViewById(R.id.listview);
        loading =findViewById(R.id.loading);
        // 初始化listView
        list = new ArrayList<>();
        adapter = new SListViewAdapter();
        listView.setAdapter(adapter);
       // cur_search 2 reads from the local database; any other value fetches remotely.
       if(Integer.parseInt(SKeys.getsharevalue("cur_search"))==2) {
           initbendidata();
       }
       else
       {
           getResult();
       }
        listView.setOnItemClickListener(this);
//      上拉加载
        listView.setCallBack(new SAutoRefreshListView.RefreshCallBack() {
            @Override
            public void onRefreshing() {
                Log.e("HHHHHHH","加载数据啦");
                if(Integer.parseInt(SKeys.getsharevalue("cur_search"))==2) {
                    initbendidata();
                }
                else
                {
                    getResult();
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long groupId) {
        if(list!=null) {
            // The local-source path starts the content screen for a result so that
            // onActivityResult can reload the list afterwards.
            if (Integer.parseInt(SKeys.getsharevalue("cur_search")) == 2) {
                Intent intent = new Intent(this, SZwcontentactivity.class);
                intent.putExtra("zuowen", list.get(position));
                startActivityForResult(intent, 1);
            } else {
                SUIHelper.startzwcontentactivity(this, list.get(position));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Emptying list first makes the reload start at offset 0; requestCode and resultCode are
        // not checked, and the data always comes from the local database.
        list.clear ();
        initbendidata ();

    }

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
            // Every call inflates a new row rather than reusing convertView, and fills five text
            // fields from the item at that position.
            View view = LayoutInflater.from(SAutolistactivity.this).inflate(R.layout.item_listview, null);

            TextView tvContent = view.findViewById(R.id.tv_content);
            TextView tvFenLei = view.findViewById(R.id.mfenlei);
            TextView mzishu = (TextView)view.findViewById(R.id.mzishu);
            TextView tvZuoWen = view.findViewById(R.id.mzuowen);
            TextView tvNianji = view.findViewById(R.id.mnianji);
            tvContent.setText(list.get(position).getBiaoti());
            tvFenLei.setText (list.get (position).getFenlei ());
            mzishu.setText (list.get (position).getZishu ());
            tvZuoWen.setText(list.get(position).getZuowen());
            tvNianji.setText (list.get (position).getNianji ());

            return view;
        }
    }

}
