/*
 * Binds the shared title bar layout: a back area, a title container and the title text. inflate
 * produces the view and delegates to bind. bind checks the three IDs in order and throws a
 * NullPointerException naming the first one absent. Screens that include this header can use the
 * fields directly and getRoot for the whole bar.
 */
package dalrivia.yinyue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dalrivia.yinyue.R;

public final class TitleBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleBack;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView tvTitleText;

  private TitleBaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitleBack,
      @NonNull LinearLayout title, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.llTitleBack = llTitleBack;
    this.title = title;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides inflation, because attachToParent is not passed to the inflater. The
    // addView below is the sole attachment step and needs a non-null parent.
    View root = inflater.inflate(R.layout.title_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBaseBinding bind(@NonNull View rootView) {
    String missingId;
    // On a failed lookup the field name is stored and control jumps past the return to the throw.
    // The order back area, title, title text decides which name is reported when several are
    // missing.
    missingId: {
      LinearLayout llTitleBack = rootView.findViewById(R.id.ll_title_back);
      if (llTitleBack == null) {
        missingId = "llTitleBack";
        break missingId;
      }
      LinearLayout title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }
      TextView tvTitleText = rootView.findViewById(R.id.tv_title_text);
      if (tvTitleText == null) {
        missingId = "tvTitleText";
        break missingId;
      }
      // Both the root and the title field are treated as LinearLayouts, so the layout must keep
      // those element types for the binding to construct.
      return new TitleBaseBinding((LinearLayout) rootView, llTitleBack, title, tvTitleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
