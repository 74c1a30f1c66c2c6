/*
 * Sends one form-encoded POST to the URL stored in the string resource s_url_login and hands the
 * raw response text to a VolleyCallback. The request carries three category values, a status and
 * an initial count. All of the work happens in the private constructor. That constructor is
 * reached only through the static get, which also keeps the newest instance in a static field.
 * OkHttp's enqueue runs the call on its own thread, so both callback methods are invoked off the
 * main thread.
 */
package dalrivia.yinyue.serializable;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import dalrivia.yinyue.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 采用单例模式来生成对象，用静态属性保存当前类的对象；
 */
public class TingshuLab {

    private static TingshuLab sTingshuLab;

    private static boolean flag;

    Context context;

    public interface VolleyCallback   //请求结果的回调接口；
    {
        void onSuccess(String result);
        void onFail();

    }

    private tingshulist mTingshu;

    public tingshulist getTingshu() {
        return mTingshu;
    }

    public void setTingshu(tingshulist mTingshu) {
        this.mTingshu = mTingshu;
    }

    public static TingshuLab get(Context context, VolleyCallback vcb,String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount) {
        // flag is only read in this class and stays false, so every call builds a new instance and
        // sends a new request.
        if (sTingshuLab == null || !flag) {
            sTingshuLab = new TingshuLab(context,vcb,firstfenlei, secondfenlei, threefenlei, zhuangtai, initcount);
        }
        return sTingshuLab;
    }

    private TingshuLab(Context mcontext, VolleyCallback vcb, String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount) {//单例模式私有化构造函数
             String url= mcontext.getString(R.string.s_url_login);
        OkHttpClient client = new OkHttpClient();
        context=mcontext;
        //和后台服务器通信传递后台所需的参数
        FormBody requestBodyPost = new FormBody.Builder()
                .add("firstfenlei", firstfenlei)
                .add("secondfenlei", secondfenlei)
                .add("threefenlei", threefenlei)
                .add("zhuangtai", zhuangtai)
                .add("initcount", initcount)
                .build();
        Request request = new Request.Builder().url(url) .post(requestBodyPost)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("Constraints", "onFailure: " + e.getMessage());
                vcb.onFail();//接口回调的应用
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it, so the body can be read
                // only once.
                String data = response.body().string();
                Log.d("TingshuLab", "onResponse: " + data);
                vcb.onSuccess(data);
            }
        });
    }

}
