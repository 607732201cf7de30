/*
 * Screen hosting the play navigation graph, with app permission checks turned on. On creation,
 * ARouter fills fileId and createFlag from the intent, and both are then pushed into an
 * EditViewModel.
 */
package com.iflytek.docs.business.edit.shorthand;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseNavigationActivity;
import com.iflytek.docs.business.edit.EditViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/ui/shorthand/play")
public class ShorthandPlayActivity extends BaseNavigationActivity {
  public EditViewModel viewModel;

  @Autowired(name = "fid")
  public String fileId;
  @Autowired(name = "create")
  public boolean createFlag;

  @Override public int setNavigationRes() {
    return R.navigation.play_nav_graph;
  }

  @Override public boolean enableAppPermissionCheck() {
    return true;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run after super.onCreate and before the view model calls below; otherwise fileId stays
    // null and createFlag false when they are read.
    ARouter.getInstance().inject(this);
    viewModel = createViewModel(EditViewModel.class);
    viewModel.setText(fileId);
    viewModel.setLoading(createFlag);
    // Later text values from the view model overwrite fileId, so the field follows the view model
    // rather than the original intent extra.
    viewModel.getText().observe(this, text -> this.fileId = text);
  }
}
