/*
 * Keeps the password-setting layout in step with an AccountSettingModel. Observable fields in the
 * model are read into the views, and user edits, clicks and focus changes flow back into the
 * model. All pending work is held in one bit set, mDirtyFlags: each setter or field callback marks
 * its own bit and requests a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose masks match. Listeners and inverse text watchers are attached
 * only on a full invalidate, and the included step_layout binding is invalidated, given the
 * lifecycle owner and executed alongside this one.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;


/**
 * Binds the password-setting screen to an AccountSettingModel and an included step_layout binding.
 * Click and focus events go through _internalCallbackOnClick and _internalCallbackOnFocusChange by integer source id. While
 * no view model is set, every event does nothing.
 */
public class ActivityPasswordSettingBindingImpl extends ActivityPasswordSettingBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener, com.iflytek.docs.generated.callback.OnFocusChangeListener.Listener {

    /**
     * Sized for the 22 slots that mapBindings fills; the static block registers step_layout under
     * the root view (slot 0) at slot 10, so that slot holds a binding rather than a plain view.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
    /**
     * Maps view ids that carry no binding expression to fixed slots 11 to 21, so the constructor
     * can cast them by index.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 step_layout, 0x2 the model's phoneNumber field, 0x4 password, 0x8
     * privacyChecked, 0x10 verifyCode, 0x20 buttonText, 0x40 the view model itself, 0x80 a full
     * invalidate. It starts at all ones until the constructor's invalidateAll replaces it with
     * 0x80, and is only touched under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener field forwards to this binding with the source id given in the constructor,
     * and the dispatch switches test that id, not the number in the field's name.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnFocusChangeListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnFocusChangeListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;

    static {
        sIncludes.setIncludes(0
            , new String[] {"step_layout"}
            , new int[] {10}
            , new int[] {com.iflytek.docs.R.layout.step_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.iflytek.docs.R.id.tool_bar, 11);
        sViewsWithIds.put(com.iflytek.docs.R.id.tel_has_send, 12);
        sViewsWithIds.put(com.iflytek.docs.R.id.layout_pwd, 13);
        sViewsWithIds.put(com.iflytek.docs.R.id.pwd_line, 14);
        sViewsWithIds.put(com.iflytek.docs.R.id.pwd_hint_desc, 15);
        sViewsWithIds.put(com.iflytek.docs.R.id.layout_verify, 16);
        sViewsWithIds.put(com.iflytek.docs.R.id.verify_line, 17);
        sViewsWithIds.put(com.iflytek.docs.R.id.verify_error, 18);
        sViewsWithIds.put(com.iflytek.docs.R.id.layout_privacy, 19);
        sViewsWithIds.put(com.iflytek.docs.R.id.textView2, 20);
        sViewsWithIds.put(com.iflytek.docs.R.id.textView5, 21);
    }

    /**
     * mapBindings walks the inflated root and returns 22 entries, placed by the layout's binding
     * slots, sIncludes and sViewsWithIds, which the second constructor then casts by index.
     */
    public ActivityPasswordSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityPasswordSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count, matching slots 0 to 5 used by updateRegistration and
        // onFieldChange; the views must be passed in the parent's parameter order, so each cast
        // index has to match its slot.
        super(bindingComponent, root, 6
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.Button) bindings[6]
            , (com.iflytek.docs.view.CusTomLineWithDelEditText) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[14]
            , (com.iflytek.docs.databinding.StepLayoutBinding) bindings[10]
            , (com.iflytek.docs.view.CusTomLineWithDelEditText) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.iflytek.docs.view.AppToolBar) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.iflytek.docs.view.CusTomLineWithDelEditText) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[17]
            );
        // Clears the tags that marked these views for mapBindings; setRootTag then ties the root
        // view to this binding.
        this.agreementCheckBox.setTag(null);
        this.titleView.setTag(null);
        this.backIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        this.newPasswordInput.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.tipTextTwo.setTag(null);
        this.tipTextThree.setTag(null);
        this.oldPasswordInput.setTag(null);
        setRootTag(root);
        // listeners, each with the source id dispatched in _internalCallbackOnClick / _internalCallbackOnFocusChange
        mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        // Example: mCallback8 carries id 3 and is set on oldPasswordInput, so that field's focus
        // changes reach onAgreeChanged; mCallback9 carries id 2 and reaches onOptionChanged from
        // confirmPasswordInput.
        mCallback8 = new com.iflytek.docs.generated.callback.OnFocusChangeListener(this, 3);
        mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 6);
        mCallback9 = new com.iflytek.docs.generated.callback.OnFocusChangeListener(this, 2);
        mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 7);
        mCallback6 = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.iflytek.docs.generated.callback.OnClickListener(this, 5);
        // Marks everything dirty, so the first executeBindings reads the model (still null here)
        // and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs; 0x80 alone is enough because each refresh mask in
        // executeBindings (0xc0, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0) contains it.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated too, so the coming pass refreshes both layouts.
        stepLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit of this binding is set or the included step_layout
        // binding still has its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (stepLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 31 is accepted, as the view model; any other id returns false and
        // changes nothing, telling the caller this layout has no such variable. A non-null value
        // of another type fails in the cast.
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((com.iflytek.docs.business.user.accountsetting.AccountSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, marks 0x40 and notifies property 31; views change only when the requested
     * rebind runs executeBindings. A null model is allowed and later writes null texts and an
     * unticked agreement box.
     */
    public void setViewModel(@Nullable com.iflytek.docs.business.user.accountsetting.AccountSettingModel ViewModel) {
        this.accountSettingModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        stepLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number: 0 is step_layout, and 1 to 5 are the slots given to
        // updateRegistration in executeBindings (phoneNumber, password, privacyChecked,
        // verifyCode, buttonText); unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStepLayout((com.iflytek.docs.databinding.StepLayoutBinding) object, fieldId);
            case 1 :
                return onChangeConfirmField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePasswordField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCheckedField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCodeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeButtonTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method marks its bit only when fieldId is 0, meaning the whole observable
     * changed; any other property id is ignored and reported as not handled.
     */
    public final boolean onChangeStepLayout(com.iflytek.docs.databinding.StepLayoutBinding StepLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: password.set("x") notifies slot 2 with fieldId 0 and sets 0x4; the next pass then
     * runs only the 0xc4 blocks and rewrites newPasswordInput.
     */
    public final boolean onChangePasswordField(androidx.databinding.ObservableField<java.lang.String> PasswordField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeConfirmField(androidx.databinding.ObservableField<java.lang.String> ConfirmField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCheckedField(androidx.databinding.ObservableField<java.lang.Boolean> CheckedField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCodeField(androidx.databinding.ObservableField<java.lang.String> CodeField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeButtonTextField(androidx.databinding.ObservableField<java.lang.String> ButtonTextField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the bits under the lock, so a change arriving while bindings run sets a
        // fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model or a field is null: texts become null, watchers null
        // and the checkbox false.
        java.lang.String viewModelPasswordFieldGet = null;
        java.lang.String viewModelConfirmFieldGet = null;
        java.lang.String viewModelCodeFieldGet = null;
        com.iflytek.docs.business.user.accountsetting.AccountSettingModel viewModel = accountSettingModel;
        java.lang.String viewModelButtonTextFieldGet = null;
        android.text.TextWatcher viewModelCodeWatcher = null;
        boolean viewModelCheckedFieldGet = false;
        android.text.TextWatcher viewModelDefaultWatcher = null;
        android.text.TextWatcher viewModelPhoneWatcher = null;

        // 0xfe is every bit except step_layout's 0x1, so a step_layout-only change skips all model
        // reads and only reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0xfeL) != 0) {
            // The three watchers are plain fields with no registration, so they are reread only
            // when the model itself changed or everything is invalid.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                // read viewModel.phoneWatcher
                viewModelPhoneWatcher = viewModel.phoneWatcher;
                // read viewModel.defaultWatcher
                viewModelDefaultWatcher = viewModel.defaultWatcher;
                // read viewModel.codeWatcher
                viewModelCodeWatcher = viewModel.codeWatcher;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelConfirmField = null;
                // Slot 1 is bound to the model's phoneNumber field; that is what
                // confirmPasswordInput shows and what its inverse listener writes.
                if (viewModel != null) {
                    // read viewModel.confirm
                    viewModelConfirmField = viewModel.phoneNumber;
                }
                // updateRegistration moves slot 1's listener onto the field now read, or drops it
                // when that field is null, so onChangeConfirmField only hears the current field.
                updateRegistration(1, viewModelConfirmField);
                if (viewModelConfirmField != null) {
                    // read viewModel.confirm.get()
                    viewModelConfirmFieldGet = viewModelConfirmField.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPasswordField = null;
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPasswordField = viewModel.password;
                }
                updateRegistration(2, viewModelPasswordField);
                if (viewModelPasswordField != null) {
                    // read viewModel.password.get()
                    viewModelPasswordFieldGet = viewModelPasswordField.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelCheckedField = null;
                java.lang.Boolean viewModelCheckedFieldGetReflection = null;
                if (viewModel != null) {
                    // read viewModel.privacyChecked
                    viewModelCheckedField = viewModel.privacyChecked;
                }
                updateRegistration(3, viewModelCheckedField);
                if (viewModelCheckedField != null) {
                    // read viewModel.privacyChecked.get()
                    viewModelCheckedFieldGetReflection = viewModelCheckedField.get();
                }
                // read safeUnbox(viewModel.privacyChecked.get())
                viewModelCheckedFieldGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckedFieldGetReflection);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCodeField = null;
                if (viewModel != null) {
                    // read viewModel.verifyCode
                    viewModelCodeField = viewModel.verifyCode;
                }
                updateRegistration(4, viewModelCodeField);
                if (viewModelCodeField != null) {
                    // read viewModel.verifyCode.get()
                    viewModelCodeFieldGet = viewModelCodeField.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelButtonTextField = null;
                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonTextField = viewModel.buttonText;
                }
                updateRegistration(5, viewModelButtonTextField);
                if (viewModelButtonTextField != null) {
                    // read viewModel.buttonText.get()
                    viewModelButtonTextFieldGet = viewModelButtonTextField.get();
                }
            }
        }
        // Writes come after all reads, and each uses the same mask as its read, so a view is only
        // touched when its value was recomputed.
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreementCheckBox, viewModelCheckedFieldGet);
        }
        // Runs only after invalidateAll: attaches the click and focus callbacks and the inverse
        // listeners that copy user edits into the model. Later model swaps keep them, since each
        // one reads accountSettingModel when it fires.
        if ((dirtyFlags & 0x80L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreementCheckBox, null, agreementCheckBoxandroidCheckedAttrChanged);
            this.titleView.setOnClickListener(mCallback6);
            this.backIcon.setOnClickListener(mCallback3);
            this.submitButton.setOnClickListener(mCallback5);
            // The submit button's text is bound both ways: changes to it go back into buttonText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.submitButton, null, null, null, buttonTextFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, null, null, null, passwordFieldandroidTextAttrChanged);
            this.confirmPasswordInput.setOnFocusChangeListener(mCallback9);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, confirmFieldandroidTextAttrChanged);
            this.tipTextTwo.setOnClickListener(mCallback1);
            this.tipTextThree.setOnClickListener(mCallback2);
            this.oldPasswordInput.setOnFocusChangeListener(mCallback8);
            // oldPasswordInput is bound both ways to verifyCode, through the 0xd0 read and through
            // codeFieldandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.oldPasswordInput, null, null, null, codeFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, viewModelButtonTextFieldGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPasswordInput, viewModelPasswordFieldGet);
        }
        // Runs when the model changed or everything is invalid: adds the model's watchers to the
        // three inputs and passes the model to step_layout.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.newPasswordInput.addTextChangedListener(viewModelDefaultWatcher);
            this.stepLayout.setModel(viewModel);
            this.confirmPasswordInput.addTextChangedListener(viewModelPhoneWatcher);
            this.oldPasswordInput.addTextChangedListener(viewModelCodeWatcher);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordInput, viewModelConfirmFieldGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldPasswordInput, viewModelCodeFieldGet);
        }
        // Runs step_layout's own pending bindings in the same pass, whether or not any bit here
        // was set.
        executeBindingsOn(stepLayout);
    }

    /**
     * Focus dispatch by source id: 2 goes to onOptionChanged, 3 to onAgreeChanged, each with the
     * view and its new focus state; the model is read once per event, so a null model drops the
     * event.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        switch(sourceId) {
            case 2: {
                com.iflytek.docs.business.user.accountsetting.AccountSettingModel viewModel = accountSettingModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOptionChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 3: {
                com.iflytek.docs.business.user.accountsetting.AccountSettingModel viewModel = accountSettingModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAgreeChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Click dispatch: ids 1, 4, 5, 6 and 7 call togglePasswordVisible, openUserAgreement,
        // submitAccountForm, openPrivacyPolicy and sendVerifyCode; any other id, or any click
        // while the model is null, does nothing.
        switch(sourceId) {
            case 1: {
                com.iflytek.docs.business.user.accountsetting.AccountSettingModel viewModel = accountSettingModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.togglePasswordVisible();
                }
                break;
            }
            case 4: {
                com.iflytek.docs.business.user.accountsetting.AccountSettingModel viewModel = accountSettingModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openUserAgreement();
                }
                break;
            }
            case 5: {
                com.iflytek.docs.business.user.accountsetting.AccountSettingModel viewModel = accountSettingModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submitAccountForm();
                }
                break;
            }
            case 6: {
                com.iflytek.docs.business.user.accountsetting.AccountSettingModel viewModel = accountSettingModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openPrivacyPolicy();
                }
                break;
            }
            case 7: {
                com.iflytek.docs.business.user.accountsetting.AccountSettingModel viewModel = accountSettingModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.sendVerifyCode();
                }
                break;
            }
        }
    }

    /**
     * Inverse listeners, fired when a view's value changes. Each reads the view's current value
     * and writes it into the matching model field, skipping the write when the model or field is
     * null. The write notifies that field's slot, so the next pass sets the value back on the
     * view.
     */
    public androidx.databinding.InverseBindingListener agreementCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.privacyChecked
            boolean callbackArg_0 = agreementCheckBox.isChecked();
            com.iflytek.docs.business.user.accountsetting.AccountSettingModel viewModel = accountSettingModel;
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelPrivacyChecked = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPrivacyChecked = viewModel.privacyChecked;

                boolean viewModelPrivacyCheckedJavaLangObjectNull = false;
                viewModelPrivacyCheckedJavaLangObjectNull = (viewModelPrivacyChecked) != (null);
                if (viewModelPrivacyCheckedJavaLangObjectNull) {
                    // The primitive is boxed into the Boolean field.
                    viewModelPrivacyChecked.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reads oldPasswordInput's text as a String and stores it in verifyCode.
     */
    public androidx.databinding.InverseBindingListener codeFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(oldPasswordInput);
            com.iflytek.docs.business.user.accountsetting.AccountSettingModel viewModel = accountSettingModel;
            androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelVerifyCode = viewModel.verifyCode;

                boolean viewModelVerifyCodeJavaLangObjectNull = false;
                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {
                    viewModelVerifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reads confirmPasswordInput and writes into phoneNumber, the same field the 0xc2 block shows
     * in that input.
     */
    public androidx.databinding.InverseBindingListener confirmFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirm
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPasswordInput);
            com.iflytek.docs.business.user.accountsetting.AccountSettingModel viewModel = accountSettingModel;
            androidx.databinding.ObservableField<java.lang.String> viewModelConfirm = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelConfirm = viewModel.phoneNumber;

                boolean viewModelConfirmJavaLangObjectNull = false;
                viewModelConfirmJavaLangObjectNull = (viewModelConfirm) != (null);
                if (viewModelConfirmJavaLangObjectNull) {
                    viewModelConfirm.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies newPasswordInput's text into password on each edit.
     */
    public androidx.databinding.InverseBindingListener passwordFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPasswordInput);
            com.iflytek.docs.business.user.accountsetting.AccountSettingModel viewModel = accountSettingModel;
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPassword = viewModel.password;

                boolean viewModelPasswordJavaLangObjectNull = false;
                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the submit button's text into buttonText, which the 0xe0 block also shows on that
     * button.
     */
    public androidx.databinding.InverseBindingListener buttonTextFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.buttonText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(submitButton);
            com.iflytek.docs.business.user.accountsetting.AccountSettingModel viewModel = accountSettingModel;
            androidx.databinding.ObservableField<java.lang.String> viewModelButtonText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelButtonText = viewModel.buttonText;

                boolean viewModelButtonTextJavaLangObjectNull = false;
                viewModelButtonTextJavaLangObjectNull = (viewModelButtonText) != (null);
                if (viewModelButtonTextJavaLangObjectNull) {
                    viewModelButtonText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
