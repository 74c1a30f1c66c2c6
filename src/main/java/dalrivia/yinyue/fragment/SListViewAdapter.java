/*
 * Adapts a list of maps to rows inflated from listiteminfo, showing the fenlei and miaoshu values.
 * In category 0 each row also gets a numbered, coloured badge and its image is hidden; any other
 * category hides the badge instead. The badge colour comes from a counter kept across getView
 * calls, not from the row's position.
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

public class SListViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap> listitem;
    private int wcategory;
    private ImageLoader imageLoader;
    private int[] shuziiamge = {R.drawable.cycle_bule, R.drawable.cycle_purple, R.drawable.cycle_orange, R.drawable.cycle_red, R.drawable.cycle_green};
    /**
     * index lives on the adapter, so its value carries over from one getView call to the next.
     */
    private int index = 1;

    public SListViewAdapter(Context context, ArrayList<HashMap> list, int category) {
        this.context = context;
        this.listitem = list;
        this.wcategory = category;
        if (imageLoader == null) {
            imageLoader = SApplicationController.UgetInstance().getImageLoader();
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

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listiteminfo, null);
        }

        NetworkImageView imageView = (NetworkImageView) convertView.findViewById(R.id.itemImageNetworkList);
        TextView tv_name = (TextView) convertView.findViewById(R.id.itemNameList);
        TextView more = (TextView) convertView.findViewById(R.id.Gengduo);
        TextView shuz = (TextView) convertView.findViewById(R.id.shuzView);
        // Category 0 shows a rank of position plus one on a coloured badge and hides the network
        // image.
        if (wcategory == 0) {
            shuz.setText(String.valueOf(position + 1));
            // index runs 1, 2, 3, 4 and then wraps back to 1, so shuziiamge[0] is never used and
            // the colour follows the order in which rows are bound; binding rows 0 to 4 gives
            // purple, orange, red, green, purple.
            if (index >= shuziiamge.length) {
                index = 1;
            }
            shuz.setBackgroundResource(shuziiamge[index++]);
            imageView.setVisibility(View.GONE);
        } else {
            shuz.setVisibility(View.GONE);
        }

        // Each map must hold CharSequence values under fenlei and miaoshu; any other value type
        // makes the cast throw ClassCastException.
        Map listItemImage = listitem.get(position);
        tv_name.setText((CharSequence) listItemImage.get("fenlei"));
        more.setText((CharSequence) listItemImage.get("miaoshu"));
        return convertView;
    }
}
