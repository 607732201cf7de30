/*
 * Holds the views of the resource-creation dialog layout: six FsCreateItemView entries, their
 * container, and release, cancel and title texts. It also declares two bindable variables, a voice
 * recorder state and a click listener, which are set through the abstract setters. The static
 * inflate methods build the concrete binding by passing the dialog_fs_res_create layout to
 * inflateInternal and casting the result.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFsResCreateBinding extends ViewDataBinding {
    @NonNull
    public final com.iflytek.docs.view.FsCreateItemView itemFive;
    @NonNull
    public final com.iflytek.docs.view.FsCreateItemView itemFour;
    @NonNull
    public final android.widget.LinearLayout itemContainer;
    @NonNull
    public final com.iflytek.docs.view.FsCreateItemView itemOne;
    @NonNull
    public final com.iflytek.docs.view.FsCreateItemView itemSix;
    @NonNull
    public final com.iflytek.docs.view.FsCreateItemView itemThree;
    @NonNull
    public final com.iflytek.docs.view.FsCreateItemView itemTwo;
    /**
     * Bindable values, written by the concrete binding through setRecordState and
     * setClickListener.
     */
    @Bindable
    public com.iflytek.vflynote.opuslib.recorder.VoiceRecorder.RecordState mRecordState;
    @Bindable
    public android.view.View.OnClickListener mClickListener;
    @NonNull
    public final android.widget.TextView releaseText;
    @NonNull
    public final android.widget.TextView cancelText;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * Views arrive in parameter order (itemOne after itemFour and before itemContainer), which
     * differs from the field order, so callers must match this signature and not the field list.
     */
    public DialogFsResCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.iflytek.docs.view.FsCreateItemView itemFive, com.iflytek.docs.view.FsCreateItemView itemFour, com.iflytek.docs.view.FsCreateItemView itemOne, android.widget.LinearLayout itemContainer, com.iflytek.docs.view.FsCreateItemView itemSix, com.iflytek.docs.view.FsCreateItemView itemThree, com.iflytek.docs.view.FsCreateItemView itemTwo
        , android.widget.TextView releaseText, android.widget.TextView timesText, android.widget.TextView cancelText, android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemFive = itemFive;
        this.itemFour = itemFour;
        this.itemOne = itemOne;
        this.itemContainer = itemContainer;
        this.itemSix = itemSix;
        this.itemThree = itemThree;
        this.itemTwo = itemTwo;
        this.releaseText = releaseText;
        this.cancelText = cancelText;
        this.titleText = titleText;
    }
    public abstract void setRecordState(@Nullable com.iflytek.vflynote.opuslib.recorder.VoiceRecorder.RecordState RecordState);
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    @NonNull
    public static DialogFsResCreateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogFsResCreateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds as long as dialog_fs_res_create inflates to a subclass of this binding;
        // attachToRoot has the usual LayoutInflater meaning.
        return (DialogFsResCreateBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.iflytek.docs.R.layout.dialog_fs_res_create, root, attachToRoot, component);
    }
}
