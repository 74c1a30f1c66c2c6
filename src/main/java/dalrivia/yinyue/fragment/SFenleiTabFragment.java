/*
 * Builds a category tab that fetches listening-list entries over the network and lays them out as
 * grid sections. On the first onCreateView it inflates and caches the root view, requests the "分类"
 * data from SGetNetworkData, shows the host's loading indicator and registers a callback. When
 * entries arrive, the callback stores them in networkdata, filters them by each label in fenlei
 * and appends one titled grid section per label to the box layout. Tapping a cell checks
 * connectivity, then opens SSecFlActivity with the tapped position and the book names of that
 * section's entries. onAttach casts the host to SFirstImplementionsActivity, and loading state is
 * reported through that activity.
 */
package dalrivia.yinyue.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SApplicationController;
import dalrivia.yinyue.SFirstImplementionsActivity;
import dalrivia.yinyue.SMyGridView;
import dalrivia.yinyue.SSecFlActivity;
import dalrivia.yinyue.serializable.tingshulist;
import dalrivia.yinyue.utils.SGetNetworkData;
import dalrivia.yinyue.utils.SKeys;
import dalrivia.yinyue.utils.SNetworkUtils;
import dalrivia.yinyue.utils.Sreadjson;

public class SFenleiTabFragment extends Fragment {

    /**
     * Root view kept across onCreateView calls, so the request and callback setup run only once
     * per fragment instance.
     */
    private View localView;
    private LinearLayout layout;
    private ProgressBar loading;
    /**
     * Labels matched against each entry's getShouye(). entryactivity builds one section per
     * element of fenlei, while jingxuan and tiaopin pick the entries that the other grids' click
     * handlers pass on.
     */
    private String[] fenlei = {"荔枝"};
    private String[] jingxuan = {"精选"};
    private String[] tiaopin = {"调频"};
    List<String> quchonglist = new ArrayList<String>();
    /**
     * Latest full reply. Click handlers refilter it at tap time instead of keeping the list each
     * grid was built from.
     */
    List<tingshulist> networkdata = new ArrayList<tingshulist>();
    private int index = 0;
    /**
     * Each initzuhefenleigridview call overwrites these three, so they hold only the most recently
     * built section.
     */
    private LinearLayout mzuhelayout;
    private LinearLayout imgtitlelayout;
    private LinearLayout gridsublayout;
    private ImageLoader imageLoader;
    private Sreadjson mreadjson;
    /**
     * 0 shows the short radio list and 1 the full list. The last cell of initgridview's grid flips
     * it.
     */
    public int tiaopinmore = 0;
    private SGetNetworkData mtingshudata;
    private ScrollView mscrollview;

    /**
     * Set in onAttach by casting the host activity, so any other host makes that cast throw
     * ClassCastException.
     */
    public SFirstImplementionsActivity mActivity;

    /**
     * The public no-argument constructor lets the framework recreate the fragment.
     */
    public SFenleiTabFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (localView == null) {
            localView = inflater.inflate(R.layout.fenlei_tab_fragment, container, false);
            loading = (ProgressBar) localView.findViewById(R.id.loading);
            layout = (LinearLayout) localView.findViewById(R.id.box);
            if ( imageLoader == null) {
                imageLoader = SApplicationController.UgetInstance().getImageLoader();
            }
            mtingshudata = new SGetNetworkData(getActivity());
            mtingshudata.getResult("分类","","","1","0");
            // The indicator is cleared when the reply arrives, in showlayout, or on a later
            // onCreateView that finds the cached view still attached to an old parent.
            mActivity.showloading(true);
            SGetNetworkData();

        }
        // A cached view may still belong to the previous container. Adding a view that already has
        // a parent throws, so it is removed from the old parent first.
        ViewGroup parent = (ViewGroup) localView.getParent();
        if (parent != null) {
            mActivity.showloading(false);
            parent.removeView(localView);
        }
        return localView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity =(SFirstImplementionsActivity)getActivity();
    }

    private void SGetNetworkData(){
        mtingshudata.setCallBack(new SGetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> data) {
                // A reply that arrives after the fragment left its activity has nothing to build on.
                if (getActivity() == null) {
                    return;
                }
                // Clearing before adding makes a repeated reply replace networkdata rather than
                // append to it. Sections already in the box stay, so each reply adds more.
                networkdata.clear();
                networkdata.addAll(data);
                // With fenlei holding one label, exactly one section is built. Its title image URL
                // is the empty string.
                for (int i= 0;i <fenlei.length;i++){
                    initzuhefenleigridview(fenleidata(networkdata,fenlei[i]),fenlei[i],"");
                }
                mActivity.showloading(false);
            }

            @Override
            public void showlayout() {
                // This path only hides the loading indicator and builds no sections.
                if (mActivity != null){
                    mActivity.showloading(false);
                }
            }

            @Override
            public void loadmoredata(List<tingshulist> data) {

            }
        });
    }

    /**
     * A linear filter that keeps entries whose getShouye() equals the label, in their original
     * order. For example, entries labelled A, B, A with label A give a two-item list. Empty input
     * gives an empty list.
     */
    private List<tingshulist> fenleidata( List<tingshulist> data,String fenlei){

        List<tingshulist> mdata = new ArrayList<tingshulist>();
        mdata.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getShouye().equals(fenlei)) {
                mdata.add(data.get(i));
            }
        }
        return mdata;
    }

    /**
     * Assembles one section: a container from zuhelinegridview, a title row showing the label, and
     * a 2x3 grid of the section's entries. Only the grid goes into the container's mgridview slot.
     */
    private void initzuhefenleigridview(List<tingshulist> data,final String fenlei,String image){
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.zuhelinegridview, null);
        mzuhelayout = (LinearLayout) view.findViewById(R.id.mzuhefenleigridview);
        imgtitlelayout =(LinearLayout) view.findViewById(R.id.mlinegridview);
        gridsublayout = (LinearLayout) view.findViewById(R.id.mgridview);
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        View view1 = inflater1.inflate(R.layout.lineimagetitlegridview, null);
        LinearLayout mimgtitlelinegridview = (LinearLayout) view1.findViewById(R.id.mlineimgtitlegridview);
        TextView fenleitextview = (TextView) view1.findViewById(R.id.mtextView);
        fenleitextview.setText(fenlei);
        NetworkImageView moreimageview = (NetworkImageView) view1.findViewById(R.id.mimageview);
        moreimageview.setImageUrl(image,imageLoader);
        LayoutInflater inflater2 = LayoutInflater.from(getActivity());
        View view2 = inflater2.inflate(R.layout.fenleigridview_2x3, null);
        LinearLayout mfenleigridview = (LinearLayout) view2.findViewById(R.id.mfenleigridview);
        SMyGridView mfenleigridview1 = (SMyGridView) view2.findViewById(R.id.fenleishare_grroup);
        // This adapter reads the "fenlei" and "images" keys produced by initgdviewdata.
        SFenleiGridViewAdapter adapter = new SFenleiGridViewAdapter(getActivity(),
                initgdviewdata(data));
        mfenleigridview1.setAdapter(adapter);
        // This must come after setAdapter, because setGridViewMatchParent measures the adapter's
        // views and returns early without an adapter.
        setGridViewMatchParent(mfenleigridview1);
        mfenleigridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long i) {
                if (!SNetworkUtils.isNetworkAvailable(getActivity())){
                    Toast.makeText(getActivity(),"网络不给力，检查下网络吧",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(),SSecFlActivity.class);
                intent.putExtra("position",position);
                // The list is rebuilt from networkdata with the same filter, so position indexes
                // the same order the grid shows while networkdata is unchanged. Three matching
                // entries give a three-name array.
                List<tingshulist> datalist = new ArrayList<tingshulist>();
                datalist.addAll(fenleidata(networkdata,fenlei));
                String[] booklist = new String[datalist.size()];
                for (int j = 0;j < datalist.size();j++){
                    booklist[j] = datalist.get(j).getBook();
                }
                intent.putExtra("data",booklist);
                startActivity(intent);
            }
        });
        gridsublayout.addView(mfenleigridview);

        // Appending the container places sections in the order entryactivity builds them.
        layout.addView(mzuhelayout);
    }

    /**
     * Builds the radio grid from the entries passed in. Its adapter content depends on
     * tiaopinmore, and a separator line is added below it.
     */
    private void initgridview(final List<tingshulist> data){

        LayoutInflater inflater2 = LayoutInflater.from(getActivity());
        View view2 = inflater2.inflate(R.layout.fenleigridview_2x4, null);
        LinearLayout mfenleigridview = (LinearLayout) view2.findViewById(R.id.mfenleigridview);
        final SMyGridView mfenleigridview1 = (SMyGridView) view2.findViewById(R.id.fenleishare_grroup);
        // 1 lists every entry. 0 lists all but the last three, through initdiantaigdviewdata.
        if (tiaopinmore == 1){
            SFenleiButtonGridViewAdapter adapter = new SFenleiButtonGridViewAdapter(getActivity(),
                    initgdmoreviewdata(data),tiaopinmore);
            mfenleigridview1.setAdapter(adapter);
        }else {
            SFenleiButtonGridViewAdapter adapter = new SFenleiButtonGridViewAdapter(getActivity(),
                    initdiantaigdviewdata(data),tiaopinmore);
            mfenleigridview1.setAdapter(adapter);
        }


        setGridViewMatchParent(mfenleigridview1);
        mfenleigridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<tingshulist> datalist =new ArrayList<tingshulist>();
                if (!SNetworkUtils.isNetworkAvailable(getActivity())){
                    Toast.makeText(getActivity(),"网络不给力，检查下网络吧",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The last cell toggles between the short and the full list
                if (position == parent.getChildCount()-1){
                    // Reading the state from tiaopinmore and writing the new value back keeps the
                    // field and the shown list in step. A new adapter replaces the old one, and
                    // only expansion is stored under cur_tiaopinmore.
                    if (tiaopinmore == 0){
                        tiaopinmore = 1;
                        SFenleiButtonGridViewAdapter mfenleiadapter = new SFenleiButtonGridViewAdapter(getActivity(),
                                initgdmoreviewdata(data),tiaopinmore);
                        SKeys.putStrsharevalue("cur_tiaopinmore","1");
                        mfenleigridview1.setAdapter(mfenleiadapter);
                        mfenleiadapter.notifyDataSetChanged();
                    }else {
                        tiaopinmore = 0;
                        SFenleiButtonGridViewAdapter mfenleiadapter = new SFenleiButtonGridViewAdapter(getActivity(),
                                initdiantaigdviewdata(data),tiaopinmore);
                        mfenleigridview1.setAdapter(mfenleiadapter);
                        mfenleiadapter.notifyDataSetChanged();
                    }
                }else {
                    Intent intent = new Intent(getActivity(),SSecFlActivity.class);
                    intent.putExtra("position",position);
                    // Other cells pass the names of the entries labelled tiaopin[0], not the list
                    // this grid was built from.
                    datalist.addAll(fenleidata(networkdata,tiaopin[0]));
                    String[] booklist = new String[datalist.size()];
                    for (int j = 0;j < datalist.size();j++){
                        booklist[j] = datalist.get(j).getBook();
                    }
                    intent.putExtra("data",booklist);
                    startActivity(intent);
                }

            }
        });
        layout.addView(mfenleigridview);
        addlineview();
    }

    /**
     * Builds a 3x4 grid whose cells open SSecFlActivity with the entries labelled jingxuan[0].
     */
    private void initjxfenleigridview(List<tingshulist> data){
        LayoutInflater inflater2 = LayoutInflater.from(getActivity());
        View view2 = inflater2.inflate(R.layout.jxfenleigridview_3x4, null);
        LinearLayout mfenleigridview = (LinearLayout) view2.findViewById(R.id.mfenleigridview);
        SMyGridView jxfenleigridview = (SMyGridView) view2.findViewById(R.id.jxfenleishare_grroup);
        // jxinitgdviewdata puts the picture under the "image" key, not "images".
        SJxGridViewAdapter fenleiadapter = new SJxGridViewAdapter(getActivity(),
                jxinitgdviewdata(data));
        jxfenleigridview.setAdapter(fenleiadapter);
        setGridViewMatchParent(jxfenleigridview);
        jxfenleigridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<tingshulist> datalist = new ArrayList<tingshulist>();
                if (!SNetworkUtils.isNetworkAvailable(getActivity())){
                    Toast.makeText(getActivity(),"网络不给力，检查下网络吧",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(),SSecFlActivity.class);
                intent.putExtra("position",position);
                datalist.addAll(fenleidata(networkdata,jingxuan[0]));
                String[] booklist = new String[datalist.size()];
                for (int j = 0;j < datalist.size();j++){
                    booklist[j] = datalist.get(j).getBook();
                }
                intent.putExtra("data",booklist);
                startActivity(intent);

            }
        });
        layout.addView(mfenleigridview);
    }

    /**
     * One map per entry, in order, with the book name under "fenlei" and getTupian() under
     * "images".
     */
    public ArrayList<HashMap> initgdviewdata(List<tingshulist> data) {
        ArrayList<HashMap> gdlistarray = new ArrayList<HashMap>();
        for (int i = 0; i < data.size(); i++) {
            HashMap map = new HashMap();
            map.put("fenlei",data.get(i).getBook());
            map.put("images",data.get(i).getTupian());
            gdlistarray.add(map);
        }
        return gdlistarray;
    }

    public ArrayList<HashMap> initdiantaigdviewdata(List<tingshulist> data) {
        ArrayList<HashMap> gdlistarray = new ArrayList<HashMap>();
        // The bound size()-3 leaves out the last three entries. For example, 10 entries give 7
        // maps, and three or fewer give an empty list.
        for (int i = 0; i < data.size()-3; i++) {
            HashMap map = new HashMap();
            map.put("fenlei",data.get(i).getBook());
            gdlistarray.add(map);
        }
        return gdlistarray;
    }

    /**
     * Full list for the expanded state, with names only.
     */
    public ArrayList<HashMap> initgdmoreviewdata(List<tingshulist> data) {
        ArrayList<HashMap> gdlistarray = new ArrayList<HashMap>();
        for (int i = 0; i < data.size(); i++) {
            HashMap map = new HashMap();
            map.put("fenlei",data.get(i).getBook());
            gdlistarray.add(map);
        }
        return gdlistarray;
    }

    public ArrayList<HashMap> jxinitgdviewdata(List<tingshulist> data) {
        ArrayList<HashMap> gdlistarray = new ArrayList<HashMap>();
        for (int i = 0; i < data.size(); i++) {
            HashMap map = new HashMap();
            map.put("fenlei",data.get(i).getBook());
            map.put("image",data.get(i).getTupian());
            gdlistarray.add(map);
        }
        return gdlistarray;
    }

    /**
     * Inflates a title row with the given text and appends it straight to the box.
     */
    private void addtextview(String textitle){
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.textview, null);
        RelativeLayout layout2 = (RelativeLayout) view.findViewById(R.id.textviewlayout);
        TextView helptitle = (TextView) view.findViewById(R.id.help_title);
        helptitle.setText(textitle);
        layout.addView(layout2);
    }

    /**
     * Appends a separator line to the box.
     */
    private void addlineview(){
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.lineview, null);
        LinearLayout splitlineview = (LinearLayout) view.findViewById(R.id.mlineview);
        layout.addView(splitlineview);

    }

    // Sets the grid height to the sum of one measured item for every fifth entry
    public static void setGridViewMatchParent(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // For example, 12 items measure indices 0, 5 and 10, summing three heights. An empty
        // adapter sets the height to 0.
        for (int i = 0, len = adapter.getCount(); i < len; i+= 5) {
            View listItem = adapter.getView(i,null,gridView);
            // A spec value of 0 is UNSPECIFIED mode, so each item reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        gridView.setLayoutParams(params);
    }

}
