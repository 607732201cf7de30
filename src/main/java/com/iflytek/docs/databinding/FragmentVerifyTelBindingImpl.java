/*
 * Implements the phone verification binding. Setters record changes in mDirtyFlags and request a
 * rebind, and executeBindings turns them into the send-code label and enabled state, the submit
 * button's state and the two-way text of etPhone. Edits in etPhone come back through
 * etPhoneTextChangedListener into setPhone, which marks the phone dirty again. Clicks on the
 * send-code text and the submit button reach _internalCallbackOnClick through two callback
 * listeners tagged 1 and 2. The included step layout is invalidated, observed and rebound along
 * with this binding.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.iflytek.docs.R;
import com.iflytek.docs.view.AppToolBar;
import com.iflytek.docs.view.CusTomLineWithDelEditText;

import unnamed.CodeValidator;
import unnamed.UserManager;

/**
 * Also handles the clicks that OnClickListener forwards, using source ids 1 and 2.
 */
public class FragmentVerifyTelBindingImpl extends FragmentVerifyTelBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 11 slots: 0 to 4 are the root and the views with expressions, 5 is the step layout
        // include, and 6 to 10 are views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"step_layout"},
            new int[] {5},
            new int[] {R.layout.step_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 6);
        sViewsWithIds.put(R.id.tv_describe, 7);
        sViewsWithIds.put(R.id.layout_verify, 8);
        sViewsWithIds.put(R.id.verify_line, 9);
        sViewsWithIds.put(R.id.verify_error, 10);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener sendCodeClickListener;
    @Nullable
    public final View.OnClickListener submitClickListener;
    // writes the edited text back into mPhone
    public InverseBindingListener etPhoneTextChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString reads the current text as a String; setPhone then sets bit 0x4 and
            // requests a rebind.
            String callbackArg0 = TextViewBindingAdapter.getTextString(etPhone);
            FragmentVerifyTelBindingImpl binding = FragmentVerifyTelBindingImpl.this;
            if (binding != null) {
                binding.setPhone(callbackArg0);
            }
        }
    };
    /**
     * Bit 0x1 is the step layout, 0x2 the send-code listener, 0x4 the phone, 0x8 the validator,
     * 0x10 the countdown and 0x20 a full rebind. Bits 0x40 to 0x200 are set only inside
     * executeBindings to record which branch was taken. The value starts with every bit set, and
     * invalidateAll then narrows it to 0x20.
     */
    public long mDirtyFlags = -1L;

    public FragmentVerifyTelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentVerifyTelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the step layout, observed as local id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (LinearLayout) bindings[8]
            , (Button) bindings[4]
            , (StepLayoutBinding) bindings[5]
            , (AppToolBar) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (CusTomLineWithDelEditText) bindings[2]
            , (TextView) bindings[10]
            , (View) bindings[9]
            );
        this.tvSendCode.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnSubmit.setTag(null);
        this.tvPhone.setTag(null);
        this.etPhone.setTag(null);
        setContainedBinding(this.layoutStep);
        setRootTag(root);
        // Each callback listener carries a source id, 1 for send-code and 2 for submit, that
        // _internalCallbackOnClick switches on; executeBindings attaches them to the views.
        sendCodeClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        submitClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x20 is part of the 0x38 and 0x24 masks, so on its
                // own it runs the send-code, submit and one-time wiring blocks.
                mDirtyFlags = 0x20L;
        }
        layoutStep.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutStep.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutStep.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each numeric id matches the one its setter passes to notifyPropertyChanged; an unknown
        // id returns false.
        if (48 == variableId) {
            setSendCodeListener((View.OnClickListener) variable);
        }
        else if (77 == variableId) {
            setPhone((String) variable);
        }
        else if (33 == variableId) {
            setValidator((CodeValidator) variable);
        }
        else if (16 == variableId) {
            setCountdown((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSendCodeListener(@Nullable View.OnClickListener SendCodeListener) {
        this.mSendCodeListener = SendCodeListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    /**
     * Not an override: the base class declares no setPhone, so this is reached through
     * setVariable, the text watcher, or this concrete type.
     */
    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setValidator(@Nullable CodeValidator Validator) {
        this.mValidator = Validator;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setCountdown(@Nullable Integer Countdown) {
        this.mCountdown = Countdown;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStep((StepLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true. No block in executeBindings reads 0x1, so the
     * bit only keeps hasPendingBindings true until the next pass.
     */
    public final boolean onChangeStep(StepLayoutBinding Step, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under one lock keeps bits set by a concurrent setter for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String phone = mPhone;
        CodeValidator validator = mValidator;
        Integer countdown = mCountdown;
        // sendCodeAllowed keeps this default when the validator is null, so a missing validator
        // leaves sending allowed.
        boolean sendCodeAllowed = true;
        boolean sendCodeEnabled = false;
        // submitting needs at least four characters
        boolean submitEnabled = (dirtyFlags & 0x24L) != 0L && (phone != null ? phone.length() : 0) >= 4;

        boolean validatorIsNull;
        // 0x38 covers the validator, the countdown and a full rebind. The branch is recorded in
        // local bits, 0x80 for a null validator and 0x40 for a non-null one, and only 0x40 lets
        // canSend be called.
        if ((dirtyFlags & 0x38L) != 0L) {
            validatorIsNull = validator == null;
            if (validatorIsNull) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        } else {
            validatorIsNull = false;
        }
        boolean validatorCanSend = (dirtyFlags & 0x40L) != 0L && validator != null ? validator.canSend() : false;
        // Worked case: a non-null validator whose canSend is false gives sendCodeAllowed false and
        // bit 0x100, while a null validator keeps the default true and gives bit 0x200.
        if ((dirtyFlags & 0x38L) != 0L) {
            if (!validatorIsNull) {
                sendCodeAllowed = validatorCanSend;
            }
            if (sendCodeAllowed) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
            sendCodeEnabled = sendCodeAllowed;
        }

        // With bit 0x100 (sending not allowed) the label is the countdown followed by S, so 59
        // becomes 59S; otherwise the label starts null.
        String sendCodeText = (dirtyFlags & 0x100L) != 0L ? countdown + "S" : null;
        long sendCodeTextChanged = dirtyFlags & 0x38L;
        // When sending is allowed, the countdown label is replaced by the fixed string. When none
        // of 0x38 changed, the label is cleared and the block below does not apply it.
        if (sendCodeTextChanged != 0L) {
            if (sendCodeEnabled) {
                sendCodeText = "\u83b7\u53d6\u9a8c\u8bc1\u7801";
            }
        } else {
            sendCodeText = null;
        }

        // 0x38 includes the countdown bit, so a countdown-only change updates both the label and
        // the enabled state.
        if ((dirtyFlags & 0x38L) != 0) {
            this.tvSendCode.setEnabled(sendCodeEnabled);
        }
        // 0x20 is set only by invalidateAll, so the click listeners, the masked phone number and
        // the text watcher are installed on a full rebind, not on each variable change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.tvSendCode.setOnClickListener(sendCodeClickListener);
            this.btnSubmit.setOnClickListener(submitClickListener);
            // shows the user's mobile number with the middle four digits masked
            TextViewBindingAdapter.setText(this.tvPhone, UserManager.getInstance().getUser().getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            // The watcher carries only etPhoneTextChangedListener, so each edit calls setPhone.
            TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, etPhoneTextChangedListener);
        }
        if (sendCodeTextChanged != 0L) {
            TextViewBindingAdapter.setText(this.tvSendCode, sendCodeText);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // For example, a phone of 3 characters or a null phone disables submit, while 4 or
            // more characters enable it.
            this.btnSubmit.setEnabled(submitEnabled);
            // Writing the phone back into etPhone after the watcher set it does not loop, because
            // TextViewBindingAdapter.setText returns early when the text has not changed.
            TextViewBindingAdapter.setText(this.etPhone, phone);
        }
        // The step layout applies its own pending bindings after this pass.
        ViewDataBinding.executeBindingsOn(this.layoutStep);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to each callback listener in the constructor; a null listener
        // variable makes the click do nothing.
        switch(sourceId) {
            case 1: {
                View.OnClickListener sendCodeListener = mSendCodeListener;
                if (sendCodeListener != null) {
                    sendCodeListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                View.OnClickListener sendCodeListener = mSendCodeListener;
                if (sendCodeListener != null) {
                    sendCodeListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
