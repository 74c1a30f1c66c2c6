/*
 * Feeds a grid from HashMap rows, each cell showing a network image from the "images" URL and a
 * caption from "fenlei". It differs from STuijianGridViewAdapter only in its item layout and in
 * having no description line.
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

public class STujFirstGridViewAdapter extends BaseAdapter {
		private ImageLoader imageLoader;
		private Context context;
		private ArrayList<HashMap> listitem;

		public STujFirstGridViewAdapter(Context context, ArrayList<HashMap> listitem){
			this.context=context;
			// The caller's list is kept by reference, so edits to it appear after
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
			return position;
		}

	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView==null) {
				// Cells are inflated only when no recycled view is offered; every call still looks
				// up and rebinds the child views.
				convertView=LayoutInflater.from(context).inflate(R.layout.tujfirstriditeminfo, null);
			}
			NetworkImageView itemImage=(NetworkImageView) convertView.findViewById(R.id.itemImageNetworkGrid);
			TextView mtext=(TextView) convertView.findViewById(R.id.mtext);
			Map map=listitem.get(position);
			itemImage.setImageUrl((String) map.get("images"), imageLoader);
			// A missing "fenlei" key yields null, which TextView shows as empty text.
			mtext.setText((CharSequence) map.get("fenlei"));
			return convertView;
		}
}
