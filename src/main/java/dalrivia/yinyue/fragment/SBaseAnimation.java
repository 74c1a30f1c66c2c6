/*
 * Declares the contract for supplying the animators to apply to a given view.
 */
package dalrivia.yinyue.fragment;

import android.animation.Animator;
import android.view.View;

public interface SBaseAnimation {
    public Animator[] getAnimators(View view);
}
