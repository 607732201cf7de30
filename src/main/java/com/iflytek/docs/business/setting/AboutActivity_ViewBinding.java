/*
 * Connects AboutActivity's view fields and its click handler to views found under a given root
 * view, and undoes that on unbind. The constructor assigns the three view fields and keeps the two
 * clickable text views. It gives each of those a debouncing listener that forwards to
 * target.onClick. unbind clears the fields and listeners and can run only once.
 */
package com.iflytek.docs.business.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  /**
   * Kept so unbind can remove the listener set here; the agreement view below is kept for the same
   * reason.
   */
  public View viewServiceProtocol;

  public View viewServiceAgreement;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or has
    // another type.
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tvAppName'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_appversion, "field 'tvAppVersion'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_protocol, "method 'onClick'");
    viewServiceProtocol = view;
    // Both views forward to the same onClick, which tells them apart by view id; the debouncing
    // base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onClick'");
    viewServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.tvAppVersion = null;
    target.ivIcon = null;

    // Clearing the listeners drops the references they hold to the activity.
    viewServiceProtocol.setOnClickListener(null);
    viewServiceProtocol = null;
    viewServiceAgreement.setOnClickListener(null);
    viewServiceAgreement = null;
  }
}
