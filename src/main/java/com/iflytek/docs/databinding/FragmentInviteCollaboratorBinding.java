/*
 * Declares the typed view handles and bindable variables for the fragment_invite_collaborator
 * layout as an abstract ViewDataBinding, leaving the wiring of views to values to a concrete
 * subclass. Callers obtain an instance through the static inflate methods. These inflate the
 * layout via ViewDataBinding.inflateInternal and cast the result, so one object carries the view
 * references and the setText/setClickListener setters.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.iflytek.docs.R;
import com.iflytek.docs.view.EmptyView;

@SuppressWarnings("unchecked")
public abstract class FragmentInviteCollaboratorBinding extends ViewDataBinding {

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView inviteList;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView doneButton;

  /**
   * Last value passed to setText; the subclass copies it into titleView on the next binding pass.
   */
  @Bindable
  public String mText;

  /**
   * Listener that back, share and done clicks are forwarded to by the subclass; while null, those
   * clicks do nothing.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  public FragmentInviteCollaboratorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerArea, View dividerLine, EmptyView emptyView,
      FrameLayout flTitle, ImageView backButton, RecyclerView inviteList, RecyclerView recentList,
      SwipeRefreshLayout refreshLayout, TextView shareButton, TextView titleView,
      TextView tvRecentCollaborators, TextView doneButton) {
    // The subclass passes 0 as the local field count, so no observable fields are tracked for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.backButton = backButton;
    this.inviteList = inviteList;
    this.recentList = recentList;
    this.refreshLayout = refreshLayout;
    this.shareButton = shareButton;
    this.titleView = titleView;
    this.doneButton = doneButton;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static FragmentInviteCollaboratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pick one; the four-argument
    // overload is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInviteCollaboratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The object built for this layout id is cast to this abstract type, giving callers the
    // setters without knowing the subclass.
    return (FragmentInviteCollaboratorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_invite_collaborator, root, attachToRoot, component);
  }
}
