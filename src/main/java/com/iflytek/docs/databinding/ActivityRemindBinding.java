/*
 * Declares what a concrete binding for the remind screen fills in: three bindable values (selected
 * position, keyword, empty flag), the bound views and an included search-layout binding. The
 * constructor only stores the views it is handed and attaches the search binding as a contained
 * child. How the values are drawn is left to the subclass.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRemindBinding extends ViewDataBinding {

    /**
     * Backing values for the three bindable variables; change them through the setters so the
     * concrete binding can mark bits and rebind.
     */
    @Bindable
    public java.lang.Integer mSelectedPosition;
    @Bindable
    public java.lang.String mKeyword;
    @Bindable
    public java.lang.Boolean mEmpty;
    @NonNull
    public final android.view.View dividerLine;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleView;
    @NonNull
    public final com.iflytek.docs.databinding.LayoutRemindSearchBinding searchLayout;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    public ActivityRemindBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View dividerLine, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView recycleView, com.iflytek.docs.databinding.LayoutRemindSearchBinding searchLayout, android.widget.FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerLine = dividerLine;
        this.ivBack = ivBack;
        this.recycleView = recycleView;
        this.searchLayout = searchLayout;
        // Makes searchLayout a contained binding of this one, so the included layout is driven
        // from this binding.
        setContainedBinding(this.searchLayout);
        this.contentFrame = contentFrame;
    }
    public abstract void setSelectedPosition(@Nullable java.lang.Integer SelectedPosition);
    public abstract void setKeyword(@Nullable java.lang.String Keyword);
    public abstract void setEmpty(@Nullable java.lang.Boolean Empty);
}
