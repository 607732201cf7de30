/*
 * Connects the fragment's annotated views and click handlers to the inflated layout. Each view is
 * looked up by id and stored in the fragment's public fields. Both the language label and the
 * settings icon get a debouncing click listener that forwards to onUserSettingClick, and unbind
 * reverses all of this exactly once.
 */
package com.iflytek.docs.business.edit.toolbar.menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;
import com.iflytek.docs.view.IatStatusButton;
import com.iflytek.docs.view.VolumeView;

public class VoiceInputFragment_ViewBinding implements Unbinder {
  public VoiceInputFragment target;

  public View langSelectView;
  public View settingView;

  @UiThread
  public VoiceInputFragment_ViewBinding(VoiceInputFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field when the id is missing from the
    // layout.
    target.btnSpeechInput = Utils.findRequiredViewAsType(source, R.id.btn_speech_toggle, "field 'btnSpeechInput'", IatStatusButton.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.volume_view, "field 'volumeView'", VolumeView.class);
    View view;
    // The language view is both a field and a click target, so it is found once, cast, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_iat_language, "field 'btnLangSelect' and method 'onUserSettingClick'");
    target.btnLangSelect = Utils.castView(view, R.id.tv_iat_language, "field 'btnLangSelect'", TextView.class);
    langSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserSettingClick(clicked);
      }
    });
    target.tvRecorderDuration = Utils.findRequiredViewAsType(source, R.id.tv_record_duration, "field 'tvRecorderDuration'", TextView.class);
    target.llIatSetMenu = Utils.findRequiredViewAsType(source, R.id.ll_iat_set_menu, "field 'llIatSetMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_iat_setting, "method 'onUserSettingClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserSettingClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceInputFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSpeechInput = null;
    target.volumeView = null;
    target.btnLangSelect = null;
    target.tvRecorderDuration = null;
    target.llIatSetMenu = null;

    // Listeners are detached through the kept view references, so the views no longer call into
    // the fragment.
    langSelectView.setOnClickListener(null);
    langSelectView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
