/*
 * Shows a grid of eight category tiles and opens SLFlHuaActivity for the one tapped. onCreateView
 * turns three parallel arrays into one map per tile and hands the list to SQimeGridViewAdapter.
 * The click handler sends the tapped position and that tile's name from mPics_name.
 */
package dalrivia.yinyue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SLFlHuaActivity;

public class SLQimengTabFragment extends Fragment {

    private ArrayList myADList;
    /**
     * mPics, mPics_name and mtins_name are parallel: entry i of each makes tile i, and the loop
     * runs over mPics.length, so the name arrays must be at least as long (all three hold eight).
     */
    private int[] mPics = {R.drawable.shige, R.drawable.jiangkan, R.drawable.junshi,
            R.drawable.lishi, R.drawable.qinggan, R.drawable.zhishi, R.drawable.yingyu, R.drawable.guoxue};

    private String[] mPics_name = {"女生百合", "长篇巨著", "甜宠好文", "系统快穿", "病娇偏执", "重生师尊", "宫斗宅斗", "奇葩脑洞"};
    private String[] mtins_name = {"动物绘本", "植物绘本", "交通绘本", "生活绘本", "自然绘本", "蔬菜绘本", "自然绘本", "蔬菜绘本"};
    private int InsertNum;
    private int itemShowNum;
    private GridView gridView;
    private SQimeGridViewAdapter adapter;
    private GridView gridView1, gridView2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qimeng_tab_fragment, container, false);

        ArrayList<HashMap> listitem = new ArrayList<>();
        for (int i = 0; i < mPics.length; i++) {
            HashMap map = new HashMap();
            // Each tile's map uses the keys images, titles and tins, and this list is what
            // SQimeGridViewAdapter receives.
            map.put("images", mPics[i]);
            map.put("titles", mPics_name[i]);
            map.put("tins", mtins_name[i]);
            listitem.add(map);
        }
        gridView = (GridView) view.findViewById(R.id.galv_grroup);
        adapter = new SQimeGridViewAdapter(getActivity(), listitem);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SLFlHuaActivity.class);
                // The position is sent together with the name at that index; tapping the third
                // tile sends 2 and 甜宠好文.
                intent.putExtra("position", position);
                intent.putExtra("fenleitext", mPics_name[position]);
                startActivity(intent);
            }
        });
        return view;
    }

}
