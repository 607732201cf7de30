/*
 * Connects PrivacyRemindActivity to its layout. The constructor finds five views in source, stores
 * the two agreement TextViews in the activity's fields, and gives all five a click listener that
 * forwards to onViewClick. Each clickable view is also kept here so that unbind can detach its
 * listener. unbind works once; a second call throws IllegalStateException.
 */
package com.iflytek.docs.business.privacy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class PrivacyRemindActivity_ViewBinding implements Unbinder {
  private PrivacyRemindActivity target;

  private View viewUserAgreement;

  private View viewUserAgreement2;

  private View viewAgree;

  private View viewPrivacyTips;

  private View viewCancel;

  @UiThread
  public PrivacyRemindActivity_ViewBinding(final PrivacyRemindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, with a message naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.user_agreement2, "field 'userAgreement2' and method 'onViewClick'");
    // castView also checks that the view is a TextView before assigning it to the activity's
    // field.
    target.userAgreement2 = Utils.castView(view, R.id.user_agreement2, "field 'userAgreement2'", TextView.class);
    viewUserAgreement2 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so a quick
    // double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'onViewClick'");
    target.userAgreement = Utils.castView(view, R.id.user_agreement, "field 'userAgreement'", TextView.class);
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // privacy_tips, tv_cancel and tv_agree only get click listeners, because the activity has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.privacy_tips, "method 'onViewClick'");
    viewPrivacyTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClick'");
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a repeat call hits the
    // check and throws.
    PrivacyRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two fields the constructor filled are cleared on the activity.
    target.userAgreement2 = null;
    target.userAgreement = null;

    // Removing the listeners drops their reference to the activity, so the views no longer hold on
    // to it.
    viewUserAgreement2.setOnClickListener(null);
    viewUserAgreement2 = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyTips.setOnClickListener(null);
    viewPrivacyTips = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
