/*
 * A Scroller that swaps the duration of every scroll it starts for the stored mDuration, which is
 * 1500 ms until setmDuration changes it.
 */
package dalrivia.yinyue.fragment;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class SFixedSpeedScroller extends Scroller {

    private int mDuration = 1500;

    public SFixedSpeedScroller(Context context) {
        super(context);
    }

    public SFixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    // Always scrolls with mDuration, ignoring the requested duration
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }


    /**
     * The four-argument form would otherwise use Scroller's default duration, so it is routed
     * through mDuration too.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    /**
     * A new value applies only to scrolls started after the call.
     */
    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public int getmDuration() {
        return mDuration;
    }
}
