/*
 * Assigns the fragment's toolbar and web container from the inflated view by id, and clears them
 * again on unbind. Construction needs both views present and of the expected types, and unbind may
 * run only once.
 */
package com.iflytek.docs.business.edit.history;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;
import com.iflytek.docs.view.AppToolBar;

public class HistoryFragment_ViewBinding implements Unbinder {
    public HistoryFragment fragment;

    /**
     * Instantiates a new History fragment view binding.
     *
     * @param fragment the fragment
     * @param source   the source
     */
    @UiThread
    public HistoryFragment_ViewBinding(HistoryFragment fragment, View source) {
        this.fragment = fragment;

        // Throws IllegalStateException if the id is absent or the view has another type; the
        // quoted field name appears in that message.
        fragment.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'",
                AppToolBar.class);
        fragment.mLlWebContainer = Utils.findRequiredViewAsType(source, R.id.ll_web_container,
                "field 'mLlWebContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryFragment target = fragment;
        if (target == null) {
            // fragment is nulled on the first unbind, so a second call lands here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;
        target.mToolBar = null;
        target.mLlWebContainer = null;
    }
}
