/*
 * Connects the sort and layout bar buttons to BaseFsFolderFragment.onBarBtnClick with debouncing
 * click listeners. It keeps both views so unbind can detach them. The parent binding handles the
 * remaining views.
 */
package com.iflytek.docs.business.space;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;
import com.iflytek.docs.business.fs.ui.BaseFsListFragment_ViewBinding;

public class BaseFsFolderFragment_ViewBinding extends BaseFsListFragment_ViewBinding {
  public BaseFsFolderFragment target;

  public View btnSpaceSortView;

  public View btnSpaceLayoutView;

  @UiThread
  public BaseFsFolderFragment_ViewBinding(final BaseFsFolderFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the button, so both ids must exist.
    view = Utils.findRequiredView(source, R.id.btn_space_sort, "method 'onBarBtnClick'");
    btnSpaceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_space_layout, "method 'onBarBtnClick'");
    btnSpaceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    btnSpaceSortView.setOnClickListener(null);
    btnSpaceSortView = null;
    btnSpaceLayoutView.setOnClickListener(null);
    btnSpaceLayoutView = null;

    // The parent's views are released only after this class's own listeners are cleared.
    super.unbind();
  }
}
