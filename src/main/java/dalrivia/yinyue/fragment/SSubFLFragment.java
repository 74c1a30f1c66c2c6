/*
 * Builds a list screen: onCreateView inflates the subfragment layout, gives an SListViewAdapter a
 * list of row maps created there and registers a row click listener. initdata loads tingshulist
 * entries for a file through Sreadjson into mtingshulist and builds a matching local list of row
 * maps. The two sendRedirect methods pass a title, item name and MusicItem list to SUIHelper's
 * startsublistActivity or startsubdhlistActivity.
 */
package dalrivia.yinyue.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SBean.MusicItem;
import dalrivia.yinyue.SUIHelper;
import dalrivia.yinyue.serializable.tingshulist;
import dalrivia.yinyue.utils.Sreadjson;

public class SSubFLFragment extends Fragment{
	private ListView listView;
	private SListViewAdapter  adapter;
	List<tingshulist> mtingshulist=new ArrayList<tingshulist>();
	private int InsertNum;
	private Sreadjson mreadjson;
	private String mfile;
	private ArrayList myADList;
	private int itemShowNum;
	
	/**
	 * The framework recreates this fragment through the constructor without arguments.
	 */
	public SSubFLFragment() {
	}

	/**
	 * The file argument is neither stored nor read, so a fragment made this way holds no file
	 * name.
	 */
	public SSubFLFragment(String file) {
		
	}
	private void initdata(String file){
		// clear empties the list object held before the next line points the field at the list
		// gettinghsulist returns.
		mtingshulist.clear();
		ArrayList<HashMap> listitems=new ArrayList<HashMap>();
		mtingshulist=Sreadjson.gettinghsulist(file);
		// One empty HashMap is added per entry, so three entries give three maps; the loop needs
		// gettinghsulist to return a non-null list.
		for (int i = 0; i < mtingshulist.size(); i++) {
			
			HashMap map=new HashMap<String, String>();
			listitems.add(map);
		}

		
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v;
			v =inflater.inflate(R.layout.subfragment, container,false);
			
			ArrayList<HashMap> listitems=new ArrayList<HashMap>();
			listView=(ListView) v.findViewById(R.id.ListView1);
			// A transparent selector stops the list from drawing its default highlight on pressed
			// rows.
			listView.setSelector(new ColorDrawable(Color.TRANSPARENT)); 
			 adapter=new SListViewAdapter(getActivity(),listitems,1);

			 listView.setAdapter(adapter);
			 listView.setOnItemClickListener(new ItemClickListener());
			return v; 
			
		}
		protected void sendRedirect(Context context, String title,
			String ItemName, ArrayList<MusicItem> ActionList) {
			SUIHelper.startsublistActivity(context, title, ItemName, ActionList);
		
	}
	protected void sendRedirect_dh(Context context, String title,
			String ItemName, ArrayList<MusicItem> ActionList) {
			SUIHelper.startsubdhlistActivity(context, title, ItemName, ActionList);
		
	}
		class ItemClickListener implements OnItemClickListener {

			/**
			 * The body is empty, so tapping a row starts nothing from this fragment.
			 */
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			}			
	    }
		
		
}
