/*
 * Connects the shorthand playback screen to its variables. Each setter stores a value, marks its
 * dirty bit and asks for a rebind. executeBindings later copies the values into the annotation
 * input, the upload progress bar and the four included layouts. Changes to the included layouts
 * come back through onFieldChange, and invalidateAll, hasPendingBindings and setLifecycleOwner
 * pass each call on to all four includes. After its initial value, mDirtyFlags is read and written
 * only inside synchronized(this), and executeBindings takes and clears it in one step, so only
 * bits set since the last pass decide which view updates run.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.iflytek.docs.BR;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView;
import com.iflytek.docs.business.edit.note.BottomType;
import com.iflytek.docs.business.edit.shorthand.ControlStatus;

/**
 * Binds the shorthand play fragment. In mDirtyFlags, bits 0x1 to 0x8 mark included bindings that
 * changed, 0x10 to 0x800 mark variables set through the setters, and 0x1000 means rebind
 * everything.
 */
public class FragmentShorthandPlayBindingImpl extends FragmentShorthandPlayBinding   {

    /**
     * Describes where layouts are included: setIncludes takes a parent index, the include tags,
     * the slot indexes and the layout ids, and mapBindings uses it to put each included binding in
     * the given slot of the bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 9 binding slots: 0 the root, 1 the annotation input, 2 the bottom bar, 3 the upload
        // progress bar, 4 to 7 the included layouts, 8 the web content container found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The header title and find-replace title are included directly under the root (index 0)
        // and land in slots 4 and 5.
        sIncludes.setIncludes(0,
            new String[] {"layout_header_title", "layout_title_find_replace"},
            new int[] {4, 5},
            new int[] {R.layout.layout_header_title, R.layout.layout_title_find_replace});
        // The play control and the content find-replace layout are included inside the bottom bar
        // (index 2), landing in slots 6 and 7; slot 7 becomes mboundView21.
        sIncludes.setIncludes(2,
            new String[] {"layout_shorthand_play_control", "layout_content_find_replace"},
            new int[] {6, 7},
            new int[] {R.layout.layout_shorthand_play_control, R.layout.layout_content_find_replace});
        sViewsWithIds = new SparseIntArray();
        // content_layout has no binding expression, so it is found by id and put in slot 8, which
        // the constructor passes on as layoutContainer.
        sViewsWithIds.put(R.id.content_layout, 8);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x1000.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ProgressBar mboundView3;
    @Nullable
    public final LayoutContentFindReplaceBinding mboundView21;

    public FragmentShorthandPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 9-entry array by the slot numbers above; the
        // second constructor then casts each slot to its view or binding type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentShorthandPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching the four included bindings
        // handled in onFieldChange.
        super(bindingComponent, root, 4
            , (AnnotationInputView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (LayoutShorthandPlayControlBinding) bindings[6]
            , (LayoutTitleFindReplaceBinding) bindings[5]
            , (LayoutHeaderTitleBinding) bindings[4]
            );
        // mapBindings locates views by their tags; once the views are held in fields their tags
        // are set to null, and setRootTag below ties the root to this binding instead.
        this.annotationView.setTag(null);
        this.bottomBar.setTag(null);
        this.layoutContainer.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView21 = (LayoutContentFindReplaceBinding) bindings[7];
        // mboundView21 is not handed to the super constructor, so this class attaches it as a
        // contained binding itself.
        setContainedBinding(this.mboundView21);
        setRootTag(root);
        // Sets 0x1000 and requests a rebind, so the first executeBindings runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x1000 is part of every mask in executeBindings, so
                // it alone makes each block run and older bits add nothing.
                mDirtyFlags = 0x1000L;
        }
        // The includes are invalidated too, so that they also reapply every expression on their
        // next pass.
        layoutToolbar.invalidateAll();
        layoutReplace.invalidateAll();
        layoutPlayer.invalidateAll();
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if this binding or any of the four includes still has changes to apply; the
            // checks run in this order and stop at the first hit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutReplace.hasPendingBindings()) {
            return true;
        }
        if (layoutPlayer.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner as this binding, so lifecycle-aware values inside them
        // follow that owner as well.
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
        layoutReplace.setLifecycleOwner(lifecycleOwner);
        layoutPlayer.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR ids and setter names differ: playbackSpeed goes to setSpeed, onClickListener to
        // setClickListener, findClickable to setHasKeyword, isNoEditPermission to setReadOnly and
        // playEnabled to setAudioEnabled. An unknown id returns false and changes nothing, and a
        // value of the wrong type fails in the cast.
        boolean variableSet = true;
        if (BR.playbackSpeed == variableId) {
            setSpeed((String) variable);
        }
        else if (BR.controlStatus == variableId) {
            setControlStatus((ControlStatus) variable);
        }
        else if (BR.bottomType == variableId) {
            setBottomType((BottomType) variable);
        }
        else if (BR.onClickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.uploadProgress == variableId) {
            setUploadProgress((Integer) variable);
        }
        else if (BR.findClickable == variableId) {
            setHasKeyword((Boolean) variable);
        }
        else if (BR.isNoEditPermission == variableId) {
            setReadOnly((Boolean) variable);
        }
        else if (BR.playEnabled == variableId) {
            setAudioEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeed(@Nullable String Speed) {
        // Every setter follows this order: store the field, set its bit under the lock, notify
        // observers of the property, then request a rebind. The view is not touched here;
        // executeBindings reads the field later, so several setter calls before that pass end in
        // one update.
        this.speed = Speed;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.playbackSpeed);
        super.requestRebind();
    }
    @Override
    public void setControlStatus(@Nullable ControlStatus ControlStatus) {
        // 0x20 is read by the 0x1020 mask, which sends the status to the player layout.
        this.controlStatus = ControlStatus;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.controlStatus);
        super.requestRebind();
    }
    @Override
    public void setBottomType(@Nullable BottomType BottomType) {
        // 0x40 drives the 0x1040 block: the visibility of the annotation input and the player,
        // plus the type passed to three includes.
        this.bottomType = BottomType;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.bottomType);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // 0x80 drives the 0x1080 block, which hands this one listener to the annotation view and
        // all four includes.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    public void setUploadProgress(@Nullable Integer UploadProgress) {
        // 0x100 drives the progress bar block; null is later unboxed as 0, which hides the bar.
        this.uploadProgress = UploadProgress;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.uploadProgress);
        super.requestRebind();
    }
    @Override
    public void setHasKeyword(@Nullable Boolean HasKeyword) {
        // 0x200 drives the block that enables or disables the find navigation include.
        this.hasKeyword = HasKeyword;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.findClickable);
        super.requestRebind();
    }
    @Override
    public void setReadOnly(@Nullable Boolean ReadOnly) {
        // 0x400 is inverted before use: a read-only value of true turns replace off.
        this.readOnly = ReadOnly;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.isNoEditPermission);
        super.requestRebind();
    }
    @Override
    public void setAudioEnabled(@Nullable Boolean AudioEnabled) {
        // 0x800 goes straight to the player's setPlayEnabled; null is passed on unchanged.
        this.audioEnabled = AudioEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.playEnabled);
        super.requestRebind();
    }

    /**
     * Local ids 0 to 3 are the header title, the find-replace title, the play control and the
     * find navigation bar.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncluded(0x1L, fieldId);
            case 1 :
                return onChangeIncluded(0x2L, fieldId);
            case 2 :
                return onChangeIncluded(0x4L, fieldId);
            case 3 :
                return onChangeIncluded(0x8L, fieldId);
        }
        return false;
    }
    /**
     * Only a change to the whole include (BR._all) sets its bit and returns true, which tells the
     * caller a rebind is needed; any other field id returns false. For example, local id 2, the
     * play control, sets 0x4. No block in executeBindings tests bits 0x1 to 0x8, so such a bit
     * only keeps hasPendingBindings true until the next pass clears it.
     */
    public final boolean onChangeIncluded(long flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during this pass
            // sets a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are copied to locals once, so every block in this pass sees the same values.
        String speed = this.speed;
        ControlStatus controlStatus = this.controlStatus;
        BottomType bottomType = this.bottomType;
        View.OnClickListener clickListener = this.clickListener;
        Integer uploadProgress = this.uploadProgress;
        Boolean hasKeyword = this.hasKeyword;
        Boolean readOnly = this.readOnly;
        Boolean audioEnabled = this.audioEnabled;

        // Each mask is one variable's bit ORed with 0x1000, so a block runs when that variable was
        // set or everything was invalidated. For example, after setBottomType only 0x40 is set:
        // 0x40 & 0x1040 is nonzero, and the other blocks are skipped.
        if ((dirtyFlags & 0x1040L) != 0) {
            // The annotation input shows while annotating, the player while playing and the find
            // navigation while replacing; the title bars pick their own state from the type.
            this.annotationView.setVisibility(bottomType == BottomType.TYPE_ANNOTATE ? View.VISIBLE : View.GONE);
            // Any bottom type other than TYPE_PLAY, including null, hides the player's root.
            this.layoutPlayer.getRoot().setVisibility(bottomType == BottomType.TYPE_PLAY ? View.VISIBLE : View.GONE);
            this.layoutToolbar.setBottomType(bottomType);
            this.layoutReplace.setBottomType(bottomType);
            this.mboundView21.setBottomType(bottomType);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            // One listener instance serves the annotation view and all four includes, so it
            // receives clicks from each of them.
            AnnotationInputView.bindOnClickListener(this.annotationView, clickListener);
            this.layoutToolbar.setClickListener(clickListener);
            this.layoutReplace.setClickListener(clickListener);
            this.layoutPlayer.setClickListener(clickListener);
            this.mboundView21.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            // speed is passed unchanged to setTimeText; null stays null.
            this.layoutPlayer.setTimeText(speed);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            this.layoutPlayer.setPlayStatus(controlStatus);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // audioEnabled may be null and is passed on without unboxing.
            this.layoutPlayer.setPlayEnabled(audioEnabled);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            // The bar shows only while an upload is running: hidden at 0 (or null) and at 100.
            int progress = ViewDataBinding.safeUnbox(uploadProgress);
            // The progress is written even when the bar is hidden: 45 shows the bar at 45, while
            // 100 is written and then hidden.
            this.mboundView3.setProgress(progress);
            this.mboundView3.setVisibility(progress > 0 && progress < 100 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            // Previous and next are only usable once there is something to search for.
            this.mboundView21.setEnabled(hasKeyword);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // safeUnbox turns null into false, so an unset readOnly leaves replace enabled; true
            // gives setReplaceEnabled(false).
            this.layoutReplace.setReplaceEnabled(!ViewDataBinding.safeUnbox(readOnly));
        }
        // The includes run their own pending bindings only after this pass has given them new
        // values, so their views update in the same pass.
        ViewDataBinding.executeBindingsOn(this.layoutToolbar);
        ViewDataBinding.executeBindingsOn(this.layoutReplace);
        ViewDataBinding.executeBindingsOn(this.layoutPlayer);
        ViewDataBinding.executeBindingsOn(this.mboundView21);
    }
}
