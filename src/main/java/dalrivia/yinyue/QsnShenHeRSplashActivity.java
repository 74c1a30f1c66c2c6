/*
 * Launch screen that decides whether to show a consent dialog before moving on. onCreate sets a
 * fullscreen layout, hides the navigation bar and reads the "name" value from a private
 * preferences file; a value of 1 dims the window and shows the dialog, and any other value goes
 * straight to show_guanggao. Accepting the dialog restores the window alpha, stores "0" through
 * cunchu_shuju and then calls show_guanggao, so later launches skip the dialog; declining only
 * finishes the activity. show_guanggao starts one of two tab activities and then finishes this
 * one.
 */
package dalrivia.yinyue;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;

import dalrivia.yinyue.qingshaonian.ShenheqingsnTabActivity;
import dalrivia.yinyue.utils.Keys;

public class QsnShenHeRSplashActivity extends Activity {
    private static final int AD_TIME_OUT = 3000;
    private ViewGroup container;
    private static final String TAG = "SplashActivity";
    /**
     * 是否强制跳转到主页面
     */
    private boolean mForceGoMain;
    /**
     * 开屏原始布局
     */
    private ImageView splashHolder;

    /**
     * 是否需要显示隐私对话框，1为需要
     */
    private int dialog_on=1;
    private boolean change=true;
    private String status;
    SMyDialog mMyDialog;
    private TTAdNative mTTAdNative;//全局的
    private FrameLayout mSplashContainer;
    private TextView skipView;
    Handler handlerone;
    private boolean needStartDemoList = true;
    public boolean canJump = false;

    private boolean mIsExpress = false; //是否请求模板广告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏底部系统栏
        hideNavigationBar();
        container = (ViewGroup) findViewById(R.id.splash_container);
        skipView = (TextView) findViewById(R.id.skip_view);
        // A missing extra counts as true, so the logo stays visible unless a caller passes false.
        boolean needLogo = getIntent().getBooleanExtra("need_logo", true);
        needStartDemoList = getIntent().getBooleanExtra("need_start_demo_list", true);

        // 不需要显示Logo时隐藏
        if(!needLogo) {
            findViewById(R.id.app_logo).setVisibility(View.GONE);
        }
        SharedPreferences sp=getSharedPreferences("SamSarah",MODE_PRIVATE);
        // On first launch the key is absent and the default "1" makes the dialog appear; a stored
        // value that is not an integer string makes parseInt throw NumberFormatException here.
        int nam=Integer.parseInt(sp.getString("name","1"));
        dialog_on=nam;
        if (nam==1){
            //给窗口设置透明度
            initPopuptWindow();
            getdialog();
        }else{
            show_guanggao();
        }
    }
    /*
    跳转到主页面
     */
    public void show_guanggao(){
        findViewById(R.id.app_logo).setVisibility(View.GONE);

        // On the accept path this runs right after cunchu_shuju has committed "0", so dialog_on
        // ends up 0.
        SharedPreferences sp=getSharedPreferences("SamSarah",MODE_PRIVATE);
        int nam=Integer.parseInt(sp.getString("name","1"));
        dialog_on=nam;


        // Keys.getthreestatus() must return an integer string or parseInt throws; exactly 2
        // selects ShenheqingsnTabActivity, every other value UVaTabActivity.
        if (Integer.parseInt(Keys.getthreestatus())==2){
    		Intent q3 = new Intent(this, ShenheqingsnTabActivity.class);
    		startActivity(q3);
    		}else{
    			Intent qm = new Intent(this, UVaTabActivity.class);
    			startActivity(qm);
    		}
        // Finishing removes the splash from the back stack, so Back from the tab screen does not
        // return here.
        finish();
    }

    /**
     * 设置SharedPreferences值
     */
    public void cunchu_shuju(){
        // commit writes synchronously, so the "0" is in place before show_guanggao reads the key
        // again.
        SharedPreferences.Editor editor = getSharedPreferences("SamSarah", MODE_PRIVATE).edit();
        editor.putString("name", "0");
        editor.commit();
    }


    private void getdialog() {
        LayoutInflater Inflater = getLayoutInflater();
        View dialog = Inflater.inflate(R.layout.dialog_layout, null);
        // The listener tells the two buttons apart by view id.
        mMyDialog=new SMyDialog(QsnShenHeRSplashActivity.this, 0, 0, dialog, R.style.MyUsualDialog,
                new SMyDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view)
                    {
                        switch (view.getId()){
                            case R.id.textView_canel:
                                // Declining leaves "name" at 1, so the dialog shows again on the
                                // next launch, and nothing is started.
                                mMyDialog.cancel();
                                finish();
                                break;
                            case R.id.textview_ok:
                                // Order matters: the window alpha is restored and "0" stored
                                // before show_guanggao starts the next activity and finishes this
                                // one.
                                mMyDialog.cancel();
                                closePopupWindow();
                                cunchu_shuju();
                                show_guanggao();
                                break;
                        }
                    }
                });
        mMyDialog.setCancelable(false);  //屏蔽返回按钮
        mMyDialog.show();
    }

    protected void initPopuptWindow() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 0.6 makes the whole window 60% opaque while the dialog is up.
        layoutParams.alpha = 0.6f;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    /**
     * 恢复窗口的透明度
     */
    private void closePopupWindow() {
        // Only alpha goes back to 1; the FLAG_DIM_BEHIND added in initPopuptWindow is not cleared
        // here.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1f;
        getWindow().setAttributes(layoutParams);
    }
    /**
     * 隐藏底部系统栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void hideNavigationBar() {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            // XOR flips the bit: it is set when the current visibility lacks it and cleared when
            // the visibility already has it.
            uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * String.format fills %d with an integer, for example 3 gives the text followed by 3.
     */
    private static final String SKIP_TEXT = "点击跳过%d";

    private int minSplashTimeWhenNoAD = 2000;
    private long fetchSplashADTime = 0;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 穿山甲获取出来的不同广告
     */
    private String csjorgdt="";
}
