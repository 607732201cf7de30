/*
 * Shows a bottom-sheet settings panel inflated from a layout, with two switches and an entry that
 * opens the domain picker. onCreateDialog finds the views, sets the domain subtitle and sets both
 * switch states from IatSettings. onActivityCreated runs later and attaches the listeners, so the
 * initial setChecked calls do not trigger them. Each switch change first notifies the optional
 * listener, then saves the new value. onStart clears the sheet container's background.
 */
package com.iflytek.docs.business.edit.toolbar.voiceinput;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;

import unnamed.DensityUtils;
import unnamed.IatClient2;
import unnamed.IatSettings;
import unnamed.LanguageOptions;
import unnamed.ViewUtils;

public class VoiceInputSettingDialog extends BottomSheetDialogFragment {

    public interface SettingChangeListener {
        void onSaveAudioChanged(boolean saved);
        void onAutoNewlineChanged(boolean auto);
    }
    /**
     * Assigned in onCreateDialog. They must be set before onActivityCreated dereferences them.
     */
    public Switch saveAudioSwitch;
    public Switch autoNewlineSwitch;
    public View accentButton;
    public TextView accentSubTitle;
    public SettingChangeListener listener;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 添加开关变化监听
        saveAudioSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onSaveAudioChanged(isChecked);
            }
            IatSettings.setSaveAudio(isChecked);
        });
        // Besides notifying and saving, this switch passes the same value to IatClient2.setDebug.
        autoNewlineSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onAutoNewlineChanged(isChecked);
            }
            IatSettings.setAutoNewline(isChecked);
            // 更新替换调试开关
            IatClient2.setDebug(isChecked);
        });
        // 方言选择点击
        accentButton.setOnClickListener(v -> {
            VoiceInputDomainSelDialog accentSelDialog = new VoiceInputDomainSelDialog();
            // Shown through the activity's fragment manager rather than as a child of this sheet.
            // Because of this, dismissing this sheet right after does not take the new one with
            // it.
            accentSelDialog.show(getActivity().getSupportFragmentManager(), "voice_input_accent");
            // 关闭弹窗
            dismiss();
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_voice_input_set, null);
        saveAudioSwitch = root.findViewById(R.id.switch_iat_save_audio);
        autoNewlineSwitch = root.findViewById(R.id.switch_iat_auto_newline);
        accentButton = root.findViewById(R.id.btn_iat_select_accent);
        accentSubTitle = root.findViewById(R.id.tv_sub_title_accent);
        String domain = IatSettings.getDomain();
        // Set only when the sheet is created, from the stored domain's label plus a suffix. It is
        // rebuilt the next time this sheet opens.
        accentSubTitle.setText(LanguageOptions.domainLabel(domain) + "场景");
        saveAudioSwitch.setChecked(IatSettings.isSaveAudio());
        autoNewlineSwitch.setChecked(IatSettings.isAutoNewline());
        dialog.setContentView(root);
        // 动态计算弹窗高度
        ViewGroup parent = (ViewGroup) root.getParent();
        // Here the corners are applied to the inflated root, not to its container.
        ViewUtils.setRoundCorners(root, DensityUtils.dpToPx(12), 2);
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        params.height = -2;
        parent.setLayoutParams(params);
        return dialog;
    }

    @Override
    public void onStart() {
        // design_bottom_sheet is the Material bottom sheet container. Making it transparent leaves
        // only the root's own background visible.
        super.onStart();
        // 设置窗口背景
        getDialog().getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
