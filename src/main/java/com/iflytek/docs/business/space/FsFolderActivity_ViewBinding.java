/*
 * Finds the transfer button and the create button in FsFolderActivity's layout. It stores the
 * first in mTransfer and routes taps on the second, debounced, to onCreateNoteClick. unbind clears
 * the field and listener.
 */
package com.iflytek.docs.business.space;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;
import com.iflytek.docs.view.TransferButton;

public class FsFolderActivity_ViewBinding implements Unbinder {
  public FsFolderActivity target;

  public View btnCreateView;

  @UiThread
  public FsFolderActivity_ViewBinding(final FsFolderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a TransferButton.
    target.mTransfer = Utils.findRequiredViewAsType(source, R.id.transfer, "field 'mTransfer'", TransferButton.class);
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onCreateNoteClick'");
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateNoteClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FsFolderActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTransfer = null;

    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
