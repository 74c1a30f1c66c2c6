/*
 * A LinearLayout that fills itself from a callback object rather than from XML attributes. The
 * callback, set with setongridlayoutlister, supplies the layout id, a title and grid data, and is
 * told which grid cell was tapped. It must be set before TuiJianinitUI or FenLeiinitUI is called.
 * Those two methods differ in the grid adapter they use, and FenLeiinitUI also loads a fixed image
 * through the app-wide Volley ImageLoader.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;

import dalrivia.yinyue.fragment.SFenleiGridViewAdapter;
import dalrivia.yinyue.fragment.STuijianGridViewAdapter;

public class SLayoutGridView extends LinearLayout {
    private Context mcontext;
    private View view;
    private TextView mtextview;
    private GridView mgridview;
    private NetworkImageView mimageview;
    /**
     * Supplies the layout id, title text and grid rows, and receives click positions; it is null
     * until setongridlayoutlister runs.
     */
    private setgridlayoutlister msetgridlayoutlister;
    /**
     * Fetched lazily in FenLeiinitUI and reused on later calls.
     */
    private ImageLoader imageLoader;

    public SLayoutGridView(Context context) {
        this(context, null);
    }

    public SLayoutGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SLayoutGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Nothing is inflated here, so the child view fields stay null until one of the init
        // methods runs.
        mcontext = context;
    }

    public void TuiJianinitUI() {
        // Inflating with this as root attaches the layout as children and returns this view. The
        // inflated layout must contain R.id.mtextView and R.id.share_grroup.
        view = View.inflate(mcontext, msetgridlayoutlister.getlayout(), this);
        mtextview = view.findViewById(R.id.mtextView);
        mgridview = view.findViewById(R.id.share_grroup);
        mtextview.setText(msetgridlayoutlister.gettextviewdata());
        mtextview.setText(msetgridlayoutlister.gettextviewdata());
        STuijianGridViewAdapter madapter = new STuijianGridViewAdapter(mcontext, msetgridlayoutlister.gethashmapdata());
        mgridview.setAdapter(madapter);
        //给每一个品牌加一个监听
        mgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<HashMap> msarraylist = new ArrayList<>();
                // Only the adapter position is passed on, for example 2 for the third cell.
                msetgridlayoutlister.onclick(position);
            }
        });
    }
    public void FenLeiinitUI() {
        // Calling an init method again inflates a second copy into this view, and findViewById
        // then returns the first matching child.
        view = View.inflate(mcontext, msetgridlayoutlister.getlayout(), this);
        mtextview = view.findViewById(R.id.mtextView);
        // The layout used with FenLeiinitUI must also contain R.id.mimageview.
        mimageview = view.findViewById(R.id.mimageview);
        mgridview = view.findViewById(R.id.share_grroup);
        mtextview.setText(msetgridlayoutlister.gettextviewdata());
        if (imageLoader == null) {
            imageLoader = SApplicationController.UgetInstance().getImageLoader(); // 创建ImageLoader
        }
        // Always the same fixed image URL, whatever the callback returns.
        mimageview.setImageUrl("http://media.example/yongpin.png", imageLoader);
        SFenleiGridViewAdapter madapter = new SFenleiGridViewAdapter(mcontext, msetgridlayoutlister.gethashmapdata());
        mgridview.setAdapter(madapter);
        //给每一个品牌加一个监听
        mgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<HashMap> msarraylist = new ArrayList<>();
                msetgridlayoutlister.onclick(position);
            }
        });
    }
    //提供设置接口
    public void setongridlayoutlister(setgridlayoutlister msetgridlayoutlister) {
        this.msetgridlayoutlister = msetgridlayoutlister;
    }

    //自定义一个接口，让SLayoutGridView具备适配器的功能，能根据自己的需求设置值。
    public interface setgridlayoutlister {
        /**
         * Receives the position of the tapped grid cell.
         */
        public void onclick(int num);

        public String gettextviewdata();

        /**
         * The rows are handed directly to the grid adapter.
         */
        public ArrayList<HashMap> gethashmapdata();

        /**
         * The layout resource id that the init methods inflate into this view.
         */
        public int getlayout();
    }
}
