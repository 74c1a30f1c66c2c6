/*
 * Wires the views of an SAudioPlayerActivity's layout into that activity's fields and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view, and the
 * two-argument constructor does every lookup. unbind nulls the same fields and may be called only
 * once per binding.
 */
package dalrivia.yinyue;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dalrivia.yinyue.circle.rotatecircleimageview;

public class SAudioPlayerActivity_ViewBinding implements Unbinder {
  private SAudioPlayerActivity target;

  public SAudioPlayerActivity_ViewBinding(SAudioPlayerActivity target) {
    // The decor view is the root of the whole window, so each id below is searched across the full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SAudioPlayerActivity_ViewBinding(SAudioPlayerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // string names the field in that error.
    target.mVisualEffect = Utils.findRequiredViewAsType(source, R.id.iv_visual_effect, "field 'mVisualEffect'", ImageView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mArtist'", TextView.class);
    target.mPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mPlayTime'", TextView.class);
    target.mAudio = Utils.findRequiredViewAsType(source, R.id.sb_audio, "field 'mAudio'", SeekBar.class);
    target.mPlayMode = Utils.findRequiredViewAsType(source, R.id.btn_play_mode, "field 'mPlayMode'", Button.class);
    target.mPre = Utils.findRequiredViewAsType(source, R.id.btn_pre, "field 'mPre'", Button.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'mPlay'", Button.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNext'", Button.class);
    target.mrotateImageView = Utils.findRequiredViewAsType(source, R.id.mrotateImageView, "field 'mrotateImageView'", rotatecircleimageview.class);
  }

  @Override
  public void unbind() {
    SAudioPlayerActivity target = this.target;
    // A second unbind fails here, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVisualEffect = null;
    target.mArtist = null;
    target.mPlayTime = null;
    target.mAudio = null;
    target.mPlayMode = null;
    target.mPre = null;
    target.mPlay = null;
    target.mNext = null;
    target.mrotateImageView = null;
  }
}
