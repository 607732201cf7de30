/*
 * Connects the fragment's layout to its fields and click handling. The constructor looks up each
 * view in the given root and stores some of them in the target fragment's fields. It attaches a
 * debouncing click listener to ten views, and every listener forwards to target.onLogoutClick.
 * Four views get both a field and a listener, six get only a listener, and four get only a field.
 * The clickable views are also kept in this binding's own fields so that unbind can later detach
 * their listeners. unbind works once after construction; a second call throws because target has
 * already been cleared.
 */
package com.iflytek.docs.business.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  public MineFragment target;

  /**
   * This and the following View fields hold every view that has a listener, so unbind can remove
   * the listeners; six of them have no matching field on the fragment.
   */
  public View vipEntranceView;

  public View userHeadView;

  public View getDurationView;

  public View alertUserNameView;

  public View mineAccountView;

  public View mineRecycleView;

  public View mineHelpView;

  public View mineAboutView;

  public View logoutView;

  public View loginScanView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not in the layout; the quoted text only describes the
    // binding in that error message.
    target.mTvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'mTvVipTitle'", TextView.class);
    target.mTvVipContent = Utils.findRequiredViewAsType(source, R.id.tv_vip_content, "field 'mTvVipContent'", TextView.class);
    // The lookup and the cast are done separately so that one View instance serves as the typed
    // fragment field, the kept listener view, and the listener's host.
    view = Utils.findRequiredView(source, R.id.tv_vip_entrance, "field 'mTvVipEntrance' and method 'onLogoutClick'");
    target.mTvVipEntrance = Utils.castView(view, R.id.tv_vip_entrance, "field 'mTvVipEntrance'", TextView.class);
    vipEntranceView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten views call this same method, so the fragment has to tell them apart by p0's id.
        target.onLogoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userhead, "field 'ivUserHead' and method 'onLogoutClick'");
    target.ivUserHead = Utils.castView(view, R.id.iv_userhead, "field 'ivUserHead'", ImageView.class);
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_duration, "field 'tvGetDuration' and method 'onLogoutClick'");
    target.tvGetDuration = Utils.castView(view, R.id.tv_get_duration, "field 'tvGetDuration'", TextView.class);
    getDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alert_username, "field 'btnAlertUserName' and method 'onLogoutClick'");
    // btnAlertUserName is a plain View, so no cast step is needed, unlike the text and image
    // fields above.
    target.btnAlertUserName = view;
    alertUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick(p0);
      }
    });

    // From here on the views are bound for clicks only; this binding is the only place that holds
    // them.
    view = Utils.findRequiredView(source, R.id.btn_mine_account, "method 'onLogoutClick'");
    mineAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine_recycle, "method 'onLogoutClick'");
    mineRecycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine_help, "method 'onLogoutClick'");
    mineHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine_about, "method 'onLogoutClick'");
    mineAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_scan, "method 'onLogoutClick'");
    loginScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other cleanup, so even a partial run leaves the binding marked
    // as spent.
    this.target = null;

    // Nulling the fragment's view fields stops it from keeping the views alive after its layout is
    // gone.
    target.mTvVipTitle = null;
    target.mTvVipContent = null;
    target.mTvVipEntrance = null;
    target.ivUserHead = null;
    target.tvNickName = null;
    target.tvDuration = null;
    target.tvGetDuration = null;
    target.btnAlertUserName = null;

    // Each anonymous listener captures target, so detaching the listeners drops the views' path
    // back to the fragment.
    vipEntranceView.setOnClickListener(null);
    vipEntranceView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    getDurationView.setOnClickListener(null);
    getDurationView = null;
    alertUserNameView.setOnClickListener(null);
    alertUserNameView = null;
    mineAccountView.setOnClickListener(null);
    mineAccountView = null;
    mineRecycleView.setOnClickListener(null);
    mineRecycleView = null;
    mineHelpView.setOnClickListener(null);
    mineHelpView = null;
    mineAboutView.setOnClickListener(null);
    mineAboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    loginScanView.setOnClickListener(null);
    loginScanView = null;
  }
}
