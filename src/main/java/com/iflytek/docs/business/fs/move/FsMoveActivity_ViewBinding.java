/*
 * Binds the views of FsMoveActivity's layout into its fields and wires the move and cancel buttons
 * to its onClick, as its BindView and OnClick annotations declare; unbind undoes this. Every
 * lookup is required, so a layout missing one of these ids fails while this object is being built.
 * The click listeners are debouncing listeners from ButterKnife.
 */
package com.iflytek.docs.business.fs.move;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;
import com.iflytek.docs.view.AppToolBar;

public class FsMoveActivity_ViewBinding implements Unbinder {
  public FsMoveActivity target;

  public View viewBtnMove;

  public View viewBtnCancel;

  @UiThread
  public FsMoveActivity_ViewBinding(final FsMoveActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.view_recyclelist, "field 'mListView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyView'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.mAppToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mAppToolBar'", AppToolBar.class);
    // The move button is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_move, "field 'btnMove' and method 'onClick'");
    target.btnMove = Utils.castView(view, R.id.btn_move, "field 'btnMove'", TextView.class);
    viewBtnMove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Cancel gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FsMoveActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.emptyView = null;
    target.tvEmpty = null;
    target.mAppToolBar = null;
    target.btnMove = null;

    // Removing the listeners and dropping the view references stops the views from holding the
    // activity through the anonymous listeners.
    viewBtnMove.setOnClickListener(null);
    viewBtnMove = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
