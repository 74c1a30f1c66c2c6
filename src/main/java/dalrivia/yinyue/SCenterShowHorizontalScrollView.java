/*
 * Horizontal scroller holding one vertically centred horizontal row. addItemView appends a child
 * tagged with its index. onClicked reads that tag, shows the R.id.unlinetext underline on the
 * tapped child only, and scrolls that child to the middle.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SCenterShowHorizontalScrollView extends HorizontalScrollView {

	private LinearLayout mShowLinear;

	public SCenterShowHorizontalScrollView(Context context,AttributeSet attrs) 
	{
		super(context, attrs);
		mShowLinear = new LinearLayout(context);
		mShowLinear.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
		mShowLinear.setGravity(Gravity.CENTER_VERTICAL);
		this.addView(mShowLinear, params);
	}

	public void onClicked(View view) 
	{
		if (view.getTag(R.id.item_position) != null) 
		{
			int position = (Integer) view.getTag(R.id.item_position);

			View tempView = mShowLinear.getChildAt(position);

			final int itemW = tempView.getWidth();
			int scrollViewW = getWidth();
			for (int i = 0; i < mShowLinear.getChildCount(); i++) 
			{
				if (i == position) 
				{
					mShowLinear.getChildAt(i).findViewById(R.id.unlinetext).setVisibility(View.VISIBLE);
				}else{
					mShowLinear.getChildAt(i).findViewById(R.id.unlinetext).setVisibility(View.GONE);
				}
		    }
			 
			// Puts the item's centre under the view's centre: left 500, item 100 wide and view 400
			// wide give 500 - (200 - 50) = 350, and smoothScrollTo clamps this to the scrollable
			// range.
			final int scrollX = tempView.getLeft() - (scrollViewW / 2 - itemW / 2);
			smoothScrollTo(scrollX, 0);
		}
	}

	public LinearLayout getLinear(){
		return mShowLinear;
	}

	public void addItemView(View view, int position) 
	{
		// onClicked passes this tag to getChildAt, so position should equal the child's index in
		// the row.
		view.setTag(R.id.item_position, position);
		mShowLinear.addView(view);	
	}
}
