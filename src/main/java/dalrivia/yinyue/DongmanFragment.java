/*
 * Hosts a WebView page whose address comes from Keys and gates it behind a daily, ad-unlocked
 * limit kept in the "SamSarah" preferences. The page loads only while the flag "mtenCirDialog" is
 * 0 or the last unlock time "starttime2" is within SApplicationController.shijanjiange
 * milliseconds. Each time the fragment becomes visible, cunchudate resets or keeps the day's
 * counter, and, if still locked, a dialog offers a rewarded video. Its completion callback,
 * entryrqyemian, spends one count and loads the page. The chrome client swaps in full-screen video
 * views, and onKeyDown routes Back through full-screen, history and an exit dialog.
 */
package dalrivia.yinyue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.util.Calendar;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import mivoria.CsjConstants;
import java.util.ArrayList;
import java.util.Date;

import dalrivia.yinyue.utils.Keys;
import dalrivia.yinyue.utils.SNetworkUtils;

public class DongmanFragment extends Fragment {
	/**
	 * Exit confirmation built by GQuitdialog; kept as a field so its own click listener can cancel
	 * it.
	 */
	QuitDialog GmQuitDialog;
	QuitDialog qmQuitDialog;
	/**
	 * Ad-offer dialog built by YWHCirformDialog, cancelled by its own buttons.
	 */
	QuitDialog mCirformDialog;

	/**
	 * Today's key as year, month and day concatenated without padding; dangtianriqi holds the key
	 * last stored under "tenriqi".
	 */
	String tenriqi;
	String dangtianriqi;
	private WebView UVvideowebview;

	// 视屏
	private UVxWebChromeClient UVxwebchromeclient;
	private View UVxCustomView;
	private WebChromeClient.CustomViewCallback UVxCustomViewCallback;
	private FrameLayout videoview;
	String httpurl = null;// 设置视屏网址
	String Usubhttpurl = null;
	/**
	 * Remaining unlock count for the day; entryrqyemian decrements it and turns the lock off once
	 * it reaches 0.
	 */
	int tencishuvalue=1;
	/**
	 * 0 means the page is unrestricted; 1 means it needs a fresh unlock once the time window has
	 * passed.
	 */
	private int mtenCirDialog=1;
	/**
	 * Tab bar switch read in onPageFinished; only 0 or 1 shows the bar, and qUVinit_allvalue
	 * overwrites it.
	 */
	private int UVtop_showturnoff=1;


	/**
	 * Unlock time in epoch milliseconds; 0 (set on a new day) makes the elapsed time large enough
	 * that the window counts as passed.
	 */
	long starttime2=0;
	private Boolean UVislandport= true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.msubfragment, container, false);
		videoview = (FrameLayout) rootView.findViewById(R.id.video_view);

		UVvideowebview = (WebView) rootView.findViewById(R.id.video_webview);
		WebSettings webSettings = UVvideowebview.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 设置不用系统具体缩放设置
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);// 自适应屏幕
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		// 启用地理定位
		webSettings.setGeolocationEnabled(true);
		// 设置定位的数据库路径
		webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

		//开启 DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		//关闭webview中缩放按钮
		webSettings.setSupportZoom(false);
		// The page always comes from the network, so each load reflects the server's current
		// content.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不要使用缓存，只从网络获取数据。

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		/**设置自动播放**/
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			UVvideowebview.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}
		UVxwebchromeclient = new UVxWebChromeClient();
		UVvideowebview.setWebChromeClient(UVxwebchromeclient);
		// Errors hide the page until the next load starts; onPageStarted shows it again.
		UVvideowebview.setWebViewClient(new VxWebViewClientent() {
			/**
			 * 出错时隐藏网页
			 */
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				UVvideowebview.setVisibility(View.GONE);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				UVvideowebview.setVisibility(View.VISIBLE);// 新页面开始加载时重新显示
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling refuses the load on any certificate error instead of proceeding.
				handler.cancel();//证书无效时中止连接
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// 0 或 1 时显示顶部栏目，其他值隐藏
				if (UVtop_showturnoff == 0 || UVtop_showturnoff == 1) {
					UmActivity.tabLayout.setVisibility(View.VISIBLE);
				} else {
					UmActivity.tabLayout.setVisibility(View.GONE);
				}
				super.onPageFinished(view, url);
			}

			@Override
			public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
				super.doUpdateVisitedHistory(view, url, isReload);
				// Set by onKeyDown before it reloads the first history entry; clearing here, after
				// that load is recorded, leaves a back stack without the ad page.
				if(needClearHistory){
					needClearHistory = false;
					UVvideowebview.clearHistory();
				}
			}
		});

		SharedPreferences vs = getActivity().getSharedPreferences("SamSarah", Activity.MODE_PRIVATE);
		mtenCirDialog = Integer.parseInt(vs.getString("mtenCirDialog", "1"));
		httpurl = Keys.gettenurl();
		starttime2=vs.getLong("starttime2",0);
		// 未受限或仍在解锁时间内时加载网页
		if(mtenCirDialog==0||(mtenCirDialog==1&&((System.currentTimeMillis()-starttime2)<SApplicationController.shijanjiange))) {
			UVvideowebview.loadUrl("http://" + Keys.gettenurl());
		}

		return rootView;
	}

	/**
	 * Decides the day's lock state from the stored date and counter: same day with count 0
	 * unlocks, a new day resets the count to total_value and relocks with starttime2 0, otherwise
	 * it stays locked.
	 */
	void cunchudate() {
		long time = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		Date today = new Date();
		String startTime = today.toLocaleString();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		tenriqi = Integer.toString(year) + Integer.toString(month) + Integer.toString(day);
		SharedPreferences vs = getActivity().getSharedPreferences("SamSarah", Activity.MODE_PRIVATE);

		dangtianriqi = vs.getString("tenriqi", "0");
		tencishuvalue = Integer.parseInt(vs.getString("tencishuvalue", "1"));

		if (tenriqi.equals(dangtianriqi) && tencishuvalue == 0) {
			SharedPreferences.Editor sEditor = getActivity().getSharedPreferences("SamSarah", Activity.MODE_PRIVATE).edit();
			sEditor.putString("mtenCirDialog", "0");
			sEditor.commit();
		} else if (!tenriqi.equals(dangtianriqi))//不等于
		{
			tencishuvalue = SApplicationController.total_value;
			SharedPreferences.Editor sEditor = getActivity().getSharedPreferences("SamSarah", Activity.MODE_PRIVATE).edit();
			sEditor.putString("tencishuvalue", String.valueOf(tencishuvalue));
			sEditor.putString("mtenCirDialog", "1");
			sEditor.putLong("starttime2",0);
			sEditor.commit();
		} else {
			SharedPreferences.Editor sEditor = getActivity().getSharedPreferences("SamSarah", Activity.MODE_PRIVATE).edit();
			sEditor.putString("mtenCirDialog", "1");
			sEditor.commit();
		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Must run first: it sets tenriqi and dangtianriqi, which the comparison below reads.
			cunchudate();

		SharedPreferences vs = getActivity().getSharedPreferences("SamSarah", Activity.MODE_PRIVATE);
		mtenCirDialog = Integer.parseInt(vs.getString("mtenCirDialog", "1"));

			if (!tenriqi.equals(dangtianriqi))//不等于
			{
				tencishuvalue = Integer.parseInt(Keys.getfirststatus());

			} else
			{
				tencishuvalue = Integer.parseInt(vs.getString("jdjmcishuvalue", "1"));
			}
			starttime2=vs.getLong("starttime2",0);
//判断点击次数返回
			if(mtenCirDialog==1&&(System.currentTimeMillis()-starttime2)>SApplicationController.shijanjiange) {
				YWHCirformDialog("oh...功能被限制了！！！\n您是否愿意观看一段视频广告\n看完以后解锁该功能");
			} else

			//判断是否网络
			if(!SNetworkUtils.isNetworkAvailable(getActivity())) {
				Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public class UVxWebChromeClient extends WebChromeClient {
		private Bitmap Vxdefaltvideo;
		private View xprogressvideo;

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
			// Shows page alerts as toasts; confirming the result lets the script continue, and
			// returning true stops the WebView from showing its own dialog.
			Toast.makeText(UmActivity, message, Toast.LENGTH_LONG).show();
			result.confirm();
			return true;
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			UVislandport.booleanValue();
			//横屏
			UmActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			UVvideowebview.setVisibility(android.view.View.GONE);
			// 如果一个视图已经存在，那么立刻终止
			if (UVxCustomView != null) {
				callback.onCustomViewHidden();
				return;
			}
			// The player view is placed in the separate video_view container, and the callback is
			// kept for onHideCustomView.
			videoview.addView(view);
			UVxCustomView = view;
			UVxCustomViewCallback = callback;
			videoview.setVisibility(android.view.View.VISIBLE);
		}

		@Override
		public void onHideCustomView() {
			// Returns when nothing is in full screen, so Back and GUVhideCustomView can call this
			// unconditionally.
			if (UVxCustomView == null) {// 不是全屏播放状态
				return;
			}
			UmActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			UVxCustomView.setVisibility(View.GONE);
			videoview.removeView(UVxCustomView);
			UVxCustomView = null;
			videoview.setVisibility(View.GONE);
			// Tells the WebView its full-screen view is gone, after the view is removed and the
			// orientation is back to portrait.
			UVxCustomViewCallback.onCustomViewHidden();

			UVvideowebview.setVisibility(View.VISIBLE);

		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			// Decoded on first request and cached for later calls.
			if (Vxdefaltvideo == null) {
				Vxdefaltvideo = BitmapFactory.decodeResource(getResources(), R.drawable.videoicon);
			}
			return Vxdefaltvideo;
		}

		@Override
		public View getVideoLoadingProgressView() {
			return xprogressvideo;
		}

	}
	//退出确认对话框
	private void GQuitdialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.quitdialog_layout, null);
		GmQuitDialog = new QuitDialog(getActivity(), 0, 0, layout, R.style.MyUsualDialog, new QuitDialog.LeaveMyDialogListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.textView_canel:
						GmQuitDialog.cancel();
						break;
					case R.id.textview_ok:
						// Confirming ends the whole process, not just this fragment.
						System.exit(0);
						break;
				}
			}
		});

		// 用户只能点取消和确定，否则不能取消当前dialog
		GmQuitDialog.setCancelable(false);

		GmQuitDialog.show();
	}
	//点击次数广告
	private void YWHCirformDialog(String str) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.cirformdialog_layout, null);
		TextView textzhinengzhaocha = (TextView) layout.findViewById(R.id.tip);
		textzhinengzhaocha.setText(str);
		mCirformDialog = new QuitDialog(getActivity(), 0, 0, layout, R.style.MyUsualDialog, new QuitDialog.LeaveMyDialogListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.textView_canel:
						mCirformDialog.cancel();
						// Declining leaves this tab by moving the pager to page 0.
						UmActivity.viewPager.setCurrentItem(0);
						break;
					case R.id.textview_ok:
						mCirformDialog.cancel();
						// The unlock window starts when the offer is accepted, before the ad
						// plays, and is saved in prefs.
						starttime2 = (System.currentTimeMillis());
						// Status 1 and status 6 load a rewarded ad with different ids; any other
						// status saves nothing and loads no ad.
						if (Integer.parseInt(Keys.getcsjorgdtstatus()) == 1) {
							SharedPreferences.Editor sEditor =
									getActivity().getSharedPreferences("SamSarah", Activity.MODE_PRIVATE).edit();
							sEditor.putLong("starttime2", System.currentTimeMillis());
							sEditor.commit();
							CsjConstants csjConstants = new CsjConstants(SApplicationController.UgetInstance().UgetmActivity(), null);
							csjConstants.initTTSDKConfig();
							csjConstants.loadJilishipinAd("952246872", 1);
							// Fires entryrqyemian through the MyInterface callback to spend one
							// count.
							csjConstants.setOnClickListener(new MyInterface() {
								@Override
								public void sayYourName() {
									entryrqyemian();//点击次数
								}
							});

						}
						if (Integer.parseInt(Keys.getcsjorgdtstatus()) == 6) {
							SharedPreferences.Editor sEditor =
									getActivity().getSharedPreferences("SamSarah", Activity.MODE_PRIVATE).edit();
							sEditor.putLong("starttime2", System.currentTimeMillis());
							sEditor.commit();
							CsjConstants gdtConstants = new CsjConstants(SApplicationController.UgetInstance().UgetmActivity(), null);
							gdtConstants.initTTSDKConfig();
							gdtConstants.loadJilishipinAd("960053629", 1);
							gdtConstants.setOnClickListener(new MyInterface() {
								@Override
								public void sayYourName() {
									entryrqyemian();//点击次数
								}
							});
						}

						break;
				}
			}
		});

		// 用户只能点取消和确定，否则不能取消当前dialog
		mCirformDialog.setCancelable(false);

		mCirformDialog.show();
	}
	//点击次数存储sharefers
	public void entryrqyemian() {
		SharedPreferences.Editor sEditor = UmActivity.getSharedPreferences("SamSarah", Activity.MODE_PRIVATE).edit();
		tencishuvalue = tencishuvalue - 1;
		if (tencishuvalue > 0) {//次数存储
			sEditor.putString("mtenCirDialog", "1");
		} else {
			sEditor.putString("mtenCirDialog", "0");
		}

		sEditor.putString("tencishuvalue", String.valueOf(tencishuvalue));
		// The same count goes under a second key, which setUserVisibleHint reads back on the same
		// day.
		sEditor.putString("jdjmcishuvalue", String.valueOf(tencishuvalue));
		//存储天日期
		long time = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		Date today = new Date();
		String startTime = today.toLocaleString();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		sEditor.putString("tenriqi", Integer.toString(year) + Integer.toString(month) + Integer.toString(day));
		sEditor.commit();
//判断是否网络
		if(!SNetworkUtils.isNetworkAvailable(getActivity()))
		{
		    Toast.makeText(getActivity() ,"网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
        } else {
			// Loads the page right after the ad callback, without waiting for the fragment to
			// become visible again.
			UVvideowebview.loadUrl("http://"+Keys.gettenurl());
		}
	}
	private String UVgetstr;
	private int UVbutton_showturnoff=0;
	Handler UVhandlerone;
	/**
	 * Tokens gathered by UVStringSplit; entries are only ever appended, never removed.
	 */
	ArrayList<String> list = new ArrayList();


	//由分割后的参数初始化栏目显示开关
	public void qUVinit_allvalue() {
		// Reads indices 0 and 2, so the split line must have yielded at least three numeric parts.
		if(list.size()>0) {
			UVtop_showturnoff = Integer.parseInt(list.get(0));
			UVbutton_showturnoff = Integer.parseInt(list.get(2));

		}
	}
	/**
	 * Appends every part of line split by the regular expression reg to list.
	 */
	public void UVStringSplit(String line, String[] tokens, String reg) {
		String[] arrTest = line.split(reg);
		String[] emptyParts = new String[arrTest.length];
		String[] parts = line.split(reg);
		for (int i = 0; i < parts.length; i++) {
			list.add(parts[i]);
			System.out.println(parts[i]);
		}
	}



	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps the host cast to UVaTabActivity for its tabLayout, viewPager and as a Context; a
		// host of another type throws ClassCastException here.
		UmActivity = (UVaTabActivity)getActivity();
	}

	private UVaTabActivity UmActivity;
	/**按钮事件判断*/
	boolean needClearHistory = false;
	public boolean GUVinCustomView() {
		return (UVxCustomView != null);
	}

	public void GUVhideCustomView() {
		UVxwebchromeclient.onHideCustomView();
	}

	/**
	 * Returns true whenever Back is consumed: it closes full screen first, then goes back in
	 * history, and at the root opens the exit dialog.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// 先检查视频显示，如果视屏显示，则处理返回键
			if (GUVinCustomView()) {
				GUVhideCustomView();
				return true;
			} else if (UVvideowebview.canGoBack()) {// 如果webview存在之前的浏览记录，则返回之前的网页
				if(UVvideowebview.getVisibility()!=View.GONE) {
					WebBackForwardList list = UVvideowebview.copyBackForwardList();
					String urll = list.getItemAtIndex(list.getCurrentIndex()).getUrl();
					// If the current URL matches the ad filter, it jumps to the first history
					// entry and clears history, rather than stepping back into pages the ad
					// opened.
					if (ADFilterTool.hasAd(UmActivity, urll)) {
						needClearHistory = true;
						UVvideowebview.loadUrl(list.getItemAtIndex(0).getUrl());
					} else {
						UVvideowebview.goBack();// 返回网上一页面
					}
				} else {
					UVvideowebview.goBack();// 出错隐藏时也返回上一页面
				}
				return true;
			}  else {
				// 是否退出应用的dialog
				GQuitdialog();
				return true;
			}
		}
		return false;
	}
}
