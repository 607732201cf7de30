/*
 * Base for the sheet toolbar submenu layout binding; it receives the back button frame in its
 * constructor and has no bindable variables.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutSheetToolbarSubMenuBinding extends ViewDataBinding {

    public LayoutSheetToolbarSubMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout btnBack
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
