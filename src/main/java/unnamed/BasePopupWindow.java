package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A drop-down under its anchor whose choice is handed to a listener; the listener also hears the
 * dismiss. Subclasses set the content view.
 */
public class BasePopupWindow<T> extends PopupWindow {

    public final Context context;
    public final View anchor;
    public final SelectableDismissListener<T> listener;

    public BasePopupWindow(Context context, View anchor, SelectableDismissListener<T> listener) {
        super(context);
        this.context = context;
        this.anchor = anchor;
        this.listener = listener;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(listener);
    }

    public void show() {
        showAsDropDown(anchor);
    }

    /**
     * Hands the choice to the listener, then closes.
     */
    public void dismissWithResult(T result) {
        if (listener != null) {
            listener.onItemSelected(result);
        }
        dismiss();
    }
}
