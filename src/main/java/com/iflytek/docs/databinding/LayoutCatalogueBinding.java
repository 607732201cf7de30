/*
 * Declares the typed binding for the catalogue layout, holding its list, completion text and
 * prompt text views for callers to reach without findViewById. The inflate overloads both end in
 * inflateInternal with R.layout.layout_catalogue, the shorter one using the default binding
 * component.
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

public abstract class LayoutCatalogueBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView catalogueList;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final TextView promptText;

  /**
   * Callers pass views in the order divider, list, title text, complete text, prompt text; the
   * Impl subclass supplies them from its mapped slots.
   */
  public LayoutCatalogueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RecyclerView rvCatalogue, TextView tvCatalogue, TextView tvComplete,
      TextView tvPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogueList = rvCatalogue;
    this.completeText = tvComplete;
    this.promptText = tvPrompt;
  }

  @NonNull
  public static LayoutCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCatalogueBinding>inflateInternal(inflater, R.layout.layout_catalogue, root, attachToRoot, component);
  }
}
