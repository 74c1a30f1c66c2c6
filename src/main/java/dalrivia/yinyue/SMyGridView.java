/*
 * A GridView that asks for an almost unlimited height when measured, so it takes the height of all
 * its rows instead of scrolling.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SMyGridView extends GridView {

        public SMyGridView(Context context, AttributeSet attrs,int defStyle){
            super(context,attrs,defStyle);
        }

        public SMyGridView(Context context, AttributeSet attrs){
            super(context,attrs);
        }

        public SMyGridView(Context context){
            super(context);
        }
    @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to
            // fit the remaining 30 bits.
            int expandSpec = MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }

}
