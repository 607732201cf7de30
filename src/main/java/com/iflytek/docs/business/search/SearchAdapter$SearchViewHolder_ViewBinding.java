/*
 * Looks up the four views of one search-result row by id and stores them in the view holder's
 * fields. unbind clears those fields and the target reference; calling it twice throws.
 */
package com.iflytek.docs.business.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class SearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
    private SearchAdapter.SearchViewHolder target;

    @UiThread
    public SearchAdapter$SearchViewHolder_ViewBinding(SearchAdapter.SearchViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or wrong view type throws with the field name in
        // the message.
        target.ivFsType = Utils.findRequiredViewAsType(source, R.id.iv_note_icon, "field 'ivFsType'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_note_desc, "field 'tvDesc'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_note_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAdapter.SearchViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFsType = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvTime = null;
    }
}
