/*
 * Shows a horizontal list of five fixed labels above a fragment container. At startup the
 * container gets an SMyFragment built from the mzuowen list, with the argument "info" set to
 * "生命之声". Each item click notifies the list adapter and then replaces the container with a new
 * SMyFragment that uses the same list and the argument "我们". The second argument is the same
 * whichever position was clicked.
 */
package dalrivia.yinyue;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.fragment.SHorizontalListViewAdapter;
import dalrivia.yinyue.fragment.SMyFragment;
import dalrivia.yinyue.mdoel.Zuowen;

/**
 * 通过ListView改变Fragment碎片内容
 */
public class SListViewFragActivity extends FragmentActivity implements AdapterView.OnItemClickListener {

    private SHorizontalListView mhorizontallistView;
    private SHorizontalListViewAdapter mhorizontaladapter;
    private SMyFragment myFragment;
    List<Zuowen> listinfoInfos=new ArrayList<>();
    /**
     * The list object handed to every SMyFragment; nothing in this class adds to it.
     */
    List<Zuowen> mzuowen=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listviewfrag);
        initView();

    }


    private void initView() {
        //实例化listview
        mhorizontallistView = (SHorizontalListView) findViewById(R.id.listview);
        //获取屏幕宽度
        int screenwidth = getWindowManager().getDefaultDisplay().getWidth();
        String[] listInfo = {"零售", "零退", "批销", "批退", "调剂"};
        mhorizontaladapter = new SHorizontalListViewAdapter(getApplicationContext(),screenwidth,listInfo);
        mhorizontallistView.setAdapter(mhorizontaladapter);
        //注册监听
        mhorizontallistView.setOnItemClickListener(this);
        myFragment = new SMyFragment(mzuowen);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fragment_container, myFragment);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", "生命之声");
        // The arguments are attached before commit runs, so they are in place before the fragment
        // is added to the manager.
        myFragment.setArguments(bundle);
        beginTransaction.commit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //改变值
        mhorizontaladapter.notifyDataSetChanged();
        // Each click creates a new fragment instance, and replace removes the previous one from
        // the container.
        myFragment = new SMyFragment(mzuowen);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fragment_container, myFragment);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", "我们");
        myFragment.setArguments(bundle);
        beginTransaction.commit();
    }
}
