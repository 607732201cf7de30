/*
 * Abstract base for the invite item binding; its constructor passes only the binding component,
 * root view and field count to ViewDataBinding.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutInviteItemBinding extends ViewDataBinding {
    public LayoutInviteItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
