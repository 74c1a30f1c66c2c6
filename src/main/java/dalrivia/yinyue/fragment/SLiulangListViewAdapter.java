/*
 * Adapts a list of maps to rows inflated from listliulangiteminfo, filling only the name text from
 * each map's name value. setData lets the owner swap in a new list without building a new adapter.
 * Each row is bound only from its position in the current list.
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

public class SLiulangListViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap> listitem;
    private int wcategory;
    private ImageLoader imageLoader;
    private int[] shuziiamge = {R.drawable.cycle_bule, R.drawable.cycle_purple, R.drawable.cycle_orange, R.drawable.cycle_red, R.drawable.cycle_green};
    private int index = 1;

    /**
     * The image loader comes from the SApplicationController singleton once, when the adapter is
     * built.
     */
    public SLiulangListViewAdapter(Context context, ArrayList<HashMap> list, int category) {
        this.context = context;
        this.listitem = list;
        this.wcategory = category;
        if (imageLoader == null) {
            imageLoader = SApplicationController.UgetInstance().getImageLoader();
        }
    }

    /**
     * setData only replaces the list reference; it sends no change notification, so the list view
     * redraws only when told to elsewhere.
     */
    public void setData(ArrayList<HashMap> list) {
        this.listitem = list;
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

    /**
     * Recycled rows are reused as they are, and only the name text is written on each bind.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listliulangiteminfo, null);
        }

        NetworkImageView imageView = (NetworkImageView) convertView
                .findViewById(R.id.itemImageNetworkList);
        TextView tv_name = (TextView) convertView.findViewById(R.id.itemNameList);
        TextView more = (TextView) convertView.findViewById(R.id.Gengduo);
        TextView shuz = (TextView) convertView.findViewById(R.id.shuzView);

        Map listItemImage = listitem.get(position);
        // The value under name must be a CharSequence, or the cast throws ClassCastException.
        tv_name.setText((CharSequence) listItemImage.get("name"));
        return convertView;
    }
}
