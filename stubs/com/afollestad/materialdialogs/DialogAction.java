// Stand-in for material-dialogs' com.afollestad.materialdialogs.DialogAction (not available here).
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
