/*
 * Binds the nickname screen's input field and its two buttons. etInput and btnSure are stored on
 * the activity. Both the sure and delete views forward clicks through debouncing listeners to the
 * activity's onClick, which tells them apart by id. unbind clears these and throws if it is called
 * twice.
 */
package com.iflytek.docs.business.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class NickNameAlertActivity_ViewBinding implements Unbinder {
  public NickNameAlertActivity target;

  public View sureView;

  public View deleteView;

  @UiThread
  public NickNameAlertActivity_ViewBinding(final NickNameAlertActivity target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // One lookup gives btnSure both its activity field and its click listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = view;
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete button has no activity field; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameAlertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind reaches the exception above.
    this.target = null;

    target.etInput = null;
    target.btnSure = null;

    sureView.setOnClickListener(null);
    sureView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
