/*
 * Fetches tingshulist items through TingshuLab.get and delivers them to an EntryActivityCallback.
 * Each request starts a new Thread that calls TingshuLab.get with five filter strings. The
 * VolleyCallback turns the outcome into a Message posted to networkhandler, which parses the text
 * and calls the callback. getResult and getmoreResult differ only in the message code. Success
 * from the first goes to entryactivity and from the second to loadmoredata, while failure from
 * either goes to showlayout. setCallBack must run before any response arrives, because the handler
 * calls the callback directly.
 */
package dalrivia.yinyue.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.serializable.TingshuLab;
import dalrivia.yinyue.serializable.tingshulist;

public class SGetNetworkData {
    private Context mcontext;
    private EntryActivityCallback mEntryActivityCallback;
    private List<tingshulist> list=new ArrayList<tingshulist>();
    /**
     * Message codes used in msg.what to route a result in networkhandler; a failure message
     * carries no obj.
     */
    private static final int MSG_IS_FAIL=0;
    private static final int MSG_IS_OK=1;
    private static final int MSG_IS_MORE=2;
    public SGetNetworkData(Context context) {

        this.mcontext = context;
    }

    /**
     * The five strings are passed to TingshuLab.get unchanged and in the same order. The method
     * returns at once, and the result arrives later through the callback.
     */
    public  void getResult(String firstfenlei, String secondfenlei,String threefenlei,String zhuangtai,String  initcount) {

        new Thread() {
            @Override
            public void run() {

                TingshuLab.get(mcontext, new TingshuLab.VolleyCallback() {


                    @Override
                    public void onSuccess(String result) {
                        Log.d("SGetNetworkData", "onResponse: " + result);
                        android.os.Message msg = android.os.Message.obtain();
                        msg.what = MSG_IS_OK;
                        msg.obj = result;
                        networkhandler.sendMessage(msg);
                    }


                    @Override
                   public void onFail() {
                        android.os.Message msg = android.os.Message.obtain();
                        msg.what = MSG_IS_FAIL;
                        networkhandler.sendMessage(msg);
                    }
                },firstfenlei, secondfenlei,threefenlei,zhuangtai, initcount);
            }

        }.start();
    }
    public  void getmoreResult(String firstfenlei, String secondfenlei,String threefenlei,String zhuangtai,String  initcount) {

        new Thread() {
            @Override
            public void run() {

                TingshuLab.get(mcontext, new TingshuLab.VolleyCallback() {


                    @Override
                    public void onSuccess(String result) {
                        Log.d("SGetNetworkData", "onResponse: " + result);
                        android.os.Message msg = android.os.Message.obtain();
                        msg.what = MSG_IS_MORE;
                        msg.obj = result;
                        networkhandler.sendMessage(msg);
                    }


                    @Override
                    public void onFail() {
                        android.os.Message msg = android.os.Message.obtain();
                        msg.what = MSG_IS_FAIL;
                        networkhandler.sendMessage(msg);
                    }
                },firstfenlei, secondfenlei,threefenlei,zhuangtai, initcount);
            }

        }.start();
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * object. Constructing SGetNetworkData on the main thread makes every callback run there.
     */
    public Handler networkhandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            Object obj = msg.obj;
            switch (msg.what) {
                case MSG_IS_OK:


                    // obj is only read for the OK and MORE codes, which always set it to the
                    // response string.
                    mEntryActivityCallback.entryactivity(initdata(obj.toString()));
                    break;
                case MSG_IS_FAIL:
                    mEntryActivityCallback.showlayout();
                    break;
                case MSG_IS_MORE:
                    mEntryActivityCallback.loadmoredata(initdata(obj.toString()));
                    break;
            }
        }
    };
    /**
     * Receives parsed results: entryactivity for a first load, loadmoredata for a further page,
     * showlayout when a request fails.
     */
    public interface EntryActivityCallback {

        public void entryactivity(List<tingshulist> list);
        public void showlayout();
        public void loadmoredata(List<tingshulist> list);

    }


    /**
     * Returns the shared field list, cleared and refilled on every call. A list handed out earlier
     * changes on the next result unless the caller copied it.
     */
    public List<tingshulist> initdata(String result) {
        list.clear();
        // Parsing is delegated to Sreadjson.gettinghsulist, and each parsed item is copied into
        // the shared list in order.
        List<tingshulist> parsedList = Sreadjson.gettinghsulist(result);
        for (int i = 0; i < parsedList.size(); i++) {
            tingshulist mtingshulist = parsedList.get(i);

            list.add(mtingshulist);
        }
        return list;

    }
    public void setCallBack(EntryActivityCallback entryActivityCallback) {
        mEntryActivityCallback = entryActivityCallback;
    }

}
