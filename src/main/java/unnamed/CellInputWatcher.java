package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.just.agentweb.JsAccessEntrace;

/**
 * Sends what is typed in the sheet's cell input box to the current cell of the sheet page.
 * Text set while disabled (the app filling the box from the page) is neither sent nor kept.
 */
public class CellInputWatcher implements TextWatcher {

    private JsAccessEntrace jsAccess;
    private boolean enabled = true;
    private String value;

    public CellInputWatcher(JsAccessEntrace jsAccess) {
        this.jsAccess = jsAccess;
    }

    /**
     * The text last typed into the box, or null before anything was typed.
     */
    public String getValue() {
        return value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stops sending; the page is going away.
     */
    public void release() {
        jsAccess = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!enabled) {
            return;
        }
        value = s.toString();
        JsCallHelper.callJs(jsAccess, "handler.setCellValue", value);
    }
}
