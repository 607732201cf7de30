/*
 * Binds a Template's type icon and name into the official-template row. setTemplate records the
 * value with bit 0x1 and requests a rebind, and the constructor's invalidateAll records 0x2.
 * executeBindings updates the type icon and the name whenever either bit is set. The cover is
 * located by id but left untouched by the binding pass.
 */
package com.iflytek.docs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.model.Template;
import com.iflytek.docs.view.BindingImageView;

import unnamed.TemplateIconUtils;

public class LayoutItemOfficialTemplateBindingImpl extends LayoutItemOfficialTemplateBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The cover sits in slot 3 and, being found by id, keeps its tag. Slots 0 to 2 hold the
        // tagged root, the type icon and the name.
        sViewsWithIds.put(R.id.cover, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameText;

    /**
     * Begins with every bit set; invalidateAll narrows it to 0x2 before the first pass.
     */
    public long mDirtyFlags = -1L;

    public LayoutItemOfficialTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LayoutItemOfficialTemplateBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (BindingImageView) bindings[3],
                (ImageView) bindings[1]);
        this.typeIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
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
        // Only this id is accepted; a value of the wrong type throws ClassCastException on the
        // cast.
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
        synchronized (this) {
            // Reading and zeroing in one locked step keeps a concurrent setTemplate from being
            // lost, because it will schedule its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Template template = mTemplate;
        String templateName;
        String templateType = null;
        Drawable typeDrawable = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null template leaves the type null for the icon lookup and clears the name.
            if (template != null) {
                templateType = template.getType();
                templateName = template.getName();
            } else {
                templateName = null;
            }
            // Example: the first pass has flags 0x2. If setTemplate was never called, mTemplate is
            // null, so the icon comes from getTypeIcon(null) and the name is cleared.
            typeDrawable = TemplateIconUtils.getTypeIcon(templateType);
        } else {
            templateName = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.typeIcon, typeDrawable);
            TextViewBindingAdapter.setText(this.nameText, templateName);
        }
    }

}
