/*
 * Base for fragments that load data only once shown. The first lazyLoad runs when the view has
 * been built and the fragment has been marked visible, in either order. Subclasses give the layout
 * id, build their views in init and fetch in lazyLoad.
 */
package dalrivia.yinyue.fragment.lazyloadfragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import dalrivia.yinyue.SBaseActivity;

public abstract class SLazyloadFragment extends Fragment {

    private boolean isInitView = false; //是否初始化视图控件
    private boolean isVisible = false; //是否展示给用户

    protected View rootView;

    public SBaseActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(),container,false);
        init();
        // mActivity comes from onAttach, which the fragment lifecycle runs before onCreateView.
        // Both activity layouts stay hidden until data arrives.
        mActivity.showsecflayout(false);
        mActivity.showloading(false);
        isInitView = true;
        isCanLoadData();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (SBaseActivity) getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            isVisible = true;
            isCanLoadData();
        }else {
            isVisible = false;
        }
    }

    // 设置Fragment的视图
    protected abstract int setContentView();

    // 初始化控件
    protected abstract void init();

    // 懒加载
    protected abstract void lazyLoad();

    // 视图已初始化且对用户可见时才加载一次数据
    private void isCanLoadData() {
        if (isInitView && isVisible) {
            lazyLoad();
            // Both flags are reset, so lazyLoad runs again only after a new view is built and the
            // fragment is marked visible again.
            isInitView = false;
            isVisible = false;
        }
    }
}
