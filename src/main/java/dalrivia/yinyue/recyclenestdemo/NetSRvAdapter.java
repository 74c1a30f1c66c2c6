/*
 * Outer adapter whose rows each hold a vertical nested RecyclerView backed by NetSRvvAdapter. Each
 * row inflates mitem_detaillist. On first bind, the holder builds its inner adapter once, adding
 * spacing and divider decorations and a LinearLayoutManager. When the holder is reused, it passes
 * the new row position to the existing inner adapter and refreshes it instead. The holder owns the
 * list that the inner adapter reads, so clearing it on bind empties the nested rows too.
 */
package dalrivia.yinyue.recyclenestdemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SMyDecoration;
import dalrivia.yinyue.UVaTabActivity;
import dalrivia.yinyue.serializable.liulanglist;
import dalrivia.yinyue.utils.SSpaceItemDecoration;

/**
 * recyclerview-嵌套-适配器-1
 */
public class NetSRvAdapter extends RecyclerView.Adapter<NetSRvAdapter.ViewHolder> {
    private Context mContext;
    public static final int ITEM_TYPE = 100;

    UVaTabActivity activity;
    public NetSRvAdapter(Context mContext) {
        this.mContext = mContext;
        // The context must be a UVaTabActivity, since this cast throws ClassCastException for any
        // other context.
        activity = (UVaTabActivity) mContext;
    }

    @Override
    public NetSRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mitem_detaillist,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.list.clear();


        // Decorations and the layout manager are set only on a holder's first bind, because adding
        // them on every rebind would stack extra decorations on the recycled RecyclerView.
        if (holder.mRvAdapter == null) {
            holder.mRvAdapter = new NetSRvvAdapter(mContext,holder.list,position);
            holder.rvItemItem.addItemDecoration(new SSpaceItemDecoration(0,30));
            holder.rvItemItem.addItemDecoration(new SMyDecoration());
            holder.rvItemItem.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rvItemItem.setAdapter(holder.mRvAdapter);
        } else {
            holder.mRvAdapter.setPosition(position);
            holder.mRvAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public int getItemCount() {
        return 0 ;
    }
    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_item)
        RecyclerView rvItemItem;
        private NetSRvvAdapter mRvAdapter;
        private List<liulanglist> list = new ArrayList<>();
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
