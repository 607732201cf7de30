/*
 * Shows a Photo as a thumbnail tile. setPhoto stores the photo, sets dirty bit 0x1 and requests a
 * rebind, and executeBindings then loads the photo URL into the avatar and derives two
 * visibilities. The badge icon follows isChecked, and mboundView3 follows whether getCount is
 * above one. invalidateAll sets 0x2, and both bits pass the same 0x3 test, so every view is
 * refreshed together.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.model.Photo;
import com.iflytek.docs.view.BindingImageView;

public class LayoutItemShareSpacePhotoBindingImpl extends LayoutItemShareSpacePhotoBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdIndex = null;

  @NonNull
  public final ConstraintLayout mboundView0;

  @NonNull
  public final ImageView mboundView3;

  public long mDirtyFlags;

  public LayoutItemShareSpacePhotoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots and no id-only views: the root, avatar, badge icon and multi-photo marker sit in
    // slots 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndex));
  }

  public LayoutItemShareSpacePhotoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (BindingImageView) bindings[1]
        , (ImageView) bindings[2]
        );
    this.mDirtyFlags = -1L;
    this.avatar.setTag(null);
    this.badgeIcon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // Only variable id 58 is accepted. Any other id returns false.
    if (58 == variableId) {
      setPhoto((Photo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPhoto(@Nullable Photo Photo) {
    this.mPhoto = Photo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(58);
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
      // Copies and clears the flags atomically, so a setPhoto during binding triggers another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String photoUrl = null;
    Photo photo = mPhoto;
    int photoCount = 0;
    boolean photoChecked = false;
    boolean photoMultiple = false;
    int photoCheckedVisibility = 0;
    int photoMultipleVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null photo keeps count 0, URL null and checked false, so the badge is GONE and the
        // marker is INVISIBLE.
        if (photo != null) {
          photoCount = photo.getCount();
          photoUrl = photo.getUrl();
          photoChecked = photo.isChecked();
        }

        if((dirtyFlags & 0x3L) != 0) {
          if(photoChecked) {
                dirtyFlags |= 0x20L;
            }
          else {
                dirtyFlags |= 0x10L;
            }
        }
        // Example: a count of 3 gives true and a VISIBLE marker, while a count of 1 or 0 gives
        // false and INVISIBLE, which keeps the marker's space.
        photoMultiple = photoCount > 1;
        // Unchecked photos use GONE, so the badge takes no space in the layout, unlike the marker
        // below.
        photoCheckedVisibility = photoChecked ? View.VISIBLE : View.GONE;
        if((dirtyFlags & 0x3L) != 0) {
          if(photoMultiple) {
                dirtyFlags |= 0x8L;
            }
          else {
                dirtyFlags |= 0x4L;
            }
        }
        photoMultipleVisibility = photoMultiple ? View.VISIBLE : View.INVISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Runs on every rebind, so a new photo reloads the avatar image as well as the two
        // visibilities.
        BindingImageView.bindImageWithRadius(this.avatar, photoUrl, false, 4);
        this.badgeIcon.setVisibility(photoCheckedVisibility);
        this.mboundView3.setVisibility(photoMultipleVisibility);
    }
  }
}
