/*
 * ButterKnife view binding for TransferListFragment. The constructor looks up the recycler view
 * and the empty view, and unbind sets both to null; there are no click handlers.
 */
package com.iflytek.docs.business.space.team.transfer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;
import com.iflytek.docs.view.EmptyView;

public class TransferListFragment_ViewBinding implements Unbinder {
  public TransferListFragment target;

  @UiThread
  public TransferListFragment_ViewBinding(TransferListFragment target, View source) {
    this.target = target;

    // Required lookups throw if a view is missing or has the wrong type.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferListFragment target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mEmptyView = null;
  }
}
