/*
 * Recycler adapter that fills each row with the key and value strings of a FoodDetailMeaerialseVo;
 * the base class owns the list and inflates the layout named by getInflaterRsID.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.view.View;

public class FoodDetailMaterialseAdapter extends BaseRecyclerAdapter<FoodDetailMaterialseViewHolder> {

    public FoodDetailMaterialseAdapter(Context context) {
        super(context);
    }

    @Override
    public FoodDetailMaterialseViewHolder newViewHolder(View rootView, int viewType) {
        return new FoodDetailMaterialseViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(FoodDetailMaterialseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Every item in mList must be a FoodDetailMeaerialseVo, or the cast throws; a null key or
        // value shows as empty text.
        FoodDetailMeaerialseVo meaerialseVo = (FoodDetailMeaerialseVo) mList.get(position);
        holder.tvMaterialseKey.setText(meaerialseVo.meaerialseKey);
        holder.tvMaterialseValue.setText(meaerialseVo.meaerialseValue);
    }

    @Override
    public int getInflaterRsID() {
        return R.layout.adapter_food_detail_materialse;
    }
}
