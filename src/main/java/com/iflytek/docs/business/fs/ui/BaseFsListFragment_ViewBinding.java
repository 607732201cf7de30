/*
 * Assigns the seven @BindView fields of BaseFsListFragment from a source view, and clears them
 * again on unbind. Each lookup is required, so a missing id or a view of the wrong class fails at
 * binding time with the field name in the message. The toolbar fields are not handled here.
 */
package com.iflytek.docs.business.fs.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class BaseFsListFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  public BaseFsListFragment target;

  @UiThread
  public BaseFsListFragment_ViewBinding(BaseFsListFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.view_recyclelist, "field 'mListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyView'", LinearLayout.class);
    // spaceOptBar is a plain View, so no class check is needed.
    target.spaceOptBar = Utils.findRequiredView(source, R.id.view_space_opt, "field 'spaceOptBar'");
    target.tvSpaceSort = Utils.findRequiredViewAsType(source, R.id.tv_space_sort, "field 'tvSpaceSort'", TextView.class);
    target.ivBtnSpaceLayout = Utils.findRequiredViewAsType(source, R.id.iv_btn_space_layout, "field 'ivBtnSpaceLayout'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFsListFragment target = this.target;
    // A second unbind throws instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the destroyed view tree be collected while the fragment
    // itself lives on.
    target.mListView = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.spaceOptBar = null;
    target.tvSpaceSort = null;
    target.ivBtnSpaceLayout = null;
    target.mProgressBar = null;
  }
}
