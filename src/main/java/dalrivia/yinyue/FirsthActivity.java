/*
 * Shows a startup screen that, when a network is available, either asks the user to accept a
 * dialog on first run or goes straight to a background fetch of a comma-separated configuration
 * string. The dialog's accept button stores a flag in the "SamSarah" preferences so later launches
 * skip the dialog, then starts the same fetch. The worker thread splits the fetched text into the
 * shared list and posts a message to the handler built by LgetHandler. That handler copies
 * selected list fields into Keys and SApplicationController, then opens QsnShenHeRSplashActivity
 * and finishes. Lhandlerone must be assigned before LThreadStart runs, because the worker sends
 * its result to it.
 */
package dalrivia.yinyue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;

import dalrivia.yinyue.utils.Keys;
import dalrivia.yinyue.utils.SNetworkUtils;

@SuppressWarnings("ALL")
public class FirsthActivity extends Activity {
    private static final String TAG = "SplashActivity";

    private FrameLayout mSplashContainer;

    private static final int AD_TIME_OUT = 3000;
    private boolean mForceGoMain;
    private boolean change=true;
    private boolean mIsExpress = false;
    private String[] parameter;
    private String status;
    private String Lgetstr;
    Handler Lhandlerone;
    /**
     * Read from the "name" preference in onCreate; 1, which is also the default when nothing is
     * stored, means the dialog is still to be shown, and any other number skips it.
     */
    private int dialog_on=1;
    /**
     * Filled by LStringSplit with one entry per comma-separated field; the handler reads fields by
     * fixed index up to 11, so the success path expects at least twelve fields.
     */
    ArrayList<String>  list=new ArrayList<>();
    /**
     * Stays null unless field 7 is read; whether it is null decides if the worker reports failure
     * (-1) or success (0).
     */
    String httpurl=null;
    SMyDialog mMyyDialog;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_splash); 			//创建布局，传参
		// 判断有无网络连接
        if(!SNetworkUtils.isNetworkAvailable(FirsthActivity.this)){
            Toast.makeText(getApplicationContext(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();// 提示用户
            return ; // 停止运行
        }

        SharedPreferences sharedPreferences_change = getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        // parseInt throws NumberFormatException if the stored text is not an integer;
        // cunchu_sshuju writes "0", which sends later launches to the else branch.
        dialog_on = Integer.parseInt(sharedPreferences_change.getString("name", "1"));
        if(dialog_on==1){
            // 第三步：设置参数-窗口的背景透明度
            initPoppuptWindow();
            // 第四步：加载对话框内的视图
            geetdialog();
        } else {
            // 进行跳转
            Lhandlerone=LgetHandler();
            // The handler is created first because the worker posts to Lhandlerone when it
            // finishes.
            LThreadStart();
        }
    }

    /**
     * 声明自定义dialog
     * */
    private void geetdialog() {
        // Inflating with a null parent hands SMyDialog the bare view, so the layout params of the
        // root element are not applied.
        View Ygetview = getLayoutInflater().inflate(R.layout.yinsidialog_layout, null);


        // One listener serves both buttons and switches on the view id: accept saves the flag and
        // starts the fetch, cancel closes the dialog and ends the process.
        mMyyDialog = new SMyDialog(FirsthActivity.this, 0, 0, Ygetview, R.style.MyUsualDialog, new SMyDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textview_ok:
                        mMyyDialog.cancel();
                        clossePopupWindow();
                        // Saved before the fetch starts, so the next launch reads "0" and skips
                        // the dialog whatever happens during loading.
                        cunchu_sshuju();
                        // 进行跳转
                        Lhandlerone=LgetHandler();
                        LThreadStart();
                        break;

                    case R.id.textView_canel:
                        mMyyDialog.cancel();
                        clossePopupWindow();
                        FirsthActivity.this.finish();
                        // System.exit ends the whole process right after finish, so nothing else
                        // in the app keeps running.
                        System.exit(0);
                        break;

                }
            }

        });
        // With cancelable off, neither the back key nor a touch outside can dismiss the dialog;
        // only its two buttons close it.
        mMyyDialog.setCancelable(false);
        // 第五步：显示自定义的对话框内容
        mMyyDialog.show();
    }

    /**
     * popuwindow 恢复原状
     */
    private void clossePopupWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Undoes the 0.6 alpha set in initPoppuptWindow, making the activity window fully opaque
        // again.
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }
    /**
     * 存储数据
     */
    public void cunchu_sshuju(){
        SharedPreferences.Editor sharedata = getSharedPreferences("SamSarah", Context.MODE_PRIVATE).edit();
        sharedata.putString("name", "0");
        // commit writes synchronously, so the flag is on disk before the fetch begins.
        sharedata.commit();
    }
    /**
     * popwindow的一些设置和Activity相同
     */
    protected void initPoppuptWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // At 0.6 alpha the activity window is partly transparent while the dialog is up;
        // clossePopupWindow sets it back to 1.0.
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * 后台读取配置并通知 handler
     */
    private void LThreadStart() {
        // Runs the network read off the main thread; the result goes back only through the
        // message, whose what field is 0 for success and -1 for any failure.
        new Thread() {
            @Override
            public void run() {
                Message message=new Message();
                try {
                    // shichang_value picks the start/end marker pair that the regex captures
                    // between; values 1 to 5 each have their own pair, and any other value uses
                    // the same pair as 1.
                    if(SApplicationController.shichang_value==1){
                        Lgetstr=SDMethod.getBlogNetDate("http://config.example/huawei_csdnurl.html", "动画4软件开始(.*?)动画4软件结束");
                    }else  if(SApplicationController.shichang_value==2){
                        Lgetstr=SDMethod.getBlogNetDate("http://config.example/huawei_csdnurl.html", "动画5软件开始(.*?)动画5软件结束");
                    }else if(SApplicationController.shichang_value==3){
                        Lgetstr=SDMethod.getBlogNetDate("http://config.example/huawei_csdnurl.html", "动画11软件开始(.*?)动画11软件结束");
                    }else if(SApplicationController.shichang_value==4){
                        Lgetstr=SDMethod.getBlogNetDate("http://config.example/huawei_csdnurl.html", "动画8软件开始(.*?)动画8软件结束");
                    }else if(SApplicationController.shichang_value==5){
                        Lgetstr=SDMethod.getBlogNetDate("http://config.example/huawei_csdnurl.html", "音乐1软件开始(.*?)音乐1软件结束");
                    } else{
                        Lgetstr=SDMethod.getBlogNetDate("http://config.example/huawei_csdnurl.html", "动画4软件开始(.*?)动画4软件结束");
                    }
                    // If the fetch returns null, split throws a NullPointerException, which the
                    // catch below turns into what = -1.
                    LStringSplit(Lgetstr,parameter,",");
                    // get(7) throws IndexOutOfBoundsException when fewer than eight fields were
                    // split, which also ends in the catch; for example "a,b,c" gives three entries
                    // and a failure message.
                    if(list.get(7)!=null){
                        httpurl=list.get(7);
                    }
                    if (httpurl == null) {
                        message.what = -1;
                    } else {
                        message.what = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = -1;
                }
                // The handler was created on the main thread, so handleMessage runs there and can
                // start activities.
                Lhandlerone.sendMessage(message);
            }
        }.start();
    }
    /**
     * Appends each piece of line, split by the regular expression in split, to the list field.
     * Java's split drops trailing empty pieces, so "a,b,," adds two entries, and repeated calls
     * keep appending to the same list.
     */
    public void LStringSplit(String line, String[] parameter, String split) {
        parameter = new String[line.split(split).length];
        parameter =line.split(split);
        for (int i = 0; i < parameter.length; i++) {
            list.add(parameter[i]);
            System.out.println( parameter[i]);
        }
    }
    @SuppressLint("HandlerLeak")
    private Handler LgetHandler() {
        // A negative what stores status "0" and opens the next screen; any other value first
        // copies list fields 0 to 3 and 7 to 11 into Keys and the controller.
        return new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what < 0) {
                    Keys.putcsjorgdtstatus(""+0);
                    Intent intent = new Intent(FirsthActivity.this,QsnShenHeRSplashActivity.class);
                    startActivity(intent);
                    FirsthActivity.this.finish();
                } else {
                    if(list!=null) {
                        Keys.putcsjorgdtstatus(list.get(3));
                        Keys.putthreestatus(list.get(2));
                        Keys.putfirststatus(list.get(0));
                        Keys.puteighturl(list.get(7));
                        Keys.putniceurl(list.get(8));
                        Keys.puttenurl(list.get(9));
                        Keys.putelevenurl(list.get(10));
                        Keys.puttwelveurl(list.get(11));
                        // Field 1 must parse as an integer; for example "30" sets total_value to
                        // 30.
                        SApplicationController.total_value = Integer.parseInt(list.get(1));
                        SharedPreferences sharedPreferences_change = getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
                        SharedPreferences.Editor sharedata = sharedPreferences_change.edit();
                        // The "duqu" flag means both counters are seeded from field 1 only on the
                        // first successful run; once it is "1", later runs leave the stored
                        // counters alone.
                        if(Integer.parseInt(sharedPreferences_change.getString("duqu","0"))==0){
                            sharedata.putString("cishuvalue", list.get(1));
                            sharedata.putString("jdjmcishuvalue", list.get(1));
                            sharedata.putString("duqu", "1");
                            sharedata.commit();
                        }
                    }
                    // 开屏页只有 QsnShenHeRSplashActivity 一个，各状态都由它进入主页
                    Intent intent = new Intent(FirsthActivity.this,QsnShenHeRSplashActivity.class);
                    startActivity(intent);
                    FirsthActivity.this.finish();
                }
            };
        };
    }
}
