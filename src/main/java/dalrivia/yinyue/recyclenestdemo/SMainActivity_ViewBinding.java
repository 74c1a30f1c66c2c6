/*
 * Binds SMainActivity's c_RecyclerView to the view with id center_reclycleview and clears it in
 * unbind. setContentView must have run first, or the required lookup throws.
 */
package dalrivia.yinyue.recyclenestdemo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dalrivia.yinyue.R;

public class SMainActivity_ViewBinding implements Unbinder {
  private SMainActivity target;

  @UiThread
  public SMainActivity_ViewBinding(SMainActivity target) {
    // With no explicit source, the lookup searches the activity window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMainActivity_ViewBinding(SMainActivity target, View source) {
    this.target = target;

    target.c_RecyclerView = Utils.findRequiredViewAsType(source, R.id.center_reclycleview, "field 'c_RecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.c_RecyclerView = null;
  }
}
