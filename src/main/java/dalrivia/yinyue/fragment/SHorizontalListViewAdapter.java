/*
 * Adapter giving one centred TextView per title for the horizontal title row. Each view is sized
 * to an equal share of the screen width passed in.
 */
package dalrivia.yinyue.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 横向列表的适配器：每一项是一个标题，按屏幕宽度平分
 */
public class SHorizontalListViewAdapter extends BaseAdapter {

    private Context mContext;
    private int mItemWidth;
    private String[] mTitles;

    public SHorizontalListViewAdapter(Context context, int screenWidth, String[] titles) {
        this.mContext = context;
        this.mTitles = titles;
        // Integer division: 1080 px with 4 titles gives 270 each, and with 7 gives 154, leaving 2
        // px unused. An empty array throws ArithmeticException here.
        this.mItemWidth = screenWidth / titles.length;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Object getItem(int position) {
        return mTitles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // SHorizontalListView always passes null, so a new view is built each time. A reused view
        // is fully restyled below.
        TextView title = convertView == null ? new TextView(mContext) : (TextView) convertView;
        title.setLayoutParams(new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        title.setTextColor(0xFF333333);
        title.setText(mTitles[position]);
        return title;
    }
}
