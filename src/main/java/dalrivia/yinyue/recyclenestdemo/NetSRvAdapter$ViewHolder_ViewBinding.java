/*
 * Connects NetSRvAdapter.ViewHolder's nested list field to the RecyclerView with id rv_item inside
 * the row view, and clears it again in unbind. The constructor has to run before the holder
 * touches rvItemItem.
 */
package dalrivia.yinyue.recyclenestdemo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dalrivia.yinyue.R;

public class NetSRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NetSRvAdapter.ViewHolder target;

  @UiThread
  public NetSRvAdapter$ViewHolder_ViewBinding(NetSRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rvItemItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItemItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSRvAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind one-shot: a second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItemItem = null;
  }
}
