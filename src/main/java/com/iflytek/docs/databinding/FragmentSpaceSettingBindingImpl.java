/*
 * Binds an account-level record and a click listener onto a space-settings screen.
 * setShareSpaceRight and setClickListener store their value, set a dirty bit and request a rebind.
 * executeBindings then derives texts, colors and drawables from the record, switching to the VIP
 * look when the account level is above 1. The five option views get fixed callbacks with source
 * ids 1 to 5, and _internalCallbackOnClick forwards each click to the same current listener
 * together with the clicked view.
 */
package com.iflytek.docs.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.iflytek.docs.R;


public class FragmentSpaceSettingBindingImpl extends FragmentSpaceSettingBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts. The single id mapping puts the iv_background view into slot 9
     * of the 10-slot bindings array, and the constructor passes that slot as avatarImage.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.iflytek.docs.R.id.iv_background, 9);
    }
    /**
     * Pending-change bits: 0x1 for the share space right, 0x2 for the click listener and 0x4 for a
     * full refresh. The value -1 lasts until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Text view in slot 4 showing the account level name, with a background and color that depend
     * on the level.
     */
    @NonNull
    public final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings fills the 10 slots from the view tree and the id mapping; the next constructor
     * casts each slot.
     */
    public FragmentSpaceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentSpaceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observed fields, so nothing ever reaches onFieldChange to react to.
        super(bindingComponent, root, 0
            , (com.iflytek.docs.view.BindingImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared on the views found through layout tags; avatarImage was found by its id
        // instead.
        this.backgroundImage.setTag(null);
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.thirdOption.setTag(null);
        this.fourthOption.setTag(null);
        this.fifthOption.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.teamNameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
        // The source ids let _internalCallbackOnClick tell the callbacks apart. executeBindings
        // attaches id 4 to firstOption, 2 to secondOption, 5 to thirdOption, 3 to fourthOption and
        // 1 to fifthOption.
        mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.iflytek.docs.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass as a full refresh, so the appearance is set and the callbacks
        // are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit 0x4 falls inside both the 0x5 appearance mask and the 0x4
                // listener mask.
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
        // Ids 33 and 25 select the two setters; any other id returns false and changes nothing.
        if (33 == variableId) {
            setShareSpaceRight((com.iflytek.docs.model.ShareSpaceRight) variable);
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
    public void setShareSpaceRight(@Nullable com.iflytek.docs.model.ShareSpaceRight shareSpaceRight) {
        this.mShareSpaceRight = shareSpaceRight;
        // The lock pairs with the read-and-clear in executeBindings, so a bit set during a pass
        // survives into the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        // The callbacks read mClickListener when a click happens, so a new listener takes effect
        // without reattaching them.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step; after that the pass works on a local
        // copy of the record.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.iflytek.docs.model.ShareSpaceRight shareSpaceRight = mShareSpaceRight;
        java.lang.String sharespaceright1Text = null;
        java.lang.String sharespaceright2Text1 = null;
        int sharespaceright2AccountLevel = 0;
        boolean valueOfSharespaceright2AccountLevel1 = false;
        int teamNameColor = 0;
        int levelColor = 0;
        Drawable diamondDrawable = null;
        Drawable avatarBackground = null;
        Drawable levelBackground = null;

        // Runs when the record changed (0x1) or on a full refresh (0x4). A null record leaves both
        // texts null and the level at 0, which gives the non-VIP look.
        if ((dirtyFlags & 0x5L) != 0) {


                if (shareSpaceRight != null) {
                    sharespaceright1Text = shareSpaceRight.getAccountLevelName();
                    sharespaceright2AccountLevel = shareSpaceRight.getAccountLevel();
                    sharespaceright2Text1 = shareSpaceRight.getName();
                }


                // read shareSpaceRight.getAccountLevel() > 1
                valueOfSharespaceright2AccountLevel1 = (sharespaceright2AccountLevel > 1);
                // Example: level 2 passes 2 > 1, so the team name uses team_space_name_vip with
                // the diamond icon, and the level label gets the VIP color and background. Level 1
                // fails the test and gets white text, no icon and the normal drawables.
                if((dirtyFlags & 0x5L) != 0) {
                    if(valueOfSharespaceright2AccountLevel1) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read level > 1 ? @color/team_space_name_vip : @color/white
                    teamNameColor = getColorFromResource(this.teamNameView, valueOfSharespaceright2AccountLevel1 ? R.color.team_space_name_vip : R.color.white);
                    // read level > 1 ? @color/team_space_level_vip : @color/team_space_level_normal
                    levelColor = getColorFromResource(this.mboundView4, valueOfSharespaceright2AccountLevel1 ? R.color.team_space_level_vip : R.color.team_space_level_normal);
                    // read level > 1 ? @drawable/ic_member_diamond : null
                    if (valueOfSharespaceright2AccountLevel1) {
                        diamondDrawable = getDrawableFromResource(this.teamNameView, R.drawable.ic_member_diamond);
                    }
                    // read level > 1 ? @drawable/bg_team_space_avator_vip : @drawable/bg_team_space_avator_normal
                    avatarBackground = getDrawableFromResource(this.backgroundImage, valueOfSharespaceright2AccountLevel1 ? R.drawable.bg_team_space_avator_vip : R.drawable.bg_team_space_avator_normal);
                    // read level > 1 ? @drawable/bg_team_space_level_vip : @drawable/bg_team_space_level
                    levelBackground = getDrawableFromResource(this.mboundView4, valueOfSharespaceright2AccountLevel1 ? R.drawable.bg_team_space_level_vip : R.drawable.bg_team_space_level);
        }

        // Background, text and color of both the level label and the team name are applied
        // together from the same record. A null diamondDrawable leaves no left drawable beside the
        // team name.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.backgroundImage, avatarBackground);
            ViewBindingAdapter.setBackground(this.mboundView4, levelBackground);
            TextViewBindingAdapter.setText(this.mboundView4, sharespaceright1Text);
            this.mboundView4.setTextColor(levelColor);
            TextViewBindingAdapter.setDrawableLeft(this.teamNameView, diamondDrawable);
            TextViewBindingAdapter.setText(this.teamNameView, sharespaceright2Text1);
            this.teamNameView.setTextColor(teamNameColor);
        }
        // Attached only on a full refresh, because the callback objects are final and never
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstOption.setOnClickListener(mCallback4);
            this.secondOption.setOnClickListener(mCallback2);
            this.thirdOption.setOnClickListener(mCallback5);
            this.fourthOption.setOnClickListener(mCallback3);
            this.fifthOption.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case does the same thing: read mClickListener once, skip if it is null, otherwise
        // call it with the clicked view. The listener therefore has to tell the options apart by
        // the view it receives.
        final int callbackSourceId = sourceId;
        switch(callbackSourceId) {
            case 5: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 1: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 2: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 4: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 3: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
        }
    }
}
