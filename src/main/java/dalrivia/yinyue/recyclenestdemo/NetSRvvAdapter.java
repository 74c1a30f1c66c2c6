/*
 * Inner adapter for one row of NetSRvAdapter. It shows each liulanglist entry's name in an item
 * layout, and tapping the row opens NetworkliulangActivity with that entry's link. It reads the
 * list it was given by reference, so the outer adapter changes its rows by mutating that list and
 * calling notifyDataSetChanged. setPosition lets a recycled outer row reassign which outer
 * position this adapter belongs to.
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

import dalrivia.yinyue.NetworkliulangActivity;
import dalrivia.yinyue.R;
import dalrivia.yinyue.serializable.liulanglist;

public class NetSRvvAdapter extends RecyclerView.Adapter<NetSRvvAdapter.ViewHolder> {
    private Context mContext;
    private List<liulanglist> SMlist;
    private int mPosition ;
    public NetSRvvAdapter(Context context, List<liulanglist> SMlist,int mPosition) {
        this.mContext = context;
        this.SMlist = SMlist;
        this.mPosition = mPosition;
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
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        viewHolder.mitemtitle.setText(SMlist.get(i).getname());
        // A new listener replaces the previous one on each bind and captures i. The list is read
        // at click time, so the link comes from whatever entry sits at that index when tapped.
        viewHolder.mllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NetworkliulangActivity.class);
                intent.putExtra("lianjie", SMlist.get(i).getlianjie());
                mContext.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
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
