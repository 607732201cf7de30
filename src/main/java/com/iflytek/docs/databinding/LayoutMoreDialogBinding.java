/*
 * Holds the more-options dialog layout's views, a root FrameLayout, a NestedScrollView and a
 * LinearLayout item container, as final fields set by the subclass constructor. The static inflate
 * methods inflate R.layout.layout_more_dialog through ViewDataBinding.inflateInternal and cast the
 * result to this type.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;

/**
 * LayoutBinder for R.layout.layout_more_dialog
 */
public abstract class LayoutMoreDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final NestedScrollView scrollView;

    public LayoutMoreDialogBinding(final Object _bindingComponent, final View _root,
                                      final int _localFieldCount
            , final LinearLayout itemContainer
            , final FrameLayout rootLayout
            , final NestedScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContainer = itemContainer;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
    }

    @NonNull
    public static LayoutMoreDialogBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the application-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMoreDialogBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The cast throws if the inflated layout yields a binding of another class, and root may
        // be null when attachToRoot is false.
        return (LayoutMoreDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_more_dialog, root, attachToRoot, component);
    }
}
