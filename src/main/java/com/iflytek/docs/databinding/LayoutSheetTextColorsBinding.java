/*
 * Exposes the LinearLayout that holds the text color choices for a sheet, the one view of this
 * layout that callers use.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSheetTextColorsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout colorsContainer;

    public LayoutSheetTextColorsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout colorsContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.colorsContainer = colorsContainer;
    }
}
