/*
 * Binds MainActivity's transfer button, create button and bottom bar from the given root view, and
 * routes create-button clicks to onCreateNoteClick. unbind reverses this and may be called only
 * once.
 */
package com.iflytek.docs.business;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.iflytek.docs.R;
import com.iflytek.docs.view.AppBottomBar;
import com.iflytek.docs.view.TransferButton;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View btnCreateView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mTransfer = Utils.findRequiredViewAsType(source, R.id.transfer, "field 'mTransfer'", TransferButton.class);
    // findRequiredView throws if the view is absent; the message names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'mBtnCreate' and method 'onCreateNoteClick'");
    target.mBtnCreate = Utils.castView(view, R.id.btn_create, "field 'mBtnCreate'", FloatingActionButton.class);
    btnCreateView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap creates a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCreateNoteClick(clicked);
      }
    });
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", AppBottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTransfer = null;
    target.mBtnCreate = null;
    target.navView = null;

    // The stored view reference lets the listener be removed, so the view no longer holds the
    // activity.
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
