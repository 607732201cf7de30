/*
 * Binds a recording screen's variables (text length, user info, start and end times, click
 * listener, recognition type, record state and bottom type) onto its views and three included
 * child bindings. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, pushes only the affected values, and ends by
 * flushing the child bindings. invalidateAll sets 0x400, a bit included in every mask
 * executeBindings tests, so the next pass is a full one. Clicks on the icon go through mCallback1
 * to _internalCallbackOnClick, which forwards them to whatever clickListener holds at that moment.
 */
package com.iflytek.docs.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.note.BottomType;
import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;


public class FragmentShorthandRecordBindingImpl extends FragmentShorthandRecordBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    /**
     * The root view (index 0) includes the doc-number layout into slot 4. The view at index 2
     * includes the record control and toolbar layouts into slots 5 and 6.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The web container is found by its view id and placed in slot 7 of the bindings array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_doc_num"},
            new int[] {4},
            new int[] { com.iflytek.docs.R.layout.layout_doc_num});
        sIncludes.setIncludes(2, 
            new String[] {"layout_record_control", "layout_record_toolbar"},
            new int[] {5, 6},
            new int[] { com.iflytek.docs.R.layout.layout_record_control,
                com.iflytek.docs.R.layout.layout_record_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.iflytek.docs.R.id.ll_web_container, 7);
    }
    /**
     * Bit set of pending changes, read and written under synchronized(this). The value -1 marks
     * everything dirty until the constructor's invalidateAll replaces it with 0x400.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Child binding for the included doc-number layout. It is registered with setContainedBinding
     * and flushed at the end of executeBindings.
     */
    @Nullable
    public final LayoutDocNumBinding docNumLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the inflated views and fills an 8-slot array using sIncludes and
     * sViewsWithIds; the next constructor casts each slot to its view or child binding.
     */
    public FragmentShorthandRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentShorthandRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observed fields, matching the two ids onFieldChange
        // handles: 0 for the toolbar and 1 for the control.
        super(bindingComponent, root, 2
            , (com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.iflytek.docs.databinding.LayoutRecordControlBinding) bindings[5]
            , (com.iflytek.docs.databinding.LayoutRecordToolbarBinding) bindings[6]
            );
        this.inputView.setTag(null);
        this.container.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.docNumLayout = (com.iflytek.docs.databinding.LayoutDocNumBinding) bindings[4];
        setContainedBinding(this.docNumLayout);
        setRootTag(root);
        // listeners
        mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass as a full refresh, so every view and child binding gets its
        // initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing drops the other bits, but nothing is lost because every
        // mask tested in executeBindings contains 0x400.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        docNumLayout.invalidateAll();
        controlBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit. Otherwise it asks each of the
        // three child bindings in turn and returns at the first one that has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (docNumLayout.hasPendingBindings()) {
            return true;
        }
        if (controlBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the variable id to the matching setter. An unknown id changes nothing and
        // returns false, telling the caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (57 == variableId) {
            setTextLength((com.iflytek.docs.model.TextLength) variable);
        }
        else if (1 == variableId) {
            setUserInfo((com.iflytek.docs.common.db.tables.UserInfo) variable);
        }
        else if (8 == variableId) {
            setStartTime((java.lang.Long) variable);
        }
        else if (25 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (34 == variableId) {
            setRecognizeType((com.iflytek.docs.business.edit.shorthand.RecognizeType) variable);
        }
        else if (43 == variableId) {
            setEndTime((java.lang.Long) variable);
        }
        else if (16 == variableId) {
            setRecordState((com.iflytek.vflynote.opuslib.recorder.VoiceRecorder.RecordState) variable);
        }
        else if (28 == variableId) {
            setBottomType((com.iflytek.docs.business.edit.note.BottomType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same pattern: store the value, set its own bit (0x4 here), notify
     * observers under its variable id, then request a rebind. The views change later in
     * executeBindings, not during this call.
     */
    public void setTextLength(@Nullable com.iflytek.docs.model.TextLength textLength) {
        this.textLength = textLength;
        // The lock pairs with the read-and-clear in executeBindings, so a bit set while a pass
        // runs is not overwritten.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable com.iflytek.docs.common.db.tables.UserInfo userInfo) {
        this.userInfo = userInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setStartTime(@Nullable java.lang.Long startTime) {
        this.startTime = startTime;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setRecognizeType(@Nullable com.iflytek.docs.business.edit.shorthand.RecognizeType recognizeType) {
        this.recognizeType = recognizeType;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setEndTime(@Nullable java.lang.Long endTime) {
        this.endTime = endTime;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setRecordState(@Nullable com.iflytek.vflynote.opuslib.recorder.VoiceRecorder.RecordState recordState) {
        this.recordState = recordState;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setBottomType(@Nullable com.iflytek.docs.business.edit.note.BottomType bottomType) {
        this.bottomType = bottomType;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Hands the same owner to all three child bindings so they observe under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        docNumLayout.setLifecycleOwner(lifecycleOwner);
        controlBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the toolbar binding and 1 is the control binding; any other id returns
        // false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.iflytek.docs.databinding.LayoutRecordToolbarBinding) object, fieldId);
            case 1 :
                return onChangeControl((com.iflytek.docs.databinding.LayoutRecordControlBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.iflytek.docs.databinding.LayoutRecordToolbarBinding ToolbarBinding, int fieldId) {
        // Only field id 0 on the child marks this binding dirty, using 0x1 for the toolbar or 0x2
        // for the control. Returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeControl(LayoutRecordControlBinding Control, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step, so a setter that runs during this pass
        // leaves a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals so the whole pass uses one consistent set of values.
        com.iflytek.docs.model.TextLength textLength = this.textLength;
        com.iflytek.docs.common.db.tables.UserInfo userInfo = this.userInfo;
        java.lang.Long startTime = this.startTime;
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.iflytek.docs.business.edit.shorthand.RecognizeType recognizeType = this.recognizeType;
        java.lang.Long endTime = this.endTime;
        com.iflytek.vflynote.opuslib.recorder.VoiceRecorder.RecordState recordState = this.recordState;
        com.iflytek.docs.business.edit.note.BottomType bottomType = this.bottomType;

        boolean recordingOrPaused = false;
        int docNumber = 0;
        // 0x404 is a text-length change (0x4) or a full refresh. If textLength is null, docNumber
        // stays 0 and 0 is what gets shown.
        if ((dirtyFlags & 0x404L) != 0 && textLength != null) {
            docNumber = textLength.getCountWords();
        }

        boolean isRecording = false;
        // 0x500 is a record-state change (0x100) or a full refresh. This sets the local bit 0x4000
        // when recording and 0x2000 otherwise, and 0x2000 decides below whether PAUSE is tested.
        if ((dirtyFlags & 0x500L) != 0) {
            // read recordState == RECORDING
            isRecording = recordState == VoiceRecorder.RecordState.RECORDING;
            if (isRecording) {
                dirtyFlags |= 0x4000L;
            }
            else {
                dirtyFlags |= 0x2000L;
            }
        }

        int inputViewVisibility = 0;
        int controlVisibility = 0;
        int toolbarVisibility = 0;
        // 0x600 is a bottom-type change (0x200) or a full refresh. For example, TYPE_RECORD shows
        // the control, hides the input view and makes the toolbar INVISIBLE. A null bottomType
        // matches no type, so it hides both the control and the input view, and the toolbar stays
        // INVISIBLE, still taking up layout space.
        if ((dirtyFlags & 0x600L) != 0) {
            // read bottomType == TYPE_ANNOTATE
            boolean isTypeAnnotate = bottomType == BottomType.TYPE_ANNOTATE;
            // read bottomType == TYPE_EDIT
            boolean isTypeEdit = bottomType == BottomType.TYPE_EDIT;
            // read bottomType == TYPE_RECORD
            boolean isTypeRecord = bottomType == BottomType.TYPE_RECORD;
            if(isTypeAnnotate) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
            if((dirtyFlags & 0x600L) != 0) {
                if(isTypeEdit) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x600L) != 0) {
                if(isTypeRecord) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // read bottomType == TYPE_RECORD ? View.VISIBLE : View.GONE
            controlVisibility = isTypeRecord ? View.VISIBLE : View.GONE;
            // read bottomType == TYPE_ANNOTATE ? View.VISIBLE : View.GONE
            inputViewVisibility = isTypeAnnotate ? View.VISIBLE : View.GONE;
            // read bottomType == TYPE_EDIT ? View.VISIBLE : View.INVISIBLE
            toolbarVisibility = isTypeEdit ? View.VISIBLE : View.INVISIBLE;
        }

        // Reached only when the state is not RECORDING, because 0x2000 is set only in that branch.
        if ((dirtyFlags & 0x2000L) != 0) {
            // read recordState == PAUSE
            recordingOrPaused = recordState == VoiceRecorder.RecordState.PAUSE;
        }

        Drawable iconDrawable = null;
        // RECORDING sets the flag directly and PAUSE sets it through the test above. Both show
        // ic_float_window, while any other state, or null, shows selector_back.
        if ((dirtyFlags & 0x500L) != 0) {
            if (isRecording) {
                recordingOrPaused = true;
            }
            if (recordingOrPaused) {
                dirtyFlags |= 0x10000L;
            }
            else {
                dirtyFlags |= 0x8000L;
            }
            // read (recordState == RECORDING || recordState == PAUSE) ? @drawable/ic_float_window : @drawable/selector_back
            iconDrawable = getDrawableFromResource(this.icon, recordingOrPaused ? R.drawable.ic_float_window : R.drawable.selector_back);
        }

        if ((dirtyFlags & 0x600L) != 0) {
            this.inputView.setVisibility(inputViewVisibility);
            this.controlBinding.getRoot().setVisibility(controlVisibility);
            this.toolbarBinding.getRoot().setVisibility(toolbarVisibility);
        }
        // 0x420 is a listener change (0x20) or a full refresh. The same listener goes to the input
        // view and to both child bindings.
        if ((dirtyFlags & 0x420L) != 0) {
            com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView.bindOnClickListener(this.inputView, clickListener);
            this.controlBinding.setClickListener(clickListener);
            this.toolbarBinding.setClickListener(clickListener);
        }
        // The icon's callback is attached only on a full refresh. It reads clickListener at click
        // time, so a new listener needs no reattachment.
        if ((dirtyFlags & 0x400L) != 0) {
            this.icon.setOnClickListener(mCallback1);
        }
        // The record state also goes into the control binding, which applies it when
        // executeBindingsOn runs below.
        if ((dirtyFlags & 0x500L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            this.controlBinding.setRecordState(recordState);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.docNumLayout.setNumber(docNumber);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            // startTime, the time left, is the control binding's total value, and endTime, the
            // time recorded, its elapsed value.
            this.controlBinding.setTotalMillis(startTime);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.controlBinding.setElapsedMillis(endTime);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            this.controlBinding.setRecognizeType(recognizeType);
        }
        // Each child setter is guarded by its own variable's bit or the full-refresh bit, so
        // unchanged values are not pushed again.
        if ((dirtyFlags & 0x408L) != 0) {
            this.controlBinding.setUserInfo(userInfo);
        }
        // The children are flushed last, so values just set on them in this pass are applied now
        // rather than in a later pass of their own.
        executeBindingsOn(docNumLayout);
        executeBindingsOn(controlBinding);
        executeBindingsOn(toolbarBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // The listener is read once into a local, so the null check and the call see the same
        // reference. If the listener is null, the click does nothing.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onClick(callbackArg_0);
        }
    }
}
