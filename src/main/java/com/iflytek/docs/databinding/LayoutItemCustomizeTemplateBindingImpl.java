/*
 * Pushes a Template's name and icons into the customized-template row. setTemplate stores the
 * value, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2 instead. executeBindings
 * refreshes both icons and the name whenever either bit is present. Both icons come from
 * TemplateIconUtils, keyed by the template's type string.
 */
package com.iflytek.docs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.model.Template;

import unnamed.TemplateIconUtils;

public class LayoutItemCustomizeTemplateBindingImpl extends LayoutItemCustomizeTemplateBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the more icon is found by view id, in slot 4. The root, both icons and the name are
        // found by their layout tags, and the constructor clears those tags.
        sViewsWithIds.put(R.id.iv_more, 4);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView nameText;

    public long mDirtyFlags = -1L;

    public LayoutItemCustomizeTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Five slots: root, primary icon, secondary icon, name and more icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LayoutItemCustomizeTemplateBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1],
                (ImageView) bindings[2], (ImageView) bindings[4]);
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (AppCompatTextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id is rejected with false; a value of another type throws ClassCastException
        // on the cast.
        if (69 == variableId) {
            setTemplate((Template) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTemplate(@Nullable Template Template) {
        this.mTemplate = Template;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setTemplate during the pass schedules a new pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Template template = mTemplate;
        String templateName;
        String templateType = null;
        Drawable primaryDrawable = null;
        Drawable typeDrawable;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null template the type stays null and is still handed to both icon lookups,
            // while the name becomes null and clears the text.
            if (template != null) {
                templateType = template.getType();
                templateName = template.getName();
            } else {
                templateName = null;
            }
            primaryDrawable = TemplateIconUtils.getPrimaryIcon(templateType);
            typeDrawable = TemplateIconUtils.getTypeIcon(templateType);
        } else {
            typeDrawable = null;
            templateName = null;
        }
        // Mask 0x3 covers both the template bit and the full-refresh bit, so the icons and the
        // name are rewritten together; the more icon is never bound here.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.primaryIcon, primaryDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.secondaryIcon, typeDrawable);
            TextViewBindingAdapter.setText(this.nameText, templateName);
        }
    }

}
