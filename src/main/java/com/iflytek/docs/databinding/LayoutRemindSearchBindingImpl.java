/*
 * Keeps the reminder search bar in step with two variables and feeds typed text back into one of
 * them. setClearable and setKeyword store the value, set bit 0x1 or 0x2 in mDirtyFlags under the
 * lock and request a rebind. executeBindings then shows the cancel button only when clearable is
 * true, shows the clear icon only when the keyword is non-empty, and puts the keyword into the
 * edit text. On a full rebind it also attaches a text watcher that calls keywordAttrChanged, which
 * passes the box's current text to setKeyword and so closes a two-way loop between the view and
 * mKeyword.
 */
package com.iflytek.docs.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.R;

public class LayoutRemindSearchBindingImpl extends LayoutRemindSearchBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The search row has an id but no binding expression, so mapBindings places it in slot 4
        // by id.
        sViewsWithIds.put(R.id.ll_search, 4);
    }
    // writes the text typed into the search box back to the keyword variable
    public InverseBindingListener keywordAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edit text's current contents as a String; this is the value that goes back
            // into the keyword variable.
            String textString = TextViewBindingAdapter.getTextString(searchEditText);
            LayoutRemindSearchBindingImpl binding = LayoutRemindSearchBindingImpl.this;
            String currentKeyword = binding.mKeyword;
            if (binding != null) {
                // setKeyword sets bit 0x2, so the next pass writes this same text into the edit
                // text and updates the clear icon's visibility.
                binding.setKeyword(textString);
            }
        }
    };
    @NonNull
    public final ConstraintLayout mboundView0;

    public LayoutRemindSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root ConstraintLayout, 1 edit text, 2 clear icon, 3 cancel button, 4
        // search row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutRemindSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            );
            this.searchEditText.setTag(null);
            this.clearIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
            this.cancelButton.setTag(null);
        setRootTag(root);
        // The first pass runs with the full-rebind bit, which sets every view and also attaches
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes every check in executeBindings and is the only bit that attaches the
                // text watcher, so this is what connects typing to the keyword.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 48 is clearable and 15 is keyword; any other id returns false.
        if (48 == variableId) {
            setClearable((Boolean) variable);
        }
        else if (15 == variableId) {
            setKeyword((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClearable(@Nullable Boolean Clearable) {
        this.mClearable = Clearable;
        synchronized(this) {
            // Bit 0x1 passes only the 0x5 checks, so changing clearable updates just the cancel
            // button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setKeyword(@Nullable String Keyword) {
        this.mKeyword = Keyword;
        synchronized(this) {
            // Bit 0x2 passes only the 0x6 checks, which cover the edit text contents and the clear
            // icon visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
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
            // Taking and clearing the flags under the lock lets a setter called mid-pass, such as
            // one from the text watcher, queue another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean Clearable = mClearable;
        boolean unboxClearable = false;
        String Keyword = mKeyword;
        boolean androidTextTextUtilsIsEmptyKeyword = false;
        int clearIconAndroidVisibilityTextTextUtilsIsEmptyKeywordVISIBLEGONE = 0;
        int cancelButtonAndroidVisibilityClearableVISIBLEGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // safeUnbox turns a null Boolean into false, so an unset clearable hides the
                // cancel button.
                unboxClearable = ViewDataBinding.safeUnbox(Clearable);
            if((dirtyFlags & 0x5L) != 0) {
                if(unboxClearable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                cancelButtonAndroidVisibilityClearableVISIBLEGONE = ((unboxClearable) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Example: a keyword of null or "" gives GONE for the clear icon, while "ab" gives
                // VISIBLE.
                androidTextTextUtilsIsEmptyKeyword = TextUtils.isEmpty(Keyword);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidTextTextUtilsIsEmptyKeyword) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // the clear icon is hidden while the keyword is empty
                clearIconAndroidVisibilityTextTextUtilsIsEmptyKeywordVISIBLEGONE = (androidTextTextUtilsIsEmptyKeyword) ? (View.GONE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so echoing keywordAttrChanged's value after each keystroke does not rewrite the box.
            TextViewBindingAdapter.setText(this.searchEditText, Keyword);
            this.clearIcon.setVisibility(clearIconAndroidVisibilityTextTextUtilsIsEmptyKeywordVISIBLEGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind, not on every keyword change; only the after-change
            // slot is filled, through keywordAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, keywordAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Visibility comes from clearable alone: true gives VISIBLE, and false or null gives
            // GONE.
            this.cancelButton.setVisibility(cancelButtonAndroidVisibilityClearableVISIBLEGONE);
        }
    }
    // bit 0: clearable, bit 1: keyword, bit 2: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
