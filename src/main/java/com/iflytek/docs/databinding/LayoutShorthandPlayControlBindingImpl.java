/*
 * Binds a playback control bar. A status icon's drawable and clickability, and a download progress
 * bar, follow a ControlStatus. The bar also shows a time text and has three clickable views that
 * all report to one listener. Setters set bits 0x1 for play enabled, 0x2 for the listener, 0x4 for
 * the time text and 0x8 for the status, with 0x10 as full refresh, then request a rebind.
 * executeBindings takes and clears the bits and walks a chain of status tests that picks one
 * drawable. Each result is applied only under the mask it was computed under, and the listener is
 * read at click time.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.shorthand.ControlStatus;


/**
 * Implements the callback Listener so that the numbered click callbacks route back to
 * _internalCallbackOnClick.
 */
public class LayoutShorthandPlayControlBindingImpl extends LayoutShorthandPlayControlBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline, position text, time bar and duration text have the fixed slots 5 to 8.
        // Slots 1 to 4 and root slot 0 are found by tag, which is why those views get setTag(null)
        // in the constructor.
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.tv_position, 6);
        sViewsWithIds.put(R.id.exo_progress, 7);
        sViewsWithIds.put(R.id.tv_duration, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ProgressBar downloadProgress;
    @Nullable
    public final android.view.View.OnClickListener actionClickCallback;
    @Nullable
    public final android.view.View.OnClickListener timeClickCallback;
    @Nullable
    public final android.view.View.OnClickListener statusClickCallback;

    public LayoutShorthandPlayControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, numbered 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LayoutShorthandPlayControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.DefaultTimeBar) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.statusIcon.setTag(null);
        this.firstActionView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.downloadProgress = (android.widget.ProgressBar) bindings[3];
        this.downloadProgress.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // Callback ids are 3 for the action view, 1 for the time view and 2 for the status icon;
        // all three are forwarded to the same listener.
        actionClickCallback = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        timeClickCallback = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        statusClickCallback = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every update mask below (0x19, 0x18, 0x10 and 0x14), so this
                // one bit refreshes every view on the first pass.
                mDirtyFlags = 0x10L;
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
        // Ids are 37 for play enabled, 25 for the listener, 51 for the time text and 2 for the
        // status; other ids return false, and a value of the wrong type throws ClassCastException.
        if (37 == variableId) {
            setPlayEnabled((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (51 == variableId) {
            setTimeText((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setPlayStatus((com.iflytek.docs.business.edit.shorthand.ControlStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayEnabled(@Nullable java.lang.Boolean playEnabled) {
        this.mPlayEnabled = playEnabled;
        synchronized(this) {
            // Play enabled affects only the drawable, and only while the status is PLAY.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // No view update depends on bit 0x2; the listener is read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setTimeText(@Nullable java.lang.String timeText) {
        this.mTimeText = timeText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setPlayStatus(@Nullable com.iflytek.docs.business.edit.shorthand.ControlStatus playStatus) {
        this.mPlayStatus = playStatus;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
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
        java.lang.Boolean playEnabled = mPlayEnabled;
        java.lang.String timeText = mTimeText;
        com.iflytek.docs.business.edit.shorthand.ControlStatus playStatus = mPlayStatus;
        boolean playStatusDownloading = false;
        boolean statusIconClickable = false;
        int progressVisibility = 0;
        boolean playStatusDownload = false;
        boolean playStatusPlay = false;
        boolean playStatusPause = false;
        android.graphics.drawable.Drawable statusDrawable = null;
        android.graphics.drawable.Drawable playDrawable = null;

        // Bits 0x20 to 0x4000 exist only within this pass and record which branch each test took.
        // The later blocks are gated on them, so each status test runs only where the previous one
        // failed.
        if ((dirtyFlags & 0x19L) != 0) {
            // Only a status change or a full refresh recomputes clickability and progress
            // visibility. These results are applied under the same 0x18 mask, so their default
            // values never reach the views.
            if ((dirtyFlags & 0x18L) != 0) {
                // read playStatus == ControlStatus.DOWNLOADING
                playStatusDownloading = (playStatus) == (ControlStatus.DOWNLOADING);
                statusIconClickable = (playStatus) != (ControlStatus.DOWNLOADING);
                if (playStatusDownloading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // the progress bar is only shown while downloading
                progressVisibility = playStatusDownloading ? View.VISIBLE : View.INVISIBLE;
            }

                // read playStatus == ControlStatus.DOWNLOAD
                playStatusDownload = (playStatus) == (ControlStatus.DOWNLOAD);
            // A DOWNLOAD status sets 0x1000 and ends the chain; any other status sets 0x800 so
            // that the PLAY test runs.
            if ((dirtyFlags & 0x19L) != 0) {
                if (playStatusDownload) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // This block runs only when the status is not DOWNLOAD. PLAY sets 0x100, which leads to
        // the choice between the enabled and disabled play icons; any other status sets 0x80 for
        // the PAUSE test.
        if ((dirtyFlags & 0x800L) != 0) {

                // read playStatus == ControlStatus.PLAY
                playStatusPlay = (playStatus) == (ControlStatus.PLAY);
            if ((dirtyFlags & 0x800L) != 0) {
                if (playStatusPlay) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // read playStatus == ControlStatus.PAUSE
                playStatusPause = (playStatus) == (ControlStatus.PAUSE);
            if ((dirtyFlags & 0x80L) != 0) {
                if (playStatusPause) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Here the status is neither DOWNLOAD nor PLAY. PAUSE shows the pause icon, and every
            // other value, including DOWNLOADING and null, shows the empty background.
            statusDrawable = androidx.databinding.ViewDataBinding.getDrawableFromResource(this.statusIcon, playStatusPause ? R.drawable.ic_playback_pause : R.drawable.ic_empty_bg);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // A null play-enabled value unboxes to false, which gives the disabled play icon.
            boolean safeUnboxPlayEnabled = androidx.databinding.ViewDataBinding.safeUnbox(playEnabled);
            if ((dirtyFlags & 0x100L) != 0) {
                if (safeUnboxPlayEnabled) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            playDrawable = androidx.databinding.ViewDataBinding.getDrawableFromResource(this.statusIcon, safeUnboxPlayEnabled ? R.drawable.ic_playback_play : R.drawable.ic_playback_play_unenabled);
        }
        // Merges the branches: PLAY replaces the drawable with the chosen play icon. When 0x800 is
        // clear, the status was DOWNLOAD or no relevant input changed, so the null set here is
        // either overwritten next or never applied.
        if ((dirtyFlags & 0x800L) != 0) {
            if (playStatusPlay) {
                statusDrawable = playDrawable;
            }
        }
        else {
            statusDrawable = null;
        }
        // Worked case: status DOWNLOAD sets 0x1000, skips the PLAY and PAUSE tests and ends on
        // ic_download here. Status PAUSE passes through 0x800 and 0x80, keeps the pause icon, and
        // both merge steps leave it unchanged.
        if ((dirtyFlags & 0x19L) != 0) {
            if (playStatusDownload) {
                statusDrawable = androidx.databinding.ViewDataBinding.getDrawableFromResource(this.statusIcon, R.drawable.ic_download);
            }
        }
        else {
            statusDrawable = null;
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusDrawable);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // While DOWNLOADING, the icon is not clickable and the progress bar is VISIBLE. For
            // every other status, null included, the icon is clickable and the bar is INVISIBLE,
            // which keeps its layout space.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.statusIcon, statusClickCallback, statusIconClickable);
            this.downloadProgress.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The action and time listeners are attached only on a full refresh. The status icon
            // instead gets its callback whenever the status changes, together with its
            // clickability.
            this.firstActionView.setOnClickListener(actionClickCallback);
            this.timeView.setOnClickListener(timeClickCallback);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs when the time text changes or on a full refresh; a null text is passed through
            // to the adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, timeText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Ids 1 to 3 all pass the clicked view to the listener that is current at click time; if
        // none is set, the click is dropped.
        switch(sourceId) {
            case 1:
            case 2:
            case 3: {
                android.view.View.OnClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;
            }
        }
    }
    /**
     * Pending change bits, read and written only inside synchronized(this) in the code shown.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
