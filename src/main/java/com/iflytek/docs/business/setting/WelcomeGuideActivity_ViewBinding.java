/*
 * Assigns WelcomeGuideActivity's pager, indicator container and start button from a given root
 * view, and clears them on unbind. The pager and container lookups throw if an id is missing or
 * has the wrong type. The button is found as a plain View, so only its presence is required. A
 * second unbind throws because target is already null.
 */
package com.iflytek.docs.business.setting;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class WelcomeGuideActivity_ViewBinding implements Unbinder {
  public WelcomeGuideActivity target;

  @UiThread
  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.indicatorContainer = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'indicatorContainer'", FrameLayout.class);
    target.btnStart = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicatorContainer = null;
    target.btnStart = null;
  }
}
