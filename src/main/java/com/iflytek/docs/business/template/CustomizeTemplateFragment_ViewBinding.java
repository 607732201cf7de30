/*
 * Butterknife view binding for CustomizeTemplateFragment: the constructor finds the empty image
 * and the RecyclerView in the inflated layout and assigns them to the fragment's fields, throwing
 * if either is missing or of the wrong type. unbind nulls both fields, and a second call throws.
 */
package com.iflytek.docs.business.template;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class CustomizeTemplateFragment_ViewBinding implements Unbinder {
    private CustomizeTemplateFragment target;

    @UiThread
    public CustomizeTemplateFragment_ViewBinding(CustomizeTemplateFragment target, View source) {
        this.target = target;

        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ImageView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomizeTemplateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so the null check above makes repeated unbinds fail
        // fast.
        this.target = null;

        target.mEmptyView = null;
        target.mRecycleView = null;
    }
}
