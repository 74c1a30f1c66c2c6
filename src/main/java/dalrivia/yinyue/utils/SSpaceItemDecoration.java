/*
 * Adds spacing around RecyclerView items by setting item offsets, while drawing is left to the
 * base class. getItemOffsets casts the layout manager to LinearLayoutManager, so the list must use
 * one or a subclass. In a vertical list every item gets topBottom above and leftRight on both
 * sides, and only the last item also gets topBottom below. Horizontal lists use the same scheme
 * along the other axis.
 */
package dalrivia.yinyue.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

//RecyclerView的ItemDecoration方法实现添加间隔：

public class SSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int topBottom;

    public SSpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        //设置RecyclerView的方向
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            //设置竖直方向的Item间隔
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount()-1) {
                outRect.bottom = topBottom;//底部的Item设置底部间距
            }
            // Only top offsets separate neighbours, so each gap between items equals topBottom
            // rather than twice it, and the first item also gets topBottom above it.
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;

        } else {
            /*设置水平方向的Item间隔*/

            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount()-1) {
                // Horizontally, only the item at the last position gets leftRight on its right, so
                // each gap between items is one leftRight.
                outRect.right = leftRight;//尾部的Item设置尾部间距
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }

    }

}
