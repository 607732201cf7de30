/*
 * Binds the three views of a playback speed row holder by id when constructed and nulls them again
 * in unbind; a required view missing from the row layout makes construction throw.
 */
package com.iflytek.docs.business.edit.shorthand.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class PlaybackSpeedDialog$InnerVh_ViewBinding implements Unbinder {
  public PlaybackSpeedDialog.InnerVh target;

  @UiThread
  public PlaybackSpeedDialog$InnerVh_ViewBinding(PlaybackSpeedDialog.InnerVh target,
      View source) {
    this.target = target;

    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackSpeedDialog.InnerVh target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelected = null;
    target.tvName = null;
    // Clearing the holder's fields drops its references to the row's views.
    target.divideLine = null;
  }
}
