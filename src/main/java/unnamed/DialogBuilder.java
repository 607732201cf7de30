package unnamed;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The app's name for material-dialogs' MaterialDialog.Builder; InputDialogBuilder extends it.
 */
public class DialogBuilder extends MaterialDialog.Builder {

    public DialogBuilder(Context context) {
        super(context);
    }
}
