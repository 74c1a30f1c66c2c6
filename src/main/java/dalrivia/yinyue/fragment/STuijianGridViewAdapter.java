/*
 * Feeds a grid from a list of HashMap rows, each cell showing a network image loaded through the
 * ImageLoader from SApplicationController plus two text lines. Rows are read by the keys "images",
 * "fenlei" and "miaoshu", so whoever builds the list must use those keys.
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

public class STuijianGridViewAdapter extends BaseAdapter {
		private ImageLoader imageLoader;
		private Context context;
		private ArrayList<HashMap> listitem;

		public STuijianGridViewAdapter(Context context, ArrayList<HashMap> listitem){
			this.context=context;
			// The caller's list is kept by reference, so changes to it show after
			// notifyDataSetChanged.
			this.listitem=listitem;
			// imagloader管理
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
		public long getItemId(int position) {
			// Ids are just positions, so they shift when rows are inserted or removed.
			return position;
		}

	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView==null) {
				// Passing a null root means no parent layout params are applied; recycled
				// convertViews are reused as they are and only rebound below.
				convertView=LayoutInflater.from(context).inflate(R.layout.tuijiangriditeminfo, null);
			}
			NetworkImageView itemImage=(NetworkImageView) convertView.findViewById(R.id.itemImageNetworkGrid);
			TextView mtext=(TextView) convertView.findViewById(R.id.mtext);
			TextView mmiaosu=(TextView) convertView.findViewById(R.id.mmiaosu);
			Map map=listitem.get(position);
			// The "images" value must be a String URL, or the cast throws ClassCastException.
			itemImage.setImageUrl((String) map.get("images"), imageLoader);
			mtext.setText((CharSequence) map.get("fenlei"));
			mmiaosu.setText((CharSequence) map.get("miaoshu"));
			return convertView;
		}
}
