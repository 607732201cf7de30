/*
 * Binds the login screen's views to a LoginViewModel: four ObservableField values (phone,
 * password, verify code, privacy-checked) flow into the inputs and the checkbox, and user edits
 * flow back through the four inverse listeners. Setters and field-change callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under
 * the lock and refreshes just the views whose bits are set. Click and focus listeners are built
 * once in the constructor with numeric ids and attached on a full invalidation; the two
 * _internalCallback methods turn each id into a view-model call.
 */
package com.iflytek.docs.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.business.user.login.LoginViewModel;
import com.iflytek.docs.view.CusTomLineWithDelEditText;


public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener, com.iflytek.docs.generated.callback.OnFocusChangeListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Views that have an id but no binding expression get the fixed slots 13 to 21 in the
        // bindings array; slots 0 to 12 hold the root and the views carrying binding tags, whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_welcome, 13);
        sViewsWithIds.put(R.id.no_account, 14);
        sViewsWithIds.put(R.id.layout_verify, 15);
        sViewsWithIds.put(R.id.verify_line, 16);
        sViewsWithIds.put(R.id.layout_pwd, 17);
        sViewsWithIds.put(R.id.pwd_line, 18);
        sViewsWithIds.put(R.id.verify_error, 19);
        sViewsWithIds.put(R.id.textView2, 20);
        sViewsWithIds.put(R.id.textView5, 21);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    public InverseBindingListener privacyCheckedAttrChanged = new InverseBindingListener() {
        // Registered on privacyCheckBox during a full rebind; copies the box's state into the view
        // model, and does nothing while no view model or no field is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.privacyChecked.get()
            //         is viewModel.privacyChecked.set(checked)
            boolean checked = privacyCheckBox.isChecked();
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<Boolean> viewModelPrivacyChecked = viewModel.privacyChecked;
                if (viewModelPrivacyChecked != null) {
                    viewModelPrivacyChecked.set(checked);
                }
            }
        }
    };
    public InverseBindingListener passwordTextAttrChanged = new InverseBindingListener() {
        // Hooked to passwordInput as its after-change callback; getTextString turns the editor's
        // text into a String before it is stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set(text)
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    viewModelPassword.set(text);
                }
            }
        }
    };
    public InverseBindingListener phoneTextAttrChanged = new InverseBindingListener() {
        // Same write-back for accountInput, whose text lands in viewModel.phone.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set(text)
            String text = TextViewBindingAdapter.getTextString(accountInput);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPhone = viewModel.phone;
                if (viewModelPhone != null) {
                    viewModelPhone.set(text);
                }
            }
        }
    };
    public InverseBindingListener verifyCodeTextAttrChanged = new InverseBindingListener() {
        // Same write-back for verifyInput, whose text lands in viewModel.verifyCode.
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.get()
            //         is viewModel.verifyCode.set(text)
            String text = TextViewBindingAdapter.getTextString(verifyInput);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelVerifyCode = viewModel.verifyCode;
                if (viewModelVerifyCode != null) {
                    viewModelVerifyCode.set(text);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    // OnClickListener / OnFocusChangeListener
    @Nullable
    public final View.OnClickListener backClickListener;
    @Nullable
    public final View.OnClickListener registerClickListener;
    @Nullable
    public final View.OnFocusChangeListener passwordFocusListener;
    @Nullable
    public final View.OnFocusChangeListener accountFocusListener;
    @Nullable
    public final View.OnClickListener forgetClickListener;
    @Nullable
    public final View.OnClickListener sendCodeClickListener;
    @Nullable
    public final View.OnClickListener agreementClickListener;
    @Nullable
    public final View.OnClickListener submitClickListener;
    @Nullable
    public final View.OnFocusChangeListener verifyFocusListener;
    @Nullable
    public final View.OnClickListener switchModeClickListener;
    @Nullable
    public final View.OnClickListener loginClickListener;

    /**
     * Maps the inflated root into a 22-slot array (slots 0 to 21) and hands it to the array
     * constructor.
     */
    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches the four registration slots 0 to 3 used in executeBindings;
        // each cast relies on the slot numbers in sViewsWithIds and on the layout's binding tags,
        // so the indices must change together with the layout.
        super(bindingComponent, root, 4
            , (CheckBox) bindings[10]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[15]
            , (Button) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (CusTomLineWithDelEditText) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[18]
            , (TextView) bindings[1]
            , (CusTomLineWithDelEditText) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (CusTomLineWithDelEditText) bindings[3]
            , (TextView) bindings[19]
            , (View) bindings[16]
            );
        // mapBindings has already read these tags, so they are cleared.
        this.privacyCheckBox.setTag(null);
        this.loginButton.setTag(null);
        this.submitButton.setTag(null);
        this.switchModeText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordInput.setTag(null);
        this.sendCodeButton.setTag(null);
        this.backView.setTag(null);
        this.accountInput.setTag(null);
        this.registerButton.setTag(null);
        this.forgetButton.setTag(null);
        this.agreementText.setTag(null);
        this.verifyInput.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        backClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        // Each id must match a case in _internalCallbackOnClick or _internalCallbackOnFocusChange;
        // for example id 9 on registerButton reaches onOneKeyLogin.
        registerClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 9);
        passwordFocusListener = new com.iflytek.docs.generated.callback.OnFocusChangeListener(this, 5);
        accountFocusListener = new com.iflytek.docs.generated.callback.OnFocusChangeListener(this, 2);
        forgetClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 10);
        sendCodeClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 6);
        agreementClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 11);
        submitClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 7);
        verifyFocusListener = new com.iflytek.docs.generated.callback.OnFocusChangeListener(this, 3);
        switchModeClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 8);
        loginClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
        // Leaves only flag 0x20 set, so the first executeBindings attaches every listener and
        // reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask tested in executeBindings (0x20, 0x30, 0x31,
                // 0x32, 0x34, 0x38, 0x3f) contains 0x20, so this one bit makes every branch run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of viewModel
        if (31 == variableId) {
            // 31 is the viewModel id, the same id setViewModel passes to notifyPropertyChanged;
            // any other id returns false so the caller knows this binding did not take the
            // variable.
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // The field is written outside the lock; executeBindings copies it into a local once, so
        // one pass works with a single view model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read all four fields and the three watchers from the
            // new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 phone, 1
        // password, 2 privacyChecked, 3 verifyCode; returning true asks the base class for a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPrivacyChecked((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelVerifyCode((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelPhone(ObservableField<String> viewModelPhone, int fieldId) {
        // ObservableField.set reports property id 0, so a new value counts; any other id is
        // ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPassword(ObservableField<String> viewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPrivacyChecked(ObservableField<Boolean> viewModelPrivacyChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 makes the next pass refresh privacyCheckBox only.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVerifyCode(ObservableField<String> viewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        LoginViewModel viewModel = mViewModel;
        // viewModel.phoneWatcher
        TextWatcher viewModelPhoneWatcher = null;
        // viewModel.passwordWatcher
        TextWatcher viewModelPasswordWatcher = null;
        // viewModel.verifyCodeWatcher
        TextWatcher viewModelVerifyCodeWatcher = null;
        // viewModel.phone.get()
        String viewModelPhoneGet = null;
        // viewModel.password.get()
        String viewModelPasswordGet = null;
        // viewModel.verifyCode.get()
        String viewModelVerifyCodeGet = null;
        // safeUnbox(viewModel.privacyChecked.get())
        boolean viewModelPrivacyCheckedGet = false;

        // Example: typing in accountInput makes phoneTextAttrChanged set viewModel.phone, which
        // sets 0x1; 0x1 & 0x3f is nonzero, the 0x30 test fails so watchers are not re-read, 0x31
        // passes so phone is re-registered and read, and below only accountInput's text is set,
        // which setText skips when the text already matches.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                // Read only when the model or everything changed: the phone-watcher local holds
                // viewModel.inputWatcher, the password-watcher local holds viewModel.phoneWatcher
                // and the verify-code local holds viewModel.codeWatcher; these locals are what the
                // inputs receive below.
                viewModelPhoneWatcher = viewModel.inputWatcher;
                viewModelPasswordWatcher = viewModel.phoneWatcher;
                viewModelVerifyCodeWatcher = viewModel.codeWatcher;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<String> viewModelPhone = null;
                if (viewModel != null) {
                    viewModelPhone = viewModel.phone;
                }
                // Moves the slot 0 listener onto the current phone field; a null field leaves the
                // slot unregistered and the text stays null.
                updateRegistration(0, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> viewModelPassword = null;
                if (viewModel != null) {
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(1, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<Boolean> viewModelPrivacyChecked = null;
                if (viewModel != null) {
                    viewModelPrivacyChecked = viewModel.privacyChecked;
                }
                updateRegistration(2, viewModelPrivacyChecked);
                // safeUnbox turns a null field or a null value into false, which leaves the box
                // unchecked.
                viewModelPrivacyCheckedGet = ViewDataBinding.safeUnbox(viewModelPrivacyChecked != null ? viewModelPrivacyChecked.get() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<String> viewModelVerifyCode = null;
                if (viewModel != null) {
                    viewModelVerifyCode = viewModel.verifyCode;
                }
                updateRegistration(3, viewModelVerifyCode);
                if (viewModelVerifyCode != null) {
                    viewModelVerifyCodeGet = viewModelVerifyCode.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {
            // setChecked leaves the box alone when it already matches, so the inverse listener's
            // own write-back does not echo.
            CompoundButtonBindingAdapter.setChecked(this.privacyCheckBox, viewModelPrivacyCheckedGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a full invalidation; the listener objects are final, so they are
            // attached here and nowhere else.
            CompoundButtonBindingAdapter.setListeners(this.privacyCheckBox, null, privacyCheckedAttrChanged);
            this.loginButton.setOnClickListener(loginClickListener);
            this.submitButton.setOnClickListener(submitClickListener);
            this.switchModeText.setOnClickListener(switchModeClickListener);
            this.passwordInput.setOnFocusChangeListener(passwordFocusListener);
            // passwordTextAttrChanged goes in as the after-change hook, so each edit is written
            // back to viewModel.password.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordTextAttrChanged);
            this.sendCodeButton.setOnClickListener(sendCodeClickListener);
            this.backView.setOnClickListener(backClickListener);
            this.accountInput.setOnFocusChangeListener(accountFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.accountInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneTextAttrChanged);
            this.registerButton.setOnClickListener(registerClickListener);
            this.forgetButton.setOnClickListener(forgetClickListener);
            this.agreementText.setOnClickListener(agreementClickListener);
            this.verifyInput.setOnFocusChangeListener(verifyFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.verifyInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, verifyCodeTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs whenever bit 0x10 or 0x20 is set, using the watcher locals read above; with no
            // view model those locals are null.
            this.passwordInput.addTextChangedListener(viewModelPasswordWatcher);
            this.accountInput.addTextChangedListener(viewModelPhoneWatcher);
            this.verifyInput.addTextChangedListener(viewModelVerifyCodeWatcher);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.accountInput, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.verifyInput, viewModelVerifyCodeGet);
        }
    }
    // callback impls
    @Override
    // The handlers are LoginViewModel's, matched to the views as LoginActivity uses them: agreementText
    // (slot 4) is the send-code button, loginButton (7) logs in, forgetButton (8) switches the mode,
    // backView (1) registers, sendCodeButton (6) is "forgot password", submitButton (11) and
    // switchModeText (12) open the agreement and the privacy policy, registerButton (9) is one-key login.
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // Read once so the null check and the call use the same model.
        LoginViewModel viewModel = mViewModel;

        // Ids map as the constructor wires them: 1 backView to showOneKeyLoading, 4 loginButton to
        // login, 6 sendCodeButton to showSmsLoading, 7 submitButton to openUserAgreement, 8
        // switchModeText to openPrivacyPolicy, 9 registerButton to onOneKeyLogin, 10 forgetButton
        // to toggleLoginType, 11 agreementText to requestVerifyCode; clicks before a view model is
        // set do nothing.
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.showOneKeyLoading();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.login();
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.showSmsLoading();
                }
                break;
            }
            case 7: {
                if (viewModel != null) {
                    viewModel.openUserAgreement();
                }
                break;
            }
            case 8: {
                if (viewModel != null) {
                    viewModel.openPrivacyPolicy();
                }
                break;
            }
            case 9: {
                if (viewModel != null) {
                    viewModel.onOneKeyLogin();
                }
                break;
            }
            case 10: {
                if (viewModel != null) {
                    viewModel.toggleLoginType();
                }
                break;
            }
            case 11: {
                if (viewModel != null) {
                    viewModel.requestVerifyCode();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , View view, boolean hasFocus) {
        LoginViewModel viewModel = mViewModel;

        // Focus ids: 5 passwordInput to onRememberChecked, 2 accountInput to onAgreementChecked, 3
        // verifyInput to onPrivacyChecked, each given the view and its new focus state.
        switch(sourceId) {
            case 5: {
                if (viewModel != null) {
                    viewModel.onRememberChecked(view, hasFocus);
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onAgreementChecked(view, hasFocus);
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.onPrivacyChecked(view, hasFocus);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel.privacyChecked
        flag 3 (0x8L): viewModel.verifyCode
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
