/*
 * Binds FolderListAdapter.TitleHolder's tvTitle to the tv_title view under the given root and
 * fails if that view is absent or has another type. unbind nulls the field and the target
 * reference.
 */
package com.iflytek.docs.business.fs.copy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class FolderListAdapter$TitleHolder_ViewBinding implements Unbinder {
  public FolderListAdapter.TitleHolder target;

  @UiThread
  public FolderListAdapter$TitleHolder_ViewBinding(FolderListAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderListAdapter.TitleHolder target = this.target;
    // Because target is nulled below, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
