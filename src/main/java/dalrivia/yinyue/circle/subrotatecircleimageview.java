/*
 * ImageView clipped to an oval of its own bounds that spins one full turn every 10 seconds at
 * constant speed. startrotate either starts the endless animator or resumes it from a pause.
 * stoprotate pauses it, so the image holds its current angle between calls.
 */
package dalrivia.yinyue.circle;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

//圆形图片，播放时旋转，暂停时停在当前角度
public class subrotatecircleimageview extends ImageView {
    private ObjectAnimator mAnimator;

    public subrotatecircleimageview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the current size each time, so the clip follows resizing; a non-square
                // view gets an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
        mAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        mAnimator.setDuration(10000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void startrotate() {
        // Resume is checked first, so a paused disc continues from its angle instead of restarting
        // at 0. A running animator is left alone.
        if (mAnimator.isPaused()) {
            mAnimator.resume();
        } else if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    public void stoprotate() {
        mAnimator.pause();
    }
}
