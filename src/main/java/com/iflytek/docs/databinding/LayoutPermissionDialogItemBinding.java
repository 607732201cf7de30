/*
 * Holds a permission-dialog row's views, an icon, a checked-state image and a description
 * TextView, as final fields that the subclass constructor fills in.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * LayoutBinder for R.layout.layout_permission_dialog_item
 */
public abstract class LayoutPermissionDialogItemBinding extends ViewDataBinding {

    /**
     * Which view ends up in which field depends only on the argument order the subclass uses when
     * it calls the constructor.
     */
    public final AppCompatImageView icon;

    public final AppCompatImageView ivChecked;

    public final TextView tvDescribe;

    /**
     * Only _bindingComponent, _root and _localFieldCount reach ViewDataBinding; the item views
     * are kept in this class's fields.
     */
    public LayoutPermissionDialogItemBinding(final Object _bindingComponent, final View _root,
                                                final int _localFieldCount
            , final AppCompatImageView icon
            , final AppCompatImageView ivChecked
            , final TextView tvDescribe
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.ivChecked = ivChecked;
        this.tvDescribe = tvDescribe;
    }
}
