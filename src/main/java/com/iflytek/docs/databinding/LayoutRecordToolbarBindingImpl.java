/*
 * Binds a recording toolbar layout to a click listener and a ControlStatus, setting tvPause's text
 * and visibility from the status and routing clicks on six views to the one listener. Setters
 * record bit 0x1 for the listener and 0x2 for the status in mDirtyFlags under the object lock,
 * then request a rebind. executeBindings takes and clears the bits in one locked step. Bit 0x4
 * marks a full refresh; the constructor sets it through invalidateAll, and only that refresh
 * attaches the six click wrappers.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;


public class LayoutRecordToolbarBindingImpl extends LayoutRecordToolbarBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 is reserved for the view with id iv_animation, which the superclass receives as
        // iconAnimation. Unlike the other views, it gets no setTag call and no click wrapper.
        sViewsWithIds.put(R.id.iv_animation, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener iconCancelClick;
    @Nullable
    public final android.view.View.OnClickListener tvPauseClick;
    @Nullable
    public final android.view.View.OnClickListener iconPauseClick;
    @Nullable
    public final android.view.View.OnClickListener iconStopClick;
    @Nullable
    public final android.view.View.OnClickListener deleteButtonClick;
    @Nullable
    public final android.view.View.OnClickListener redoButtonClick;

    public LayoutRecordToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for eight slots, 0 to 7, with slot 0 holding the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LayoutRecordToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: deleteButton 5,
        // iconAnimation 7, iconCancel 2, iconPause 4, iconStop 1, redoButton 3, tvPause 6.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.deleteButton.setTag(null);
        this.iconCancel.setTag(null);
        this.iconPause.setTag(null);
        this.iconStop.setTag(null);
        this.redoButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPause.setTag(null);
        setRootTag(root);
        // listeners
        iconCancelClick = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        tvPauseClick = new com.iflytek.docs.generated.callback.OnClickListener(this, 6);
        iconPauseClick = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
        iconStopClick = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        deleteButtonClick = new com.iflytek.docs.generated.callback.OnClickListener(this, 5);
        redoButtonClick = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the lock that the setters and executeBindings share.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every block in executeBindings tests a mask containing 0x4, so this one bit
                // refreshes all the views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 25 goes to setClickListener and id 2 to setStatus. Any other id returns false and
        // changes nothing.
        boolean variableSet = true;
        if (25 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (2 == variableId) {
            setStatus((com.iflytek.docs.business.edit.shorthand.ControlStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // No block in executeBindings tests bit 0x1. Each wrapper reads mClickListener per click,
        // so the new listener applies to the next tap.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable com.iflytek.docs.business.edit.shorthand.ControlStatus Status) {
        // Bit 0x2 makes the next pass recompute tvPause's text and visibility.
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a status set during the pass re-marks its
        // bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field java.lang.String pauseText
        java.lang.String pauseText = null;
        // field int pauseVisibility
        int pauseVisibility = 0;
        // field com.iflytek.docs.business.edit.shorthand.ControlStatus status
        com.iflytek.docs.business.edit.shorthand.ControlStatus status = mStatus;
        // field boolean isPause
        boolean isPause = false;

        // Example: PAUSE shows tvPause with the shorthand_toolbar_pause string. Any other non-null
        // status shows it with shorthand_toolbar_play. Null hides it with GONE while still
        // computing the play string.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read status == PAUSE
                    boolean statusPause = (status) == (com.iflytek.docs.business.edit.shorthand.ControlStatus.PAUSE);
                    // read status == null
                    boolean statusNull = (status) == (null);
                // The bits set on the local copy, 0x8 through 0x40, record the branches taken and
                // are not tested afterwards.
                if((dirtyFlags & 0x6L) != 0) {
                    if(statusPause) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(statusNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read status == PAUSE
                    isPause = statusPause;

                if((dirtyFlags & 0x6L) != 0) {
                    // read status == null ? View.GONE : View.VISIBLE
                    pauseVisibility = (statusNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                }

                // read status == PAUSE ? @string/shorthand_toolbar_pause : @string/shorthand_toolbar_play
                pauseText = isPause ? this.tvPause.getResources().getString(R.string.shorthand_toolbar_pause) : this.tvPause.getResources().getString(R.string.shorthand_toolbar_play);
        }
        // The wrappers are attached only on a full refresh. No reattach is needed when the
        // listener changes, because each wrapper reads mClickListener per click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.deleteButton.setOnClickListener(deleteButtonClick);
            this.iconCancel.setOnClickListener(iconCancelClick);
            this.iconPause.setOnClickListener(iconPauseClick);
            this.iconStop.setOnClickListener(iconStopClick);
            this.redoButton.setOnClickListener(redoButtonClick);
            this.tvPause.setOnClickListener(tvPauseClick);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Text and visibility are applied together whenever the status or a full refresh is
            // pending.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPause, pauseText);
            this.tvPause.setVisibility(pauseVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each of the six ids forwards the tapped View to mClickListener, so the listener tells
        // the buttons apart by view rather than by id. A null listener ignores the tap.
        switch (sourceId) {
            case 1: {
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): status
        flag 2 (0x4L): null
        flag 3 (0x8L): status == null ? View.GONE : View.VISIBLE
        flag 4 (0x10L): status == null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): status == PAUSE ? @string/shorthand_toolbar_pause : @string/shorthand_toolbar_play
        flag 6 (0x40L): status == PAUSE ? @string/shorthand_toolbar_pause : @string/shorthand_toolbar_play
    flag mapping end*/
}
