// Stand-in for material-dialogs' com.afollestad.materialdialogs.MaterialDialog (0.9.x API names),
// which is not available here. A small dialog built on android.app.AlertDialog with only the
// members the app calls: title, content, buttons with callbacks, an input field, a custom view.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public interface InputCallback {
        void onInput(@NonNull MaterialDialog dialog, CharSequence input);
    }

    protected final Builder builder;
    private EditText inputEditText;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.customView != null) {
            setView(builder.customView);
        } else if (builder.inputCallback != null) {
            inputEditText = new EditText(builder.context);
            inputEditText.setHint(builder.inputHint);
            if (builder.inputType != -1) {
                inputEditText.setInputType(builder.inputType);
            }
            if (builder.inputPrefill != null) {
                inputEditText.setText(builder.inputPrefill);
                inputEditText.setSelection(inputEditText.length());
            }
            setView(inputEditText);
        }
        // Click handling is attached in onCreate, so autoDismiss can keep the dialog open.
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        }
        if (builder.neutralText != null) {
            setButton(BUTTON_NEUTRAL, builder.neutralText, (DialogInterface.OnClickListener) null);
        }
        if (builder.dismissListener != null) {
            setOnDismissListener(builder.dismissListener);
        }
        if (builder.cancelListener != null) {
            setOnCancelListener(builder.cancelListener);
        }
        if (builder.showListener != null) {
            setOnShowListener(builder.showListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindButton(BUTTON_POSITIVE, DialogAction.POSITIVE, builder.positiveColor);
        bindButton(BUTTON_NEGATIVE, DialogAction.NEGATIVE, builder.negativeColor);
        bindButton(BUTTON_NEUTRAL, DialogAction.NEUTRAL, builder.neutralColor);
        TextView message = findViewById(android.R.id.message);
        if (message != null) {
            if (builder.contentColor != 0) {
                message.setTextColor(builder.contentColor);
            }
            if (builder.contentGravity != null) {
                message.setGravity(builder.contentGravity.getGravityInt());
            }
        }
        if (inputEditText != null) {
            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkInput();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            checkInput();
        }
    }

    private void bindButton(int which, DialogAction action, int color) {
        Button button = getButton(which);
        if (button == null) {
            return;
        }
        if (color != 0) {
            button.setTextColor(color);
        }
        button.setOnClickListener(v -> onButtonClick(action));
    }

    private void checkInput() {
        Button positive = getButton(BUTTON_POSITIVE);
        if (positive == null || inputEditText == null) {
            return;
        }
        int length = inputEditText.getText().length();
        boolean enabled = builder.inputAllowEmpty || length > 0;
        if (builder.inputMinLength > 0 && length < builder.inputMinLength) {
            enabled = false;
        }
        if (builder.inputMaxLength > 0 && length > builder.inputMaxLength) {
            enabled = false;
        }
        positive.setEnabled(enabled);
    }

    private void onButtonClick(DialogAction action) {
        switch (action) {
            case POSITIVE:
                if (builder.inputCallback != null && inputEditText != null) {
                    builder.inputCallback.onInput(this, inputEditText.getText());
                }
                if (builder.onPositiveCallback != null) {
                    builder.onPositiveCallback.onClick(this, action);
                }
                break;
            case NEGATIVE:
                if (builder.onNegativeCallback != null) {
                    builder.onNegativeCallback.onClick(this, action);
                }
                break;
            case NEUTRAL:
                if (builder.onNeutralCallback != null) {
                    builder.onNeutralCallback.onClick(this, action);
                }
                break;
        }
        if (builder.onAnyCallback != null) {
            builder.onAnyCallback.onClick(this, action);
        }
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    public final Builder getBuilder() {
        return builder;
    }

    public final View getCustomView() {
        return builder.customView;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public final Button getActionButton(DialogAction which) {
        // The buttons exist once the dialog is created, as after build() in the library.
        create();
        switch (which) {
            case NEGATIVE:
                return getButton(BUTTON_NEGATIVE);
            case NEUTRAL:
                return getButton(BUTTON_NEUTRAL);
            default:
                return getButton(BUTTON_POSITIVE);
        }
    }

    public final void setContent(CharSequence content) {
        builder.content = content;
        setMessage(content);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected CharSequence neutralText;
        protected SingleButtonCallback onPositiveCallback;
        protected SingleButtonCallback onNegativeCallback;
        protected SingleButtonCallback onNeutralCallback;
        protected SingleButtonCallback onAnyCallback;
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;
        protected boolean autoDismiss = true;
        protected View customView;
        protected CharSequence inputHint;
        protected CharSequence inputPrefill;
        protected boolean inputAllowEmpty = true;
        protected InputCallback inputCallback;
        protected int inputType = -1;
        protected int inputMinLength = -1;
        protected int inputMaxLength = -1;
        protected int positiveColor;
        protected int negativeColor;
        protected int neutralColor;
        protected int contentColor;
        protected int titleColor;
        protected GravityEnum contentGravity;
        protected DialogInterface.OnDismissListener dismissListener;
        protected DialogInterface.OnCancelListener cancelListener;
        protected DialogInterface.OnShowListener showListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public Builder title(@StringRes int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(@ColorInt int color) {
            this.titleColor = color;
            return this;
        }

        public Builder content(@StringRes int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentColor(@ColorInt int color) {
            this.contentColor = color;
            return this;
        }

        public Builder contentColorRes(@ColorRes int colorRes) {
            return contentColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder contentGravity(@NonNull GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder positiveText(@StringRes int positiveRes) {
            return positiveText(context.getText(positiveRes));
        }

        public Builder positiveText(@NonNull CharSequence message) {
            this.positiveText = message;
            return this;
        }

        public Builder positiveColor(@ColorInt int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder positiveColorRes(@ColorRes int colorRes) {
            return positiveColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder negativeText(@StringRes int negativeRes) {
            return negativeText(context.getText(negativeRes));
        }

        public Builder negativeText(@NonNull CharSequence message) {
            this.negativeText = message;
            return this;
        }

        public Builder negativeColor(@ColorInt int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder negativeColorRes(@ColorRes int colorRes) {
            return negativeColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder neutralText(@StringRes int neutralRes) {
            return neutralText(context.getText(neutralRes));
        }

        public Builder neutralText(@NonNull CharSequence message) {
            this.neutralText = message;
            return this;
        }

        public Builder neutralColor(@ColorInt int color) {
            this.neutralColor = color;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            this.onNegativeCallback = callback;
            return this;
        }

        public Builder onNeutral(@NonNull SingleButtonCallback callback) {
            this.onNeutralCallback = callback;
            return this;
        }

        public Builder onAny(@NonNull SingleButtonCallback callback) {
            this.onAnyCallback = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder autoDismiss(boolean dismiss) {
            this.autoDismiss = dismiss;
            return this;
        }

        public Builder customView(@LayoutRes int layoutRes, boolean wrapInScrollView) {
            return customView(LayoutInflater.from(context).inflate(layoutRes, null), wrapInScrollView);
        }

        public Builder customView(@NonNull View view, boolean wrapInScrollView) {
            this.customView = view;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput,
                             @NonNull InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputAllowEmpty = allowEmptyInput;
            this.inputCallback = callback;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, @NonNull InputCallback callback) {
            return input(hint, prefill, true, callback);
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        public Builder inputRange(int minLength, int maxLength) {
            return inputRange(minLength, maxLength, 0);
        }

        public Builder inputRange(int minLength, int maxLength, @ColorInt int errorColor) {
            this.inputMinLength = minLength;
            this.inputMaxLength = maxLength;
            if (minLength > 0) {
                this.inputAllowEmpty = false;
            }
            return this;
        }

        public Builder dismissListener(@NonNull DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder cancelListener(@NonNull DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder showListener(@NonNull DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
