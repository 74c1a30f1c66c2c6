/*
 * Adapts a list of category maps to a grid of image-plus-label cells. Each map supplies an image
 * URL under "images" and a label under "fenlei". Images load through the application's shared
 * Volley ImageLoader, fetched once in the constructor. Cells are recycled through convertView, and
 * every field is set on each call so reused cells never show stale data.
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

import dalrivia.yinyue.R;
import dalrivia.yinyue.SApplicationController;

public class SFenleiGridViewAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<HashMap> listitem;
    public ImageLoader imageLoader;

    public SFenleiGridViewAdapter(Context context, ArrayList<HashMap> listitem) {
        this.context = context;
        this.listitem = listitem;
        if (imageLoader == null)
            imageLoader = SApplicationController.UgetInstance().getImageLoader();
    }

    public int getCount() {
        // One cell per map, with no extra cells, unlike the button variant.
        return listitem.size();
    }

    public Object getItem(int position) {
        return listitem.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fenleigriditeminfo, null);
        }
        NetworkImageView imageViewNetworkGrid = (NetworkImageView) convertView.findViewById(R.id.itemImageNetworkGrid);
        TextView mytext = (TextView) convertView.findViewById(R.id.mtext);
        HashMap hashMap = listitem.get(position);
        String path = (String) hashMap.get("images");
        // Setting the URL on a recycled NetworkImageView replaces whatever image it was showing,
        // so the image follows the current position.
        imageViewNetworkGrid.setImageUrl(path, imageLoader);
        mytext.setText((CharSequence) hashMap.get("fenlei"));
        return convertView;
    }

}
