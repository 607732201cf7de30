/*
 * Fills an annotation row from two variables. The Annotation supplies the creator name, the
 * content and a formatted time, and the FsItem's permissions decide whether actionView is enabled.
 * Each setter stores its value, sets one dirty bit (0x1 for the annotation, 0x2 for the fsItem)
 * and requests a rebind. executeBindings then updates only the views tied to the bits that are
 * set, and the bit 0x4 from invalidateAll updates every view.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

import unnamed.DateFormatter;

public class LayoutItemAnnotateBindingImpl extends LayoutItemAnnotateBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The avatar is the only view found by id, into slot 5. Slots 0 to 4 come from binding
        // tags, which is why the avatar is the only view whose tag is not cleared.
        sViewsWithIds.put(R.id.iv_avatar, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView timeText;

    public LayoutItemAnnotateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutItemAnnotateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: creatorView 1, timeText 2, actionView 3, contentText 4, avatar 5. This class
        // keeps the root at 0 and timeText itself.
        super(bindingComponent, root, 0
            , (com.iflytek.docs.view.BindingImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (android.widget.TextView) bindings[2];
        this.timeText.setTag(null);
        this.contentText.setTag(null);
        this.actionView.setTag(null);
        this.creatorView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit
                // alone.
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
        // 50 matches the notifyPropertyChanged id used by setAnnotation, and 4 matches the one
        // used by setFsItem. Any other id returns false.
        if (50 == variableId) {
            setAnnotation((com.iflytek.docs.model.Annotation) variable);
        }
        else if (4 == variableId) {
            setFsItem((com.iflytek.docs.common.db.tables.FsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFsItem(@Nullable com.iflytek.docs.common.db.tables.FsItem FsItem) {
        this.mFsItem = FsItem;
        synchronized(this) {
            // OR rather than assignment, so a pending annotation bit 0x1 survives when both
            // setters run before one pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setAnnotation(@Nullable com.iflytek.docs.model.Annotation Annotation) {
        this.mAnnotation = Annotation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock. A setter that runs during the pass sets its bit again,
        // and the next pass picks it up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.iflytek.docs.model.Annotation annotation = mAnnotation;
        com.iflytek.docs.common.db.tables.FsItem fsItem = mFsItem;
        com.iflytek.docs.common.db.tables.FsPermissions fsItem_permissions = null;
        java.lang.String annotationCreatorName = null;
        java.lang.String annotationContent = null;
        long annotationCreateTime = 0;
        boolean fsItem_permissions_isAnnotate = false;
        java.lang.String formattedCreateTime = null;

        // 0x5 means an annotation change or a full rebind. For example, after setFsItem alone the
        // flags are 0x2, and 0x2 & 0x5 = 0, so the three text views keep their old text.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null annotation the strings stay null and the time stays 0. That 0 is
                // still passed to DateFormatter.format.
                if (annotation != null) {
                    // read annotation.creatorName
                    annotationCreatorName = annotation.creatorName;
                    // read annotation.createTime
                    annotationCreateTime = annotation.createTime;
                    // read annotation.content
                    annotationContent = annotation.content;
                }


                // read DateFormatter.format("MM-dd HH:mm", annotation.createTime)
                formattedCreateTime = DateFormatter.format("MM-dd HH:mm", annotationCreateTime);
        }
        // 0x6 means an fsItem change or a full rebind. A null fsItem or null permissions leaves
        // the flag false.
        if ((dirtyFlags & 0x6L) != 0) {



                if (fsItem != null) {
                    // read fsItem.permissions
                    fsItem_permissions = fsItem.getPermissions();
                }


                if (fsItem_permissions != null) {
                    // read fsItem.permissions.isAnnotate()
                    fsItem_permissions_isAnnotate = fsItem_permissions.isAnnotate();
                }
        }
        // Applied only in a pass that computed the flag, so a change to the annotation alone does
        // not reset actionView.
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionView.setEnabled(fsItem_permissions_isAnnotate);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, formattedCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, annotationContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.creatorView, annotationCreatorName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (1L): annotation
        flag 1 (2L): fsItem
        flag 2 (4L): full rebind
    flag mapping end*/
}
