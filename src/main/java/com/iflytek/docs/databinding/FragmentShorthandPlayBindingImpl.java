package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView;
import com.iflytek.docs.business.edit.note.BottomType;
import com.iflytek.docs.business.edit.shorthand.ControlStatus;
import com.iflytek.docs.model.TextLength;

/**
 * Binds the shorthand play fragment. In mDirtyFlags, bits 0x1 to 0x8 mark included bindings that
 * changed, 0x10 to 0x1000 mark variables set through the setters, and 0x2000 means rebind
 * everything.
 */
public class FragmentShorthandPlayBindingImpl extends FragmentShorthandPlayBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 12 binding slots: 0 is the root, 1 the progress bar, 2 the bottom container, 3 the
        // annotation input, 4 to 9 the included layouts, and 10 and 11 the views found by id.
        // These indices must match the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header_title", "layout_title_find_replace", "layout_doc_num"},
            new int[] {4, 5, 6},
            new int[] {R.layout.layout_header_title, R.layout.layout_title_find_replace, R.layout.layout_doc_num});
        sIncludes.setIncludes(2, 
            new String[] {"layout_shorthand_play_control", "layout_record_toolbar", "layout_content_find_replace"},
            new int[] {7, 8, 9},
            new int[] {R.layout.layout_shorthand_play_control, R.layout.layout_record_toolbar, R.layout.layout_content_find_replace});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 10);
        sViewsWithIds.put(R.id.ll_web_container, 11);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2000.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final LayoutDocNumBinding layoutDocNum;
    @NonNull
    public final ProgressBar progressBar;
    @Nullable
    public final LayoutContentFindReplaceBinding layoutContentFindReplace;

    public FragmentShorthandPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentShorthandPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (AnnotationInputView) bindings[3]
            , (Barrier) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (LayoutHeaderTitleBinding) bindings[4]
            , (LinearLayout) bindings[11]
            , (LayoutShorthandPlayControlBinding) bindings[7]
            , (LayoutTitleFindReplaceBinding) bindings[5]
            , (LayoutRecordToolbarBinding) bindings[8]
            );
        // Clears the layout tags that mapBindings used to locate these views.
        this.annotationInputView.setTag(null);
        this.rootLayout.setTag(null);
        this.bottomContainer.setTag(null);
        setContainedBinding(this.headerTitle);
        this.layoutDocNum = (LayoutDocNumBinding) bindings[6];
        setContainedBinding(this.layoutDocNum);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.layoutContentFindReplace = (LayoutContentFindReplaceBinding) bindings[9];
        setContainedBinding(this.layoutContentFindReplace);
        setContainedBinding(this.shorthandPlayControl);
        setContainedBinding(this.findReplaceTitle);
        setContainedBinding(this.recordToolbar);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Also invalidates each included binding, so a full rebind reaches their views too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every update group in executeBindings tests a mask that contains 0x2000, such as
                // 0x2010 or 0x2800, so assigning this one bit rebinds all groups. Any bits already
                // pending are dropped, because 0x2000 already covers them.
                mDirtyFlags = 0x2000L;
        }
        headerTitle.invalidateAll();
        findReplaceTitle.invalidateAll();
        layoutDocNum.invalidateAll();
        shorthandPlayControl.invalidateAll();
        recordToolbar.invalidateAll();
        layoutContentFindReplace.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or any included binding still has work pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerTitle.hasPendingBindings()) {
            return true;
        }
        if (findReplaceTitle.hasPendingBindings()) {
            return true;
        }
        if (layoutDocNum.hasPendingBindings()) {
            return true;
        }
        if (shorthandPlayControl.hasPendingBindings()) {
            return true;
        }
        if (recordToolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutContentFindReplace.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner down so that the included bindings observe on the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerTitle.setLifecycleOwner(lifecycleOwner);
        findReplaceTitle.setLifecycleOwner(lifecycleOwner);
        layoutDocNum.setLifecycleOwner(lifecycleOwner);
        shorthandPlayControl.setLifecycleOwner(lifecycleOwner);
        recordToolbar.setLifecycleOwner(lifecycleOwner);
        layoutContentFindReplace.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ids not listed return false. A value of the wrong type throws ClassCastException on the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (70 == variableId) {
            setTextLength((TextLength) variable);
        }
        else if (51 == variableId) {
            setShowPlay((Boolean) variable);
        }
        else if (48 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else if (38 == variableId) {
            setSelectAllEnabled((Boolean) variable);
        }
        else if (52 == variableId) {
            setTitle((String) variable);
        }
        else if (28 == variableId) {
            setReplaceEnabled((Boolean) variable);
        }
        else if (73 == variableId) {
            setProgress((Integer) variable);
        }
        else if (8 == variableId) {
            setBottomType((BottomType) variable);
        }
        else if (14 == variableId) {
            setControlStatus((ControlStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same steps: store the value, set its own dirty bit under the lock,
     * notify listeners, then schedule a rebind.
     */
    public void setTextLength(@Nullable TextLength TextLength) {
        this.mTextLength = TextLength;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setShowPlay(@Nullable Boolean ShowPlay) {
        this.mShowPlay = ShowPlay;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setSelectAllEnabled(@Nullable Boolean SelectAllEnabled) {
        this.mSelectAllEnabled = SelectAllEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setReplaceEnabled(@Nullable Boolean ReplaceEnabled) {
        this.mReplaceEnabled = ReplaceEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setProgress(@Nullable Integer Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setBottomType(@Nullable BottomType BottomType) {
        this.mBottomType = BottomType;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setControlStatus(@Nullable ControlStatus ControlStatus) {
        this.mControlStatus = ControlStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Local ids 0 to 3 are the record toolbar, play control, find-replace title and header title.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((LayoutRecordToolbarBinding) object, fieldId);
            case 1 :
                return onChangeShorthandPlayControl((LayoutShorthandPlayControlBinding) object, fieldId);
            case 2 :
                return onChangeFindReplaceTitle((LayoutTitleFindReplaceBinding) object, fieldId);
            case 3 :
                return onChangeHeaderTitle((LayoutHeaderTitleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(LayoutRecordToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks this binding dirty. Any other field
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeShorthandPlayControl(LayoutShorthandPlayControlBinding ShorthandPlayControl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeFindReplaceTitle(LayoutTitleFindReplaceBinding FindReplaceTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeHeaderTitle(LayoutHeaderTitleBinding HeaderTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter called while binding runs sets a fresh
            // bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TextLength textLength = mTextLength;
        Boolean showPlay = mShowPlay;
        View.OnClickListener clickHandler = mClickHandler;
        Boolean selectAllEnabled = mSelectAllEnabled;
        String title = mTitle;
        Boolean replaceEnabled = mReplaceEnabled;
        Integer progress = mProgress;
        BottomType bottomType = mBottomType;
        ControlStatus controlStatus = mControlStatus;
        int headerTitleVisibility = View.VISIBLE;
        // Only read when the text length changed or on a full rebind. A null TextLength shows 0
        // words.
        int textLengthCountWords = (dirtyFlags & 0x2010L) != 0L && textLength != null ? textLength.getCountWords() : 0;

        int safeUnboxProgress;
        boolean progressEq0;
        if ((dirtyFlags & 0x2400L) != 0L) {
            // safeUnbox turns a null Integer into 0 instead of throwing.
            safeUnboxProgress = ViewDataBinding.safeUnbox(progress);
            progressEq0 = safeUnboxProgress == 0;
            if (progressEq0) {
                dirtyFlags |= 0x8000L;
            } else {
                // 0x4000 means progress is non-zero. It gates the check against 100 below.
                dirtyFlags |= 0x4000L;
            }
        } else {
            safeUnboxProgress = 0;
            progressEq0 = false;
        }

        boolean bottomTypeTypeAnnotate;
        boolean bottomTypePlay;
        boolean bottomTypeTypeEdit;
        int annotateInputVisibility;
        int playControlVisibility;
        int recordToolbarVisibility;
        // The branch bits from 0x4000 upward are only set on the local copy and record which path
        // was taken. They never reach mDirtyFlags.
        if ((dirtyFlags & 0x2800L) != 0L) {
            bottomTypeTypeAnnotate = bottomType == BottomType.TYPE_ANNOTATE;
            bottomTypePlay = bottomType == BottomType.TYPE_PLAY;
            bottomTypeTypeEdit = bottomType == BottomType.TYPE_EDIT;
            if (bottomTypeTypeAnnotate) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
            if (bottomTypePlay) {
                dirtyFlags |= 0x800000L | 0x8000000L;
            } else {
                dirtyFlags |= 0x400000L | 0x4000000L;
            }
            if (bottomTypeTypeEdit) {
                dirtyFlags |= 0x2000000L;
            } else {
                dirtyFlags |= 0x1000000L;
            }
            annotateInputVisibility = bottomTypeTypeAnnotate ? View.VISIBLE : View.GONE;
            playControlVisibility = bottomTypePlay ? View.VISIBLE : View.GONE;
            // The record toolbar becomes INVISIBLE, not GONE, so it keeps its space in the layout.
            // The annotate input and the play control collapse with GONE.
            recordToolbarVisibility = bottomTypeTypeEdit ? View.VISIBLE : View.INVISIBLE;
        } else {
            bottomTypeTypeAnnotate = false;
            bottomTypePlay = false;
            bottomTypeTypeEdit = false;
            // These zeros equal View.VISIBLE, but they are only applied under the same 0x2800
            // condition, which takes the other branch.
            annotateInputVisibility = 0;
            playControlVisibility = 0;
            recordToolbarVisibility = 0;
        }

        // Progress 100 is non-zero, so 0x4000 is set and the bar is hidden. Progress 50 stays
        // visible. Null progress unboxes to 0, so the bar is hidden the same way as 0.
        boolean progressEq100 = (dirtyFlags & 0x4000L) != 0L && safeUnboxProgress == 100;

        boolean annotateOrPlay;
        if ((dirtyFlags & 0x2800L) != 0L) {
            annotateOrPlay = bottomTypeTypeAnnotate || bottomTypePlay;
            if (annotateOrPlay) {
                dirtyFlags |= 0x20000000L;
            } else {
                dirtyFlags |= 0x10000000L;
            }
        } else {
            annotateOrPlay = false;
        }

        // the progress bar is hidden at 0 and at 100
        int progressBarVisibility;
        if ((dirtyFlags & 0x2400L) != 0L) {
            boolean progressHidden = progressEq0 || progressEq100;
            if (progressHidden) {
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x10000L;
            }
            progressBarVisibility = progressHidden ? View.GONE : View.VISIBLE;
        } else {
            progressBarVisibility = 0;
        }

        if ((dirtyFlags & 0x2800L) != 0L) {
            // A null bottom type, or one other than annotate, play or edit, hides the header title
            // but keeps its space. Otherwise it stays VISIBLE from its initial value.
            boolean bottomTypeKnown = annotateOrPlay || bottomTypeTypeEdit;
            if (bottomTypeKnown) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
            if (!bottomTypeKnown) {
                headerTitleVisibility = View.INVISIBLE;
            }
        }

        // All visibility values and the bottom type are pushed together whenever the bottom type
        // changed or a full rebind is pending.
        if ((dirtyFlags & 0x2800L) != 0) {
            this.annotationInputView.setVisibility(annotateInputVisibility);
            this.headerTitle.getRoot().setVisibility(headerTitleVisibility);
            this.layoutContentFindReplace.setBottomType(bottomType);
            this.shorthandPlayControl.getRoot().setVisibility(playControlVisibility);
            this.findReplaceTitle.setBottomType(bottomType);
            this.recordToolbar.getRoot().setVisibility(recordToolbarVisibility);
        }
        if ((dirtyFlags & 0x2040L) != 0) {
            AnnotationInputView.setClickListener(this.annotationInputView, clickHandler);
            this.headerTitle.setClickHandler(clickHandler);
            this.layoutContentFindReplace.setClickHandler(clickHandler);
            this.shorthandPlayControl.setClickHandler(clickHandler);
            this.findReplaceTitle.setClickHandler(clickHandler);
            this.recordToolbar.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            this.layoutDocNum.setCountWords(textLengthCountWords);
        }
        if ((dirtyFlags & 0x2400L) != 0) {
            this.progressBar.setProgress(safeUnboxProgress);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x2200L) != 0) {
            this.layoutContentFindReplace.setReplaceEnabled(replaceEnabled);
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            this.layoutContentFindReplace.setSelectAllEnabled(selectAllEnabled);
            this.findReplaceTitle.setSelectAllEnabled(selectAllEnabled);
        }
        // 0x3000 is the control status bit 0x1000 plus the full-rebind bit 0x2000.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.shorthandPlayControl.setControlStatus(controlStatus);
            this.recordToolbar.setControlStatus(controlStatus);
        }
        if ((dirtyFlags & 0x2020L) != 0) {
            this.shorthandPlayControl.setShowPlay(showPlay);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            this.shorthandPlayControl.setTitle(title);
        }
        // Included bindings run after the setters above, so values handed to them in this pass are
        // applied now and not on a later frame.
        ViewDataBinding.executeBindingsOn(this.headerTitle);
        ViewDataBinding.executeBindingsOn(this.findReplaceTitle);
        ViewDataBinding.executeBindingsOn(this.layoutDocNum);
        ViewDataBinding.executeBindingsOn(this.shorthandPlayControl);
        ViewDataBinding.executeBindingsOn(this.recordToolbar);
        ViewDataBinding.executeBindingsOn(this.layoutContentFindReplace);
    }
}
