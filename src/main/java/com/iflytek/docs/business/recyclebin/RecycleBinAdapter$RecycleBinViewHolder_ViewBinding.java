/*
 * Fills the five view fields of RecycleBinAdapter.RecycleBinViewHolder from one row and clears
 * them on unbind. Each lookup throws if its id is missing or the view has the wrong type. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.iflytek.docs.business.recyclebin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class RecycleBinAdapter$RecycleBinViewHolder_ViewBinding implements Unbinder {
  private RecycleBinAdapter.RecycleBinViewHolder holder;

  @UiThread
  public RecycleBinAdapter$RecycleBinViewHolder_ViewBinding(RecycleBinAdapter.RecycleBinViewHolder holder,
      View source) {
    this.holder = holder;

    // Every id here must exist in layout_item_recyclebin, the row layout that RecycleBinAdapter
    // inflates for each holder.
    holder.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    holder.ivFsType = Utils.findRequiredViewAsType(source, R.id.iv_note_icon, "field 'ivFsType'", ImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvTitle'", TextView.class);
    holder.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_note_desc, "field 'tvDesc'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_note_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleBinAdapter.RecycleBinViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder field is nulled before the views are cleared, so a repeat call fails at the check
    // above.
    this.holder = null;

    holder.ivCheck = null;
    holder.ivFsType = null;
    holder.tvTitle = null;
    holder.tvDesc = null;
    holder.tvTime = null;
  }
}
