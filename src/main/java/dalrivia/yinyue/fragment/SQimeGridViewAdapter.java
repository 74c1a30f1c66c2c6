/*
 * Feeds a grid from a list of maps, one cell per map, showing a local drawable and a caption. A
 * recycled convertView gets both views rebound on each call.
 */
package dalrivia.yinyue.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SApplicationController;

public class SQimeGridViewAdapter extends BaseAdapter {
	private ArrayList<HashMap> listitem;
	private Context context;
	private ImageLoader imageLoader;

	public SQimeGridViewAdapter(Context context,
			ArrayList<HashMap> listitem) {
		this.context = context;
		this.listitem = listitem;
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

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated only when no recycled view is offered.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.qimengriditeminfo, null);
		}
		 TextView itemText = (TextView) convertView.findViewById(R.id.mitemNameGrid);
		 ImageView image = (ImageView) convertView.findViewById(R.id.mgridview);
		Map map = listitem.get(position);
		// The "images" value must be an Integer drawable resource id. A missing key unboxes null
		// and throws NullPointerException, and a value of another type throws ClassCastException.
		image.setBackgroundResource((Integer) map.get("images"));

		itemText.setText((CharSequence) map.get("titles"));

		return convertView;
	}

}
