/*
 * Holds the image and text views of one step row, found by id when the holder is built.
 */
package dalrivia.yinyue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FoodDetailCookMethodViewHolder extends BaseViewHolder {
    public ImageView ivCookImage;
    public TextView tvCookText;

    public FoodDetailCookMethodViewHolder(View itemView) {
        super(itemView);
        ivCookImage = (ImageView) itemView.findViewById(R.id.ivCookMethodImage);
        tvCookText = (TextView) itemView.findViewById(R.id.tvCookMethodText);
    }

    /**
     * This constructor only passes viewType to the base and leaves both view fields null.
     */
    public FoodDetailCookMethodViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }
}
