/*
 * Declares the typed holder for the collaborator list layout: a back icon, a prompt icon, a tab
 * strip and a ViewPager2 page container, all final and non-null. The subclass supplies them from
 * its mapped binding array, and the inflate overloads create an instance from the layout resource,
 * with attachToRoot deciding whether the root is added to the parent.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.docs.R;

public abstract class FragmentCollaboratorListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPrompt;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The views arrive in the order the subclass reads slots 1 to 4, so any reordering of the
   * parameters must match that array.
   */
  public FragmentCollaboratorListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivPrompt, TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivPrompt = ivPrompt;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentCollaboratorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCollaboratorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Callers normally use the three-argument form, which fills in the default component before
    // reaching this overload.
    return ViewDataBinding.<FragmentCollaboratorListBinding>inflateInternal(inflater, R.layout.fragment_collaborator_list, root, attachToRoot, component);
  }
}
