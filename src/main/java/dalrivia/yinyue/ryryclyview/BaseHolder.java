/*
 * A generic RecyclerView view holder whose constructor inflates the given layout into the parent's
 * context without attaching it. refreshData is an empty hook for binding one item of type T.
 */
package dalrivia.yinyue.ryryclyview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(int layout, ViewGroup parent, int type)
    {
        super((LayoutInflater.from(parent.getContext())).inflate(layout, parent, false));

        //不能确定绑定哪些控件，理论上item布局有几个控件就需要几个对象；
    }

    //刷新数据的方法
    public void refreshData(T data, int position)
    {
        //不知道具体的数据是什么样子的需要在下面拿到数据再操作；
        //不能完全确定在BaseHolder里面用的数据显示在itemView的哪些控件，只能确定一部分；
    }
}
