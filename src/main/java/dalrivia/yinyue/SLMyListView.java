/*
 * A ListView that always asks for a large AT_MOST height instead of its parent's height limit. It
 * therefore measures and sums every row and sizes itself to show all of them at once.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class SLMyListView extends ListView {
    public SLMyListView(Context context) {
        super(context);
    }

    public SLMyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SLMyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SLMyListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //  重写该自定义控件的onMeasure()方法，也就是改变控件的尺寸，具体就是根据其子控件的尺寸，算出自己的尺寸
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);//整个控件的高度为最大值右移2位
        super.onMeasure(widthMeasureSpec, expandSpec); //然后让expandSpec这一尺寸重新生效
    }//(onMeasure())作用是来测量视图和布局的大小。

}
