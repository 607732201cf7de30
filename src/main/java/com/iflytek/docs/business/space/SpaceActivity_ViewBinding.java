/*
 * Wires R.id.btn_create to SpaceActivity.onCreateNoteClick through a debouncing listener, keeping
 * the view so unbind can detach the listener and drop both references.
 */
package com.iflytek.docs.business.space;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class SpaceActivity_ViewBinding implements Unbinder {
  public SpaceActivity target;

  public View viewBtnCreate;

  @UiThread
  public SpaceActivity_ViewBinding(final SpaceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks R.id.btn_create; the description string names the target method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onCreateNoteClick'");
    viewBtnCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreateNoteClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnCreate.setOnClickListener(null);
    viewBtnCreate = null;
  }
}
