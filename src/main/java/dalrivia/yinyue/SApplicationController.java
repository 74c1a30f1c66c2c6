/*
 * Process-wide Application that sets up shared state in onCreate. It stores itself and the
 * application context in static fields, creates one Volley request queue and records the screen
 * width and height in pixels. It also registers lifecycle callbacks that keep UmActivity pointing
 * at the activity most recently created or resumed, and clear it on pause. The static accessors
 * UgetInstance, UgetContext, getPreferences and getInt read these statics, so they work only after
 * onCreate has run. getImageLoader builds its loader on demand over the same request queue.
 */
package dalrivia.yinyue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import dalrivia.yinyue.fragment.SLruBitmapCache;

public class SApplicationController extends Application{
	
	/**
	 * Filled once in onCreate from the default display in the orientation at startup; later
	 * rotation does not update them.
	 */
	public static int sScreenWidth;//屏幕宽度
	public static int sScreenHeight;//屏幕高度
	private static final String NIGHT_SWITCH = "night_switch";
	private static final String FIRST_START = "first_start";
	private static final String SharePref = "share.pref";                   	//应用程序配置文件，用于存储用户修改的设置属性

	public static final String url="http://manhua.iqiyi.com/comic/index";
	public static final String FONTS="fontSize";

	private boolean isLogin;

	
	
	/**
	 * 唯一实例，用于快速访问
	 */
	private static SApplicationController application;
	/**
	 * 用于处理volley网络请求
	 */
	private RequestQueue requestQueue;
	/**
	 * 图片加载
	 */
	private ImageLoader imageLoader;
	private final static String TAG = SApplicationController.class
			.getSimpleName();

	/**
	 * 唯一实例，用于快速访问
	 */
	private static SApplicationController UmInstance;
	/**
	 * Null between a pause and the next create or resume; going from A to B, A's pause sets null,
	 * then B's create sets B.
	 */
	public Activity UmActivity;

	public Activity UgetmActivity(){
		return UmActivity;
	}

	public static SApplicationController getApplication(){
		return application;
	}

	public ImageLoader getImageLoader(){

		// Created lazily on the queue made in onCreate.
		if (imageLoader == null){
			// Relies on requestQueue from onCreate, so it should be called only after the
			// application has started.
			imageLoader = new ImageLoader(requestQueue, new SLruBitmapCache());
		}
		return this.imageLoader;
	}

	public static SApplicationController UgetInstance() {
		return UmInstance;
	}

	private static Context UmContext;
	private static Resources resources;
	public static final int PAGE_SIZE = 7;
	public static Context sContext;

	@Override
	public void onCreate() {
		super.onCreate();

		// The statics are set first, so the accessors below can use them as soon as onCreate
		// returns.
		UmInstance=this;
		UmContext=getApplicationContext();
		requestQueue = Volley.newRequestQueue(UmContext);
		resources=UmContext.getResources();
		UbindActivity();
		sContext = getApplicationContext();
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// getMetrics reports pixels, not dp.
		windowManager.getDefaultDisplay().getMetrics(dm);

		sScreenWidth = dm.widthPixels;
		sScreenHeight = dm.heightPixels;

	}


	//管理当前的Activity
	private void UbindActivity(){

		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				SApplicationController.this.UmActivity = activity;
			}

			@Override
			public void onActivityStarted(Activity activity) {}

			@Override
			public void onActivityResumed(Activity activity) {
				// Set on resume as well as create, so returning to an earlier activity points the
				// field back at it.
				SApplicationController.this.UmActivity = activity;
			}

			@Override
			public void onActivityPaused(Activity activity) {
				SApplicationController.this.UmActivity= null;
			}

			@Override
			public void onActivityStopped(Activity activity) {}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

			@Override
			public void onActivityDestroyed(Activity activity) {}
		});
	}

	public static SApplicationController UgetContext(){
		// The cast works because the application context is this Application object.
		return (SApplicationController) UmContext;
	}

	public static int shichang_value=3;

	/*
	时间间隔，一小时
	 */
	public static long shijanjiange=1000*60*60;

	public static SharedPreferences getPreferences() {
		// Each call fetches the private "share.pref" file through UgetContext, which is null
		// before onCreate.
		return UgetContext().getSharedPreferences(
				SharePref, Context.MODE_PRIVATE);
	}

	public static int getInt(String key, int defValue) {
		// SharedPreferences.getInt throws ClassCastException if the key holds a value of another
		// type.
		return getPreferences().getInt(key, defValue);
	}


	private ArrayList myList = new ArrayList();
	public static final String BASE_URL="http://192.168.155.1:8080/zhbj/";

	public static final String CSDNURL="http://www.appsite.example/huawei_csdnurl.html";

	/*
	正则1-5
	 */
	public static final String REGGGEX1="动画4软件开始(.*?)动画4软件结束";
	/**
	 * Like REGGGEX1, each pattern captures in group 1 the shortest text between its start and end
	 * markers; without DOTALL, the dot does not cross line breaks, so a match must sit on one
	 * line.
	 */
	public static final String REGGGEX2="动画5软件开始(.*?)动画5软件结束";
	public static final String REGGGEX3="动画11软件开始(.*?)动画11软件结束";
	public static final String REGGGEX4="动画8软件开始(.*?)动画8软件结束";
	public static final String REGGGEX5="音乐1软件开始(.*?)音乐1软件结束";

	public static int total_value=2;

	/*
	是否显示消息通知
	 */
	public boolean isOpenxiaoxi=false;
	//是否显示护眼模式
	public boolean isOpenEyeShield=false;

	public boolean isShowing;


	public boolean isOpenneirong=false;

	//是否打开夜间模式
	public boolean isOpennight=false;


	//打开个性化设置
	public boolean isOpengexinghua=false;


	/**
	 * The three parental control mode codes are 1, 2 and 3, distinct so that one int can hold any
	 * one mode.
	 */
	public  static   int PARETAL_CONTROL_MODE_COUNT_DOWN=1;

	public  static   int PARETAL_CONTROL_MODE_TIME_INTERVAL=2;

	public  static   int PARETAL_CONTROL_MODE_TIME_FIXED=3;

	private int loginUid;

	private int InsertADNum;

	private int listADNum;
}
