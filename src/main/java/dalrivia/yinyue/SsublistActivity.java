/*
 * Shows a list screen whose rows come from a JSON string: a message with what == MSG_IS_OK hands
 * its obj's string to initdata, which parses it twice, once into rows for SZwListViewAdapter and
 * once into a MusicItem list in the same order. initdata then stretches the ListView to the height
 * of all its rows and wires row clicks. A row click stores the clicked position and that item's
 * cateid in the app preferences before passing the list to SUIHelper. The favorite button rewrites
 * erge_like.json in the app's files directory and flips the button's selected state. Views are
 * injected by ButterKnife in onCreate.
 */
package dalrivia.yinyue;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.JsonWriter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalrivia.yinyue.SBean.MusicItem;
import dalrivia.yinyue.fragment.SMlist;
import dalrivia.yinyue.fragment.SZwListViewAdapter;
import dalrivia.yinyue.mdoel.Zuowen;
import dalrivia.yinyue.utils.SCompositionJso;
import dalrivia.yinyue.utils.Sreadjson;

import org.json.JSONObject;

public class SsublistActivity extends Activity {

    @BindView(R.id.subiv_album_img)
    NetworkImageView subivAlbumImg;
    @BindView(R.id.mscrollView1)
    ScrollView mscrollView1;
    /**
     * MusicItems parallel to the visible rows; rebuilt by each initdata call and indexed by row
     * position on click.
     */
    ArrayList<MusicItem> lists = new ArrayList();
    @BindView(R.id.subtv_play_time)
    TextView subtvPlayTime;
    @BindView(R.id.iv_album_background)
    ImageView ivAlbumBackground;
    private ImageLoader imageLoader;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.tv_album_title)
    TextView tvAlbumTitle;
    @BindView(R.id.tv_play_count)
    TextView tvPlayCount;
    @BindView(R.id.btn_download_all)
    ImageView btnDownloadAll;
    @BindView(R.id.btn_play_all)
    TextView btnPlayAll;
    @BindView(R.id.tv_album_count)
    TextView tvAlbumCount;
    @BindView(R.id.btn_favorite_album)
    TextView btnFavoriteAlbum;
    @BindView(R.id.btn_group)
    LinearLayout btnGroup;
    @BindView(R.id.subListView1)
    ListView subListView1;
    @BindView(R.id.iv_play_icon)
    ImageView ivPlayIcon;
    @BindView(R.id.tv_play_title)
    TextView tvPlayTitle;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.play_progress)
    SeekBar playProgress;
    @BindView(R.id.rl_controller)
    RelativeLayout rlController;
    private FileOutputStream fileOutputStream;
    private String filePath;
    private Sreadjson mreadjson;
    ArrayList<MusicItem> vbarlists = new ArrayList();
    /**
     * Stays -1 until the first row click sets it from the clicked item.
     */
    private int curcateid = -1;
    private int vbarposition = -1;
    private List<String> myList = new ArrayList<String>();
    String posId;

    ArrayList dataItems = new ArrayList();
    ViewGroup bannerContainer;

    /**
     * Values of Message.what that handleMessage recognises; any other value is ignored.
     */
    private static final int MSG_IS_FAIL = 0;
    private static final int MSG_IS_OK = 1;

    /**
     * Created by the no-argument constructor on the activity's thread, so handleMessage, and
     * therefore initdata with its view calls, runs on that thread's looper. For MSG_IS_OK, msg.obj
     * must be non-null because toString() is called on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object result = msg.obj;
            switch (msg.what) {
                case MSG_IS_FAIL:
                    break;
                case MSG_IS_OK:
                    initdata(result.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_listactivity);
        // Must follow setContentView, because the generated binding finds every view under the
        // window's decor view and throws if a required id is absent.
        ButterKnife.bind(this);

    }
    /**
     * Each call replaces the adapter, the lists field and the click listener, so rows and their
     * MusicItems always come from the same result string.
     */
    private void initdata(String result) {
        ArrayList<Zuowen> list =new ArrayList<Zuowen>();
        list = Sreadjson.getzwlist(result);
        // The rows' items, in the same order, for the click below.
        lists = getAllmusicDatas(new Sreadjson().getMlist(result, 0));
        subListView1.setAdapter(new SZwListViewAdapter(SsublistActivity.this, list, 0));
        // Must run after setAdapter, since the height is measured from the adapter's rows.
        setListViewHeightBasedOnChildren(subListView1);
        rlController.setVisibility(View.GONE);
        subListView1
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // lists must hold at least as many items as the adapter has rows; a tap on
                        // row 3 with only 2 items throws IndexOutOfBoundsException.
                        curcateid = lists.get(position).getCateid();
                        // commit() writes synchronously, so both values are stored before the next
                        // activity starts.
                        SApplicationController.getPreferences()
                                .edit()
                                .putInt("mvbarposition",
                                        position).commit();
                        SApplicationController
                                .getPreferences()
                                .edit()
                                .putInt("mcurcateid",
                                        curcateid).commit();
                        sendRedirect(SsublistActivity.this, position, lists);
                    }
                });
    }

	/**
	 * A null list or a list without an adapter is left unchanged. Each row is inflated afresh and
	 * measured with spec 0, which is UNSPECIFIED, so rows report their natural height. Example: 3
	 * rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px; an empty adapter gives 0 px,
	 * because Math.max keeps the divider count from going negative.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		if (listView == null) {
			return;
		}
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	
    /**
     * Builds one map per item with keys "images" and "titles". dataItems is not cleared first, so
     * a second call appends another full set after the first.
     */
    private ArrayList getdata() {
        for (int i = 0; i < lists.size(); i++) {
            HashMap item = new HashMap();
            item.put("images", lists.get(i).getImage());
            item.put("titles", lists.get(i).getTitle());
            dataItems.add(item);
        }
        return dataItems;
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Passes the position and the whole list, so the target screen receives the full list along
     * with the chosen index.
     */
    protected void sendRedirect(Context activity, int position,
                                ArrayList<MusicItem> lists) {

        SUIHelper.startMusicActivity(activity, position, lists);

    }

    protected void subsendRedirect(Context activity, int position,
                                   ArrayList<MusicItem> lists) {

        SUIHelper.substartMusicActivity(activity, position, lists);

    }


    /**
     * Only iv_back and btn_favorite_album have an effect; a click on any other bound id falls into
     * an empty case.
     */
    @OnClick({R.id.iv_back, R.id.iv_play_icon, R.id.iv_pre, R.id.iv_play, R.id.iv_next, R.id.rl_controller, R.id.btn_favorite_album, R.id.subiv_album_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
		case R.id.subiv_album_img:
			break;	
            case R.id.iv_play_icon:
                break;
            case R.id.iv_pre:
                break;
            case R.id.iv_play:
                break;
            case R.id.iv_next:
                break;
            case R.id.rl_controller:
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_favorite_album:
                // The file is created first, and then opened without append mode, which truncates
                // it. Each tap therefore leaves exactly one object with keys "id" and "name".
                createnewfile("erge_like.json");
                try {
                    SsublistActivity.this.getBaseContext();

                    filePath = getFilesDir() + "/" + "erge_like.json";
                    fileOutputStream = new FileOutputStream(filePath);
                    JsonWriter writer = new JsonWriter(new OutputStreamWriter(fileOutputStream, "UTF-8"));
                    writer.beginObject();
                    writer.name("id").value("1");
                    writer.name("name").value("Android将军");

                    writer.endObject();
                    System.out.println("JSON数据写入完毕！");
                    // Closing the JsonWriter also closes the OutputStreamWriter and the
                    // FileOutputStream beneath it.
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        // Any failure here is swallowed, including a NullPointerException when no
                        // stream was ever opened.
                        fileOutputStream.close();
                    } catch (Exception closeError) {
                    }
                }

                // The toggle runs whether or not the write succeeded.
                if (btnFavoriteAlbum.isSelected()) {
                    btnFavoriteAlbum.setSelected(false);
                } else {
                    btnFavoriteAlbum.setSelected(true);
                }

                break;
        }
    }

    /**
     * createNewFile does nothing to an existing file (it returns false), so existing content is
     * kept. An IOException is only printed.
     */
    public void createnewfile(String fileName) {
        File root = this.getFilesDir();

        File file = new File(root, fileName);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises the object built by SCompositionJso from four fixed strings and replaces the
     * whole file, because FileWriter truncates. Success shows "Composition saved"; any exception
     * shows its message in a toast instead.
     */
    public void writejsontofile(String fileName) {
        SCompositionJso compositionJso = new SCompositionJso();
        JSONObject jsonObject = compositionJso.makeJSONObject(
                "1", "2", "3", "4");

        try {
            File jsonFile = new File(this.getFilesDir(), fileName);
            FileWriter fileWriter = new FileWriter(jsonFile);

            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(jsonObject.toString());
            bufferedWriter.close();

            Toast.makeText(getApplicationContext(), "Composition saved",
                    Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this.getBaseContext(), e.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Converts each SMlist with MusicItem.frommlist, keeping the input order so index i still
     * matches row i. An empty input gives an empty list.
     */
    public ArrayList getAllmusicDatas(List<SMlist> listViewDatas) {
        final int DATA_SIZE = listViewDatas.size();
        ArrayList listDatas = new ArrayList(DATA_SIZE);
        for (int i = 0; i < DATA_SIZE; i++) {
            listDatas.add(MusicItem.frommlist(listViewDatas.get(i)));
        }
        return listDatas;
    }

    /**
     * Asks ActivityManager for at most 100 running services and compares each component's class
     * name exactly, so a short name without its package never matches. It returns false when the
     * list is empty or has no match.
     */
    public static Boolean isServiceRunning(Context mContext,
                                           String className) {

        Boolean isRunning = false;

        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> serviceList = activityManager

                .getRunningServices(100);

        if (!(serviceList.size() > 0)) {

            return false;

        }

        for (int i = 0; i < serviceList.size(); i++) {

            if (serviceList.get(i).service.getClassName().equals(className) == true) {

                isRunning = true;

                break;

            }

        }

        return isRunning;

    }

}
