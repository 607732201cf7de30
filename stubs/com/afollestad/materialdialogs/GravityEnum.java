// Stand-in for material-dialogs' com.afollestad.materialdialogs.GravityEnum (not available here).
package com.afollestad.materialdialogs;

import android.view.Gravity;

public enum GravityEnum {
    START,
    CENTER,
    END;

    public int getGravityInt() {
        switch (this) {
            case CENTER:
                return Gravity.CENTER_HORIZONTAL;
            case END:
                return Gravity.END;
            default:
                return Gravity.START;
        }
    }
}
