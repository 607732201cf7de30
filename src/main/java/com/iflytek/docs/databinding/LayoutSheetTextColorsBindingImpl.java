/*
 * Binds a layout that has more than one root view and keeps the colors LinearLayout as its only
 * named view. No view depends on a variable, so each bind pass only clears the flags.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutSheetTextColorsBindingImpl extends LayoutSheetTextColorsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutSheetTextColorsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Views are collected across all roots into one slot, which holds the colors container.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    public LayoutSheetTextColorsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root is passed on as the binding's main root view.
        super(bindingComponent, roots[0], 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // The container was found through its tag, which is cleared now that it is bound.
        this.colorsContainer.setTag(null);
        // Tags every root with this binding, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single full-refresh bit so the first pass runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 takes a SheetFormat and 17 a JsAccessEntrace; other ids return false.
        if (23 == variableId) {
            setSheetFormat((com.iflytek.docs.model.SheetFormat) variable);
        }
        else if (17 == variableId) {
            setJsAccessEntrace((com.just.agentweb.JsAccessEntrace) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSheetFormat(@Nullable com.iflytek.docs.model.SheetFormat SheetFormat) {
    }
    public void setJsAccessEntrace(@Nullable com.just.agentweb.JsAccessEntrace JsAccessEntrace) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on any variable, so the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
