/*
 * Posts a form to the essay backend and hands the raw response text to the callback. Each call
 * builds its own OkHttpClient and enqueues the request, so get returns at once. Callers must
 * switch to the main thread before touching views from the callback.
 */
package dalrivia.yinyue.mdoel;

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
 * 作文后台（R.string.s_url_zuowen）的请求：标题、年级（或搜索词）、分类为空时不作筛选，
 * initcount为起始位置（每页10条），content为true时带回正文。结果在OkHttp的线程上回调。
 */
public class ZuowenLab {

    public interface VolleyCallback   //请求结果的回调接口；
    {
        void onSuccess(String result);
    }

    public static void get(Context context, VolleyCallback vcb, String biaoti, String nianji, String fenlei, int initcount, boolean content) {
        // Filters are sent as text and initcount in decimal. Example: the third page of 10 starts
        // at 20. content is sent as 1 or 0.
        FormBody requestBodyPost = new FormBody.Builder()
                .add("biaoti", biaoti)
                .add("nianji", nianji)
                .add("fenlei", fenlei)
                .add("initcount", Integer.toString(initcount))
                .add("content", content ? "1" : "0")
                .build();
        Request request = new Request.Builder().url(context.getString(R.string.s_url_zuowen)).post(requestBodyPost)
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only a log line is written and the callback is never
                // called, so the caller gets no signal.
                Log.d("ZuowenLab", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status, including errors, reaches onSuccess with its body text.
                vcb.onSuccess(response.body().string());
            }
        });
    }
}
