/*
 * Holds the views of a cell input layout that callers use, a newline button and an edit field,
 * plus the bindable hint text. Subclasses implement setHint to store the hint and push it to the
 * field.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSheetCellInputBinding extends ViewDataBinding {

    /**
     * Last value passed to setHint; it may be null.
     */
    @Bindable
    public String mHint;
    @NonNull
    public final ImageView newlineButton;
    @NonNull
    public final EditText inputField;

    public LayoutSheetCellInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView newlineButton
        , View dividerLine
        , EditText inputField
         ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.newlineButton = newlineButton;
        this.inputField = inputField;
    }

    public abstract void setHint(@Nullable java.lang.String Hint);
}
