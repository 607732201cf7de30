/*
 * Butterknife view binding for OfficialTemplateFragment: the constructor finds the tab layout and
 * the ViewPager2 in the inflated layout and assigns them to the fragment's fields, throwing if
 * either is missing or of the wrong type. unbind nulls both fields, and calling it twice throws.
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

public class OfficialTemplateFragment_ViewBinding implements Unbinder {
    private OfficialTemplateFragment target;

    @UiThread
    public OfficialTemplateFragment_ViewBinding(OfficialTemplateFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfficialTemplateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so the null check above makes repeated unbinds fail
        // fast.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
