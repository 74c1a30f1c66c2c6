/*
 * Builds the settings tab: it inflates the layout, binds each row and switch, and registers itself
 * as the one click listener for all of them. Switch states come from the application preferences
 * when the view is built. onClick tells the views apart by id. A switch click flips the view,
 * stores the new value with commit() and, for four of the five switches, copies it into a flag on
 * the SApplicationController singleton. Row clicks open activities or a share chooser, open the
 * store page, flip the isCue value kept by SKeys, or clear the image cache.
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
import android.view.View.OnClickListener;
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
import dalrivia.yinyue.SXieyiActivity;
import dalrivia.yinyue.VSYinshiActivity;
import dalrivia.yinyue.utils.SKeys;
import dalrivia.yinyue.utils.SLGlideCacheUtil;
import dalrivia.yinyue.utils.SLPackageUtil;
import dalrivia.yinyue.utils.Sreadjson;

public class SLMyTabFragment extends Fragment implements OnClickListener {
    /**
     * Set in onAttach, which runs before onCreateView, so initLayout can already pass it to the
     * version and cache-size helpers; a host that is not an SFirstImplementionsActivity makes the
     * cast throw ClassCastException.
     */
    public SFirstImplementionsActivity mActivity;
    ImageView ivEyeshieldSwitch;
    ImageView ivxiaoxiEyeshieldSwitch;
    ImageView ivneirongSwitch;
    ImageView iv_night_switch;//夜间模式
    RelativeLayout rlmeevaluate;
    ImageView switchNoWifiPlay;
    RelativeLayout rlmefeedback;
    RelativeLayout rlmeprotocol;
    RelativeLayout rlyinprotocol;
    RelativeLayout rlmetuijian;
    RelativeLayout rlmeshouchang;
    RelativeLayout ll_m_2;
    RelativeLayout ll_m_3;
    RelativeLayout ll_m_4;
    /**
     * tv_cache shows the cache size measured in initLayout and is reset to "0.0B" when the
     * clear-cache row is tapped.
     */
    TextView tv_m_2, tv_m_3, tv_cache;
    private String mfile;
    private EditText edit_search;
    private ImageView msearch;
    private View view;
    private Sreadjson mreadjson;
    TextView mtitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the view field must be set before initLayout, which looks everything
        // up in it.
        view = inflater.inflate(R.layout.fragent_me, container, false);
        initLayout();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (SFirstImplementionsActivity) getActivity();
    }

    /**
     * Every id looked up here must exist in fragent_me; a missing id leaves a null field, and the
     * setOnClickListener call that follows throws NullPointerException.
     */
    public void initLayout() {
        ivEyeshieldSwitch = (ImageView) view.findViewById(R.id.iv_eyeshield_switch);
        ivxiaoxiEyeshieldSwitch = (ImageView) view.findViewById(R.id.iv_xiaoxitongzhi_switch);
        ivneirongSwitch = (ImageView) view.findViewById(R.id.iv_neirong_switch);
        iv_night_switch = (ImageView) view.findViewById(R.id.iv_night_switch);
        rlmeevaluate = (RelativeLayout) view.findViewById(R.id.rl_me_evaluate);
        switchNoWifiPlay = (ImageView) view.findViewById(R.id.switch_no_wifi_play);
        rlmefeedback = (RelativeLayout) view.findViewById(R.id.rl_me_feedback);
        rlmeprotocol = (RelativeLayout) view.findViewById(R.id.rl_me_protocol);
        rlyinprotocol = (RelativeLayout) view.findViewById(R.id.rl_yin_protocol);
        rlmetuijian = (RelativeLayout) view.findViewById(R.id.rl_me_tuijian);
        rlmeshouchang = (RelativeLayout) view.findViewById(R.id.rl_me_shouchang);
        ll_m_2 = (RelativeLayout) view.findViewById(R.id.ll_m_2);
        ll_m_3 = (RelativeLayout) view.findViewById(R.id.ll_m_3);
        ll_m_4 = (RelativeLayout) view.findViewById(R.id.ll_m_4);
        tv_m_2 = (TextView) view.findViewById(R.id.tv_m_2);
        tv_m_3 = (TextView) view.findViewById(R.id.tv_m_3);
        tv_cache = (TextView) view.findViewById(R.id.tv_cache);

        msearch = (ImageView) view.findViewById(R.id.search_bar);
        edit_search = (EditText) view.findViewById(R.id.edit_search);
        mtitle = (TextView) view.findViewById(R.id.mtitle);

        // The fragment is the single listener for all of these views, and onClick dispatches on
        // the clicked view's id.
        ivEyeshieldSwitch.setOnClickListener(this);
        ivxiaoxiEyeshieldSwitch.setOnClickListener(this);
        ivneirongSwitch.setOnClickListener(this);

        rlmeevaluate.setOnClickListener(this);
        switchNoWifiPlay.setOnClickListener(this);//wifi播放视频
        rlmefeedback.setOnClickListener(this);
        rlmeprotocol.setOnClickListener(this);
        rlyinprotocol.setOnClickListener(this);
        rlmetuijian.setOnClickListener(this);
        rlmeshouchang.setOnClickListener(this);
        iv_night_switch.setOnClickListener(this);

        ll_m_2.setOnClickListener(this);
        ll_m_3.setOnClickListener(this);
        ll_m_4.setOnClickListener(this);

        // Each switch is restored from the preference key that onClick stores.
        switchNoWifiPlay.setSelected(SApplicationController.getPreferences().getBoolean("sp_key_no_wifi_play_video_switch", false));
        ivEyeshieldSwitch.setSelected(SApplicationController.getPreferences().getBoolean("sp_key_eye_shield_switch", false));
        ivneirongSwitch.setSelected(SApplicationController.getPreferences().getBoolean("sp_key_eye_neirong_switch", false));
        iv_night_switch.setSelected(SApplicationController.getPreferences().getBoolean("sp_key_eye_night_switch", false));
        ivxiaoxiEyeshieldSwitch.setSelected(SApplicationController.getPreferences().getBoolean("sp_key_eye_xiaoxi_switch", false));
//        版本
        String version = SLPackageUtil.getVersionName(mActivity);
        // The version name is read through SLPackageUtil using mActivity, which is why onAttach
        // must already have run.
        tv_m_3.setText(version);
        // The cache size is measured only when the view is built; afterwards the label changes
        // only when the clear-cache row sets it to "0.0B".
        String cacheSize = SLGlideCacheUtil.UgetInstance().getCacheSize(mActivity);
        tv_cache.setText(cacheSize);


    }


    @Override
    public void onStart() {
        super.onStart();
    }

    //判断手机有无应用市场
    public static boolean hasAnyMarketInstalled(Context context) {
        // The probe intent has only a market: URI, and the list holds every activity that resolves
        // it under MATCH_DEFAULT_ONLY, so a non-empty list means some installed app handles market
        // links.
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        return list.size() == 0 ? false : true;
    }

    /**
     * Preference writes use commit(), which writes synchronously before the handler returns, so a
     * value read again right afterwards sees the new state.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_eyeshield_switch:
                // Selected means on: the branch flips the view, then stores the same value under
                // sp_key_eye_shield_switch and in isOpenEyeShield, so all three agree.
                if (ivEyeshieldSwitch.isSelected()) {//是否护眼
                    ivEyeshieldSwitch.setSelected(false);
                    SApplicationController.getPreferences().edit()
                            .putBoolean("sp_key_eye_shield_switch", false).commit();
                    SApplicationController.UgetInstance().isOpenEyeShield = false;
                } else {
                    ivEyeshieldSwitch.setSelected(true);
                    SApplicationController.getPreferences().edit()
                            .putBoolean("sp_key_eye_shield_switch", true).commit();
                    SApplicationController.UgetInstance().isOpenEyeShield = true;
                }
                break;
            case R.id.iv_xiaoxitongzhi_switch:
                // It flips first and reads isSelected back afterwards, so the preference and
                // isOpenxiaoxi both get the new value; an unselected switch becomes selected, and
                // true is stored in both.
                ivxiaoxiEyeshieldSwitch.setSelected(!ivxiaoxiEyeshieldSwitch.isSelected());
                SApplicationController.getPreferences().edit()
                        .putBoolean("sp_key_eye_xiaoxi_switch", ivxiaoxiEyeshieldSwitch.isSelected()).commit();
                SApplicationController.UgetInstance().isOpenxiaoxi = ivxiaoxiEyeshieldSwitch.isSelected();
                break;
            case R.id.iv_neirong_switch:
                if (ivneirongSwitch.isSelected()) {
                    ivneirongSwitch.setSelected(false);
                    SApplicationController.getPreferences().edit()
                            .putBoolean("sp_key_eye_neirong_switch", false).commit();
                    SApplicationController.UgetInstance().isOpenneirong = false;
                } else {
                    ivneirongSwitch.setSelected(true);
                    SApplicationController.getPreferences().edit()
                            .putBoolean("sp_key_eye_neirong_switch", true).commit();
                    SApplicationController.UgetInstance().isOpenneirong = true;
                }
                break;
            case R.id.iv_night_switch:
                if (iv_night_switch.isSelected()) {
                    iv_night_switch.setSelected(false);
                    SApplicationController.getPreferences().edit()
                            .putBoolean("sp_key_eye_night_switch", false).commit();
                    SApplicationController.UgetInstance().isOpennight = false;
                } else {
                    iv_night_switch.setSelected(true);
                    SApplicationController.getPreferences().edit()
                            .putBoolean("sp_key_eye_night_switch", true).commit();
                    SApplicationController.UgetInstance().isOpennight = true;
                }
                break;
            case R.id.rl_me_evaluate:  //跳转到应用市场给予评论
                // With no store app installed the click does nothing, whereas startActivity would
                // throw ActivityNotFoundException for an intent no activity can handle.
                if (hasAnyMarketInstalled(getActivity())) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri
                            .parse("market://details?id=" + getActivity().getPackageName()));
                    // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task rather than on
                    // this app's back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.rl_me_feedback://意见反馈
                startActivity(new Intent(getActivity(), SFeedBack.class));

                break;

            case R.id.switch_no_wifi_play:
                // This switch only stores its preference; unlike the other four it sets no flag on
                // SApplicationController.
                if (switchNoWifiPlay.isSelected()) {
                    switchNoWifiPlay.setSelected(false);
                    SApplicationController.getPreferences().edit()
                            .putBoolean("sp_key_no_wifi_play_video_switch", false).commit();
                } else {
                    switchNoWifiPlay.setSelected(true);
                    SApplicationController.getPreferences().edit()
                            .putBoolean("sp_key_no_wifi_play_video_switch", true).commit();
                }
                break;

            case R.id.rl_me_protocol://用户协议
                startActivity(new Intent(getActivity(), SXieyiActivity.class));
                break;

            case R.id.rl_yin_protocol://隐私协议
                startActivity(new Intent(getActivity(), VSYinshiActivity.class));
                break;

            case R.id.rl_me_tuijian://分享给朋友
                // ACTION_SEND with type text/plain offers the fixed link to any app that accepts
                // plain text, and the chooser asks the user for a target each time.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.putExtra(Intent.EXTRA_TEXT, "http://share.example//index.php");
                startActivity(Intent.createChooser(intent, "分享"));
                break;

            case R.id.rl_me_shouchang://我的收藏
                startActivity(new Intent(getActivity(), SBendStoreActivity.class));
                break;

            case R.id.ll_m_2:
//                是否开启提示
                if (Integer.parseInt(SKeys.getsharevalue("isCue")) == 1) {
                    tv_m_2.setText("是");
                    SKeys.putStrsharevalue("isCue", "0");
                } else {
                    tv_m_2.setText("否");
                    SKeys.putStrsharevalue("isCue", "1");
                }

                break;
            case R.id.ll_m_4:
//                清除缓存
                SLGlideCacheUtil.UgetInstance().clearImageMemoryCache(mActivity);
                tv_cache.setText("0.0B");
                break;
            // Clicks from registered views with no case here, such as ll_m_3, end in this branch
            // and do nothing.
            default:
                break;
        }
    }

}
