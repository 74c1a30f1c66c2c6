/*
 * Measures itself to its default size, then measures its children and itself as a square whose
 * side is the measured width.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SSquareLayout extends RelativeLayout {
    public SSquareLayout(Context context) {
        super(context);
    }

    public SSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY specs, and 0 for
        // UNSPECIFIED.
        int width=getDefaultSize(0,widthMeasureSpec);
        int height=getDefaultSize(0,heightMeasureSpec);
        setMeasuredDimension(width,height);
        //以测得的宽度同时作为宽和高，保持正方形
        int childsize= MeasureSpec.makeMeasureSpec(getMeasuredWidth(),MeasureSpec.EXACTLY);
        super.onMeasure(childsize,childsize);
    }
}
