/*
 * Adds nothing to subrotatecircleimageview; it only exposes the two-argument constructor used when
 * inflating from layout XML.
 */
package dalrivia.yinyue.circle;

import android.content.Context;
import android.util.AttributeSet;

//播放界面的旋转圆形图片，与迷你播放条上的相同
public class rotatecircleimageview extends subrotatecircleimageview {
    public rotatecircleimageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
