/*
 * Abstract binding for the annotation list item. It exposes the avatar, action, creator and time
 * views with the FsItem and Annotation variables. Its inflate methods build layout_item_annotation
 * through ViewDataBinding.inflateInternal.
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

public abstract class LayoutItemAnnotationBinding extends ViewDataBinding {
    @NonNull
    public final com.iflytek.docs.view.BindingImageView avatar;
    @NonNull
    public final android.widget.TextView actionView;
    @NonNull
    public final android.widget.TextView creatorView;
    @NonNull
    public final android.widget.TextView timeView;

    // bindable
    @Bindable
    public com.iflytek.docs.common.db.tables.FsItem mFsItem;
    /**
     * This field and mFsItem above are written by the implementing class's setters. The annotation
     * feeds the text views, and the item's permissions decide whether actionView is enabled.
     */
    @Bindable
    public com.iflytek.docs.model.Annotation mAnnotation;
    public LayoutItemAnnotationBinding(Object _bindingComponent, View _root, int _localFieldCount, com.iflytek.docs.view.BindingImageView avatar, android.widget.TextView actionView, android.widget.TextView creatorView, android.widget.TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.actionView = actionView;
        this.creatorView = creatorView;
        this.timeView = timeView;
    }

    @NonNull
    public static LayoutItemAnnotationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component. The four-argument overload is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutItemAnnotationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast expects inflateInternal to return the binding class that belongs to this layout
        // id.
        return (LayoutItemAnnotationBinding)ViewDataBinding.inflateInternal(inflater, com.iflytek.docs.R.layout.layout_item_annotation, root, attachToRoot, bindingComponent);
    }
}
