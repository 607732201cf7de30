/*
 * Abstract binding for the sharing-space fragment layout. It holds typed references to the
 * layout's notice, empty, list and pull-to-refresh views and to the included title binding. It
 * also declares two bindable variables, a count and a click listener, whose setters a concrete
 * subclass implements. Callers get an instance through inflate, which resolves
 * R.layout.fragment_sharing_space and returns its binding object. The title binding is registered
 * as contained, so its rebind work is tied to this parent.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.iflytek.docs.R;

public abstract class FragmentSharingSpaceBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout noticeLayout;
    @NonNull
    public final FrameLayout emptyView;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final LayoutSharingSpaceTitleBinding titleBinding;
    @Bindable
    public Integer mCount;
    @Bindable
    public View.OnClickListener mClickListener;

    /**
     * _localFieldCount is the number of observed fields the concrete subclass tracks, handed
     * unchanged to ViewDataBinding.
     */
    public FragmentSharingSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout noticeLayout, FrameLayout emptyView, RecyclerView recycleView,
        SwipeRefreshLayout swipeRefresh, LayoutSharingSpaceTitleBinding titleBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noticeLayout = noticeLayout;
        this.emptyView = emptyView;
        this.recycleView = recycleView;
        this.swipeRefresh = swipeRefresh;
        this.titleBinding = titleBinding;
        // Registering the include as contained makes the title binding route its rebind requests
        // through this parent instead of scheduling them alone.
        setContainedBinding(this.titleBinding);
    }

    public abstract void setCount(@Nullable Integer count);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static FragmentSharingSpaceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component was installed with DataBindingUtil.setDefaultComponent, or null
        // if none was.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSharingSpaceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns its binding cast to this type.
        return ViewDataBinding.<FragmentSharingSpaceBinding>inflateInternal(inflater, R.layout.fragment_sharing_space, root, attachToRoot, component);
    }
}
