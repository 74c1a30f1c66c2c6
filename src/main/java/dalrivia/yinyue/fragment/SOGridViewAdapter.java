/*
 * Feeds a grid from a list of maps, one cell per map. Each map's "images" value is a URL that
 * NetworkImageView loads through the application's shared Volley ImageLoader, and its "titles"
 * value becomes the caption. Android may pass a recycled convertView, so every call rebinds both
 * views.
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
import java.util.HashMap;
import java.util.Map;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SApplicationController;

public class SOGridViewAdapter extends BaseAdapter {
	private ArrayList<HashMap> listitem;
	private Context context;
	private ImageLoader imageLoader;

	public SOGridViewAdapter(Context context, ArrayList<HashMap> listItem) {
		this.context = context;
		listitem = listItem;
		if (imageLoader == null) {
			imageLoader = SApplicationController.UgetInstance()
					.getImageLoader();
		}
	}

	@Override
	public int getCount() {

		return listitem.size();
	}

	@Override
	public Object getItem(int position) {

		return listitem.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids do not follow items if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ogriditeminfo, null);
		}
		NetworkImageView itemImage = (NetworkImageView) convertView
				.findViewById(R.id.itemImageNetworkGrid);
		TextView nametext = (TextView) convertView.findViewById(R.id.mwenben);
		
		Map map = listitem.get(position);

		// The value must be a String; any other type throws ClassCastException when the cell is
		// bound.
		itemImage.setImageUrl((String) map.get("images"), imageLoader);

		nametext.setText((CharSequence) map.get("titles"));

		return convertView;
	}

}
