/*
 * Declares the image gallery binding's three views, a download icon, a page-number text and a
 * ViewPager2, as final fields set once from the constructor.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityImageGalleyBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Passes the component, root and local field count to ViewDataBinding and keeps the three views
   * that the subclass casts from its mapped array.
   */
  public ActivityImageGalleyBinding(Object bindingComponent, View root_, int localFieldCount
        , @NonNull android.widget.ImageView ivDownload
        , @NonNull android.widget.TextView tvPagesIndicator
        , @NonNull androidx.viewpager2.widget.ViewPager2 viewPager
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivDownload = ivDownload;
        this.tvPagesIndicator = tvPagesIndicator;
        this.viewPager = viewPager;
  }
    // views
    @NonNull
    public final android.widget.ImageView ivDownload;
    @NonNull
    public final android.widget.TextView tvPagesIndicator;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
}
