/*
 * Binds the five views of a search result row: the cover image and the author, description, name
 * and type text fields. The inflate overloads inflate the row layout and hand the result to bind.
 * bind resolves every view by ID before constructing the binding, so a built instance never holds
 * a null view. getRoot gives back the LinearLayout that the row list places.
 */
package dalrivia.yinyue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dalrivia.yinyue.R;

public final class ListviewSearchBookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBookImg;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookType;

  private ListviewSearchBookItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBookImg, @NonNull TextView tvBookAuthor, @NonNull TextView tvBookDesc,
      @NonNull TextView tvBookName, @NonNull TextView tvBookType) {
    this.rootView = rootView;
    this.ivBookImg = ivBookImg;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
    this.tvBookType = tvBookType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewSearchBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewSearchBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout parameters from it, while
    // attachToParent=false stops the inflater from attaching. Attachment is then done by addView
    // only when requested, so a null parent is fine only with attachToParent false.
    View root = inflater.inflate(R.layout.listview_search_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewSearchBookItemBinding bind(@NonNull View rootView) {
    String missingId;
    // When lookups are missing, the first one in the order image, author, description, name, type
    // decides the exception message. For example, a layout lacking both tv_book_desc and
    // tv_book_name reports only "tvBookDesc".
    missingId: {
      ImageView ivBookImg = rootView.findViewById(R.id.iv_book_img);
      if (ivBookImg == null) {
        missingId = "ivBookImg";
        break missingId;
      }

      TextView tvBookAuthor = rootView.findViewById(R.id.tv_book_author);
      if (tvBookAuthor == null) {
        missingId = "tvBookAuthor";
        break missingId;
      }

      TextView tvBookDesc = rootView.findViewById(R.id.tv_book_desc);
      if (tvBookDesc == null) {
        missingId = "tvBookDesc";
        break missingId;
      }

      TextView tvBookName = rootView.findViewById(R.id.tv_book_name);
      if (tvBookName == null) {
        missingId = "tvBookName";
        break missingId;
      }

      TextView tvBookType = rootView.findViewById(R.id.tv_book_type);
      if (tvBookType == null) {
        missingId = "tvBookType";
        break missingId;
      }

      // The constructor is private, so reaching this line means all five lookups succeeded.
      return new ListviewSearchBookItemBinding((LinearLayout) rootView, ivBookImg, tvBookAuthor,
          tvBookDesc, tvBookName, tvBookType);
    }
    // The message joins the fixed prefix with the recorded field name, giving for example "Missing
    // required view with ID: ivBookImg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
