/*
 * Binds the resource-creation dialog layout by turning a click listener and a recorder state into
 * view updates. The state decides the look of a framed area, a second title and a cancel label,
 * and eight item and title views share one click route. Setters store a value, set a dirty bit
 * under the lock and request a rebind. executeBindings later takes and clears the bits and touches
 * only the views those bits govern. Clicks pass through numbered callback objects into
 * _internalCallbackOnClick, which forwards them to whichever listener is current at click time.
 */
package com.iflytek.docs.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;

import unnamed.TextFormatter;

public class DialogFsResCreateBindingImpl extends DialogFsResCreateBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding expressions get fixed slots after the bound ones,
        // which is why the binding array has 14 entries, indices 0 to 13.
        sViewsWithIds.put(R.id.tv_create, 12);
        sViewsWithIds.put(R.id.tv_upload, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @NonNull
    public final android.widget.FrameLayout mboundView4;
    @NonNull
    public final TextView titleText2;

    /**
     * Dirty bits are 0x1 for the click listener, 0x2 for the record state and 0x4 for full
     * invalidation. Larger bits are set only on the local copy inside executeBindings. Starting at
     * -1 marks everything dirty until invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public DialogFsResCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 14-slot array indexed by binding slot,
        // which the other constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public DialogFsResCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.iflytek.docs.view.FsCreateItemView) bindings[7]
            , (com.iflytek.docs.view.FsCreateItemView) bindings[1]
            , (com.iflytek.docs.view.FsCreateItemView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.iflytek.docs.view.FsCreateItemView) bindings[10]
            , (com.iflytek.docs.view.FsCreateItemView) bindings[8]
            , (com.iflytek.docs.view.FsCreateItemView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            );
        // Each bound view carries a layout tag used only to find it during mapping, so once mapped
        // the tag is reset to null.
        this.itemOne.setTag(null);
        this.itemTwo.setTag(null);
        this.itemThree.setTag(null);
        this.itemContainer.setTag(null);
        this.itemFour.setTag(null);
        this.itemFive.setTag(null);
        this.itemSix.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.titleText2 = (TextView) bindings[5];
        this.titleText2.setTag(null);
        this.titleText.setTag(null);
        this.cancelText.setTag(null);
        // setRootTag stores this binding on the root view so the root can later be mapped back to
        // this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        // Each callback, mCallback1 above included, carries the source id that
        // _internalCallbackOnClick switches on. The ids do not follow view order: executeBindings
        // gives itemOne id 4 and itemTwo id 1.
        mCallback7 = new com.iflytek.docs.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.iflytek.docs.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.iflytek.docs.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.iflytek.docs.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
        // Ending with a full invalidation makes the first pass wire all click listeners and apply
        // the still-null record state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending 0x1 or 0x2 bit, but nothing is
                // lost because 0x4 alone makes executeBindings redo every view update in this
                // class.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a variable change that is still waiting for
            // its rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The numbers are generated variable ids; any id other than 25 or 16 is ignored and
        // reported with false.
        if (25 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (16 == variableId) {
            setRecordState((com.iflytek.vflynote.opuslib.recorder.VoiceRecorder.RecordState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The listener is read only at click time, so bit 0x1 triggers no view update in
        // executeBindings; observers are still notified through property 25.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setRecordState(@Nullable com.iflytek.vflynote.opuslib.recorder.VoiceRecorder.RecordState RecordState) {
        // Bit 0x2 falls in the 0x6 mask, so a new state recomputes the background, the second
        // title and the cancel label.
        this.mRecordState = RecordState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter running during this pass sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoiceRecorder.RecordState recordState = mRecordState;
        int titleText2Visibility = 0;
        boolean recording;
        // RECORDING gives recording=true and sets 0x10. PAUSE, any other state or null gives
        // recording=false and sets 0x8, which the next line needs to detect a pause.
        if ((dirtyFlags & 0x6L) != 0) {
            recording = recordState == VoiceRecorder.RecordState.RECORDING;
            if (recording) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        } else {
            recording = false;
        }
        // true while recording or paused
        boolean active = (dirtyFlags & 0x8L) != 0 && recordState == VoiceRecorder.RecordState.PAUSE;
        String cancelTextValue = null;
        Drawable background;
        int cancelTextColor;
        if ((dirtyFlags & 0x6L) != 0) {
            // Recording forces active on, so RECORDING and PAUSE both get the highlighted look,
            // while null or any other state leaves active false.
            if (recording) {
                active = true;
            }
            if (active) {
                dirtyFlags |= 0x40L | 0x100L | 0x400L;
            } else {
                dirtyFlags |= 0x20L | 0x80L | 0x200L;
            }
            // TextFormatter.format receives only the active flag, so the cancel label text depends
            // on nothing else.
            cancelTextValue = TextFormatter.format(active);
            // Trace: PAUSE gives active=true, so the framed view gets bg_fs_create, the second
            // title stays visible but disabled and the cancel text turns font_color_primary_green.
            // A null state gives bg_selector_fs_create_shorth, a GONE second title and
            // font_color_tip.
            background = ViewDataBinding.getDrawableFromResource(mboundView4,
                    active ? R.drawable.bg_fs_create : R.drawable.bg_selector_fs_create_shorth);
            if (!active) {
                titleText2Visibility = View.GONE;
            }
            cancelTextColor = ViewDataBinding.getColorFromResource(cancelText,
                    active ? R.color.font_color_primary_green : R.color.font_color_tip);
        } else {
            // These defaults are never applied to views, since the views are written only under
            // the same 0x6 test.
            background = null;
            cancelTextColor = 0;
        }
        // Click wiring depends only on invalidation because the callback objects are final.
        // Besides the six items, itemContainer and titleText also receive callbacks.
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemOne.setOnClickListener(mCallback4);
            this.itemTwo.setOnClickListener(mCallback1);
            this.itemThree.setOnClickListener(mCallback2);
            this.itemContainer.setOnClickListener(mCallback3);
            this.itemFour.setOnClickListener(mCallback7);
            this.itemFive.setOnClickListener(mCallback5);
            this.itemSix.setOnClickListener(mCallback6);
            this.titleText.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView4, background);
            // The second title is enabled only while RECORDING, even when PAUSE keeps it visible.
            this.titleText2.setEnabled(recording);
            this.titleText2.setVisibility(titleText2Visibility);
            TextViewBindingAdapter.setText(this.cancelText, cancelTextValue);
            this.cancelText.setTextColor(cancelTextColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // All eight source ids share one listener, so that listener must tell the views apart by
        // the View argument. With a null listener a click does nothing.
        android.view.View.OnClickListener clickListener;
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            default:
                break;
        }
    }
}
