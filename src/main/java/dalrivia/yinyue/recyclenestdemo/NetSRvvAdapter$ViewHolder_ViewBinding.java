/*
 * Fills NetSRvvAdapter.ViewHolder's six view fields from an inflated item row and releases them in
 * unbind. Each field is looked up by its id under source and cast to the field's declared type.
 * Every lookup is required: a missing id or a wrong view type makes the constructor throw, with
 * the field name in the message.
 */
package dalrivia.yinyue.recyclenestdemo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;

import dalrivia.yinyue.R;

public class NetSRvvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NetSRvvAdapter.ViewHolder target;

  @UiThread
  public NetSRvvAdapter$ViewHolder_ViewBinding(NetSRvvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mitemImageNetworkGrid = Utils.findRequiredViewAsType(source, R.id.itemImageNetworkGrid, "field 'mitemImageNetworkGrid'", NetworkImageView.class);
    target.mitemtitle = Utils.findRequiredViewAsType(source, R.id.itemtitle, "field 'mitemtitle'", TextView.class);
    target.mitemmiaosu = Utils.findRequiredViewAsType(source, R.id.itemmiaosu, "field 'mitemmiaosu'", TextView.class);
    target.mitemrenshu = Utils.findRequiredViewAsType(source, R.id.itemrenshu, "field 'mitemrenshu'", TextView.class);
    target.mitemriqi = Utils.findRequiredViewAsType(source, R.id.itemriqi, "field 'mitemriqi'", TextView.class);
    target.mllItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'mllItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before nulling the fields means a second unbind finds null and
    // throws instead of running again.
    NetSRvvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mitemImageNetworkGrid = null;
    target.mitemtitle = null;
    target.mitemmiaosu = null;
    target.mitemrenshu = null;
    target.mitemriqi = null;
    target.mllItem = null;
  }
}
