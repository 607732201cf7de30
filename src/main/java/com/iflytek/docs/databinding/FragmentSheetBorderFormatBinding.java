/*
 * Abstract binding for the sheet border-format panel. It keeps typed references to the two
 * format-setting rows, the top and bottom border icons and the word-wrap switch. It declares three
 * bindable variables, a SheetFormat, a border click handler and a JsAccessEntrace, whose setters a
 * subclass implements. inflate resolves R.layout.fragment_sheet_border_format and returns its
 * binding, and getFormat hands back the last format stored.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.sheet_.toolbar.BorderFormatFragment;
import com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView;
import com.iflytek.docs.model.SheetFormat;
import com.just.agentweb.JsAccessEntrace;

public abstract class FragmentSheetBorderFormatBinding extends ViewDataBinding {
    @NonNull
    public final SheetFormatSettingView outerBorderView;
    @NonNull
    public final ImageView topBorderIcon;
    @NonNull
    public final ImageView bottomBorderIcon;
    @NonNull
    public final SheetFormatSettingView innerBorderView;
    @NonNull
    public final SwitchCompat wordWrapSwitch;
    @Bindable
    public SheetFormat mFormat;
    @Bindable
    public BorderFormatFragment.BorderFormatClickHandler mBorderListener;

    /**
     * Ten view references come in but only five are kept; iv1, ivInfo, wordWrapSwitch aside, the
     * text views and info icons are not reachable through this type.
     */
    public FragmentSheetBorderFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SheetFormatSettingView outerBorderView, ImageView topBorderIcon,
        ImageView bottomBorderIcon, SheetFormatSettingView innerBorderView, ImageView iv1,
        ImageView ivInfo, SwitchCompat wordWrapSwitch, TextView tv1, TextView tvDeciCount,
        TextView tvInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.outerBorderView = outerBorderView;
        this.topBorderIcon = topBorderIcon;
        this.bottomBorderIcon = bottomBorderIcon;
        this.innerBorderView = innerBorderView;
        this.wordWrapSwitch = wordWrapSwitch;
    }

    public abstract void setFormat(@Nullable SheetFormat format);

    @Nullable
    public SheetFormat getFormat() {
        // Null until setFormat has been called.
        return mFormat;
    }

    /**
     * No field backs this variable and there is no getter for it.
     */
    public abstract void setJsAccessEntrace(@Nullable JsAccessEntrace jsAccessEntrace);

    public abstract void setBorderListener(@Nullable BorderFormatFragment.BorderFormatClickHandler borderListener);

    @NonNull
    public static FragmentSheetBorderFormatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component installed with DataBindingUtil.setDefaultComponent, or null if none
        // was.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSheetBorderFormatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns its binding cast to this type.
        return ViewDataBinding.<FragmentSheetBorderFormatBinding>inflateInternal(inflater, R.layout.fragment_sheet_border_format, root, attachToRoot, component);
    }
}
