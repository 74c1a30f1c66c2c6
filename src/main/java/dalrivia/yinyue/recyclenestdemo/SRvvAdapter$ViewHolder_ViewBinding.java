/*
 * Binds SRvvAdapter.ViewHolder's network image, four text views and the clickable row layout from
 * an inflated item row, then releases them in unbind. Each field is looked up by its id under
 * source and cast to the field's declared type. A missing view or a type mismatch makes the
 * constructor throw, with the field name in the message.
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

public class SRvvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SRvvAdapter.ViewHolder target;

  @UiThread
  public SRvvAdapter$ViewHolder_ViewBinding(SRvvAdapter.ViewHolder target, View source) {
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
    // Copying and clearing target first makes the method one-shot: a second call sees null and
    // throws IllegalStateException.
    SRvvAdapter.ViewHolder target = this.target;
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
