/*
 * Binds FolderListAdapter.FolderHolder's ivIcon and tvName to the iv_icon and tv_name views under
 * the given root, and fails when either view is missing or has another type. unbind releases them.
 */
package com.iflytek.docs.business.fs.copy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class FolderListAdapter$FolderHolder_ViewBinding implements Unbinder {
  public FolderListAdapter.FolderHolder target;

  @UiThread
  public FolderListAdapter$FolderHolder_ViewBinding(FolderListAdapter.FolderHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderListAdapter.FolderHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated unbind fail at the check above.
    this.target = null;

    // Nulling the holder's fields drops its references to the views.
    target.ivIcon = null;
    target.tvName = null;
  }
}
