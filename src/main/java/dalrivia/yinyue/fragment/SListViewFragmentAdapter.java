/*
 * Adapts a list of maps to rows inflated from listiteminfo: each row shows an image loaded from a
 * URL and a title. In category 0 each row becomes a ranked entry with a numbered badge whose
 * colour depends on its position, and the image and more icon are hidden. A row titled 动画片大全 is
 * drawn as a red, larger, bold heading, and getView tests the bold flag to decide whether a
 * recycled view can be reused.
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
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SApplicationController;

public class SListViewFragmentAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap> listitem;
    private int wcategory;
    private ImageLoader imageLoader;
    private int[] shuziiamge = {R.drawable.cycle_bule, R.drawable.cycle_purple, R.drawable.cycle_orange, R.drawable.cycle_red, R.drawable.cycle_green};
    /**
     * index only holds the last value computed in getView; it carries no state from one row to the
     * next.
     */
    private int index = 1;


    public SListViewFragmentAdapter(Context context, ArrayList<HashMap> list, int category) {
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
        // A recycled row that had the highlight is inflated afresh, so it has the layout's style.
        if (convertView == null || ((TextView) convertView.findViewById(R.id.itemNameList)).getPaint().isFakeBoldText()) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listiteminfo, null);
        }

        NetworkImageView imageView = (NetworkImageView) convertView
                .findViewById(R.id.itemImageNetworkList);
        TextView tv_name = (TextView) convertView.findViewById(R.id.itemNameList);
        ImageView more = (ImageView) convertView.findViewById(R.id.Gengduo);
        TextView shuz = (TextView) convertView.findViewById(R.id.shuzView);
        // Category 0 shows a rank of position plus one and hides the image and the more icon.
        if (wcategory == 0) {
            shuz.setText(String.valueOf(position + 1));
            // The colour follows the position, so a row keeps its colour when it is bound again.
            index = position % shuziiamge.length;
            // For position 7 the label is "8" and 7 % 5 = 2 selects cycle_orange.
            shuz.setBackgroundResource(shuziiamge[index]);
            more.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        } else {
            shuz.setVisibility(View.GONE);
        }

        Map listItemImage = listitem.get(position);
        // The URL under images is loaded through the shared ImageLoader taken from
        // SApplicationController in the constructor.
        imageView.setImageUrl((String) listItemImage.get("images"), imageLoader);
        tv_name.setText((CharSequence) listItemImage.get("titles"));
        // A missing "titles" entry throws NullPointerException here.
        if (listItemImage.get("titles").equals("动画片大全")) {
            // The heading row is drawn red, at 25sp and fake bold; that bold flag is what the
            // reuse check at the top of getView looks for.
            tv_name.setTextColor(context.getResources().getColor(R.color.red));
            tv_name.setTextSize(25f);
            tv_name.getPaint().setFakeBoldText(true);
        }
        return convertView;
    }
}
