/*
 * Connects a BaseSpaceFragment to its inflated layout: the constructor finds each view by id,
 * stores it in the fragment's fields, and sends five clickable views to onSelectTabClick. The
 * clickable views are also kept here, because three of them have no field in the fragment, so that
 * unbind can detach their listeners. unbind clears every field it set, and a second call throws.
 */
package com.iflytek.docs.business.fs.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;
import com.iflytek.docs.view.AppToolBar;

public class BaseSpaceFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  public BaseSpaceFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  public View mineTabView;

  public View colTabView;

  public View sortButton;

  public View gravityButton;

  public View searchButton;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * so a layout without one of these ids fails here.
   */
  @UiThread
  public BaseSpaceFragment_ViewBinding(final BaseSpaceFragment target, View source) {
    this.target = target;

    View view;
    target.mAppToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mAppToolBar'", AppToolBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.view_recyclelist, "field 'mListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyView'", LinearLayout.class);
    target.lineBarBottom = Utils.findRequiredView(source, R.id.line_bar_bottom, "field 'lineBarBottom'");
    view = Utils.findRequiredView(source, R.id.btn_space_mine, "field 'btnTabSpaceMine' and method 'onSelectTabClick'");
    target.btnTabSpaceMine = Utils.castView(view, R.id.btn_space_mine, "field 'btnTabSpaceMine'", TextView.class);
    mineTabView = view;
    // All five clicks go through ButterKnife's debouncing listener, which filters rapid repeat
    // clicks, into the same onSelectTabClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectTabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_space_col, "field 'btnTabSpaceCol' and method 'onSelectTabClick'");
    target.btnTabSpaceCol = Utils.castView(view, R.id.btn_space_col, "field 'btnTabSpaceCol'", TextView.class);
    colTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectTabClick(clicked);
      }
    });
    target.lineMine = Utils.findRequiredView(source, R.id.line_mine, "field 'lineMine'");
    target.lineCol = Utils.findRequiredView(source, R.id.line_col, "field 'lineCol'");
    target.spaceOptBar = Utils.findRequiredView(source, R.id.view_space_opt, "field 'spaceOptBar'");
    // The sort, layout and search buttons are bound only for clicks; none of them has a field in
    // the fragment.
    view = Utils.findRequiredView(source, R.id.btn_space_sort, "method 'onSelectTabClick'");
    sortButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectTabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_space_gravity, "method 'onSelectTabClick'");
    gravityButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectTabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_search, "method 'onSelectTabClick'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectTabClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so the check above catches a repeated unbind before
    // any field is touched.
    BaseSpaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppToolBar = null;
    target.mListView = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.lineBarBottom = null;
    target.btnTabSpaceMine = null;
    target.btnTabSpaceCol = null;
    target.lineMine = null;
    target.lineCol = null;
    target.spaceOptBar = null;

    // Listeners are removed so the views no longer hold the fragment after unbinding.
    mineTabView.setOnClickListener(null);
    mineTabView = null;
    colTabView.setOnClickListener(null);
    colTabView = null;
    sortButton.setOnClickListener(null);
    sortButton = null;
    gravityButton.setOnClickListener(null);
    gravityButton = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
