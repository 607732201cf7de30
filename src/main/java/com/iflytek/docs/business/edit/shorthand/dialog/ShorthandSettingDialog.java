/*
 * Shows shorthand settings as a height-limited bottom sheet holding a three-page ViewPager2 with
 * swiping turned off: common settings, language and domain. Pages change only through the selected
 * index of a ShorthandSettingViewModel scoped to the parent fragment, so any code holding that
 * same view model can switch pages by setting the index. onCreateDialog builds the pager and
 * adapter before initViewModel registers its observer, which reads both. Dismissing resets the
 * index to 0, so the next opening starts on the first page.
 */
package com.iflytek.docs.business.edit.shorthand.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.business.edit.shorthand.setting.CommonSettingFragment;
import com.iflytek.docs.business.edit.shorthand.setting.DomainFragment;
import com.iflytek.docs.business.edit.shorthand.setting.LanguageFragment;
import com.iflytek.docs.business.edit.shorthand.viewmodel.ShorthandSettingViewModel;

import com.blankj.utilcode.util.BarUtils;
import unnamed.DensityUtils;
import unnamed.ScreenUtils;
import unnamed.ViewUtils;

public class ShorthandSettingDialog extends BottomSheetDialogFragment {

  public ViewPager2 viewPager;
  public FragmentStateAdapter pagerAdapter;
  public ShorthandSettingViewModel viewModel;

  public static ShorthandSettingDialog newInstance(){
    Bundle bundle = new Bundle();
    ShorthandSettingDialog dialog = new ShorthandSettingDialog();
    dialog.setArguments(bundle);
    return dialog;
  }

  public void initViewModel() {
    // Scoping to the parent fragment means the view model and its index outlive each showing of
    // this dialog.
    ViewModelProvider viewModelProvider = new ViewModelProvider(getParentFragment(), new ViewModelProvider.NewInstanceFactory());
    viewModel = viewModelProvider.get(ShorthandSettingViewModel.class);

    viewModel.getSelectedIndex().observe(this, index -> {
      // Out-of-range indices are ignored: with 3 pages maxCount is 2, so an index of 3 or -1
      // leaves the current page as it is.
      int maxCount = pagerAdapter.getItemCount() - 1;
      if (index >= 0 && index <= maxCount) {
        // Passing false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(index, false);
      }
    });
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    viewPager = new ViewPager2(getActivity());
    // With user input off, swiping cannot change pages; only the index observer above does.
    viewPager.setUserInputEnabled(false);
    pagerAdapter = new FragmentStateAdapter(getParentFragmentManager(), getLifecycle()) {
      @Override
      public int getItemCount() {
        return 3;
      }

      @NonNull
      @Override
      public Fragment createFragment(int position) {
        if (position == 0){
          return CommonSettingFragment.newInstance();
        } else if (position == 1){
          return LanguageFragment.newInstance();
        } else {
          return DomainFragment.newInstance();
        }
      }
    };
    viewPager.setAdapter(pagerAdapter);

    dialog.setContentView(viewPager);
    ViewGroup parent = (ViewGroup) viewPager.getParent();
    ViewUtils.setRoundCorners(parent, DensityUtils.dp(12), 2);
    // maxHeight is the screen height minus the status and navigation bars and a 16:9 band of the
    // screen width. For example, a 2340 by 1080 px screen with bars of 80 and 130 gives
    // 2340-80-130-607 = 1523 px.
    int maxHeight = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight() - ScreenUtils.getScreenWidth() * 9 / 16;
    ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
    int selfHeight = DensityUtils.dp(486);
    // The sheet wants 486dp but never grows beyond maxHeight.
    if (selfHeight <= maxHeight) {
      layoutParams.height = selfHeight;
    } else {
      layoutParams.height = maxHeight;
    }
    parent.setLayoutParams(layoutParams);

    // This must run after pagerAdapter and viewPager are assigned, because the observer uses both.
    initViewModel();
    return dialog;
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    // Resetting the shared index here makes the next opening start on page 0.
    viewModel.setSelectedIndex(0);
  }
}
