/*
 * Binds the file-creation dialog to the recorder state. From RecordState it derives two flags:
 * "recording" when the state is RECORDING, and "active" when it is RECORDING or PAUSE. active
 * picks the create button background, the tip text and color, and whether mboundView2 shows.
 * recording alone enables mboundView2. As in the other bindings, the setter marks a dirty bit and
 * executeBindings recomputes under the mask 0x3.
 */
package com.iflytek.docs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;

import unnamed.TextFormatter;

public class LayoutDialogFsFilecreateBindingImpl extends LayoutDialogFsFilecreateBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 14 hold views with no binding expression, passed to the base class unchanged.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_create, 4);
        sViewsWithIds.put(R.id.ll_entrance_note, 5);
        sViewsWithIds.put(R.id.btn_create_note, 6);
        sViewsWithIds.put(R.id.ll_entrance_sheet, 7);
        sViewsWithIds.put(R.id.btn_create_sheet, 8);
        sViewsWithIds.put(R.id.ll_entrance_shorthand, 9);
        sViewsWithIds.put(R.id.ll_entrance_folder, 10);
        sViewsWithIds.put(R.id.btn_create_folder, 11);
        sViewsWithIds.put(R.id.ll_entrance_import, 12);
        sViewsWithIds.put(R.id.btn_import, 13);
        sViewsWithIds.put(R.id.btn_cancel, 14);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView2;

    public LayoutDialogFsFilecreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: 0 to 3 are bound views and 4 to 14 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public LayoutDialogFsFilecreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes createButton and slot 3 becomes createText. Slot 2 is kept here as
        // mboundView2.
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[13]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.createButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.createText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is part of mask 0x3, so a full rebind recomputes every view.
                mDirtyFlags = 0x2L;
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
        // The only variable this layout accepts; any other id returns false.
        if (16 == variableId) {
            setRecordState((VoiceRecorder.RecordState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecordState(@Nullable VoiceRecorder.RecordState RecordState) {
        this.mRecordState = RecordState;
        synchronized(this) {
            // 0x1 is also part of mask 0x3, so a state change re-runs the whole computation.
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoiceRecorder.RecordState recordState = mRecordState;
        int textVisibility = 0;
        boolean recording = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null state counts as not recording.
            recording = recordState == VoiceRecorder.RecordState.RECORDING;
            if (recording) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // Active means recording or paused; the paused check only runs when not recording
        boolean active = (dirtyFlags & 0x10L) != 0 && recordState == VoiceRecorder.RecordState.PAUSE;

        Drawable backgroundDrawable = null;
        String tipText = null;
        int tipColor = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if (recording) {
                // The PAUSE test was skipped on the recording branch, so recording sets active
                // here. RECORDING gives active true, PAUSE gives true, and null or any other state
                // gives false.
                active = true;
            }
            if (active) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            backgroundDrawable = getDrawableFromResource(createButton, active ? R.drawable.bg_fs_create : R.drawable.bg_selector_fs_create_shorth);
            // The tip string comes from TextFormatter for the current active flag.
            tipText = TextFormatter.getTipText(active);
            if (!active) {
                // When active, textVisibility stays 0, which is View.VISIBLE.
                textVisibility = View.GONE;
            }
            tipColor = getColorFromResource(createText, active ? R.color.font_color_primary_green : R.color.font_color_tip);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.createButton, backgroundDrawable);
            // PAUSE leaves mboundView2 visible but disabled. RECORDING makes it visible and
            // enabled. Other states hide it with GONE.
            this.mboundView2.setEnabled(recording);
            this.mboundView2.setVisibility(textVisibility);
            TextViewBindingAdapter.setText(this.createText, tipText);
            this.createText.setTextColor(tipColor);
        }
    }
    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 record state, 0x2 full rebind. The
     * constructor's invalidateAll replaces the all-ones start value.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
