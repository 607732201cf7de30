/*
 * Binds a layout with a LinearLayout root and one TextView, stepSecond, but has no expression to
 * evaluate. The model is accepted through setVariable and setModel and then dropped, and a binding
 * pass only clears the dirty bits.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

public class StepLayoutBindingImpl extends StepLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // stepSecond carries no binding expression, so mapBindings finds it by this id at index 1
        // and its tag is left alone. The root sits at index 0.
        sViewsWithIds.put(R.id.step_second, 1);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public StepLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public StepLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2l;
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
        // 31 is accepted and reported as set even though setModel keeps nothing. Any other id
        // returns false.
        if (31 == variableId) {
            setModel((com.iflytek.docs.business.user.accountsetting.AccountSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // no expression in this layout reads the model
    @Override
    public void setModel(@Nullable com.iflytek.docs.business.user.accountsetting.AccountSettingModel Model) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // hasPendingBindings stays true from construction until this runs once, because only this
        // method resets mDirtyFlags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
