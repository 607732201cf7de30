/*
 * Links AdvancedSettingFragment's toolbar and delete text view to the inflated layout and routes
 * delete clicks to onViewClicked through a debouncing listener. unbind clears both fields and the
 * listener, and throws if it is called a second time.
 */
package com.iflytek.docs.business.space.team.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;
import com.iflytek.docs.view.AppToolBar;

public class AdvancedSettingFragment_ViewBinding implements Unbinder {
    public AdvancedSettingFragment target;

    /**
     * Kept so unbind can detach the listener after the fragment's fields are nulled.
     */
    public View viewTvDelete;

    @UiThread
    public AdvancedSettingFragment_ViewBinding(AdvancedSettingFragment target, View source) {
        this.target = target;

        View view;
        target.mToolBar = Utils.findRequiredViewAsType(source,
                R.id.tool_bar, "field 'mToolBar'", AppToolBar.class);
        view = Utils.findRequiredView(source,
                R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = Utils.castView(view,
                R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is dropped, because the fragment's handler takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AdvancedSettingFragment target = this.target;
        // target is nulled right after this check, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mTvDelete = null;

        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
    }
}
