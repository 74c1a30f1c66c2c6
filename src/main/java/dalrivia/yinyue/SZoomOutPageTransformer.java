/*
 * Scales ViewPager pages so the page in the center is full size and its neighbours shrink toward
 * 0.8 of that size; Sgalleryactivity uses it for the gallery.
 */
package dalrivia.yinyue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float MAX_SCALE = 1f;
    @Override
    public void transformPage(View view, float position) {
        // Pages at position 1 or less, which includes every page to the left, get scale = 0.2 * (1
        // - |position|) + 0.8. Position 0 gives 1.0, 0.5 gives 0.9, -1 gives 0.8, and -2 gives
        // 0.6. The translation nudges side pages about 2 px toward the center.
        if (position <= MAX_SCALE) {
            // scale between MIN_SCALE and MAX_SCALE

            float scale = (1 - MIN_SCALE) * (1 - Math.abs(position)) + MIN_SCALE;

            view.setScaleX(scale);
            if (position > 0) {
                view.setTranslationX(-scale * 2);
            } else if (position < 0) {
                view.setTranslationX(scale * 2);
            }

            view.setScaleY(scale);


        } else {
            // not visible
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
