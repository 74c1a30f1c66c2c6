/*
 * Shows a list of six identical category rows and, on a tap, records the row's title and a search
 * mode of "0" through SKeys before opening SAutolistactivity. The rows are built in onCreateView
 * as maps and handed to SListViewAdapter. The click listener reads the title back out of the
 * tapped map, so both sides must use the same "fenlei" key. The two sendRedirect methods only
 * forward to SUIHelper.
 */
package dalrivia.yinyue.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SAutolistactivity;
import dalrivia.yinyue.SBean.MusicItem;
import dalrivia.yinyue.SUIHelper;
import dalrivia.yinyue.mdoel.Zuowen;
import dalrivia.yinyue.utils.SKeys;
import dalrivia.yinyue.utils.Sreadjson;

public class SMyFragment extends Fragment {

	private SListViewAdapter adapter;

	private ListView listView;

	private List<SMlist> mlist = new ArrayList<SMlist>();

	private ArrayList myADList;

	private Sreadjson mreadjson;

	private int itemShowNum;

	private int InsertNum;

	private List<SMlist> mlist1 = new ArrayList<SMlist>();

	private List<Zuowen> mdatalist;
	/**
	 * The framework recreates this fragment through the constructor without arguments; mdatalist
	 * is not read, so it stays null then.
	 */
	public SMyFragment() {
	}

	public SMyFragment(List<Zuowen> mdatalist) {
		this.mdatalist= mdatalist;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself; passing true would attach it before the framework does.
		View view = inflater.inflate(R.layout.subfragment, container, false);

		ArrayList<HashMap> list = new ArrayList<HashMap>();
		// Every row gets the same title, under the "fenlei" key the adapter shows.
		for (int i = 0; i < 6; i++) {
			HashMap map = new HashMap();
			map.put("fenlei", "生命之声");
			list.add(map);
		}
		listView = (ListView) view.findViewById(R.id.ListView1);
		// A transparent selector hides the default pressed highlight on rows.
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new SListViewAdapter(getActivity(), list, 1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener());

		return view;
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The tapped row's title is the grade the list opens with.
			SKeys.putStrsharevalue("cur_nianji",
                    (String) ((HashMap) parent.getItemAtPosition(position)).get("fenlei"));
			// Both values are stored before startActivity, so they are already in place when the
			// new activity is launched.
			SKeys.putStrsharevalue("cur_search", "0");
			Intent data = new Intent(getActivity(),
                    SAutolistactivity.class);
			startActivity(data);
		}
	}

	/**
	 * Passes all arguments through unchanged and reads no other state.
	 */
	protected void sendRedirect(Context context, String titles, String cateid,
			ArrayList<MusicItem> mainSctive) {
		SUIHelper.startsublistActivity(context, titles, cateid, mainSctive);

	}

	protected void sendRedirect_dh(Context context, String titles,
			String cateid, ArrayList<MusicItem> mainSctive) {
		SUIHelper.startsubdhlistActivity(context, titles, cateid, mainSctive);

	}


}
