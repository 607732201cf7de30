/*
 * Abstract binding for the annotation item layout. It holds the avatar, content, action and
 * creator views together with the FsItem and Annotation variables, and it leaves their setters to
 * the implementing class. Both inflate methods build layout_item_annotate through
 * ViewDataBinding.inflateInternal, and the shorter one uses the default binding component.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutItemAnnotateBinding extends ViewDataBinding {
    @NonNull
    public final com.iflytek.docs.view.BindingImageView avatar;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView actionView;
    @NonNull
    public final android.widget.TextView creatorView;

    // bindable
    @Bindable
    public com.iflytek.docs.common.db.tables.FsItem mFsItem;
    /**
     * Written by setAnnotation. The implementing class fills the creator, time and content text
     * views from its fields.
     */
    @Bindable
    public com.iflytek.docs.model.Annotation mAnnotation;
    public LayoutItemAnnotateBinding(Object _bindingComponent, View _root, int _localFieldCount, com.iflytek.docs.view.BindingImageView avatar, android.widget.TextView contentText, android.widget.TextView actionView, android.widget.TextView creatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.contentText = contentText;
        this.actionView = actionView;
        this.creatorView = creatorView;
    }
    /**
     * The implementing class stores the item and marks bit 0x2. The item's permissions decide
     * whether actionView is enabled.
     */
    public abstract void setFsItem(@Nullable com.iflytek.docs.common.db.tables.FsItem fsItem);
    public abstract void setAnnotation(@Nullable com.iflytek.docs.model.Annotation annotation);

    @NonNull
    public static LayoutItemAnnotateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutItemAnnotateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast holds only if inflateInternal returns a binding of this type for
        // layout_item_annotate.
        return (LayoutItemAnnotateBinding)ViewDataBinding.inflateInternal(inflater, com.iflytek.docs.R.layout.layout_item_annotate, root, attachToRoot, bindingComponent);
    }
}
