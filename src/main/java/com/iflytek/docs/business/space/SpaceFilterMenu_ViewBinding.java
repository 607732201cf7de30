/*
 * Connects SpaceFilterMenu to its inflated layout for ButterKnife. The constructor looks up the
 * eight label and marker views and stores them on the menu, then gives each of the four option
 * rows a click listener that forwards to the menu's onClick. unbind reverses this, clearing the
 * menu's view fields and the row listeners. The four row views are kept here only so that unbind
 * can detach their listeners.
 */
package com.iflytek.docs.business.space;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class SpaceFilterMenu_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  public SpaceFilterMenu target;

  public View createTimeView;
  public View updateTimeView;
  public View nameView;
  public View folderUpView;

  @UiThread
  public SpaceFilterMenu_ViewBinding(SpaceFilterMenu target, View source) {
    this.target = target;

    // Each lookup is required: a missing id makes ButterKnife throw, and the quoted field name
    // appears in the message.
    target.tvOrderByCreatetime = Utils.findRequiredViewAsType(source, R.id.btn_orderby_create_time_tv, "field 'tvOrderByCreatetime'", TextView.class);
    target.tvOrderByUpdatetime = Utils.findRequiredViewAsType(source, R.id.btn_orderby_update_time_tv, "field 'tvOrderByUpdatetime'", TextView.class);
    target.tvOrderByName = Utils.findRequiredViewAsType(source, R.id.btn_orderby_name_tv, "field 'tvOrderByName'", TextView.class);
    target.tvOrderByFolderup = Utils.findRequiredViewAsType(source, R.id.btn_orderby_folderup_tv, "field 'tvOrderByFolderup'", TextView.class);
    target.ivOrderByCreatetime = Utils.findRequiredView(source, R.id.btn_orderby_create_time_iv, "field 'ivOrderByCreatetime'");
    target.ivOrderByUpdateTime = Utils.findRequiredView(source, R.id.btn_orderby_update_time_iv, "field 'ivOrderByUpdateTime'");
    target.ivOrderByName = Utils.findRequiredView(source, R.id.btn_orderby_name_iv, "field 'ivOrderByName'");
    target.ivOrderByFolderup = Utils.findRequiredView(source, R.id.btn_orderby_folderup_iv, "field 'ivOrderByFolderup'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_orderby_create_time, "method 'onClick'");
    createTimeView = view;
    // All four rows share the menu's single onClick, which tells them apart by view id; the
    // debouncing listener ignores clicks that arrive before the previous click's re-enable has run
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_orderby_update_time, "method 'onClick'");
    updateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_orderby_name, "method 'onClick'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_orderby_folderup, "method 'onClick'");
    folderUpView = view;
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
    SpaceFilterMenu target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later line throws.
    this.target = null;

    target.tvOrderByCreatetime = null;
    target.tvOrderByUpdatetime = null;
    target.tvOrderByName = null;
    target.tvOrderByFolderup = null;
    target.ivOrderByCreatetime = null;
    target.ivOrderByUpdateTime = null;
    target.ivOrderByName = null;
    target.ivOrderByFolderup = null;

    // Removing the listeners drops the rows' references to the menu.
    createTimeView.setOnClickListener(null);
    createTimeView = null;
    updateTimeView.setOnClickListener(null);
    updateTimeView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    folderUpView.setOnClickListener(null);
    folderUpView = null;
  }
}
