/*
 * Team space advanced settings screen whose one action is deleting the space. On view creation it
 * reads the space id from the activity-scoped TeamSpaceViewModel's previewUrlLiveData and creates
 * a fragment-scoped view model for requests. Tapping delete looks up the space locally and opens a
 * confirmation dialog. Its confirm button is enabled only while the trimmed input equals the
 * space's name. Confirming calls deleteTeamSpace and, on code 0, navigates to /ui/main.
 */
package com.iflytek.docs.business.space.team.setting;

import unnamed.SimpleTextWatcher;
import com.blankj.utilcode.util.KeyboardUtils;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import android.widget.Button;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.space.team.TeamSpaceViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.view.AppToolBar;

import java.util.concurrent.TimeUnit;

import unnamed.DialogBuilder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ResourceUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.Observable;

public class AdvancedSettingFragment extends BaseFragment {
    @BindView(R.id.tool_bar)
    public AppToolBar mToolBar;
    @BindView(R.id.tv_delete)
    public TextView mTvDelete;

    /**
     * Set once in onViewCreated; onViewClicked uses it both for the local lookup and for the
     * delete request.
     */
    public String spaceId;
    public TeamSpaceViewModel teamSpaceViewModel;

    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_advanced_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolBar.setTitle(ResourceUtils.getString(R.string.advanced_setting));

        // The activity-scoped model shares its value with the host activity; getValue returns null
        // if nothing has been set yet.
        spaceId = createViewModel(getActivity(), TeamSpaceViewModel.class)
                .previewUrlLiveData.getValue();
        teamSpaceViewModel = createViewModel(TeamSpaceViewModel.class);
    }

    @OnClick(R.id.tv_delete)
    public void onViewClicked() {
        // The stored name is used twice: in the hint text and as the text the user must type.
        FsItem fsItem = getFsManager().queryItem(getRealm(), spaceId);

        // Inflated without a parent because the dialog hosts it as its custom view.
        View inputView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_teammate_space, null);
        EditText edtName = inputView.findViewById(R.id.et_team_space_name);
        TextView tvInputHint = inputView.findViewById(R.id.tv_team_space_name);
        tvInputHint.setText(String.format(getString(R.string.prompt_input_team_space_name), fsItem.getName()));
        MaterialDialog.Builder builder = new DialogBuilder(getActivity())
                .title(R.string.title_delete_team_space)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .positiveColorRes(R.color.color_green_text_button)
                .customView(inputView, false)
                .onPositive((dialog, which) -> {
                    teamSpaceViewModel.deleteTeamSpace(spaceId).observe(this, rsp -> {
                        // Only code 0 leaves for the main screen; any other code does nothing
                        // here.
                        if (rsp.getCode() == 0) {
                            ARouter.getInstance().build("/ui/main").navigation();
                        }
                    });
                });
        MaterialDialog dialog = builder.build();
        // Taken from the built dialog and disabled before show, so an empty field can never
        // confirm.
        final Button positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        positiveAction.setEnabled(false);
        edtName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: with name "Design", input " Design " is trimmed and matches; "design"
                // keeps the button disabled, because the match is case-sensitive.
                boolean canDelete = s != null && TextUtils.equals(s.toString().trim(), fsItem.getName());
                positiveAction.setEnabled(canDelete);
            }
        });
        dialog.show();

        // Focus the input and open the keyboard once the dialog is shown
        Observable.timer(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // observeOn above moves this off the scheduler that timer emits on, which
                    // matters because focus and keyboard calls touch views.
                    edtName.requestFocus();
                    KeyboardUtils.showSoftInput(getActivity());
                });
    }
}
