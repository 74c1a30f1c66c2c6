/*
 * Overrides only isFocused, so real focus handling is unchanged. The marquee still depends on the
 * view's layout attributes enabling it.
 */
package dalrivia.yinyue.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

//总是处于焦点状态的TextView，使跑马灯一直滚动
public class FocusTextView extends TextView {
    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
