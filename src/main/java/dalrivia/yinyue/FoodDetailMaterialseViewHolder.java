/*
 * Holds the key and value text views of one row, found by id in the row view when the holder is
 * built.
 */
package dalrivia.yinyue;

import android.view.View;
import android.widget.TextView;

public class FoodDetailMaterialseViewHolder extends BaseViewHolder {
    public TextView tvMaterialseKey;
    public TextView tvMaterialseValue;

    public FoodDetailMaterialseViewHolder(View itemView) {
        super(itemView);
        tvMaterialseKey = (TextView) itemView.findViewById(R.id.materialseKey);
        tvMaterialseValue = (TextView) itemView.findViewById(R.id.materialseValue);
    }
}
