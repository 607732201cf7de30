/*
 * Binds the annotation reply dialog layout to four variables: a selected index, a click listener,
 * an FsItem and an item list. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings later snapshots and clears the bits under the object lock, derives the
 * title text and the input view's visibility, and writes only the views whose inputs changed. Send
 * view clicks go through a generated callback that forwards to whichever click listener is current
 * at click time.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.FsPermissions;

import java.util.List;


public class LayoutAnnotationReplyDialogBindingImpl extends LayoutAnnotationReplyDialogBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions take slots after the tagged ones: the
        // constructor reads the root, cancel, send and input views from slots 0 to 3, and these
        // three fill slots 4 to 6, which is why mapBindings is given 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_divider_line, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.ll_indicator_container, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback2;

    public LayoutAnnotationReplyDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LayoutAnnotationReplyDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AnnotationInputView) bindings[3]
            , (LinearLayout) bindings[6]
            , (View) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ViewPager2) bindings[5]
            );
        this.inputView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cancelView.setTag(null);
        this.sendView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        // Starts with only the 0x10 bit, so the first executeBindings writes every view, including
        // the send view's listener, which no variable bit reaches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown ids return false so the caller learns the variable is not part of this layout; a
        // value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (62 == variableId) {
            setSelectedIndex((Integer) variable);
        }
        else if (25 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setFsItem((FsItem) variable);
        }
        else if (45 == variableId) {
            setItems((List) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedIndex(@Nullable Integer SelectedIndex) {
        // Storing the field before setting the bit under the lock means any pass that sees bit 0x1
        // also sees the new index; the other three setters follow the same order.
        this.mSelectedIndex = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setFsItem(@Nullable FsItem FsItem) {
        this.mFsItem = FsItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItems(@Nullable List Items) {
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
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
            // Copying and zeroing the flags in one locked step means a setter running during this
            // pass sets a fresh bit and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer selectedIndex = mSelectedIndex;
        View.OnClickListener clickListener = mClickListener;
        FsItem fsItem = mFsItem;
        List items = mItems;
        int inputViewVisibility = 0;
        boolean selectedIndexIsNull = false;
        String titleText = null;
        boolean cannotAnnotate = false;
        boolean hideInputView = false;

        if ((dirtyFlags & 0x11L) != 0) {
                // read selectedIndex == null
                selectedIndexIsNull = (selectedIndex) == (null);
            if ((dirtyFlags & 0x11L) != 0) {
                if(selectedIndexIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // Bits 0x4, 0x8 and 0x10 all land here because both the permission and the list decide the
        // input view's visibility; a null fsItem or null permissions count as annotating not
        // allowed.
        if ((dirtyFlags & 0x1cL) != 0) {
            // read fsItem.permissions
                FsPermissions fsItemPermissions = null;
            if (fsItem != null) {
                fsItemPermissions = fsItem.getPermissions();
            }

            // read fsItem.permissions.annotate
                boolean fsItemPermissionsAnnotate = false;
            if (fsItemPermissions != null) {
                fsItemPermissionsAnnotate = fsItemPermissions.isAnnotate();
            }

                cannotAnnotate = !fsItemPermissionsAnnotate;
            if ((dirtyFlags & 0x1cL) != 0) {
                if(cannotAnnotate) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {
                // "批注(" + count + ")", a missing index counts as 0
                titleText = ("批注(" + (selectedIndexIsNull ? 0 : selectedIndex.intValue())) + ")";
        }

        // items are only looked at while annotating is allowed
        if ((dirtyFlags & 0x80L) != 0 && items != null) {
                // A null list keeps the input view visible; e.g. annotate permission true with an
                // empty list gives GONE, and with one item gives VISIBLE.
                hideInputView = items.isEmpty();
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            // Without the annotate permission the input view is hidden whatever the list holds.
            if (cannotAnnotate) {
                hideInputView = true;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if(hideInputView) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // GONE rather than INVISIBLE, so the hidden input view gives up its layout space.
                inputViewVisibility = hideInputView ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            this.inputView.setVisibility(inputViewVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Reached on a listener change or a full rebind; the listener, possibly null, goes to
            // AnnotationInputView.bindOnClickListener.
            AnnotationInputView.bindOnClickListener(this.inputView, clickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The title goes to cancelView; e.g. a selectedIndex of 3 sets it to 批注(3).
            TextViewBindingAdapter.setText(this.cancelView, titleText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only invalidateAll sets 0x10, so this listener is installed on the first pass and
            // after each later invalidateAll, never by a setter.
            this.sendView.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        View.OnClickListener clickListener = mClickListener;
        boolean clickListenerIsNull0 = false;
        // clickListener != null
        clickListenerIsNull0 = (clickListener) != (null);

        // mClickListener was read into a local once, so a setClickListener(null) on another thread
        // cannot empty it between the check and the call; a null listener makes the click do
        // nothing.
        if (clickListenerIsNull0) {

            clickListener.onClick(callbackArg_0);
        }
    }
    // dirty flag: 0x1 selectedIndex, 0x2 clickListener, 0x4 fsItem, 0x8 items, 0x10 everything
    public long mDirtyFlags = -1L;
}
