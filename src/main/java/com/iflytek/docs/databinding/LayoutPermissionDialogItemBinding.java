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
     * Only _bindingComponent, _root and _localFieldCount reach ViewDataBinding, and this class
     * keeps no view fields.
     */
    public LayoutPermissionDialogItemBinding(final Object _bindingComponent, final View _root,
                                                final int _localFieldCount
            , final AppCompatImageView icon
            , final AppCompatImageView ivChecked
            , final TextView tvDescribe
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
