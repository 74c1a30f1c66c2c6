/*
 * AdapterView that lays all adapter items side by side in one row, with no scrolling or view
 * recycling. setAdapter and every data change call reset, which discards the children and asks the
 * adapter for a fresh view per position. onMeasure sums their widths and takes the tallest height,
 * and onLayout places them left to right from x = 0. Taps go through a GestureDetector that maps
 * the touch x to a child and reports it via performItemClick.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排列的列表：适配器的每一项从左到右排成一行，点击某一项回调 OnItemClickListener
 */
public class SHorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private final GestureDetector mGesture;
    /**
     * Registered on whichever adapter is current, so any data change rebuilds the row.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public SHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector see the later up event and report the
                // tap.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // 找到点中的那一项
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unhooked first, so its changes no longer rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
    }

    //数据变了就重新取出每一项
    private void reset() {
        removeAllViewsInLayout();
        // Passing null as convertView makes the adapter build new views. A null adapter leaves the
        // row empty.
        for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            // preventRequestLayout true avoids one layout pass per child; the single requestLayout
            // below covers them all.
            addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize caps the summed width by the parent's limit. Example: three 120 px children
        // under an AT_MOST 300 spec measure 300, and the third child is partly clipped.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is top-aligned at 0, regardless of the bounds passed in.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches go to the detector, and its result decides whether later events of the
        // gesture reach this view.
        return mGesture.onTouchEvent(event);
    }
}
