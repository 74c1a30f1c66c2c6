/*
 * Shows a grid of topics loaded through ZuowenLab and, on a tap, opens Sgridviewactivity with that
 * topic's fenlei value as the "fenleitext" extra. getResult first writes search mode "4" through
 * SKeys. It then either rebuilds the grid from mzuowen, if the list already holds items, or
 * requests the data. The request's callback posts the response string to the handler, whose
 * handleMessage calls initdata to parse it, fill mzuowen and bind the adapter. The progress bar is
 * hidden and the grid shown only when one of those two paths finishes.
 */
package dalrivia.yinyue.fragment;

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

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SBean.MusicItem;
import dalrivia.yinyue.SSearchListener;
import dalrivia.yinyue.SUIHelper;
import dalrivia.yinyue.Sgridviewactivity;
import dalrivia.yinyue.mdoel.Zuowen;
import dalrivia.yinyue.mdoel.ZuowenLab;
import dalrivia.yinyue.utils.SKeys;
import dalrivia.yinyue.utils.Sreadjson;

public class SQimengTabFragment extends Fragment {

	private SQimeGridViewAdapter adapter;

	private GridView gridView;

	private ArrayList myADList;

	private Sreadjson mreadjson;

	private ProgressBar loading;

	private ImageView msearch;

	private EditText edit_search;

	private TextView mtitle;

	private SSearchListener mSearchListener;

	private int InsertNum;

	private String mfile;

	private boolean search_flag = false;

	private static final int MSG_IS_OK = 1;
	private static final int MSG_IS_FAIL = 0;
	private static final int MSG_IS_GEN = 2;

	List<Zuowen> mzuowen = new ArrayList<Zuowen>();

	/**
	 * Created with the no-argument constructor, this Handler uses the looper of the thread that
	 * builds the fragment, so initdata runs there. Only MSG_IS_OK is acted on; other codes are
	 * ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			Object obj = msg.obj;
			switch (msg.what) {

			case MSG_IS_OK:
				initdata(obj.toString());
				break;
			}

		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.qimeng_tab_fragment, container,
				false);
		loading = (ProgressBar) view.findViewById(R.id.loading);
		gridView = (GridView) view.findViewById(R.id.galv_grroup);
		mtitle = (TextView) view.findViewById(R.id.mtitle);
		msearch = (ImageView) view.findViewById(R.id.search_bar);
		edit_search = (EditText) view.findViewById(R.id.edit_search);
		mSearchListener = new SSearchListener(getActivity(), msearch,
				edit_search, mtitle, "话题");
		msearch.setOnClickListener(mSearchListener);
		edit_search.setOnEditorActionListener(mSearchListener);
		getResult();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Intent intent = new Intent(getActivity(),
						Sgridviewactivity.class);
				// Grid cells are built in the same order as mzuowen, so the tapped position
				// indexes it directly.
				intent.putExtra("fenleitext", mzuowen.get(position).getFenlei());
				startActivity(intent);
				}
		});
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		mSearchListener.hideeditsearch();
	}

	private void initdata(String mresult) {
		mzuowen.clear();
		ArrayList<HashMap> list = new ArrayList<HashMap>();
		// mzuowen is replaced by the parsed list, so the click listener reads positions from this
		// new list.
		mzuowen = Sreadjson.getzwlist(mresult);
		for (int i = 0; i < mzuowen.size(); i++) {
			// Each map carries the keys "images" and "fenlei", built the same way as in getResult.
			HashMap map = new HashMap();
			map.put("images", mzuowen.get(i).getContent());
			map.put("fenlei", mzuowen.get(i).getFenlei());
			list.add(map);
		}
		adapter = new SQimeGridViewAdapter(getActivity(), list);
		gridView.setAdapter(adapter);
		loading.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);
	}

	private void getResult() {
		SKeys.putStrsharevalue("cur_search", "4");
		// A non-empty mzuowen means data was already loaded, so the grid is rebuilt from it
		// without a new request.
		if (mzuowen.size() > 0) {
			ArrayList<HashMap> list = new ArrayList<HashMap>();
			for (int i = 0; i < mzuowen.size(); i++) {
				HashMap map = new HashMap();
				map.put("images", mzuowen.get(i).getContent());
				map.put("fenlei", mzuowen.get(i).getFenlei());
				list.add(map);
			}
			adapter = new SQimeGridViewAdapter(getActivity(), list);
			gridView.setAdapter(adapter);
			loading.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);

		} else {
			ZuowenLab.get(getActivity(), new ZuowenLab.VolleyCallback() {

				@Override
				public void onSuccess(String object) {
					// The callback only posts the response; parsing and binding the views happen
					// in handleMessage on the handler's thread.
					Message m = Message.obtain();
					m.what = MSG_IS_OK;
					m.obj = object;
					handler.sendMessage(m);
				}
			}, "", "", "", 0, false);
		}

	}

	protected void sendRedirect(Context context, String titles, String cateid,
			ArrayList<MusicItem> mainSctive) {
		SUIHelper.startsublistActivity(context, titles, cateid, mainSctive);

	}

	protected void sendRedirect_dh(Context context, String titles,String cateid, ArrayList<MusicItem> mainSctive) {
		SUIHelper.startsubdhlistActivity(context, titles, cateid, mainSctive);
	}

}
