/*
 * Adapts a list of category maps to a grid and adds one extra trailing cell that works as a toggle
 * button. Its text-only layout shows each map's "fenlei" value. The extra cell has no text and
 * picks one of two backgrounds depending on the flag passed to the constructor. With 3 maps the
 * grid shows 4 cells: positions 0 to 2 show categories and position 3 is the button.
 */
package dalrivia.yinyue.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SApplicationController;

public class SFenleiButtonGridViewAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<HashMap> listitem;
    public ImageLoader imageLoader;
    /**
     * The value 1 selects the title_selected background for the trailing cell, and any other value
     * selects title_selectedopen.
     */
    private int tiaopinmore;

    public SFenleiButtonGridViewAdapter(Context context, ArrayList<HashMap> listitem, int moreorquit) {
        this.context = context;
        this.listitem = listitem;
        tiaopinmore = moreorquit;
        if (imageLoader == null)
            imageLoader = SApplicationController.UgetInstance().getImageLoader();
    }

    public int getCount() {
        // Adds one to the list size for the trailing button cell, so getItem is valid only for
        // positions below listitem.size().
        return listitem.size()+1;
    }

    public Object getItem(int position) {
        return listitem.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates without a parent and reuses convertView when the grid passes one back.
            convertView = LayoutInflater.from(context).inflate(R.layout.fenleigriditeminfo, null);
        }
        TextView mytext = (TextView) convertView.findViewById(R.id.mtext);
        // Each branch clears what the other sets, as a recycled view may come from either kind of
        // cell.
        if(position < listitem.size()) {
            HashMap hashMap = listitem.get(position);
            mytext.setText((CharSequence) hashMap.get("fenlei"));
            mytext.setBackgroundResource(0);
        }else{
            mytext.setText("");
            if(tiaopinmore == 1){
                mytext.setBackgroundResource(R.drawable.title_selected);
            }else{
                mytext.setBackgroundResource(R.drawable.title_selectedopen);
            }
        }

        return convertView;
    }

}
