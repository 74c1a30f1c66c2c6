/*
 * Builds the personal tab: it inflates the layout, wires the clickable rows and both switches to
 * one click handler, and restores the two switch states from the application preferences. onClick
 * dispatches on the clicked view's id to open other screens, launch the store rating page, toggle
 * the eye-shield and personalization flags, or clear the image memory cache. Each toggle keeps
 * three values in step: the view's selected state, a preference key, and a field on the
 * application controller instance.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.List;

import dalrivia.yinyue.utils.SLGlideCacheUtil;

public class UVaMyTabFragment extends Fragment implements View.OnClickListener {
    private View view;
    /**
     * The selected state of these two image views is what onClick reads to decide which way to
     * toggle.
     */
    ImageView ivEyeshieldSwitch;
    ImageView ivgexinghuaswitch;
    RelativeLayout UVrlmeevaluate,rlmegexinghua,Vrl_me_evaluate,Vrl_me_guanyu,Vrl_me_yinshi,UVrlmefeedback,UVrlmeprotocol,ll_m_4;
    TextView tv_cache;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is stored in the view field before VinitLayout runs, because every
        // lookup there goes through it; calling VinitLayout first would throw a
        // NullPointerException.
        view = inflater.inflate(R.layout.mfragent_me,container,false);
        VinitLayout();
        return view;
    }

    public void VinitLayout() {
        ivEyeshieldSwitch = (ImageView) view.findViewById(R.id.iv_eyeshield_switch);
        ivgexinghuaswitch = (ImageView) view.findViewById(R.id.iv_gexinghua_switch);
        Vrl_me_evaluate = view.findViewById(R.id.Vrl_me_evaluate);
        UVrlmefeedback = view.findViewById(R.id.rl_me_feedback);
        UVrlmeprotocol = view.findViewById(R.id.rl_me_protocol);
        Vrl_me_yinshi = view.findViewById(R.id.Vrl_me_yinshi);
        Vrl_me_guanyu = view.findViewById(R.id.Vrl_me_guanyu);
        //赋值缓存显示
        tv_cache = view.findViewById(R.id.tv_cache);
        ll_m_4 = view.findViewById(R.id.ll_m_4);

        // All eight listeners point at this fragment, so a new clickable row needs both a
        // setOnClickListener call here and a matching case in onClick.
        ivEyeshieldSwitch.setOnClickListener(this);
        ivgexinghuaswitch.setOnClickListener(this);
        Vrl_me_guanyu.setOnClickListener(this);
        ll_m_4.setOnClickListener(this);
        Vrl_me_yinshi.setOnClickListener(this);
        Vrl_me_evaluate.setOnClickListener(this);
        UVrlmefeedback.setOnClickListener(this);
        UVrlmeprotocol.setOnClickListener(this);

        // Missing keys read as false, so on first launch both switches show as off.
        ivEyeshieldSwitch.setSelected(SApplicationController.getPreferences().getBoolean("sp_key_eye_shield_switch", false));
        ivgexinghuaswitch.setSelected(SApplicationController.getPreferences().getBoolean("sp_key_eye_gexinghua_switch", false));
    }


    /**
     * Asks the package manager for activities that match a market details URI under the default
     * category and returns true when that list is non-empty; the rating case uses the answer to
     * decide whether to send its own view intent at all.
     */
    public static boolean UVhasAnyMarketInstalled(Context context) {

        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() == 0 ? false : true;
    }



    /**
     * The parameter named view shadows the field of the same name, so inside this method view is
     * the clicked widget, not the fragment root.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Vrl_me_guanyu:
                //关于
                startActivity(new Intent(getActivity(), VSguanyuActivity.class));
                break;
            case R.id.Vrl_me_yinshi:
                //隐私
                startActivity(new Intent(getActivity(), SYinshiActivity.class));
                break;
            case R.id.Vrl_me_evaluate:
                //评论
                if (UVhasAnyMarketInstalled(getActivity())) {
                    // The store link is built from this app's own package name; when the query
                    // above found no match, clicking the row does nothing.
                    String url = "market://details?id=" + getActivity().getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // FLAG_ACTIVITY_NEW_TASK starts the store page in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.rl_me_feedback:
                //问题反馈
                startActivity(new Intent(getActivity(), SFeedBack.class));
                break;
            case R.id.rl_me_protocol:
                //协议
                startActivity(new Intent(getActivity(), XieyiActivity.class));
                break;
            case R.id.iv_eyeshield_switch:
                //护眼开关
                if (ivEyeshieldSwitch.isSelected()) {
                    // Selected means on: a selected switch is turned off and an unselected one is
                    // turned on. commit writes the preference synchronously, then the controller
                    // field is set to the same value.
                    ivEyeshieldSwitch.setSelected(false);
                    SApplicationController.getPreferences().edit().putBoolean("sp_key_eye_shield_switch", false).commit();
                    SApplicationController.UgetInstance().isOpenEyeShield = false;
                } else {
                    ivEyeshieldSwitch.setSelected(true);
                    SApplicationController.getPreferences().edit().putBoolean("sp_key_eye_shield_switch", true).commit();
                    SApplicationController.UgetInstance().isOpenEyeShield = true;
                }
                break;
            case R.id.iv_gexinghua_switch:
                //个性化开关
                if (ivgexinghuaswitch.isSelected()) {
                    // Same three-step toggle as the eye-shield switch, under its own preference
                    // key and controller field.
                    ivgexinghuaswitch.setSelected(false);
                    SApplicationController.getPreferences().edit().putBoolean("sp_key_eye_gexinghua_switch", false).commit();
                    SApplicationController.UgetInstance().isOpengexinghua = false;
                } else {
                    ivgexinghuaswitch.setSelected(true);
                    SApplicationController.getPreferences().edit().putBoolean("sp_key_eye_gexinghua_switch", true).commit();
                    SApplicationController.UgetInstance().isOpengexinghua = true;
                }
                break;
            //清理缓存
            case R.id.ll_m_4:
                // Only the image memory cache is cleared here, and the label is then set to the
                // literal 0.0B rather than to a measured size.
                SLGlideCacheUtil.UgetInstance().clearImageMemoryCache(getActivity());
                tv_cache.setText("0.0B");
                Toast.makeText(getActivity(), "清理成功。", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
