/*
 * Abstract binding for the fragment_max_member layout holding a recycler view, app toolbar and
 * member text view. It declares no bindable variables, so it serves as typed view lookup only. The
 * inflate methods inflate that layout and cast the result; the three-argument form supplies
 * DataBindingUtil's default component.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.R;
import com.iflytek.docs.view.AppToolBar;

@SuppressWarnings("unchecked")
public abstract class FragmentMaxMemberBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppToolBar toolBar;

  @NonNull
  public final TextView tvMember;

  public FragmentMaxMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView, AppToolBar toolBar, TextView tvMember) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.toolBar = toolBar;
    this.tvMember = tvMember;
  }

  @NonNull
  public static FragmentMaxMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMaxMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The object built for this layout id is cast to this abstract type so callers reach the three
    // views directly.
    return (FragmentMaxMemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_max_member, root, attachToRoot, component);
  }
}
