/*
 * Shows who is editing a shared document as a row of small round avatars above a one-line save
 * status. The constructor builds both children and adds the signed-in user as the first editor.
 * addEditor drops duplicate uids and shows up to three avatars; the fourth editor is shown as an
 * overflow icon instead, and later editors are only stored. setEditors rebuilds the row from a new
 * list with the current user kept first, and setStatus maps a status keyword to a localized
 * message.
 */
package com.iflytek.docs.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.docs.R;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.model.Editor;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugLog;
import unnamed.DensityUtils;
import unnamed.UserManager;

/**
 * 多人协作下
 * 展示多人的头像+文件保存状态
 */
public class AvatarGroupView extends LinearLayout {
  public static final String TAG = AvatarGroupView.class.getSimpleName();
  public TextView statusText;
  public LinearLayout avatarContainer;
  public Context context;
  /**
   * The signed-in user; it is built once in the constructor and re-added first by setEditors.
   */
  public Editor currentUser;
  /**
   * Every known editor, including those beyond the visible three; addEditor keeps the uids in it
   * unique.
   */
  public List<Editor> editors = new ArrayList<>();

  public AvatarGroupView(Context context) {
    this(context, null);
  }

  public AvatarGroupView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AvatarGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.CENTER);

    avatarContainer = new LinearLayout(context);
    avatarContainer.setOrientation(LinearLayout.HORIZONTAL);
    avatarContainer.setGravity(Gravity.CENTER_HORIZONTAL);

    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the height is then fixed at 22dp.
    LayoutParams avatarParams = new LayoutParams(-1, -2);
    avatarParams.height = DensityUtils.dpToPx(22.0F);
    addView(avatarContainer, avatarParams);

    statusText = new TextView(context);
    statusText.setGravity(Gravity.CENTER);
    statusText.setTextColor(getResources().getColor(R.color.grey6));
    statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    statusText.setText(getResources().getString(R.string.save_file_auto));
    LayoutParams statusParams = new LayoutParams(-2, -2);
    statusParams.topMargin = DensityUtils.dpToPx(2.0F);
    addView(statusText, statusParams);

    currentUser = new Editor();
    // A stored user is expected here, since its uid and photo url are read straight from the
    // returned object; appending "" turns the uid into the string that addEditor compares.
    UserInfo userInfo = UserManager.getInstance().loadUserInfo(null);
    currentUser.uid = userInfo.getUid() + "";
    currentUser.headPhotoUrl = userInfo.getHeadPhotoUrl();
    addEditor(currentUser);
  }

  public void loadAvatar(ImageView imageView, Editor editor) {
    // The cast expects the view to be created with an Activity context; loads for a destroyed
    // activity are skipped because Glide cannot start a request for one.
    Activity activity = (Activity) context;
    if (activity.isDestroyed()) {
      DebugLog.debug(TAG, "activity is destroyed! ");
      return;
    }
    RequestOptions options = new RequestOptions().circleCrop();    // 圆形头像
    RequestBuilder<Drawable> glide = Glide.with(context)
            .load(editor.headPhotoUrl);
    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
    // A positive layout size is passed to override so the image is decoded at the 20dp slot size
    // rather than the source size; negative wrap or match values are skipped.
    if (lp != null && lp.width > 0 && lp.height > 0) {
      glide.override(lp.width, lp.height);
    }
    glide.placeholder(R.drawable.ic_userhead_default);
    glide.error(R.drawable.ic_userhead_default);
    glide.apply(options);
    glide.into(imageView);
  }

  public void addEditor(@NonNull Editor editor) {
    // Duplicates are matched by uid with TextUtils.equals, which also treats two null uids as
    // equal.
    for (Editor edit : editors) {
      if (TextUtils.equals(editor.uid, edit.uid)) {
        return;
      }
    }
    editors.add(editor);
    int size = editors.size();
    // Trace: editors one to three each get an avatar, 4dp apart after the first. The fourth pulls
    // avatars two and three left by 6dp so they overlap, then adds the more icon with a negative
    // margin equal to its 20dp width so it sits over the third avatar. The fifth and later editors
    // are only stored in the list.
    if (size > 4) {
      return;
    } else if (size == 4) {
      for (int i = 0; i < avatarContainer.getChildCount(); i++) {
        View image = avatarContainer.getChildAt(i);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
        if (i != 0) {
          layoutParams.leftMargin = DensityUtils.dpToPx(-6.0F);
          image.setLayoutParams(layoutParams);
        }
      }
      ImageView imageView = new ImageView(context);
      imageView.setImageResource(R.drawable.ic_avatar_more);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
      layoutParams.width = layoutParams.height = DensityUtils.dpToPx(20.0F);
      layoutParams.leftMargin = -DensityUtils.dpToPx(20.0F);
      avatarContainer.addView(imageView, layoutParams);
    } else {
      ImageView imageView = new ImageView(context);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
      layoutParams.width = layoutParams.height = DensityUtils.dpToPx(20.0F);
      if (avatarContainer.getChildCount() != 0) {
        layoutParams.leftMargin = DensityUtils.dpToPx(4.0F);
      }
      loadAvatar(imageView, editor);
      avatarContainer.addView(imageView, layoutParams);
    }
    avatarContainer.invalidate();
  }

  public void setStatus(String status) {
    String message;
    // TextUtils.equals and the literal-first equals both accept a null status, which falls through
    // to the default auto-save message, as does any unknown value.
    if (TextUtils.equals(status, "fail")) {
      message = context.getString(R.string.save_file_fail);
    } else if (TextUtils.equals(status, "success")) {
      message = context.getString(R.string.save_file_success);
    } else if (TextUtils.equals(status, "upload")) {
      message = context.getString(R.string.save_file_upload);
    } else if ("offline_save".equals(status)) {
      message = context.getString(R.string.save_file_offline);
    } else if ("offline_success".equals(status)) {
      message = context.getString(R.string.save_file_offline_success);
    } else {
      message = context.getString(R.string.save_file_auto);
    }
    statusText.setText(message);
  }

  public void setEditors(List<Editor> data) {
    if (data == null) {
      return;
    }
    // Clearing both the list and the views restarts the size thresholds in addEditor from zero; a
    // null list leaves the current row untouched. The current user is added first so it takes the
    // leftmost slot, and a matching entry for it in data is then dropped as a duplicate.
    editors.clear();
    avatarContainer.removeAllViews();
    addEditor(currentUser);
    for (Editor editor : data) {
      addEditor(editor);
    }
  }
}
