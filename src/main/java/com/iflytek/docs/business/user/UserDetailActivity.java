/*
 * Runs the profile screen. It shows the avatar, nickname and password state from
 * UserViewModel.userInfoData and stores the personalized-push switch in preferences. Taps are
 * routed to nickname editing, password setting, account cancellation or an avatar picker. The
 * avatar flow goes from the picker to the camera (behind a permission request), the album (request
 * 101) or the head store. Results 101 and 102 pass into startCrop. The cropper's result, 203, is
 * turned into a file path and given to uploadAvatar.
 */
package com.iflytek.docs.business.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.view.CustomBottomDialog;
import com.blankj.utilcode.util.UriUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import unnamed.ActivityResultHelper;
import unnamed.AppPreferences;
import unnamed.DebugLog;
import unnamed.ExitConfirmHelper;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.UserDetailPermissionCallback;
import unnamed.UserManager;

@Route(path = "/ui/userinfo/detail")
public class UserDetailActivity extends BaseActivity {
  public UserViewModel viewModel;
  /**
   * Read when the camera result (102) returns; if it is null, a failure tip is shown and nothing
   * is cropped.
   */
  public Uri photoUri;
  @BindView(R.id.iv_userhead)
  public ImageView ivUserHead;
  @BindView(R.id.tv_nickname)
  public TextView tvNickName;
  @BindView(R.id.tv_pwd)
  public TextView tvPwd;
  @BindView(R.id.switch_personalized_push)
  public Switch mSwitchPersonalizedPush;

  /**
   * Crops to a fixed 1:1 rectangle with guidelines shown and rotation disabled; the cropper
   * reports back to onActivityResult under request code 203.
   */
  public void startCrop(Uri imageUri) {
    CropImage.ActivityBuilder builder = CropImage.activity(imageUri);
    builder.setGuidelines(CropImageView.Guidelines.ON);
    builder.setActivityTitle("");
    builder.setFixAspectRatio(true);
    builder.setAspectRatio(1, 1);
    builder.setCropShape(CropImageView.CropShape.RECTANGLE);
    builder.setCropMenuCropButtonTitle("\u5b8c\u6210");
    builder.setAllowRotation(false);
    // RESIZE_FIT scales the output down to fit within 300x300 while keeping the aspect ratio, so a
    // 1:1 crop comes out at no more than 300x300.
    builder.setRequestedSize(300, 300, CropImageView.RequestSizeOptions.RESIZE_FIT);
    builder.start(this);
  }

  @Override
  public void setStatusBar() {
    super.setStatusBar();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Uri imgUri;
    // Cancelled or failed results are ignored without any message.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // image picked from the album
        case 101:
          imgUri = data.getData();
          if (imgUri == null) {
            showTip("\u64cd\u4f5c\u5931\u8d25\uff0c\u56fe\u7247\u8def\u5f84\u4e0d\u5b58\u5728");
            return;
          }
          startCrop(imgUri);
          break;
        // photo taken with the camera
        case 102:
          imgUri = photoUri;
          if (imgUri == null) {
            showTip("\u64cd\u4f5c\u5931\u8d25\uff0c\u56fe\u7247\u8def\u5f84\u4e0d\u5b58\u5728");
            return;
          }
          startCrop(imgUri);
          break;
        // cropped image
        case 203:
          // uri2File may give null; resultPath is then null and is still passed to uploadAvatar.
          Uri resultUri = CropImage.getActivityResult(data).getUri();
          File resultFile = UriUtils.uri2File(resultUri);
          String resultPath = resultFile == null ? null : resultFile.getAbsolutePath();
          DebugLog.info("UserDetailActivity", "selected path\uff1a" + resultPath);
          viewModel.uploadAvatar(resultPath);
          break;
        default:
          break;
      }
    }
  }

  @OnClick({R.id.btn_nikename, R.id.btn_pwd, R.id.btn_cancellation, R.id.btn_userhead})
  public void onClick(View view) {
    if (ExitConfirmHelper.isFastClick()) {
      return;
    }
    // Only the navigation branches set postcard; the avatar branch opens its own dialog and leaves
    // postcard null, so nothing navigates at the end.
    Postcard postcard = null;
    switch (view.getId()) {
      case R.id.btn_nikename:
        postcard = ARouter.getInstance().build("/ui/userinfo/nickname_alert");
        break;
      case R.id.btn_pwd:
        // The password screen receives the user's mobile number and type 3.
        postcard = ARouter.getInstance().build("/ui/password_setting")
            .withString("tel", UserManager.getInstance().getUserInfo().getMobile())
            .withInt("type", 3);
        break;
      case R.id.btn_userhead:
        new CustomBottomDialog((dialog, itemView) -> {
          // The chosen item is matched by its tag text against the same strings given to setItems;
          // "cancel" matches no branch and only closes the dialog.
          String text = (String) itemView.getTag();
          if (TextUtils.equals(text, getString(R.string.take_photo))) {
            // The camera is opened only after the CAMERA permission request, through the callback
            // object.
            requestPermission(new UserDetailPermissionCallback(UserDetailActivity.this),
                "CAMERA");
          } else if (TextUtils.equals(text, getString(R.string.select_photo))) {
            ActivityResultHelper.openAlbum(UserDetailActivity.this, 101);
          } else if (TextUtils.equals(text, getString(R.string.select_store))) {
            ARouter.getInstance().build("/ui/head_store").navigation(UserDetailActivity.this);
          }
          // The dialog is closed after any item, whichever branch ran.
          dialog.cancel();
        }).setItems(
            new String[]{getString(R.string.take_photo), getString(R.string.select_photo),
                getString(R.string.select_store),
                getString(R.string.cancel)}).show(getSupportFragmentManager(), "pick_pic");
        break;
      case R.id.btn_cancellation:

        postcard = ARouter.getInstance().build("/ui/account/cancellation");
        break;
    }
    if (postcard != null) {
      postcard.navigation(this);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindContentView(R.layout.activity_userdetail);
    initToolbar();
    // Defaults to enabled when no value has been stored.
    boolean personalizedPush = AppPreferences.getInstance().getBoolean("personalized_push", true);
    mSwitchPersonalizedPush.setChecked(personalizedPush);
    // setChecked runs before the listener is attached, so restoring the saved state neither writes
    // it back nor triggers a refresh.
    mSwitchPersonalizedPush.setOnCheckedChangeListener((buttonView, isChecked) -> {
      AppPreferences.getInstance().putBoolean("personalized_push", isChecked);
      viewModel.refreshUserInfo();
    });
    // Assigned after the switch listener is set up; the lambda reads viewModel only when the
    // switch is toggled, after onCreate has finished.
    viewModel = createViewModel(UserViewModel.class);
    viewModel.userInfoData.observe(this, new Observer<UserInfo>() {
      @Override
      public void onChanged(UserInfo userInfo) {
        DebugLog.info("UserDetailActivity", "onChanged");
        // Updates without a uid are skipped, so the views keep whatever they last showed.
        if (userInfo.getUid() == null) {
          return;
        }

        UserManager.getInstance().loadAvatar(userInfo.getHeadPhotoUrl(), ivUserHead);
        tvNickName.setText(userInfo.getNickname());
        if (userInfo.isHasPassword()) {
          tvPwd.setText(R.string.pass_word_already_setting);
        } else {
          tvPwd.setText(R.string.pass_word_un_setting);
        }
      }
    });
    // Starts feeding userInfoData only after the observer is registered.
    viewModel.observeUserInfo();
  }
}
