/*
 * Team space settings hub. A click handler routes each tile either to a nav-graph destination or
 * through ARouter. A space-rights observer fills the header. The space id is read once in
 * onViewCreated from the activity-scoped view model. Rights are requested on every resume and each
 * time the fragment is shown again, and each request attaches a new observer to the view
 * lifecycle.
 */
package com.iflytek.docs.business.space.team.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.space.team.TeamSpaceViewModel;
import com.iflytek.docs.common.utils.StatusBarUtil;
import com.iflytek.docs.databinding.FragmentSpaceSettingBinding;
import com.iflytek.docs.view.BindingImageView;

import unnamed.DensityUtils;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

    public FragmentSpaceSettingBinding binding;
    public String spaceId;
    public TeamSpaceViewModel viewModel;

    /**
     * Binds the rights object into the layout, then sets the header images. The background is
     * loaded only when a picture URL is present, using a default drawable and a 2dp corner. The
     * avatar badge depends on account level: 2 or more shows the vip image, 1 or less the normal
     * one.
     */
    public final void observeSpaceRight(){
        viewModel.getShareSpaceRight(spaceId).observe(getViewLifecycleOwner(), shareSpaceRight -> {
            binding.setShareSpaceRight(shareSpaceRight);

            String picture = shareSpaceRight.getPicture();
            // An empty picture leaves the background image as it was.
            if (!TextUtils.isEmpty(picture)){
                BindingImageView.loadImage(binding.backgroundImage,picture, R.drawable.ic_team_space_avatar_default_corner, DensityUtils.dpToPx(2.0F));
            }
            binding.avatarImage.setImageResource(shareSpaceRight.getAccountLevel() > 1 ? R.mipmap.bg_team_space_setting_vip : R.mipmap.bg_team_space_setting_normal);
        });
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored. Advanced setting, teammates and operating record go
        // through the nav graph of the hosting activity.
        switch (view.getId()){
            case R.id.iv_back:
                // 点击返回
                getActivity().finish();
                break;
            case R.id.fl_advanced_setting:
                NavHostFragment.findNavController(this).navigate(R.id.action_settingFragment_to_advancedSettingFragment);
                break;
            case R.id.fl_teammate_manager:
                NavHostFragment.findNavController(this).navigate(R.id.action_settingFragment_to_teamSpaceTeammateFragment);
                break;
            case R.id.fl_info_setting:
                // 空间信息设置
                ARouter.getInstance().build("/ui/share/space/info").withString("fid",spaceId).navigation();
                break;
            case R.id.fl_operating_record:
                NavHostFragment.findNavController(this).navigate(R.id.action_settingFragment_to_opreatingRecordFragment);
                break;
        }
    }

    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSpaceSettingBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Light status bar mode is set before super.onCreate, so it is in place before the
        // fragment's view exists.
        StatusBarUtil.setStatusBarLightMode(getActivity(), true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Light mode follows visibility: it is off while this fragment is hidden and on once it is
        // shown again. Space rights are fetched again on showing.
        StatusBarUtil.setStatusBarLightMode(getActivity(), !hidden);
        if (!hidden){
            observeSpaceRight();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout sends its clicks through the binding's click listener, which lands in
        // onClick.
        binding.setClickListener(this);

        // The space id is read from the view model created against the host activity, where the
        // activity stored fid. Rights are fetched through a separate instance made without the
        // activity argument.
        TeamSpaceViewModel viewModel = createViewModel(getActivity(), TeamSpaceViewModel.class);
        spaceId = viewModel.previewUrlLiveData.getValue();
        this.viewModel = createViewModel(TeamSpaceViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rights are requested again on every resume, and also when the fragment is shown via
        // onHiddenChanged.
        observeSpaceRight();
    }
}
