/*
 * Binds the annotated fields of FoodDetailActivity to views found under a root view and wires
 * three click targets to collect, doBack and ding; unbind undoes all of it. The one-argument
 * constructor uses the activity window's decor view as that root. Every lookup is required, so a
 * layout missing one of these ids fails during binding with an exception that names the field or
 * method. Clicks go through DebouncingOnClickListener, which filters out rapid repeat clicks.
 */
package dalrivia.yinyue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FoodDetailActivity_ViewBinding implements Unbinder {
  private FoodDetailActivity target;

  /**
   * The three click views are kept so unbind can remove their listeners.
   */
  private View ivCollectView;

  private View flBackView;

  private View dingView;

  @UiThread
  public FoodDetailActivity_ViewBinding(FoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodDetailActivity_ViewBinding(final FoodDetailActivity target, View source) {
    this.target = target;

    View view;
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'flContainer'", FrameLayout.class);
    // ivCollect is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    target.ivFoodThumb = Utils.findRequiredViewAsType(source, R.id.ivFoodThumb, "field 'ivFoodThumb'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.yongliaomiaosu = Utils.findRequiredViewAsType(source, R.id.yongliaomiaosu, "field 'yongliaomiaosu'", TextView.class);
    target.zuofa = Utils.findRequiredViewAsType(source, R.id.zuofa, "field 'zuofa'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tvCollectCount, "field 'tvCollectCount'", TextView.class);
    target.tvFoodIntroduce = Utils.findRequiredViewAsType(source, R.id.tvFoodIntroduce, "field 'tvFoodIntroduce'", TextView.class);
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tvFoodName, "field 'tvFoodName'", TextView.class);
    target.tvScanCount = Utils.findRequiredViewAsType(source, R.id.tvScanCount, "field 'tvScanCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.youLikeRecyclerView = Utils.findRequiredViewAsType(source, R.id.youLikeRecyclerView, "field 'youLikeRecyclerView'", RecyclerView.class);
    // flBack and ding have no field in the activity; they only get listeners, and these binding
    // fields are the only references to them.
    view = Utils.findRequiredView(source, R.id.flBack, "method 'doBack'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ding, "method 'ding'");
    dingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ding();
      }
    });
  }

  @Override
  public void unbind() {
    FoodDetailActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.flContainer = null;
    target.ivCollect = null;
    target.ivFoodThumb = null;
    target.ivShare = null;
    target.scrollView = null;
    target.yongliaomiaosu = null;
    target.zuofa = null;
    target.tvCollectCount = null;
    target.tvFoodIntroduce = null;
    target.tvFoodName = null;
    target.tvScanCount = null;
    target.tvTitle = null;
    target.youLikeRecyclerView = null;

    // Removing the listeners stops clicks from calling into the activity after unbinding.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    dingView.setOnClickListener(null);
    dingView = null;
  }
}
