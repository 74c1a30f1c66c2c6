/*
 * Recycler adapter that shows FoodDetailCookMethodVo items as numbered steps, each with text and
 * an image loaded through ImageUtil; the base class supplies the list, the context and the row
 * layout from getInflaterRsID.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.view.View;

public class FoodDetailCookMethodAdapter extends BaseRecyclerAdapter<FoodDetailCookMethodViewHolder> {

    public FoodDetailCookMethodAdapter(Context context) {
        super(context);
    }

    @Override
    public FoodDetailCookMethodViewHolder newViewHolder(View rootView, int viewType) {
        return new FoodDetailCookMethodViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(FoodDetailCookMethodViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Every item in mList must be a FoodDetailCookMethodVo, or the cast throws
        // ClassCastException.
        FoodDetailCookMethodVo entity = (FoodDetailCookMethodVo) mList.get(position);
        // Numbering starts at one: position 0 with text "Boil" shows "1.Boil".
        holder.tvCookText.setText(position + 1 + "." + entity.cookText);
        ImageUtil.display(mContext, holder.ivCookImage, entity.cookImage);
    }

    @Override
    public int getInflaterRsID() {
        return R.layout.adapter_food_detail_cook_method;
    }
}
