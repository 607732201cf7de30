/*
 * Abstract binding for the fragment_list_message layout. It exposes the empty-state container,
 * message list and refresh layout, plus a bindable messages list. The inflate methods inflate that
 * layout and cast the result. The subclass implements setMessages and uses the list only to decide
 * whether the empty container is shown.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.iflytek.docs.R;

import java.util.List;

@SuppressWarnings("unchecked")
public abstract class FragmentListMessageBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Raw List: only its emptiness is read during binding, never its elements.
   */
  @Bindable
  public List mMessages;

  public FragmentListMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyContainer, RecyclerView messageList, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainer = emptyContainer;
    this.messageList = messageList;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setMessages(@Nullable List messages);

  @NonNull
  public static FragmentListMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the four-argument overload is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentListMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentListMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_list_message, root, attachToRoot, component);
  }
}
