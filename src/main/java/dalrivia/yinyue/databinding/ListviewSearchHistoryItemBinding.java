/*
 * Binds the single text view of a search history row to a typed field. inflate creates the layout,
 * optionally adds it to a parent, and passes it to bind. bind resolves the text view by ID or
 * throws, and getRoot exposes the row's root LinearLayout.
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

public final class ListviewSearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHistoryContent;

  private ListviewSearchHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHistoryContent) {
    this.rootView = rootView;
    this.tvHistoryContent = tvHistoryContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and the parent is used only afterwards, so
    // attachToParent=true needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewSearchHistoryItemBinding bind(@NonNull View rootView) {
    String missingId;
    // With one view to find, this block either builds the binding or breaks out with
    // "tvHistoryContent" as the name in the exception below.
    missingId: {
      TextView tvHistoryContent = rootView.findViewById(R.id.tv_history_content);
      if (tvHistoryContent == null) {
        missingId = "tvHistoryContent";
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type fails with
      // a ClassCastException rather than the missing-view error.
      return new ListviewSearchHistoryItemBinding((LinearLayout) rootView, tvHistoryContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
