/*
 * Binds the profile screen. Four display views, including the push switch, are stored in activity
 * fields. Four button views, kept only in this binding, forward clicks through debouncing
 * listeners to the activity's onClick, which dispatches by view id. unbind nulls the fields,
 * detaches the listeners, and throws if the bindings were already cleared.
 */
package com.iflytek.docs.business.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks this binding as spent.
   */
  public UserDetailActivity target;

  /**
   * This and the next three fields hold the button views only so unbind can detach their
   * listeners; the activity keeps no references to them.
   */
  public View userHeadView;

  public View nickNameView;

  public View pwdView;

  public View cancellationView;

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserHead'", ImageView.class);
    // The lookup fails unless the layout has this id, and it must be a Switch for the field's
    // type.
    target.mSwitchPersonalizedPush = Utils.findRequiredViewAsType(source, R.id.switch_personalized_push, "field 'mSwitchPersonalizedPush'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_userhead, "method 'onClick'");
    userHeadView = view;
    // All four listeners call the same onClick, which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nikename, "method 'onClick'");
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pwd, "method 'onClick'");
    pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancellation, "method 'onClick'");
    cancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call hits the exception above instead of touching null views.
    this.target = null;

    // Nulling the activity's fields lets the views be released with the layout.
    target.tvNickName = null;
    target.tvPwd = null;
    target.ivUserHead = null;
    target.mSwitchPersonalizedPush = null;

    // The listeners capture target, so detaching them removes the views' references to the
    // activity.
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    pwdView.setOnClickListener(null);
    pwdView = null;
    cancellationView.setOnClickListener(null);
    cancellationView = null;
  }
}
