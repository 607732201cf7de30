/*
 * A base bottom-sheet dialog that reports its visible height through LiveData. showForHeight keeps
 * the JS access object, shows the sheet with the class's simple name as tag, and returns the
 * height LiveData. Subclasses call applyContentHeight to set the content and a fixed height, which
 * is published 200 ms later if the dialog is still showing. While the sheet is dragged, onSlide
 * publishes a scaled height, and dismissal publishes 0.
 */
package com.iflytek.docs.business.edit.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;
import com.iflytek.docs.common.utils.StatusBarUtil;
import com.just.agentweb.JsAccessEntrace;

import unnamed.DensityUtils;
import unnamed.ViewUtils;

public class BaseCoordinateDialog extends BottomSheetDialogFragment {

    public MutableLiveData<Integer> heightLiveData = new MutableLiveData<>();
    public SheetCallback sheetCallback;
    public int dialogHeight;
    public JsAccessEntrace jsAccess;

    public LiveData<Integer> showForHeight(FragmentManager manager, JsAccessEntrace jsAccess) {
        this.jsAccess = jsAccess;
        show(manager, getClass().getSimpleName());
        return heightLiveData;
    }

    /**
     * The content view's parent is the sheet container; it gets 12 dp rounded corners and the
     * given fixed height, and dialogHeight is kept for the slide scaling.
     */
    public void applyContentHeight(Dialog dialog, View view, int height) {
        dialog.setContentView(view);
        dialogHeight = height;
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewUtils.setCornerRadius(parent, DensityUtils.dpToPx(12f), 2);
        parent.getLayoutParams().height = height;
        view.postDelayed(() -> {
            // Skipped if the dialog closed during the delay, so a late value cannot overwrite the
            // 0 published on dismiss.
            if (dialog.isShowing()) {
                heightLiveData.setValue(height);
            }
        }, 200);
    }

    @Nullable
    public BottomSheetBehavior<View> getBottomSheetBehavior() {
        AppCompatDialog dialog = (AppCompatDialog) getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                return BottomSheetBehavior.from(bottomSheet);
            }
        }
        return null;
    }

    public class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            if (!Float.isNaN(slideOffset)) {
                // Scales the stored height by how far the sheet has moved; for example, with a
                // height of 800 and an offset of -0.25 (or 0.25, since abs is applied), it
                // publishes (1 - 0.25) * 800 = 600.
                int percent = (int) ((1 - Math.abs(slideOffset)) * dialogHeight);
                heightLiveData.setValue(percent);
            }
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Dragging the sheet fully away dismisses it, which leads to onDismiss publishing
                // 0.
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Tells observers the sheet no longer takes any height.
        heightLiveData.setValue(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removes the dim layer so the screen behind the sheet stays at full brightness.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        StatusBarUtil.setLightStatusBar(getDialog(), true);
        BottomSheetBehavior<View> behavior = getBottomSheetBehavior();
        if (behavior != null) {
            sheetCallback = new SheetCallback();
            // Installed on each start, replacing any callback set before.
            behavior.setBottomSheetCallback(sheetCallback);
        }
    }
}
