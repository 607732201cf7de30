package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.R;

public class InputDialogBuilder extends DialogBuilder {

    /**
     * Must not be null, because its length is read when the dialog is built.
     */
    public String prefill = "";
    public String hint = "";
    public int maxLength;

    public String toastMessage;
    /**
     * A value of -1 keeps the input type defined by the layout.
     */
    public int inputType = -1;

    public MaterialDialog.InputCallback inputCallback;
    public EditText inputEditText;

    public InputDialogBuilder(Context c) {
        super(c);
    }

    @Override
    public MaterialDialog build() {
        customView(R.layout.dialog_material_input, false);
        positiveText(R.string.sure);
        // Delivers the text 200 ms after confirmation, and only if both a callback and the input
        // field are set.
        onPositive((dialog, which) -> new Handler().postDelayed(() -> {
            if (inputCallback != null && inputEditText != null) {
                inputCallback.onInput(dialog, inputEditText.getText());
            }
        }, 200));
        MaterialDialog materialDialog = super.build();
        // Raises the limit to fit the prefill, so the length filter cannot cut the prefilled text.
        if (prefill.length() > maxLength) {
            maxLength = prefill.length();
        }

        View contentView = materialDialog.getCustomView();
        inputEditText = contentView.findViewById(R.id.et_input);
        inputEditText.setHint(hint);

        if (inputType != -1) {
            inputEditText.setInputType(inputType);
        }
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        inputEditText.setFilters(filters);
        inputEditText.addTextChangedListener(new TextWatcher() {
            // Belongs to this dialog's watcher, so the toast shows at most once per dialog.
            boolean msgDisplay = false;

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                // Show the hint once when the input approaches the length limit
                if (s.length() >= maxLength - 1 && !msgDisplay) {
                    ToastUtils2.show(getContext(), toastMessage);
                    msgDisplay = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }
        });

        // Posted so the text, cursor and keyboard are applied after the view is laid out. The
        // cursor goes to the end of the prefill.
        inputEditText.post(() -> {
            inputEditText.setText(prefill);
            inputEditText.setSelection(prefill.length());
            KeyboardUtils.showKeyboard(inputEditText);
        });

        return materialDialog;
    }

    @Override
    public MaterialDialog show() {
        return super.show();
    }

    public InputDialogBuilder setInput(String hint, String prefill, MaterialDialog.InputCallback callback) {
        this.hint = hint;
        this.prefill = prefill;
        this.inputCallback = callback;
        return this;
    }

    public InputDialogBuilder setMaxLength(int length) {
        this.maxLength = length;
        return this;
    }

    public InputDialogBuilder setInputType(int inputType) {
        this.inputType = inputType;

        return this;
    }

    public InputDialogBuilder setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
        return this;
    }
}
