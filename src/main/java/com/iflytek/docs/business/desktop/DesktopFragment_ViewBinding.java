/*
 * Connects the search and message buttons in the fragment's view to DesktopFragment.onClick and
 * removes that link on unbind. The constructor looks up both views, stores them and gives each a
 * debouncing click listener; unbind drops the target and clears both listeners so the views no
 * longer hold the fragment.
 */
package com.iflytek.docs.business.desktop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class DesktopFragment_ViewBinding implements Unbinder {
  public DesktopFragment target;

  public View searchView;

  public View messageView;

  @UiThread
  public DesktopFragment_ViewBinding(final DesktopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the text names the bound method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.btn_bar_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    searchView.setOnClickListener(null);
    searchView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
