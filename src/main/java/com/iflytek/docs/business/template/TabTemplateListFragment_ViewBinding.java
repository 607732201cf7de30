/*
 * Binds TabTemplateListFragment's empty view and RecyclerView from the given root view, and clears
 * both fields on unbind.
 */
package com.iflytek.docs.business.template;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;
import com.iflytek.docs.view.EmptyView;

public class TabTemplateListFragment_ViewBinding implements Unbinder {
    public TabTemplateListFragment target;

    @UiThread
    public TabTemplateListFragment_ViewBinding(TabTemplateListFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to have the given type; when it does not, the
        // quoted field name appears in the error.
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabTemplateListFragment target = this.target;
        // A second unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyView = null;
        target.mRecycleView = null;
    }
}
