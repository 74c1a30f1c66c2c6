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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SAutolistactivity;
import dalrivia.yinyue.SBean.MusicItem;
import dalrivia.yinyue.SUIHelper;
import dalrivia.yinyue.utils.SKeys;
import dalrivia.yinyue.utils.Sreadjson;

/**
 * Fragment listing the entries that Sreadjson.getMlist returns for one file; tapping a row opens
 * SAutolistactivity for that entry.
 */
public class SSubFragment extends Fragment{
	private ListView listView;
	private SListViewAdapter  adapter;
	private List<SMlist> mlist=new ArrayList<SMlist>();
	private List<SMlist>mlist1=new ArrayList<SMlist>();
	private Sreadjson mreadjson;
	private String mfile;
	private ArrayList myADList;
	private int itemShowNum;
	private int InsertNum;
	/**
	 * The file is read in the constructor, so mlist is filled before onCreateView and holds the
	 * data for the fragment's whole life. The file name is kept in the arguments, from which
	 * onCreateView reads it when the framework recreates the fragment without arguments.
	 */
	public SSubFragment() {
	}

	public SSubFragment(String mfile) {
		this.mfile=mfile;
		mreadjson=new Sreadjson();
		mlist=mreadjson.getMlist(mfile, 1);
		Bundle bundle=new Bundle();
		bundle.putString("mfile", mfile);
		setArguments(bundle);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v;
			if (mreadjson==null) {
				mfile=getArguments().getString("mfile");
				mreadjson=new Sreadjson();
				mlist=mreadjson.getMlist(mfile, 1);
			}
			v =inflater.inflate(R.layout.subfragment, container,false);
			ArrayList<HashMap> listitems=new ArrayList<HashMap>();
			// Each row map carries "images" and "titles", the keys SListViewAdapter is given here;
			// rows keep the order of mlist, which the click handler relies on.
			for (int i = 0; i < mlist.size(); i++) {
				
				HashMap map=new HashMap<String, String>();
				map.put("images",mlist.get(i).getImages());
				map.put("titles", mlist.get(i).getName());
				listitems.add(map);
			}
			listView=(ListView) v.findViewById(R.id.ListView1);
			// Transparent selector hides the default press highlight on rows.
			listView.setSelector(new ColorDrawable(Color.TRANSPARENT)); 
			 adapter=new SListViewAdapter(getActivity(),listitems,1);

			 listView.setAdapter(adapter);
			 listView.setOnItemClickListener(new  ItemClickListener());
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
	 /**
	  * Rereads the file with flag 0 on every call and keeps only entries whose getWcategory equals
	  * mresType; an empty list comes back when none match.
	  */
	 protected ArrayList getAllDatas(int mresType){
	    	ArrayList<MusicItem> datas=new ArrayList<MusicItem>();
	    	// mlist1 is replaced on each call, so it always reflects the latest read.
	    	mlist1=mreadjson.getMlist(mfile, 0);
	    	for (int i = 0; i < mlist1.size(); i++) {
	    		if (mlist1.get(i).getWcategory()==mresType) {
					datas.add(MusicItem.frommlist(mlist1.get(i)));
				}
			}
	    	return datas;
	    	
	    }
		 class ItemClickListener implements OnItemClickListener {
				public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
					// position indexes mlist directly, which is valid only while the adapter rows
					// match mlist one to one.
					SKeys.putStrsharevalue("cur_nianji", mlist.get(position).getName());
					// Both keys are written to shared values before the activity starts so the new
					// screen can read them.
					SKeys.putStrsharevalue("cur_search", "0");
					Intent intent=new Intent(getActivity(),SAutolistactivity.class);
					startActivity(intent);
					
				}			
		 }
}
