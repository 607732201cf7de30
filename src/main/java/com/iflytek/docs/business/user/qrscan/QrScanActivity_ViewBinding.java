/*
 * Binds QrScanActivity's views with ButterKnife: the constructor looks up rl_bar into the
 * activity's rlBar field and wires title_back to the activity's onClick through a debouncing
 * listener, and unbind clears both.
 */
package com.iflytek.docs.business.user.qrscan;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class QrScanActivity_ViewBinding implements Unbinder
{
    public QrScanActivity target;

    public View viewTitleBack;

    @UiThread
    public QrScanActivity_ViewBinding(final QrScanActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequired* throws when the view is missing; the description string names the field or
        // method in that error.
        target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        QrScanActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlBar = null;

        // Removing the listener drops its reference to the activity.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;

    }
}
