/*
 * Binds the views of the font list item layout into typed fields so callers need no repeated
 * lookups. Callers create an instance with either inflate overload, which goes through bind, or
 * call bind on a view they already have. bind looks up the button and the two text views by ID and
 * throws if any is absent. getRoot returns the root LinearLayout.
 */
package dalrivia.yinyue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dalrivia.yinyue.R;

public final class ListviewFontItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFontUse;

  @NonNull
  public final TextView tvFontExample;

  @NonNull
  public final TextView tvFontName;

  private ListviewFontItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnFontUse,
      @NonNull TextView tvFontExample, @NonNull TextView tvFontName) {
    this.rootView = rootView;
    this.btnFontUse = btnFontUse;
    this.tvFontExample = tvFontExample;
    this.tvFontName = tvFontName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and is added to the parent only afterwards when
    // asked. The parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.listview_font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFontItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup records its field name and breaks out of this labelled block to the
    // single throw below. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      Button btnFontUse = rootView.findViewById(R.id.btn_font_use);
      if (btnFontUse == null) {
        missingId = "btnFontUse";
        break missingId;
      }
      TextView tvFontExample = rootView.findViewById(R.id.tv_font_example);
      if (tvFontExample == null) {
        missingId = "tvFontExample";
        break missingId;
      }
      TextView tvFontName = rootView.findViewById(R.id.tv_font_name);
      if (tvFontName == null) {
        missingId = "tvFontName";
        break missingId;
      }
      // Casting the root assumes the layout's top element is a LinearLayout, which getRoot's
      // return type relies on.
      return new ListviewFontItemBinding((LinearLayout) rootView, btnFontUse, tvFontExample,
          tvFontName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
