/*
 * Lists Zuowen objects in the zwlistiteminfo layout, binding each row's title from getBiaoti. The
 * image loader is fetched in the constructor from SApplicationController.
 */
package dalrivia.yinyue.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SApplicationController;
import dalrivia.yinyue.mdoel.Zuowen;

public class SZwListViewAdapter extends BaseAdapter {
	
	private ImageLoader imageLoader;
	private ArrayList<Zuowen> listitem;
	private Context context;
	
	


	/**
	 * viewType is accepted but not stored or read.
	 */
	public SZwListViewAdapter(Context ncontext, ArrayList<Zuowen> getList,  int viewType){
		this.context=ncontext;
		// The list is held by reference and getCount reads its size on every call, so it must not
		// be null.
		this.listitem=getList;
		if (imageLoader == null) {
			imageLoader = SApplicationController.UgetInstance().getImageLoader();
		}

	}
	@Override
	public int getCount() {
		return listitem.size();
	}

	@Override
	public Object getItem(int arg0) {
		return listitem.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		if (convertView==null) {
			// Rows are inflated once and then recycled through convertView; each call still looks
			// up the child views.
			convertView=LayoutInflater.from(context).inflate(R.layout.zwlistiteminfo, null);
		}
		NetworkImageView itemImage=(NetworkImageView) convertView.findViewById(R.id.itemImageNetworkList);
		TextView itemName=(TextView) convertView.findViewById(R.id.itemNameList);

		TextView ShuzTextView=(TextView) convertView.findViewById(R.id.shuzView);
		
		// arg0 is the adapter position and indexes listitem directly.
		itemName.setText(listitem.get(arg0).getBiaoti());

		return convertView;
	}

	

}
