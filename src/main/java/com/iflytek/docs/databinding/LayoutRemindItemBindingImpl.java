/*
 * Binds one mention-reminder row (a ConstraintLayout with an avatar, a name line and a description
 * line) from a nickname string and a MentionUserInfo. Each setter stores its value, sets its bit
 * in mDirtyFlags under the object lock and calls requestRebind. executeBindings later takes and
 * clears those bits and rewrites only the views whose inputs changed. The name line depends on
 * both variables, while the description text and its color depend only on the mention user's role
 * and roleName. The constructor clears the view tags and calls invalidateAll so that the first
 * pass sets every view.
 */
package com.iflytek.docs.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.model.MentionUserInfo;
import com.iflytek.docs.view.BindingImageView;

import unnamed.MentionTextUtils;

public class LayoutRemindItemBindingImpl extends LayoutRemindItemBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to slots of the bindings array;
        // the avatar gets slot 3, so mapBindings finds it by id rather than by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 3);
    }

    public LayoutRemindItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of four slots: 0 root, 1 name text, 2
        // content text, 3 avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutRemindItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (BindingImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views in the bindings array.
        this.rootLayout.setTag(null);
        this.contentText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills both text views even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x4 is the full-rebind bit, and both masks
                // in executeBindings (0x7 and 0x6) include it, so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a setter or invalidateAll sets a bit until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 15 is nickname and 14 is mentionUser; any other id is ignored and reported
        // by returning false.
        if (15 == variableId) {
            setNickname((String) variable);
        }
        else if (14 == variableId) {
            setMentionUser((MentionUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNickname(@Nullable String Nickname) {
        this.mNickname = Nickname;
        synchronized(this) {
            // Bit 0x1 alone passes only the 0x7 check, so a nickname change refreshes the name
            // line and leaves the description text and color untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setMentionUser(@Nullable MentionUserInfo MentionUser) {
        this.mMentionUser = MentionUser;
        synchronized(this) {
            // Bit 0x2 passes both the 0x7 and the 0x6 checks, because the name line and the
            // description both read the mention user.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is no field
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Nickname = mNickname;
        MentionUserInfo MentionUser = mMentionUser;
        CharSequence javaLangStringValueNameOfMentionUserNicknameUnsomeUnsonullNullable = null;
        String remindDescribe = null;
        String valueOfMentionUserRole = null;
        String formatRole = null;
        boolean equalsResultNameOfMentionUserRoleUnsomeDelete = false;
        int remindDescTextColor = 0;

        // Example: after setNickname alone the flags are 0x1, so only the name text is computed;
        // after setMentionUser they are 0x2 and the role block below also runs.
        if ((dirtyFlags & 0x7L) != 0) {
                // highlight the nickname keyword inside the user's nickname
                javaLangStringValueNameOfMentionUserNicknameUnsomeUnsonullNullable = MentionTextUtils.highlightKeyword(MentionUser != null ? MentionUser.nickname : null, Nickname);
            if ((dirtyFlags & 0x6L) != 0) {
                // A null mention user leaves the role null, and TextUtils.equals treats null as
                // unequal to "delete", so the non-deleted branch and its tip color apply.
                if (MentionUser != null) {
                    // read MentionUser.role
                    valueOfMentionUserRole = MentionUser.role;
                }

                // Only the exact role "delete" selects the grey color and the out-of-collaboration
                // message; any other role, including null, shows roleName instead.
                equalsResultNameOfMentionUserRoleUnsomeDelete = TextUtils.equals(valueOfMentionUserRole, "delete");
                if((dirtyFlags & 0x6L) != 0) {
                    if(equalsResultNameOfMentionUserRoleUnsomeDelete) {
                            // These bits live only in the local copy and record which branch was
                            // taken; 0x8, set when the role is not "delete", gates the roleName
                            // read below.
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                remindDescTextColor = ViewDataBinding.getColorFromResource(contentText, equalsResultNameOfMentionUserRoleUnsomeDelete ? R.color.font_color_grey : R.color.font_color_tip);
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {

                if (MentionUser != null) {
                    // read MentionUser.roleName
                    formatRole = MentionUser.roleName;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: role "delete" shows the remind_describe_out_collaboration string in
            // font_color_grey; a role "editor" with roleName "Editor" shows "Editor" in
            // font_color_tip.
            remindDescribe = equalsResultNameOfMentionUserRoleUnsomeDelete ? contentText.getResources().getString(R.string.remind_describe_out_collaboration) : formatRole;

            TextViewBindingAdapter.setText(this.contentText, remindDescribe);
            this.contentText.setTextColor(remindDescTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any of the three bits, because the highlighted name is built from both the
            // nickname and the mention user's nickname.
            TextViewBindingAdapter.setText(this.nameText, javaLangStringValueNameOfMentionUserNicknameUnsomeUnsonullNullable);
        }
    }
    // bit 0: nickname, bit 1: mention user, bit 2: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
