/*
 * Binds the name TextView of a folder row into MoveViewHolder.tv and clears it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.iflytek.docs.business.fs.move;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class FsMoveAdapter$MoveViewHolder_ViewBinding implements Unbinder {
  public FsMoveAdapter.MoveViewHolder holder;

  @UiThread
  public FsMoveAdapter$MoveViewHolder_ViewBinding(FsMoveAdapter.MoveViewHolder holder,
      View source) {
    this.holder = holder;

    // A required lookup, so a row layout without tv_name fails here.
    holder.tv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FsMoveAdapter.MoveViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.tv = null;
  }
}
