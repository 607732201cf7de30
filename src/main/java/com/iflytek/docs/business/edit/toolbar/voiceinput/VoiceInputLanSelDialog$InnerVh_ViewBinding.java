/*
 * Fills the two view fields of a language row holder by looking up iv_lan_select and tv_lan_name
 * in the row view. findRequiredViewAsType fails if either id is missing or has the wrong type.
 * unbind nulls the target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.iflytek.docs.business.edit.toolbar.voiceinput;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class VoiceInputLanSelDialog$InnerVh_ViewBinding implements Unbinder {
  public VoiceInputLanSelDialog.InnerVh target;

  @UiThread
  public VoiceInputLanSelDialog$InnerVh_ViewBinding(VoiceInputLanSelDialog.InnerVh target,
      View source) {
    this.target = target;

    target.ivLanSelect = Utils.findRequiredViewAsType(source, R.id.iv_lan_select, "field 'ivLanSelect'", ImageView.class);
    target.tvLanName = Utils.findRequiredViewAsType(source, R.id.tv_lan_name, "field 'tvLanName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceInputLanSelDialog.InnerVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLanSelect = null;
    target.tvLanName = null;
  }
}
