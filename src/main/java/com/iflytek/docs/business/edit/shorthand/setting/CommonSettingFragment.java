/*
 * Drives a settings screen for shorthand recognition: picking one of two recognize types, opening
 * the language and domain lists, and showing available duration. Navigation works by writing an
 * input type and a selected index into the ShorthandSettingViewModel shared through the parent
 * fragment. On view creation it wires one click listener, copies the current settings into the
 * data binding, then observes them for changes. Choosing AST first checks the total duration, and
 * when none is left it shows a buy or upgrade dialog chosen by account level. Those actions set
 * pendingRequest and fire a signal, and only the next non-null timestamp is shown.
 */
package com.iflytek.docs.business.edit.shorthand.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.edit.shorthand.RecognizeType;
import com.iflytek.docs.business.edit.shorthand.viewmodel.ShorthandSettingViewModel;
import com.iflytek.docs.business.edit.shorthand.viewmodel.ShorthandViewModel;
import com.iflytek.docs.databinding.FragmentCommonSettingBinding;

import unnamed.DebugLog;
import unnamed.UserManager;
import unnamed.DialogBuilder;

public class CommonSettingFragment extends BaseFragment {

    public FragmentCommonSettingBinding binding;

    public static final String TAG = CommonSettingFragment.class.getSimpleName();

    public ShorthandSettingViewModel settingViewModel;

    public ShorthandViewModel viewModel;

    public RecognizeType recognizeType;

    // Set while waiting for an updated duration after a purchase or upgrade request.
    public boolean pendingRequest = false;

    /**
     * One listener for every clickable view, dispatched by view id. AST is never set here
     * directly; it is applied only after checkDuration finds duration left. Both settings items
     * write the input type before setting index 1, because the language list reads that type when
     * it resumes.
     */
    public View.OnClickListener clickListener = (v) -> {
        switch (v.getId()) {
            case R.id.iv_iat_checked:
                setRecognizeType(RecognizeType.TYPE_IAT);
                break;
            case R.id.iv_ast_checked:
                checkDuration();
                break;
            case R.id.item_iat_setting:
                settingViewModel.setInputType(RecognizeType.TYPE_IAT);
                settingViewModel.setSelectedIndex(1);
                break;
            case R.id.item_ast_setting:
                settingViewModel.setInputType(RecognizeType.TYPE_AST);
                settingViewModel.setSelectedIndex(1);
                break;
            case R.id.item_domain_setting:
                settingViewModel.setSelectedIndex(2);
                break;
            // Same request as the dialog's buy action: raising the flag lets the next timestamp
            // value reach the binding.
            case R.id.tv_get_translate_time:
                pendingRequest = true;
                settingViewModel.refreshSignal.setValue(true);
                break;
            case R.id.tv_member_present_translate_time:
                pendingRequest = true;
                settingViewModel.clearSignal.setValue(true);
                break;
        }
    };

    /**
     * Keeps the field, the binding and the shared view model in step, so it may run only once
     * binding and settingViewModel both exist.
     */
    public final void setRecognizeType(RecognizeType type) {
        recognizeType = type;
        binding.setRecognizeType(type);
        settingViewModel.setRecognizeType(type);
    }

    public static CommonSettingFragment newInstance() {

        Bundle args = new Bundle();

        CommonSettingFragment fragment = new CommonSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentCommonSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void updateSettingsUi() {
        // A null recognize type is displayed as TYPE_IAT, while the field itself stays null. The
        // three pair LiveData must already hold values, or reading first throws a
        // NullPointerException.
        recognizeType = settingViewModel.getRecognizeType().getValue();
        binding.setRecognizeType(recognizeType == null ? RecognizeType.TYPE_IAT : recognizeType);
        binding.setCommonText(settingViewModel.getTextPair().getValue().first);
        binding.setAdvancedText(settingViewModel.getSourcePair().getValue().first);
        binding.setAdvancedTarget(settingViewModel.getTargetPair().getValue().first);
    }

    public void observeSettings() {
        // Observers use the view lifecycle, so they stop when the view is destroyed and are added
        // again on the next onViewCreated.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        settingViewModel.getTargetPair().observe(lifecycleOwner, (pair) -> {
            binding.setAdvancedTarget(pair.first);
        });

        settingViewModel.getTextPair().observe(lifecycleOwner, (pair) -> {
            binding.setCommonText(pair.first);
        });

        settingViewModel.getSourcePair().observe(lifecycleOwner, (pair) -> {
            binding.setAdvancedText(pair.first);
        });

        settingViewModel.timestamp.observe(lifecycleOwner, (timestamp) -> {
            DebugLog.debug(TAG, "durationLiveData duration: " + timestamp +
                    ", isRequest: " + pendingRequest);
            // A value already held when the observer attaches, or any value arriving with no
            // request pending, is ignored. A pending request shows exactly one value and then
            // clears the flag.
            if (timestamp == null || !pendingRequest) {
                return;
            }
            binding.setSelectedValue(timestamp);
            pendingRequest = false;
        });
    }

    public final void checkDuration() {
        // A positive duration switches to AST; zero or less leads to a dialog instead, and the
        // type stays unchanged.
        viewModel.fetchTotalDuration().observe(this, (duration) -> {
            DebugLog.debug(TAG, "duration: " + duration);
            if (duration > 0L) {
                setRecognizeType(RecognizeType.TYPE_AST);
            } else {
                MaterialDialog.Builder dialogBuilder;
                final MaterialDialog.SingleButtonCallback listener;
                // Level 2 or higher gets the buy prompt, whose positive button fires
                // refreshSignal; level 1 or lower gets the upgrade prompt, which fires
                // clearSignal. Both set pendingRequest first.
                if (UserManager.getInstance().getUserInfo().getAccountLevel() > 1) {
                    dialogBuilder = new DialogBuilder(getContext());
                    dialogBuilder.content(R.string.prompt_buy_duration);
                    dialogBuilder.negativeText(R.string.cancel);
                    dialogBuilder.positiveText(R.string.to_buy);
                    listener = (dialog, which) -> {
                        pendingRequest = true;
                        settingViewModel.refreshSignal.setValue(true);
                    };
                } else {
                    dialogBuilder = new DialogBuilder(getContext());
                    dialogBuilder.content(R.string.prompt_upgrade_vip_for_available_duration);
                    dialogBuilder.negativeText(R.string.cancel);
                    dialogBuilder.positiveText(R.string.to_upgrade_vip);
                    listener = (dialog, which) -> {
                        pendingRequest = true;
                        settingViewModel.clearSignal.setValue(true);
                    };
                }
                dialogBuilder.onPositive(listener);
                dialogBuilder.show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any request still waiting, so a later timestamp is not applied for it.
        pendingRequest = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // settingViewModel is shared through the parent fragment, while viewModel belongs to this
        // fragment alone.
        settingViewModel = new ViewModelProvider(getParentFragment(), new ViewModelProvider.NewInstanceFactory())
                .get(ShorthandSettingViewModel.class);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(ShorthandViewModel.class);
        binding.setClickListener(clickListener);
        // Both view models must exist before these calls read them; the snapshot is applied before
        // the observers attach.
        updateSettingsUi();
        observeSettings();
        // Writes the duration into the same selectedValue the timestamp observer uses, but without
        // checking pendingRequest.
        viewModel.fetchTotalDuration().observe(getViewLifecycleOwner(), (duration) -> {
            DebugLog.debug(TAG, "duration: " + duration);
            binding.setSelectedValue(duration);
        });
    }
}
