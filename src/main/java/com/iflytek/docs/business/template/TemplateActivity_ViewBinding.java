/*
 * Binds TemplateActivity's toolbar, tab layout and ViewPager2 from the given root view, and clears
 * those fields on unbind.
 */
package com.iflytek.docs.business.template;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.docs.R;
import com.iflytek.docs.view.AppToolBar;

public class TemplateActivity_ViewBinding implements Unbinder {
    public TemplateActivity target;

    @UiThread
    public TemplateActivity_ViewBinding(TemplateActivity target, View source) {
        this.target = target;

        // All three views are required: a missing id or a wrong view type fails here, and the
        // message names the field.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AppToolBar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateActivity target = this.target;
        // unbind works once; because the target has been nulled, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
