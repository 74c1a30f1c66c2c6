/*
 * Runs a settings-style tab: it inflates the layout, wires a search bar, restores two on/off
 * switches from the app's preferences, and routes taps on each row through one onClick handler.
 * onAttach casts the host to SFirstImplementionsActivity before any view exists, and onCreateView
 * must set the view field before initLayout looks up children in it. Each switch tap flips the
 * view's selected state and commits the new value under the same preference key read at startup,
 * so screen and storage stay in step. Other rows start an activity, open the store page, or open a
 * share chooser.
 */
package dalrivia.yinyue.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SApplicationController;
import dalrivia.yinyue.SBendStoreActivity;
import dalrivia.yinyue.SFeedBack;
import dalrivia.yinyue.SFirstImplementionsActivity;
import dalrivia.yinyue.SSearchListener;
import dalrivia.yinyue.SXieyiActivity;
import dalrivia.yinyue.SYinshiActivity;
import dalrivia.yinyue.Slikeactivity;
import dalrivia.yinyue.utils.Sreadjson;

public class SMyTabFragment extends Fragment implements View.OnClickListener {

	private ImageView msearch;

	private Sreadjson mreadjson;

	private String mfile;

	private EditText edit_search;

	private SSearchListener mSearchListener;

	ImageView ivEyeshieldSwitch;
	RelativeLayout rlmeevaluate;
	ImageView switchNoWifiPlay;
	RelativeLayout rlmefeedback;
	RelativeLayout rlmeprotocol;
	RelativeLayout rlmeyinshi;
	RelativeLayout rlmetuijian;
	RelativeLayout llmelike;
	RelativeLayout rlmeshouchang;
	TextView mtitle;
	private View view;
	public SFirstImplementionsActivity mActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragent_me, container, false);
		initLayout();
		return view;

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast needs the host activity to be an SFirstImplementionsActivity; any other host
		// throws ClassCastException here.
		mActivity = (SFirstImplementionsActivity) getActivity();
	}

	public void initLayout() {
		ivEyeshieldSwitch = (ImageView) view.findViewById(R.id.iv_eyeshield_switch);
		rlmeevaluate = (RelativeLayout) view.findViewById(R.id.rl_me_evaluate);
		switchNoWifiPlay = (ImageView) view.findViewById(R.id.switch_no_wifi_play);
		rlmefeedback = (RelativeLayout) view.findViewById(R.id.rl_me_feedback);
		rlmeprotocol = (RelativeLayout) view.findViewById(R.id.rl_me_protocol);
		rlmeyinshi = (RelativeLayout) view.findViewById(R.id.rl_me_yinshi);
		rlmetuijian = (RelativeLayout) view.findViewById(R.id.rl_me_tuijian);
		llmelike = (RelativeLayout) view.findViewById(R.id.ll_me_like);
		rlmeshouchang = (RelativeLayout) view.findViewById(R.id.rl_me_shouchang);
		msearch = (ImageView) view.findViewById(R.id.search_bar);
		edit_search = (EditText) view.findViewById(R.id.edit_search);
		mtitle = (TextView) view.findViewById(R.id.mtitle);
		// One SSearchListener serves as both the icon's click listener and the edit box's
		// editor-action listener, so both paths go through the same object.
		mSearchListener = new SSearchListener(getActivity(), msearch,edit_search, mtitle, "我的");
		msearch.setOnClickListener(mSearchListener);
		edit_search.setOnEditorActionListener(mSearchListener);
		ivEyeshieldSwitch.setOnClickListener(this);
		rlmeevaluate.setOnClickListener(this);
		switchNoWifiPlay.setOnClickListener(this);
		rlmefeedback.setOnClickListener(this);
		rlmeprotocol.setOnClickListener(this);
		rlmeyinshi.setOnClickListener(this);
		rlmetuijian.setOnClickListener(this);
		llmelike.setOnClickListener(this);
		rlmeshouchang.setOnClickListener(this);
		// Both switches start from the stored value, which is false when the key has never been
		// written, so on first launch they show as off.
		switchNoWifiPlay.setSelected(SApplicationController.getPreferences().getBoolean("sp_key_no_wifi_play_video_switch",false));
		ivEyeshieldSwitch.setSelected(SApplicationController.getPreferences().getBoolean("sp_key_eye_shield_switch",false));
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs each time the fragment starts and relies on initLayout having created
		// mSearchListener, which holds because onCreateView precedes onStart in the fragment
		// lifecycle.
		mSearchListener.hideeditsearch();
	}

	/**
	 * 是否安装了应用商店
	 */

	public static boolean hasAnyMarketInstalled(Context context) {
		// The intent carries only a market URI for a fixed package id. The result depends only on
		// whether any activity resolves it under MATCH_DEFAULT_ONLY, not on that package existing.
		Intent intent = new Intent();
		intent.setData(Uri.parse("market://details?id=android.browser"));
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() == 0 ? false : true;
	}

	@Override
	public void onClick(View v) {
		// Views not listed below fall through without effect.
		switch (v.getId()) {
			case R.id.iv_eyeshield_switch:
				/*
				点击切换护眼模式开关
			 */
				if (ivEyeshieldSwitch.isSelected()) {
					ivEyeshieldSwitch.setSelected(false);
					SApplicationController.getPreferences().edit().putBoolean("sp_key_eye_shield_switch",false).commit();
					SApplicationController.UgetInstance().isOpenEyeShield = false;
				}else{
					ivEyeshieldSwitch.setSelected(true);
					SApplicationController.getPreferences().edit().putBoolean("sp_key_eye_shield_switch",true).commit();
					SApplicationController.UgetInstance().isOpenEyeShield = true;
				}
				break;
			case R.id.rl_me_yinshi:
				Intent myleIntent = new Intent(getActivity(), SYinshiActivity.class);
				startActivity(myleIntent);
				break;
			case R.id.rl_me_shouchang:
				/*
				 * 收藏
				 */
				Intent collectionIntent = new Intent(getActivity(), SBendStoreActivity.class);
				startActivity(collectionIntent);
				break;
			case R.id.rl_me_feedback:
				/*
				 * 反馈
				 */
				Intent fkIntent = new Intent(getActivity(), SFeedBack.class);
				startActivity(fkIntent);
				break;
			case R.id.rl_me_protocol:
				/*
				 * 协议
				 */
				Intent xyIntent = new Intent(getActivity(), SXieyiActivity.class);
				startActivity(xyIntent);
				break;
			case R.id.rl_me_evaluate:
				/*
				 * 评价
				 */
				if (hasAnyMarketInstalled(getActivity()) == true) {
					// The store page is addressed with this app's own package name from
					// getPackageName().
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
							+ getActivity().getPackageName()));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
				break;
			case R.id.rl_me_tuijian:
				/*
				 * 推荐
				 */
				Intent contintent = new Intent(Intent.ACTION_SEND);
				contintent.setType("text/plain");
				// 添加分享内容标题
				contintent.putExtra(Intent.EXTRA_SUBJECT, "分享");
				// 添加分享内容
				contintent.putExtra(Intent.EXTRA_TEXT, "http://share.example//index.php");
				// createChooser shows the share picker on every tap instead of reusing a default
				// app.
				startActivity(Intent.createChooser(contintent, "分享"));
				break;
			case R.id.ll_me_like:
				Intent likeintent = new Intent(getActivity(), Slikeactivity.class);
				startActivity(likeintent);
				break;
			case R.id.switch_no_wifi_play:
				/*
				点击切换非wifi下播放开关
				 */
				if (switchNoWifiPlay.isSelected()) {
					switchNoWifiPlay.setSelected(false);
					SApplicationController.getPreferences().edit().putBoolean("sp_key_no_wifi_play_video_switch",false).commit();
				}else{
					switchNoWifiPlay.setSelected(true);
					SApplicationController.getPreferences().edit().putBoolean("sp_key_no_wifi_play_video_switch",true).commit();
				}
				break;
		}
	}

}
