/*
 * Wires SRvAdapter.ViewHolder's section title, its more link and its nested RecyclerView from an
 * inflated mitem_detaillist row, and nulls them in unbind. All three lookups are required, so the
 * row layout must contain tv_title, more_title and rv_item of the matching types, or construction
 * throws.
 */
package dalrivia.yinyue.recyclenestdemo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dalrivia.yinyue.R;

public class SRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SRvAdapter.ViewHolder target;

  @UiThread
  public SRvAdapter$ViewHolder_ViewBinding(SRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mmore_title = Utils.findRequiredViewAsType(source, R.id.more_title, "field 'mmore_title'", TextView.class);
    target.rvItemItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItemItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SRvAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mmore_title = null;
    target.rvItemItem = null;
  }
}
