/*
 * Connects SsublistActivity's annotated view fields and its click method to the views of a layout.
 * The constructor looks up each id under the source view, casts it to the field's type and stores
 * it in the target. For the eight clickable ids it also attaches a listener that forwards to
 * target.onViewClicked and keeps the view so the listener can be removed later. unbind reverses
 * all of this and may run only once.
 */
package dalrivia.yinyue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;

public class SsublistActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private SsublistActivity target;

  /**
   * Kept only so unbind can remove their click listeners after the target's fields have been set
   * to null.
   */
  private View viewSubivAlbumImg;
  private View viewIvBack;
  private View viewBtnFavoriteAlbum;
  private View viewIvPlayIcon;
  private View viewIvPre;
  private View viewIvPlay;
  private View viewIvNext;
  private View viewRlController;

  /**
   * Looks views up from the window's decor view, so the target's content view must already be set.
   */
  public SsublistActivity_ViewBinding(SsublistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Clickable ids use findRequiredView followed by castView so the same View can get a listener;
   * the error text names both the field and the method for a missing id.
   */
  public SsublistActivity_ViewBinding(final SsublistActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.subiv_album_img, "field 'subivAlbumImg' and method 'onViewClicked'");
    target.subivAlbumImg = Utils.castView(view, R.id.subiv_album_img, "field 'subivAlbumImg'", NetworkImageView.class);
    viewSubivAlbumImg = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks across all bound views, so a quick
    // second tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are fetched and cast in one step; a missing id or a wrong type
    // throws.
    target.mscrollView1 = Utils.findRequiredViewAsType(source, R.id.mscrollView1, "field 'mscrollView1'", ScrollView.class);
    target.subtvPlayTime = Utils.findRequiredViewAsType(source, R.id.subtv_play_time, "field 'subtvPlayTime'", TextView.class);
    target.ivAlbumBackground = Utils.findRequiredViewAsType(source, R.id.iv_album_background, "field 'ivAlbumBackground'", ImageView.class);
    // Declared as a plain View, so no cast is needed.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    target.btnDownloadAll = Utils.findRequiredViewAsType(source, R.id.btn_download_all, "field 'btnDownloadAll'", ImageView.class);
    target.btnPlayAll = Utils.findRequiredViewAsType(source, R.id.btn_play_all, "field 'btnPlayAll'", TextView.class);
    target.tvAlbumCount = Utils.findRequiredViewAsType(source, R.id.tv_album_count, "field 'tvAlbumCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_favorite_album, "field 'btnFavoriteAlbum' and method 'onViewClicked'");
    target.btnFavoriteAlbum = Utils.castView(view, R.id.btn_favorite_album, "field 'btnFavoriteAlbum'", TextView.class);
    viewBtnFavoriteAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnGroup = Utils.findRequiredViewAsType(source, R.id.btn_group, "field 'btnGroup'", LinearLayout.class);
    target.subListView1 = Utils.findRequiredViewAsType(source, R.id.subListView1, "field 'subListView1'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_icon, "field 'ivPlayIcon' and method 'onViewClicked'");
    target.ivPlayIcon = Utils.castView(view, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    viewIvPlayIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlayTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_title, "field 'tvPlayTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onViewClicked'");
    target.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    viewIvPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playProgress = Utils.findRequiredViewAsType(source, R.id.play_progress, "field 'playProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.rl_controller, "field 'rlController' and method 'onViewClicked'");
    target.rlController = Utils.castView(view, R.id.rl_controller, "field 'rlController'", RelativeLayout.class);
    viewRlController = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SsublistActivity target = this.target;
    // A second call throws IllegalStateException because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops later code in the activity from reaching views of the torn-down
    // layout.
    target.subivAlbumImg = null;
    target.mscrollView1 = null;
    target.subtvPlayTime = null;
    target.ivAlbumBackground = null;
    target.fakeStatusBar = null;
    target.ivBack = null;
    target.tvNavTitle = null;
    target.tvAlbumTitle = null;
    target.tvPlayCount = null;
    target.btnDownloadAll = null;
    target.btnPlayAll = null;
    target.tvAlbumCount = null;
    target.btnFavoriteAlbum = null;
    target.btnGroup = null;
    target.subListView1 = null;
    target.ivPlayIcon = null;
    target.tvPlayTitle = null;
    target.ivPre = null;
    target.ivPlay = null;
    target.ivNext = null;
    target.playProgress = null;
    target.rlController = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    viewSubivAlbumImg.setOnClickListener(null);
    viewSubivAlbumImg = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnFavoriteAlbum.setOnClickListener(null);
    viewBtnFavoriteAlbum = null;
    viewIvPlayIcon.setOnClickListener(null);
    viewIvPlayIcon = null;
    viewIvPre.setOnClickListener(null);
    viewIvPre = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewRlController.setOnClickListener(null);
    viewRlController = null;
  }
}
