/*
 * Gates an activity behind a stored privacy-consent flag and offers runtime-permission helpers
 * built on PermissionUtils. onCreate checks the flag; if the check is enabled and the flag is not
 * true, it launches PrivacyRemindActivity with request code 9001, and onActivityResult then either
 * finishes or repeats the check. Once past the gate, afterGranted applies the Realm configuration
 * and then calls the afterAppGranted hook, which subclasses use for their startup work. The
 * permission helpers report their outcome through a PermissionUtils callback, and
 * requestStoragePermission reuses afterGranted so startup continues once storage is granted or
 * refused. The app's own permission dialog is kept in permissionDialog so onDestroy can dismiss
 * it.
 */
package com.iflytek.docs.base.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.business.privacy.PrivacyRemindActivity;

import unnamed.DebugLog;
import unnamed.PermissionRationales;
import unnamed.RealmConfigHolder;
import unnamed.SettingsNavigator;
import unnamed.SpStore;
import unnamed.DialogBuilder;
import unnamed.TwoButtonDialog;

public class BasePermissionReqActivity extends AppCompatActivity {
    public static final String TAG = BasePermissionReqActivity.class.getSimpleName();
    /**
     * Last dialog shown by requestPermissionApp; each call replaces it, and onDestroy dismisses it
     * if it is still showing.
     */
    public PermissionAppDialog permissionDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateCheck(savedInstanceState);
    }

    private void onCreateCheck(Bundle savedInstanceState) {
        if (enableAppPrivacyRemindCheck() && !checkPrivacyRemind()) {
            privacyRemind();
        } else {
            afterGranted(savedInstanceState);
        }
    }

    /**
     * Reached from onCreateCheck and from both continuing paths of requestStoragePermission; each
     * path runs the configuration step before the subclass hook.
     */
    private void afterGranted(Bundle savedInstanceState) {
        DebugLog.debug("BasePermissionReqActivity", "afterGranted");
        applyRealmConfiguration();
        afterAppGranted(savedInstanceState);
    }

    /**
     * Empty hook where subclasses build their UI; it receives null when reached after the privacy
     * screen returns, not the original saved state.
     */
    public void afterAppGranted(Bundle savedInstanceState) {
    }

    /**
     * Overridable so an activity can apply a different Realm setup before afterAppGranted runs.
     */
    public void applyRealmConfiguration() {
        RealmConfigHolder.applyDefault();
    }

    public boolean enableAppPermissionCheck() {
        return false;
    }

    /**
     * Returning false from an override skips the consent check and goes straight to afterGranted.
     */
    public boolean enableAppPrivacyRemindCheck() {
        return true;
    }

    /**
     * Reads the consent flag on every call, defaulting to false, so a missing key counts as not
     * yet agreed.
     */
    public boolean checkPrivacyRemind() {
        return SpStore.getDefault().getBoolean("PRIVACY_ALREADY_AGREE", false);
    }

    private void privacyRemind() {
        Intent intent = new Intent(this, PrivacyRemindActivity.class);
        // SINGLE_TOP keeps a second consent screen from stacking if one is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 9001);
    }

    public boolean isGranted(String... permission) {
        return PermissionUtils.isGranted(permission);
    }

    /**
     * Each requestPermission overload adds the shared explain step from PermissionRationales
     * before asking the system; they differ only in callback type or in taking a single permission
     * name.
     */
    public void requestPermission(PermissionUtils.SimpleCallback callback, String... permission) {
        PermissionUtils.permission(permission)
                .explain(PermissionRationales.createExplainRequester())
                .callback(callback).request();
    }

    public void requestPermission(PermissionUtils.FullCallback callback, String... permission) {
        PermissionUtils.permission(permission)
                .explain(PermissionRationales.createExplainRequester())
                .callback(callback).request();
    }

    public void requestPermission(String requestName, PermissionUtils.SimpleCallback callback) {
        PermissionUtils.permission(requestName)
                .explain(PermissionRationales.createExplainRequester())
                .callback(callback).request();
    }

    public void requestPermissionApp(PermissionUtils.SimpleCallback callback, String... permission) {
        // Permissions that are already granted call onGranted directly with no dialog. Otherwise
        // the app's own dialog is shown first: its confirm button asks the system without the
        // explain step, and its cancel button opens showQuiteDialog.
        if (!PermissionUtils.isGranted(permission)) {
            permissionDialog = new PermissionAppDialog(
                    this,
                    (dialogInterface, which) -> {
                        // req permission
                        PermissionUtils.permission(permission)
                                .callback(callback).request();
                    },
                    (dialog, which) -> showQuiteDialog(BasePermissionReqActivity.this, callback, permission)
            );
            permissionDialog.show();
        } else {
            callback.onGranted();
        }
    }

    /**
     * cancelable(false) forces a choice between the two buttons, so a back press or an outside tap
     * cannot close the dialog without reaching the callback.
     */
    public void showQuiteDialog(Context context, PermissionUtils.SimpleCallback callback, String... permissions) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
        dialogBuilder.content(R.string.permission_quit_tip);
        dialogBuilder.cancelable(false);
        dialogBuilder.positiveText(R.string.sure);
        dialogBuilder.negativeText(R.string.cancel);
        // The positive listener reports onGranted without a new request; the negative one asks for
        // the permissions again.
        dialogBuilder.onPositive((dialog, which) -> callback.onGranted());
        dialogBuilder.onNegative((dialog, which) -> {
            PermissionUtils.permission(permissions)
                    .callback(callback).request();
        });
        dialogBuilder.show();
    }

    /**
     * Asks for the STORAGE group through requestPermissionApp, and a grant goes on to
     * afterGranted. A denial shows a non-cancelable dialog. Its positive button opens this app's
     * system settings page and records that through SettingsNavigator without continuing startup.
     * Its negative button continues with afterGranted anyway.
     */
    public void requestStoragePermission(Bundle savedInstanceState) {
        requestPermissionApp(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                BasePermissionReqActivity.this.afterGranted(savedInstanceState);
            }

            @Override
            public void onDenied() {
                MaterialDialog.Builder dialogBuilder = new DialogBuilder(BasePermissionReqActivity.this);
                dialogBuilder.cancelable(false);
                dialogBuilder.content(R.string.guide_to_open_permission);
                dialogBuilder.positiveText(getString(R.string.to_open));
                dialogBuilder.onPositive((dialog, which) -> {
                    Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(BasePermissionReqActivity.this.getPackageName(), true);
                    startActivity(intent);
                    SettingsNavigator.markOpened();
                });
                dialogBuilder.negativeText(getString(R.string.cancel));
                dialogBuilder.onNegative((dialog, which) -> BasePermissionReqActivity.this.afterGranted(savedInstanceState));
                dialogBuilder.show();
            }
        }, "STORAGE");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the consent screen's result code is handled. Cancel finishes this activity. OK
            // repeats the check with a null bundle and reads the flag again, so the screen is
            // launched again unless the flag now reads true. Other result codes do nothing.
            case 9001:
                if (resultCode == RESULT_CANCELED) {
                    finish();
                } else if (resultCode == RESULT_OK) {
                    onCreateCheck(null);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // closed before super.onDestroy.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Inner class, so each dialog holds its activity; it supplies the dialog_permission_app layout
     * and passes the confirm and cancel listeners to TwoButtonDialog.
     */
    public class PermissionAppDialog extends TwoButtonDialog {

        public PermissionAppDialog(@NonNull Context context, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener cancelListener) {
            super(context, R.layout.dialog_permission_app, yesListener, cancelListener);
        }
    }

}
