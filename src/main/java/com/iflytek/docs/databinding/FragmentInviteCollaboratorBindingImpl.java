/*
 * Binds the invite-collaborator layout by locating views by slot index, tracking dirty bits for
 * its two variables and pushing changes onto the views in executeBindings. Each setter stores its
 * value, ORs in a dirty bit, notifies property observers and requests a rebind. executeBindings
 * takes and clears the bits under the object lock and applies only the work those bits select. The
 * back, share and done buttons get fixed callback objects tagged 1, 2 and 3 that route into
 * _internalCallbackOnClick. That method reads mClickListener at click time, so swapping the
 * listener needs no view update.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;


public class FragmentInviteCollaboratorBindingImpl extends FragmentInviteCollaboratorBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by plain id fill slots 5–12 of the bindings array; slots 0–4 hold the root
        // and the four views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_title, 5);
        sViewsWithIds.put(R.id.divider_line, 6);
        sViewsWithIds.put(R.id.rv_invite, 7);
        sViewsWithIds.put(R.id.divider_area, 8);
        sViewsWithIds.put(R.id.tv_recent_collaborators, 9);
        sViewsWithIds.put(R.id.srl_list, 10);
        sViewsWithIds.put(R.id.rv_recent_collaborator, 11);
        sViewsWithIds.put(R.id.empty_view, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click callbacks
    @Nullable
    public final android.view.View.OnClickListener mShareCallback;
    @Nullable
    public final android.view.View.OnClickListener mDoneCallback;
    @Nullable
    public final android.view.View.OnClickListener mBackCallback;

    public FragmentInviteCollaboratorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size needed for slot indices 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentInviteCollaboratorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot chosen in the static map, e.g. slot 8 is divider_area and slot
        // 12 is empty_view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (com.iflytek.docs.view.EmptyView) bindings[12]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared once mapping has found the views, so the marker tags do not stay on
        // them.
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareButton.setTag(null);
        this.titleView.setTag(null);
        this.doneButton.setTag(null);
        setRootTag(root);
        // listeners
        mShareCallback = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        mDoneCallback = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        mBackCallback = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        // Runs last so the first binding pass sees every view and callback assigned and installs
        // both listeners and title text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 has no variable; it marks the initial pass, and executeBindings tests it
                // for both the click listeners and (through mask 0x5) the title text.
                mDirtyFlags = 0x4L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, field changes never trigger a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 36 routes to setText and 25 to setClickListener; any other id returns false so the
        // caller knows this layout does not declare it.
        boolean variableSet = true;
        if (36 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            // ORed rather than assigned so changes made before the next pass accumulate.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The view itself is not touched here; the new listener takes effect on the next click
        // because _internalCallbackOnClick reads the field then.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a setter running concurrently either lands
        // in this snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        // Example: after only setText, flags are 0x1, so 0x5 masks to 0x1 and 0x4 masks to 0, and
        // only the title text is updated.
        long dirtyFlagsOrNull5 = dirtyFlags & 0x5L;
        long dirtyFlagsOrNull4 = dirtyFlags & 0x4L;
        if (dirtyFlagsOrNull4 != 0) {
            this.backButton.setOnClickListener(mBackCallback);
            this.shareButton.setOnClickListener(mShareCallback);
            this.doneButton.setOnClickListener(mDoneCallback);
        }
        // True when bit 0x1 (text) or 0x4 (initial pass) is set; a null text is passed on to
        // TextViewBindingAdapter as is.
        if ((dirtyFlagsOrNull5 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, text);
        }
    }

    // back (1), share (2) and done (3) clicks are all forwarded to the bound listener
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only ids 1–3 are assigned in the constructor; any other id is ignored.
        if (sourceId != 1 && sourceId != 2 && sourceId != 3) {
            return;
        }
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // Read once into a local so the null check and the call see the same listener even if
        // setClickListener runs concurrently.
        android.view.View.OnClickListener clickListener = mClickListener;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(callbackArg_0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
