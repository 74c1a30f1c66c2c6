/*
 * Gives every RecyclerView item a 10-pixel bottom offset and none elsewhere, so a 10-pixel gap
 * separates consecutive items.
 */
package dalrivia.yinyue;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SMyDecoration  extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
       // set overwrites whatever the superclass call wrote into outRect.
       outRect.set(0,0,0,10);
    }
}
