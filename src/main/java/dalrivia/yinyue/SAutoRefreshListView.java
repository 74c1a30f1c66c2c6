/*
 * ListView that asks its callback for more items when scrolling comes to rest with the last row
 * visible. A loading flag keeps the request from firing again until loadComplete clears it. The
 * view registers itself as its own scroll listener in the constructor, so an outside
 * setOnScrollListener would replace this behaviour.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 上拉加载的列表：滑动停在最后一项时回调 RefreshCallBack.onRefreshing()，
 * 调用 loadComplete() 之前不再回调
 */
public class SAutoRefreshListView extends ListView implements AbsListView.OnScrollListener {

    private RefreshCallBack mCallBack;
    private boolean isLoading;

    public SAutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setCallBack(RefreshCallBack callBack) {
        mCallBack = callBack;
    }

    //本次加载结束
    public void loadComplete() {
        // If this is never called, for example after a failed load, no further request fires.
        isLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // An empty list never triggers. Example: with 20 rows, last visible position 19 equals
        // getCount() - 1, so it fires.
        if (scrollState == SCROLL_STATE_IDLE && mCallBack != null && !isLoading
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            isLoading = true;
            mCallBack.onRefreshing();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface RefreshCallBack {
        void onRefreshing();
    }
}
