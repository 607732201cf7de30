/*
 * Exposes the sheet tab bar views that callers work with: the add-tab and all-tabs buttons, and
 * the LinearLayout that holds the tab views. The binding declares no bindable variables, so
 * callers fill the container themselves through this field.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSheetTabsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView addTabButton;
    @NonNull
    public final android.widget.ImageView allTabButton;
    @NonNull
    public final android.widget.LinearLayout tabsContainer;

    public LayoutSheetTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView addTabButton
        , android.widget.ImageView allTabButton
        , android.view.View line1
        , android.view.View line2
        , android.view.View line3
        , android.widget.LinearLayout tabsContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.addTabButton = addTabButton;
        this.allTabButton = allTabButton;
        this.tabsContainer = tabsContainer;
    }
}
