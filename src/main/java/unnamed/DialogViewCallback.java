package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Told when a dialog has inflated its content view, so the owner can find and wire its views.
 */
public interface DialogViewCallback {

    void onViewInflated(Dialog dialog, View view);
}
