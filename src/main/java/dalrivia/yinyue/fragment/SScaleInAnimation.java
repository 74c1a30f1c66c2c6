/*
 * Gives two animators that scale a view's width and height together, from a start factor (0.5
 * unless another is given) up to full size 1.
 */
package dalrivia.yinyue.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SScaleInAnimation implements SBaseAnimation{
    private static final float DEFAULT_SCALE_FROM = 0.5f;
    private final float mFrom;

    public SScaleInAnimation() {
        this(DEFAULT_SCALE_FROM);
    }

    public SScaleInAnimation(float from){
        mFrom = from;
    }

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view,"scaleX",mFrom,1f),
                ObjectAnimator.ofFloat(view,"scaleY",mFrom,1f)
        };
    }
}
