/*
 * Connects the note editor layout to six bound variables and to the bindings of four included
 * layouts. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings takes a snapshot of the bits, clears them and pushes only the affected values
 * into views and included bindings, then runs each included binding's own pending work. The bottom
 * type decides whether the annotation input, toolbar and header are shown, readOnly decides
 * whether the content container is shown, and one click listener is shared by the annotation input
 * and three included layouts.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.iflytek.docs.business.edit.note.BottomType;

public class FragmentNoteEditorBindingImpl extends FragmentNoteEditorBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots: indices 0 to 5 hold views with binding expressions, 6 to 9 the
        // bindings of included layouts, and 10 to 12 views found only by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Layouts included under the view in slot 1 get slots 6 and 7; the next two calls place
        // the includes under slots 2 and 3 into slots 8 and 9.
        sIncludes.setIncludes(1, 
            new String[] {"layout_header_title", "layout_title_find_replace"},
            new int[] {6, 7},
            new int[] {com.iflytek.docs.R.layout.layout_header_title,
                com.iflytek.docs.R.layout.layout_title_find_replace});
        sIncludes.setIncludes(2, 
            new String[] {"layout_doc_num"},
            new int[] {8},
            new int[] {com.iflytek.docs.R.layout.layout_doc_num});
        sIncludes.setIncludes(3, 
            new String[] {"layout_content_find_replace"},
            new int[] {9},
            new int[] {com.iflytek.docs.R.layout.layout_content_find_replace});
        // Views that have an id but no expression are mapped to slots 10 to 12, so the base class
        // can expose them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.iflytek.docs.R.id.ll_content, 10);
        sViewsWithIds.put(com.iflytek.docs.R.id.ll_web_container, 11);
        sViewsWithIds.put(com.iflytek.docs.R.id.web_cover, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView1;
    @NonNull
    public final android.widget.FrameLayout mboundView2;
    @Nullable
    public final com.iflytek.docs.databinding.LayoutDocNumBinding mboundView21;
    @Nullable
    public final com.iflytek.docs.databinding.LayoutContentFindReplaceBinding mboundView31;
    /**
     * Bits: 0x1 and 0x2 mark changes in the find-replace title and header included bindings, 0x4
     * text length, 0x8 click listener, 0x10 readOnly, 0x20 focusable, 0x40 findVisible, 0x80
     * bottom type and 0x100 a full rebind. The starting value of -1 sets every bit until
     * invalidateAll narrows it.
     */
    public long mDirtyFlags = -1;
    public FragmentNoteEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the 13-slot array, which the other constructor
        // then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentNoteEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange;
        // each argument is cast from the slot assigned in the static tables.
        super(bindingComponent, root, 2
            , (com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (com.iflytek.docs.databinding.LayoutTitleFindReplaceBinding) bindings[7]
            , (com.iflytek.docs.databinding.LayoutHeaderTitleBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.iflytek.docs.business.edit.toolbar.NoteToolbar) bindings[4]
            , (android.view.View) bindings[12]
            );
        // Tags used to find bound views during mapping are cleared once each view has been stored.
        this.annotationInput.setTag(null);
        this.contentContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.iflytek.docs.databinding.LayoutDocNumBinding) bindings[8];
        // Registers the included binding as contained in this one.
        setContainedBinding(this.mboundView21);
        this.mboundView31 = (com.iflytek.docs.databinding.LayoutContentFindReplaceBinding) bindings[9];
        setContainedBinding(this.mboundView31);
        this.toolbar.setTag(null);
        setRootTag(root);
        // This must come after every included binding field is assigned, because invalidateAll
        // calls invalidateAll on mboundView21 and mboundView31.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock; the four included bindings are then asked in turn,
        // and any one with work pending makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (findReplaceLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // bit 0x100 forces every binding to be re-evaluated
                mDirtyFlags = 0x100L;
        }
        // Included bindings are invalidated as well, so a full rebind also refreshes their own
        // values before requestRebind schedules executeBindings.
        headerLayout.invalidateAll();
        findReplaceLayout.invalidateAll();
        mboundView21.invalidateAll();
        mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known variable id goes to its typed setter, and a value of the wrong type fails at
        // the cast with ClassCastException. An unknown id returns false and changes nothing.
        boolean variableSet = true;
        if (57 == variableId) {
            setTextLength((com.iflytek.docs.model.TextLength) variable);
        }
        else if (25 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (54 == variableId) {
            setReadOnly((java.lang.Boolean) variable);
        }
        else if (35 == variableId) {
            setFocusable((java.lang.Boolean) variable);
        }
        else if (63 == variableId) {
            setFindVisible((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setBottomType((com.iflytek.docs.business.edit.note.BottomType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTextLength(@Nullable com.iflytek.docs.model.TextLength TextLength) {
        // Every setter follows the same order: store the value, set its bit under the lock, notify
        // property observers with the variable id, then schedule a rebind. The views are only
        // touched later, in executeBindings.
        this.mTextLength = TextLength;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setReadOnly(@Nullable java.lang.Boolean ReadOnly) {
        this.mReadOnly = ReadOnly;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setFocusable(@Nullable java.lang.Boolean Focusable) {
        this.mFocusable = Focusable;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setFindVisible(@Nullable java.lang.Boolean FindVisible) {
        this.mFindVisible = FindVisible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setBottomType(@Nullable com.iflytek.docs.business.edit.note.BottomType BottomType) {
        this.mBottomType = BottomType;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the find-replace title binding and slot 1 the header binding; any other local
        // field id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFindReplaceLayout((com.iflytek.docs.databinding.LayoutTitleFindReplaceBinding) object, fieldId);
            case 1 :
                return onChangeHeaderLayout((com.iflytek.docs.databinding.LayoutHeaderTitleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFindReplaceLayout(com.iflytek.docs.databinding.LayoutTitleFindReplaceBinding FindReplaceLayout, int fieldId) {
        // Only field id 0 counts as a change. Returning true lets the base class schedule a
        // rebind, and the bit keeps hasPendingBindings true until the next executeBindings clears
        // it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeaderLayout(com.iflytek.docs.databinding.LayoutHeaderTitleBinding HeaderLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to all four included bindings, so they observe under the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
        findReplaceLayout.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // a fresh bit for the next pass to pick up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textLengthCountWords = 0;
        com.iflytek.docs.model.TextLength textLength = mTextLength;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.Boolean readOnly = mReadOnly;
        int androidxDatabindingViewDataBindingSafeUnboxReadOnlyViewVISIBLEViewGONE = 0;
        boolean bottomTypeTYPEEDIT = false;
        java.lang.Boolean focusable = mFocusable;
        java.lang.Boolean findVisible = mFindVisible;
        boolean bottomTypeTYPEANNOTATEBottomTypeTYPEEDIT = false;
        boolean bottomTypeTYPEANNOTATE = false;
        com.iflytek.docs.business.edit.note.BottomType bottomType = mBottomType;
        int bottomTypeTYPEEDITViewVISIBLEViewINVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxReadOnly = false;
        int bottomTypeTYPEANNOTATEViewVISIBLEViewGONE = 0;
        int bottomTypeTYPEANNOTATEBottomTypeTYPEEDITViewVISIBLEViewINVISIBLE = 0;

        // Each mask pairs a variable's bit with 0x100; 0x104 means the text length changed or a
        // full rebind was requested. A null TextLength leaves the count at 0.
        if ((dirtyFlags & 0x104L) != 0) {

                if (textLength != null) {
                    textLengthCountWords = textLength.getCountWords();
                }
        }
        if ((dirtyFlags & 0x110L) != 0) {

                // safeUnbox turns a null readOnly into false, which makes the content container
                // GONE; only readOnly true makes it VISIBLE.
                androidxDatabindingViewDataBindingSafeUnboxReadOnly = ViewDataBinding.safeUnbox(readOnly);
            // Bits set in these branches go only into the local copy of the flags; mDirtyFlags is
            // not changed.
            if((dirtyFlags & 0x110L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxReadOnly) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                androidxDatabindingViewDataBindingSafeUnboxReadOnlyViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxReadOnly) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // A null bottom type leaves both comparisons false. The annotation input then becomes
            // GONE, and the toolbar and header become INVISIBLE.
            if (bottomType != null) {
                bottomTypeTYPEANNOTATE = (bottomType) == (BottomType.TYPE_ANNOTATE);
                bottomTypeTYPEEDIT = (bottomType) == (BottomType.TYPE_EDIT);
            }
            if((dirtyFlags & 0x180L) != 0) {
                if(bottomTypeTYPEANNOTATE) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x180L) != 0) {
                if(bottomTypeTYPEEDIT) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }

                // Example: TYPE_EDIT shows the toolbar and header and makes the annotation input
                // GONE. TYPE_ANNOTATE shows the annotation input and header and makes the toolbar
                // INVISIBLE, so it keeps its space.
                bottomTypeTYPEEDITViewVISIBLEViewINVISIBLE = (bottomTypeTYPEEDIT) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                bottomTypeTYPEANNOTATEViewVISIBLEViewGONE = (bottomTypeTYPEANNOTATE) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x180L) != 0) {

                // the header is shown in annotate as well as in edit mode
                bottomTypeTYPEANNOTATEBottomTypeTYPEEDIT = bottomTypeTYPEANNOTATE || bottomTypeTYPEEDIT;
            if((dirtyFlags & 0x180L) != 0) {
                if(bottomTypeTYPEANNOTATEBottomTypeTYPEEDIT) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                bottomTypeTYPEANNOTATEBottomTypeTYPEEDITViewVISIBLEViewINVISIBLE = (bottomTypeTYPEANNOTATEBottomTypeTYPEEDIT) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x180L) != 0) {

                this.annotationInput.setVisibility(bottomTypeTYPEANNOTATEViewVISIBLEViewGONE);
                this.findReplaceLayout.setBottomType(bottomType);
                this.headerLayout.getRoot().setVisibility(bottomTypeTYPEANNOTATEBottomTypeTYPEEDITViewVISIBLEViewINVISIBLE);
                this.mboundView31.setBottomType(bottomType);
                this.toolbar.setVisibility(bottomTypeTYPEEDITViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x108L) != 0) {

                // One listener reaches the annotation input through its static bindOnClickListener
                // and the three included layouts through their setters; a null listener is passed
                // on unchanged.
                com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView.bindOnClickListener(this.annotationInput, clickListener);
                this.findReplaceLayout.setClickListener(clickListener);
                this.headerLayout.setClickListener(clickListener);
                this.mboundView31.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x110L) != 0) {

                this.contentContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxReadOnlyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x120L) != 0) {

                // Focusable, possibly null, is passed on unchanged: it enables replace in the
                // title binding and sets the hidden flag of the content find-replace binding.
                this.findReplaceLayout.setReplaceEnabled(focusable);
                this.mboundView31.setHidden(focusable);
        }
        if ((dirtyFlags & 0x104L) != 0) {

                // The included LayoutDocNumBinding receives the word count computed above, which
                // is 0 when text length is null.
                this.mboundView21.setNumber(textLengthCountWords);
        }
        if ((dirtyFlags & 0x140L) != 0) {

                // findVisible drives the enabled state of the content find-replace binding, not
                // its visibility.
                this.mboundView31.setEnabled(findVisible);
        }
        // Included bindings run their own pending work last, so values pushed into them earlier in
        // this method reach their views in the same pass.
        executeBindingsOn(headerLayout);
        executeBindingsOn(findReplaceLayout);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView31);
    }
}
