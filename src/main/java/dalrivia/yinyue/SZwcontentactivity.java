/*
 * Shows one essay, a Zuowen passed in the intent under "zuowen", and lets the user toggle it as a
 * favourite. onCreate reads the extra and sets the star icon from SDetailNewsDao.findCollection
 * using the title. It then asks ZuowenLab.get for the full record by title and grade. The callback
 * posts the raw response to handler, which parses it with Sreadjson.getzwlist, shows the first
 * record's content as HTML and hides the progress bar. ToDBC is a standalone static helper.
 */
package dalrivia.yinyue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import dalrivia.yinyue.mdoel.Zuowen;
import dalrivia.yinyue.mdoel.ZuowenLab;
import dalrivia.yinyue.utils.Sreadjson;

public class SZwcontentactivity extends Activity {
    private TextView mtextview;
    private Button btn_shouchang;
    private Zuowen zuowen;
    private ProgressBar loading;
    private final static int MSG_IS_OK = 1;
    private TextView m_title;
    private Zuowen mzuowen = new Zuowen();
    private SNewsDBHelper db;
    private SDetailNewsDao detailNewsDao;
    private int shcang_state = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zwcontentactivity);
        mtextview = (TextView) findViewById(R.id.tv_content);
        loading = (ProgressBar) findViewById(R.id.loading);
        m_title = (TextView) findViewById(R.id.m_title);
        btn_shouchang = (Button) findViewById(R.id.btn_shouchang);
        mtextview.setMovementMethod(ScrollingMovementMethod.getInstance());
        getIntent();
        // The extra must be present; if it is null, the getBiaoti call below throws.
        zuowen = (Zuowen) getIntent().getSerializableExtra("zuowen");
        detailNewsDao = new SDetailNewsDao(getApplicationContext());

        // The title is the key for favourites in the lookup, the delete and the insert.
        if (!(detailNewsDao.findCollection(zuowen.getBiaoti()))) {
            btn_shouchang.setBackgroundResource(R.drawable.btn_star_big_off);
        } else {
            btn_shouchang.setBackgroundResource(R.drawable.btn_star_big_on_selected);
        }
        // The callback only forwards the response text through handler with MSG_IS_OK, so parsing
        // and view updates happen in handleMessage.
        ZuowenLab.get(this, new ZuowenLab.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                Log.d("SsublistActivity", "onResponse: " + result);
                Message msg = Message.obtain();
                msg.what = MSG_IS_OK;
                msg.obj = result;
                handler.sendMessage(msg);

            }
        }, zuowen.getBiaoti(), zuowen.getNianji(), "", 0, true);
        btn_shouchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click checks the database again instead of keeping a flag, so the star and
                // the toast follow what is stored.
                if (detailNewsDao.findCollection(zuowen.getBiaoti())) {
                    detailNewsDao.del(zuowen.getBiaoti());
                    Toast.makeText(getApplicationContext(), "取消收藏", Toast.LENGTH_LONG).show();
                    btn_shouchang.setBackgroundResource(R.drawable.btn_star_big_off);
                } else {
                    Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_LONG).show();
                    detailNewsDao.insertDetsilNews(zuowen);
                    btn_shouchang.setBackgroundResource(R.drawable.btn_star_big_on_selected);
                }
            }
        });
    }

    /**
     * As a field initializer, this is built when the activity is constructed, before onCreate
     * starts the request, so it exists when the callback posts to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object result = msg.obj;
            switch (msg.what) {
                case MSG_IS_OK:
                    ArrayList<Zuowen> mzuowen = new ArrayList<>();
                    mzuowen = Sreadjson.getzwlist(result.toString());
                    // Only the first parsed record is shown; an empty result leaves the text empty.
                    if (!mzuowen.isEmpty()) mtextview.setText(Html.fromHtml(mzuowen.get(0).getContent()));
                    // The title comes from the intent's record, not from the parsed response.
                    m_title.setText(Html.fromHtml(zuowen.getBiaoti()));
                    m_title.setVisibility(View.VISIBLE);
                    mtextview.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * 全角字符转换半角字符
     */
    public static String ToDBC(String input) {
        // Code 12288, the ideographic space, becomes 32, an ASCII space. Codes 65281 to 65374 move
        // down by 65248 to 33 to 126. For example, full-width 'Ａ' (65313) becomes 'A' (65). All
        // other characters pass through unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
