/*
 * Binds the row-options menu: a root LinearLayout and four SheetFormatSettingView rows at bindings
 * indexes 1 to 4, each wired to a callback numbered like its index. _internalCallbackOnClick maps
 * that number to one RowOptClickHandler method, reading mHandler at click time and skipping the
 * call while it is null. invalidateAll raises bit 0x8, which makes executeBindings attach the four
 * listeners, and setHandler raises 0x4, which only records the change. The listeners forward
 * through mHandler rather than holding a handler of their own, so replacing the handler needs no
 * new binding pass.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class FragmentSubRowOptMenuBindingImpl extends FragmentSubRowOptMenuBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * The base class exposes none of the rows, so they are held here and reached through the
     * bindings array by index.
     */
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView1;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView2;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView3;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView4;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public FragmentSubRowOptMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root and 1 to 4 are the rows. Both lookup tables are null, so
        // every view is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentSubRowOptMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[1];
        // Each tag is cleared once the view is captured, leaving no binding marker on it.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        // Callback numbers must equal the index of the row they are attached to in
        // executeBindings, because the number alone picks the handler method.
        mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 0x8, the only bit executeBindings
                // acts on.
                mDirtyFlags = 0x8L;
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
        // Ids 17, 23 and 46 return true, and any other id returns false, so the caller can tell
        // the variable is not part of this layout.
        if (17 == variableId) {
            setEntrace((com.just.agentweb.JsAccessEntrace) variable);
        }
        else if (23 == variableId) {
            setFormat((com.iflytek.docs.model.SheetFormat) variable);
        }
        else if (46 == variableId) {
            setHandler((com.iflytek.docs.business.edit.sheet_.toolbar.SubRowOptMenuFragment.RowOptClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntrace(@Nullable com.just.agentweb.JsAccessEntrace Entrace) {
    }
    @Override
    public void setFormat(@Nullable com.iflytek.docs.model.SheetFormat Format) {
    }
    @Override
    public void setHandler(@Nullable com.iflytek.docs.business.edit.sheet_.toolbar.SubRowOptMenuFragment.RowOptClickHandler Handler) {
        // Clicks read this field directly, so the new value applies to the next click even before
        // any rebind runs.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of property 46, then requests a rebind that only clears the 0x4 bit.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock keeps a concurrently raised bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A pass triggered only by setHandler finds 0x8 clear and attaches nothing.
        if ((dirtyFlags & 0x8L) != 0) {

            // Rows 1 to 4 get callbacks 1 to 4, which lead to onTopClick, onBottomClick,
            // onDeleteClick and onHideClick in that order.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Example: tapping mboundView3 fires mCallback3, so sourceId 3 calls onDeleteClick
            // with that view. With mHandler null, the tap does nothing.
            case 3: {
                    // localize variables for thread safety
            // handler
            com.iflytek.docs.business.edit.sheet_.toolbar.SubRowOptMenuFragment.RowOptClickHandler Handler = mHandler;
            // handler != null
            boolean HandlerJavaLangObjectNull = false;

            HandlerJavaLangObjectNull = (Handler) != (null);
            if (HandlerJavaLangObjectNull) {

                Handler.onDeleteClick(callbackArg_0);
            }
            break;
            }
            // sourceId 1 comes from mboundView1 and maps to onTopClick, and an id with no case is
            // ignored.
            case 1: {
                    // localize variables for thread safety
            // handler
            com.iflytek.docs.business.edit.sheet_.toolbar.SubRowOptMenuFragment.RowOptClickHandler Handler = mHandler;
            // handler != null
            boolean HandlerJavaLangObjectNull = false;

            HandlerJavaLangObjectNull = (Handler) != (null);
            if (HandlerJavaLangObjectNull) {

                Handler.onTopClick(callbackArg_0);
            }
            break;
            }
            // sourceId 4, from mboundView4, maps to onHideClick.
            case 4: {
                    // localize variables for thread safety
            // handler
            com.iflytek.docs.business.edit.sheet_.toolbar.SubRowOptMenuFragment.RowOptClickHandler Handler = mHandler;
            // handler != null
            boolean HandlerJavaLangObjectNull = false;

            HandlerJavaLangObjectNull = (Handler) != (null);
            if (HandlerJavaLangObjectNull) {

                Handler.onHideClick(callbackArg_0);
            }
            break;
            }
            // sourceId 2, from mboundView2, maps to onBottomClick.
            case 2: {
                    // localize variables for thread safety
            // handler
            com.iflytek.docs.business.edit.sheet_.toolbar.SubRowOptMenuFragment.RowOptClickHandler Handler = mHandler;
            // handler != null
            boolean HandlerJavaLangObjectNull = false;

            HandlerJavaLangObjectNull = (Handler) != (null);
            if (HandlerJavaLangObjectNull) {

                Handler.onBottomClick(callbackArg_0);
            }
            break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): handler
        flag 3 (0x8L): click listeners
    flag mapping end*/
}
