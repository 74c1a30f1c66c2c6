/*
 * Title tab label that stores its position via setIndex for later lookup and colours its text by
 * state. 1 gives the orange highlight and any other value the dark default, and new instances
 * start unselected.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * 网页顶部的标题项：记住自己的序号，选中（1）与未选中（0）用颜色区分
 */
public class STitleView extends TextView {
    private int index;

    public STitleView(Context context) {
        super(context);
        setSelectedState(0);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setSelectedState(int state) {
        setTextColor(state == 1 ? Color.parseColor("#E08A3C") : Color.parseColor("#222222"));
    }
}
