/*
 * Connects NoteShareDialog's bound fields and click handler to its inflated layout. The
 * constructor looks up the three views by id and routes taps on tv_invite and tv_cancel to
 * onViewClicked; unbind reverses all of this. ButterKnife's debouncing listener drops rapid repeat
 * taps.
 */
package com.iflytek.docs.business.edit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class NoteShareDialog_ViewBinding implements Unbinder {
  public NoteShareDialog target;

  /**
   * These views are kept so unbind can detach their click listeners.
   */
  public View viewInvite;

  public View viewCancel;

  @UiThread
  public NoteShareDialog_ViewBinding(NoteShareDialog target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the layout lacks an id, and the message names the field.
    target.mRvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'mRvShare'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'mTvInvite' and method 'onViewClicked'");
    target.mTvInvite = Utils.castView(view, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteShareDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvShare = null;
    target.mTvInvite = null;
    target.mTvCancel = null;

    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
