/*
 * Outer adapter that shows one section per category name, each with a title, a more link and a
 * nested list driven by SRvvAdapter. Binding a row starts that row's own network request for its
 * category. The request's callback copies the results into the holder's list, sets up or refreshes
 * the inner adapter, and fills in the title and the more link.
 */
package dalrivia.yinyue.recyclenestdemo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SLFlHuaActivity;
import dalrivia.yinyue.SMyDecoration;
import dalrivia.yinyue.serializable.tingshulist;
import dalrivia.yinyue.utils.SGetNetworkData;
import dalrivia.yinyue.utils.SSpaceItemDecoration;

/**
 * recyclerview-嵌套-适配器-1
 */
public class SRvAdapter extends RecyclerView.Adapter<SRvAdapter.ViewHolder> {
    private Context mContext;
    public static final int ITEM_TYPE = 100;
    /**
     * Defaults to a one-element array; the constructor replaces it with the caller's array.
     */
    public String[] fenleishuju = { "",};
    private List<tingshulist> SMlist;

    public SRvAdapter(Context mContext, List<tingshulist> SMlist, String[] fenleishuju) {
        this.mContext = mContext;
        this.SMlist = SMlist;
        this.fenleishuju=fenleishuju;

    }
    @Override
    public SRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mitem_detaillist,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //生命网络请求变量
        SGetNetworkData mSGetNetworkData;
        //new一下，得到上下文
        mSGetNetworkData = new SGetNetworkData(mContext);

        // A fresh request object is made per bind, so each row gets its own callback that captures
        // this holder and position. The row's views are filled only once that callback runs.
        mSGetNetworkData.setCallBack(new SGetNetworkData.EntryActivityCallback() {
          @Override
          public void entryactivity(List<tingshulist> SMList) {
              //清除之前的条目数据
              holder.list.clear();
              //添加本次得到的数据
              holder.list.addAll(SMList);
              // The inner adapter holds holder.list by reference, so after the clear and addAll
              // above it already sees the new items, and a reused holder only needs its position
              // updated and a refresh. Decorations and the layout manager are set once per holder,
              // since adding them again would stack them.
              if (holder.mRvAdapter == null) {
                  holder.mRvAdapter = new SRvvAdapter(mContext,holder.list,position);
                  holder.rvItemItem.addItemDecoration(new SSpaceItemDecoration(0,30));
                  holder.rvItemItem.addItemDecoration(new SMyDecoration());
                  holder.rvItemItem.setLayoutManager(new LinearLayoutManager(mContext));
                  holder.rvItemItem.setAdapter(holder.mRvAdapter);
              } else {
                  holder.mRvAdapter.setPosition(position);
                  holder.mRvAdapter.notifyDataSetChanged();
              }
              //获得标题
              holder.tv_title.setText(fenleishuju[position]);
              holder.mmore_title.setText("更多");
              //更多点击后的跳转
              final View inflateView = holder.itemView.findViewById(R.id.more_title);
              // The listener sits on the same view as mmore_title and sends the position and its
              // category name to SLFlHuaActivity; for example, a tap on row 0 sends 0 and
              // fenleishuju[0].
              inflateView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      Intent intent = new Intent(mContext, SLFlHuaActivity.class);
                      intent.putExtra("position",position);
                      intent.putExtra("fenleitext",fenleishuju[position]);
                      mContext.startActivity(intent);

                  }
              });
          }

          @Override
          public void loadmoredata(List<tingshulist> SMList) {

          }

          @Override
          public void showlayout() {

          }
      });
        // Issued after the callback is set. The category argument is fenleishuju[position], so
        // with SMainActivity's nine names, row 3 requests fenleishuju[3].
        mSGetNetworkData.getResult("", fenleishuju[position], "", "2", "0");
    }

    @Override
    public int getItemCount() {
        // The row count comes from the category array, not from the list's size; the list only
        // matters when null, which gives zero. With SMainActivity's nine-name array, this returns
        // 9.
        return SMlist == null ? 0 : fenleishuju.length;
    }
    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.more_title)
        TextView mmore_title;
        @BindView(R.id.rv_item)
        RecyclerView rvItemItem;
        private SRvvAdapter mRvAdapter;
        private List<tingshulist> list = new ArrayList<>();
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
