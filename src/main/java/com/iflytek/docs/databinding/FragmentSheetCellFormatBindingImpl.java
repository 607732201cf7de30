/*
 * Concrete binding for the cell-format panel that only routes clicks. Four setting views each get
 * a click wrapper with a source id, and _internalCallbackOnClick turns that id into a call on the
 * cell click handler, read at click time. The wrappers are attached in executeBindings when bit 3
 * (0x8) is set, which invalidateAll does from the constructor. The format and JsAccessEntrace
 * setters leave the dirty flags alone, and the bit set by setCellListener is tested nowhere.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentSheetCellFormatBindingImpl extends FragmentSheetCellFormatBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no includes and no views found by id alone, so mapBindings
        // fills only the five tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView2;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView3;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView4;
    @Nullable
    public final View.OnClickListener mainFormatClickListener;
    @Nullable
    public final View.OnClickListener mboundView2ClickListener;
    @Nullable
    public final View.OnClickListener mboundView4ClickListener;
    @Nullable
    public final View.OnClickListener mboundView3ClickListener;

    public FragmentSheetCellFormatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, mainFormatView at 1 and the other rows at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentSheetCellFormatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[1]
            );
        // Clears the tag mapBindings used to locate each view; every tagged view below gets the
        // same treatment.
        this.mainFormatView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The source ids are mainFormatView 1, mboundView2 2, mboundView3 3 and mboundView4 4.
        mboundView2ClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        mboundView4ClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
        mainFormatClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        mboundView3ClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        // Sets the flags to 0x8, so the first pass attaches all four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 17 reports success although nothing is kept. Ids 23 and 46 go to the format and the
        // cell listener, and any other id returns false.
        if (17 == variableId) {
            setJsAccessEntrace((com.just.agentweb.JsAccessEntrace) variable);
        }
        else if (23 == variableId) {
            setFormat((com.iflytek.docs.model.SheetFormat) variable);
        }
        else if (46 == variableId) {
            setCellListener((com.iflytek.docs.business.edit.sheet_.toolbar.CellFormatFragment.CellFormatClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The body is empty: the value is not kept and no rebind is requested.
     */
    @Override
    public void setJsAccessEntrace(@Nullable com.just.agentweb.JsAccessEntrace JsAccessEntrace) {
    }
    @Override
    public void setFormat(@Nullable com.iflytek.docs.model.SheetFormat Format) {
        // Only stores the value: no dirty bit, no property notification and no rebind.
        this.mFormat = Format;
    }
    @Override
    public void setCellListener(@Nullable com.iflytek.docs.business.edit.sheet_.toolbar.CellFormatFragment.CellFormatClickHandler CellListener) {
        this.mCellListener = CellListener;
        synchronized(this) {
            // executeBindings tests only 0x8, so this bit causes a pass that changes nothing. The
            // handler is looked up on each click, so a new one takes effect at once.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a bit set during binding for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A later setCellListener alone (0x4) does not attach the listeners again. That is enough,
        // because the attached wrappers look the handler up when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mainFormatView.setOnClickListener(mainFormatClickListener);
            this.mboundView2.setOnClickListener(mboundView2ClickListener);
            this.mboundView3.setOnClickListener(mboundView3ClickListener);
            this.mboundView4.setOnClickListener(mboundView4ClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // A null handler makes the click a no-op; an id without a case does nothing.
        com.iflytek.docs.business.edit.sheet_.toolbar.CellFormatFragment.CellFormatClickHandler CellListener = mCellListener;
        boolean CellListenerJavaLangObjectNull = false;
        switch(sourceId) {
            // Source id to method: 1 merges, 2 shows the row menu, 3 the column menu, 4 the frozen menu.
            // (mainFormatView is view 1.)
            case 1: {
                CellListenerJavaLangObjectNull = (CellListener) != (null);
                if (CellListenerJavaLangObjectNull) {
                CellListener.onMergeClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                CellListenerJavaLangObjectNull = (CellListener) != (null);
                if (CellListenerJavaLangObjectNull) {
                CellListener.showRowMenu(callbackArg_0);
                }
                break;
            }
            case 3: {
                CellListenerJavaLangObjectNull = (CellListener) != (null);
                if (CellListenerJavaLangObjectNull) {
                CellListener.showColumnMenu(callbackArg_0);
                }
                break;
            }
            case 4: {
                CellListenerJavaLangObjectNull = (CellListener) != (null);
                if (CellListenerJavaLangObjectNull) {
                CellListener.showFrozenMenu(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): cellListener
        flag 3 (0x8L): null
    flag mapping end*/
}
