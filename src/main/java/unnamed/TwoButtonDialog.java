package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.docs.R;

/**
 * Dialog with a given layout holding a positive (R.id.sure) and a negative (R.id.cancel) button;
 * each dismisses the dialog and then calls its listener.
 */
public class TwoButtonDialog extends Dialog {

    public TwoButtonDialog(@NonNull Context context, int layoutId,
                           DialogInterface.OnClickListener positiveListener,
                           DialogInterface.OnClickListener negativeListener) {
        super(context);
        setContentView(layoutId);
        setCancelable(false);
        bind(R.id.sure, DialogInterface.BUTTON_POSITIVE, positiveListener);
        bind(R.id.cancel, DialogInterface.BUTTON_NEGATIVE, negativeListener);
    }

    private void bind(int viewId, int which, DialogInterface.OnClickListener listener) {
        View button = findViewById(viewId);
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(this, which);
            }
        });
    }
}
