/*
 * Butterknife view binding for CoverPreviewActivity. The constructor looks up the cover image, use
 * button and container in the given root view, stores them in the activity's fields, and gives the
 * button and container debounced click listeners that both forward to onViewClicked. unbind clears
 * those fields and listeners and throws if it is called a second time.
 */
package com.iflytek.docs.business.template;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;
import com.iflytek.docs.view.BindingImageView;

public class CoverPreviewActivity_ViewBinding implements Unbinder {
    private CoverPreviewActivity target;

    /**
     * Kept only so unbind can detach the container's click listener.
     */
    private View viewContainer;

    /**
     * Kept only so unbind can detach the use button's click listener.
     */
    private View viewTvUse;

    @UiThread
    public CoverPreviewActivity_ViewBinding(final CoverPreviewActivity target, View source) {
        this.target = target;

        View view;
        // "Required" lookups throw with the quoted field description if the id is missing from the
        // layout or has the wrong type.
        target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", BindingImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_use, "field 'mTvUse' and method 'onViewClicked'");
        target.mTvUse = Utils.castView(view, R.id.tv_use, "field 'mTvUse'", TextView.class);
        viewTvUse = view;
        // Butterknife's debouncing listener drops further clicks that arrive in quick succession,
        // so a double tap cannot finish the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.container, "field 'mContainer' and method 'onViewClicked'");
        target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", ConstraintLayout.class);
        viewContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled first, so a second unbind hits the check above and throws instead of
        // clearing twice.
        this.target = null;

        target.mCover = null;
        target.mTvUse = null;
        target.mContainer = null;

        // Listeners are removed so the views stop holding references to the activity through the
        // anonymous listeners.
        viewTvUse.setOnClickListener(null);
        viewTvUse = null;
        viewContainer.setOnClickListener(null);
        viewContainer = null;
    }
}
