/*
 * Recycler adapter that shows RecommendCaipu items as a name and an image loaded through
 * ImageUtil, using the row layout and root id it returns to the base class.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.view.View;

public class FoodDetailYouLikeAdapter extends BaseRecyclerAdapter<FoodDetailYouLikeViewHolder> {

    public FoodDetailYouLikeAdapter(Context context) {
        super(context);
    }

    @Override
    public FoodDetailYouLikeViewHolder newViewHolder(View rootView, int viewType) {
        // Unlike the other detail adapters shown, this one passes the view type on to the holder.
        return new FoodDetailYouLikeViewHolder(rootView, viewType);
    }

    @Override
    public void onBindViewHolder(FoodDetailYouLikeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Every item in mList must be a RecommendCaipu, or the cast throws ClassCastException.
        RecommendCaipu recommendCaipu = (RecommendCaipu) mList.get(position);
        holder.tvName.setText(recommendCaipu.caipuName);
        ImageUtil.display(mContext, holder.ivImage, recommendCaipu.imgUrl);
    }

    @Override
    public int getAdapterRootId() {
        return R.id.adapterRootView;
    }

    @Override
    public int getInflaterRsID() {
        return R.layout.adapter_food_detail_youlike;
    }
}
