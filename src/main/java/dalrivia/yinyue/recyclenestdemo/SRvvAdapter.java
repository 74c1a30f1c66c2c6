/*
 * Inner adapter for one section of SRvAdapter: each tingshulist entry becomes an item row showing
 * its name, short description and a network image. Tapping the row opens FoodDetailActivity with
 * those three values. It reads the list owned by the outer holder, so the outer adapter changes
 * the content by refilling that list and calling notifyDataSetChanged. Images load through the
 * ImageLoader taken from SApplicationController.
 */
package dalrivia.yinyue.recyclenestdemo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

import dalrivia.yinyue.FoodDetailActivity;
import dalrivia.yinyue.R;
import dalrivia.yinyue.SApplicationController;
import dalrivia.yinyue.serializable.tingshulist;

public class SRvvAdapter extends RecyclerView.Adapter<SRvvAdapter.ViewHolder> {
    private Context mContext;
    private List<tingshulist> SMlist;
    private int mPosition ;
    public SRvvAdapter(Context context, List<tingshulist> SMlist, int mPosition) {
        this.mContext = context;
        this.SMlist = SMlist;
        this.mPosition = mPosition;
        //网络请求图片
        if (imageLoader == null) {
            imageLoader =SApplicationController.UgetInstance().getImageLoader();
        }
    }
    public void setPosition(int position) {
        this.mPosition = position;
    }
    @Override
    public  ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item,viewGroup,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.mitemtitle.setText(SMlist.get(i).getName());

        viewHolder.mitemmiaosu.setText(SMlist.get(i).getJianjie());
        // Looks the image view up from itemView instead of using the bound mitemImageNetworkGrid;
        // both refer to the itemImageNetworkGrid id.
        final View imageView = viewHolder.itemView.findViewById(R.id.itemImageNetworkGrid);
        final NetworkImageView networkImage = (NetworkImageView) imageView;
        // setImageUrl hands the URL to the loader, which fetches the image, so a recycled row is
        // given its new entry's URL on each bind.
        networkImage.setImageUrl(SMlist.get(i).getImgurl(),imageLoader);

        viewHolder.mllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras book, tupian and jianjie carry the tapped entry's name, image URL and
                // description. They are read from the list at click time, so they reflect whatever
                // entry sits at index i then.
                Intent intent = new Intent(mContext, FoodDetailActivity.class);
                intent.putExtra("book", SMlist.get(i).getName());
                intent.putExtra("tupian",  SMlist.get(i).getImgurl());
                intent.putExtra("jianjie",  SMlist.get(i).getJianjie());

                mContext.startActivity(intent);

            }
        });
    }
    @Override
    public int getItemCount() {
        return SMlist == null ? 0 : SMlist.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.itemImageNetworkGrid)
        NetworkImageView mitemImageNetworkGrid;
        @BindView(R.id.itemtitle)
        TextView mitemtitle;
        @BindView(R.id.itemmiaosu)
        TextView mitemmiaosu;
        @BindView(R.id.itemrenshu)
        TextView mitemrenshu;
        @BindView(R.id.itemriqi)
        TextView mitemriqi;
        @BindView(R.id.llItem)
        LinearLayout mllItem;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    private ImageLoader imageLoader;
}
