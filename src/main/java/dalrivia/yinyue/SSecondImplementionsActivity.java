/*
 * Builds a bottom tab bar with a FragmentTabHost, adding one tab for each SMainTabsSecond constant
 * in declaration order, with each tab hosting the fragment class from getCla() inside fl_content.
 * Each indicator is inflated from tab_indicator and shows the constant's icon above its name,
 * except the second tab, whose text view is hidden. A separate "listen" image shows a toast when
 * tapped. On API 19 and up the status bar is made translucent.
 */
package dalrivia.yinyue;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTabHost;

import dalrivia.yinyue.menu.SMainTabsSecond;

public class SSecondImplementionsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_implementions);
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat on.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initFragmentTabHost();
    }

    private void initFragmentTabHost() {
        final FragmentTabHost tabhost=(FragmentTabHost)findViewById(R.id.tabhost);
        ImageView listentext=(ImageView)findViewById(R.id.listen);
        // setup has to run before any addTab; it tells the host which fragment manager to use and
        // which container receives the fragments.
        tabhost.setup(getApplicationContext(),getSupportFragmentManager(),R.id.fl_content);
        // setShowDividers is available from API 11, which is why it is guarded by a check above
        // API 10.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD_MR1){
            tabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);//去掉分割线
        }
        for (int i = 0; i <SMainTabsSecond.values().length; i++) {
            SMainTabsSecond tab=SMainTabsSecond.values()[i];
            // The constant's name becomes the tab's tag.
            TabHost.TabSpec tabSpec=tabhost.newTabSpec(tab.getName());
            View indicator=View.inflate(getApplicationContext(),R.layout.tab_indicator,null);
            TextView tvIndicator=(TextView) indicator.findViewById(R.id.tv_indicator);
            Drawable drawable=getApplicationContext().getResources().getDrawable(tab.getIcon());
            //第二项不显示指示文字
            if(i==1){
                tvIndicator.setVisibility(View.INVISIBLE);
            }else{
                tvIndicator.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
                tvIndicator.setText(tab.getName());
            }
            tabSpec.setIndicator(indicator);
            // The fragment for each tab is created from its class with no arguments bundle.
            tabhost.addTab(tabSpec,tab.getCla(),null);
            //监听第二项
            listentext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getApplicationContext(),"点击了图片",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
