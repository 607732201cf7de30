/*
 * Holds the peer-collaborator layout's views, an EmptyView, a RecyclerView of collaborators, a
 * SwipeRefreshLayout and a TextView, plus one bindable variable, a click listener. Subclasses pass
 * the views in through the constructor and implement setClickListener. The inflate overloads
 * create the binding from R.layout.layout_peer_collaborator and cast it to this type.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * LayoutBinder for R.layout.layout_peer_collaborator
 */
public abstract class LayoutPeerCollaboratorBinding extends ViewDataBinding {
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final RecyclerView collaboratorList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView textView;

    // Variables
    @Bindable
    public View.OnClickListener clickListener;

    public LayoutPeerCollaboratorBinding(final Object _bindingComponent, final View _root,
                                            final int _localFieldCount
            , final EmptyView emptyView
            , final RecyclerView collaboratorList
            , final SwipeRefreshLayout swipeRefresh
            , final TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.collaboratorList = collaboratorList;
        this.swipeRefresh = swipeRefresh;
        this.textView = textView;
    }

    /**
     * The implementation stores the listener, marks it dirty and requests a rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static LayoutPeerCollaboratorBinding inflate(@NonNull final LayoutInflater inflater,
                                                        @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPeerCollaboratorBinding inflate(@NonNull final LayoutInflater inflater,
                                                        @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The cast throws if the layout yields a binding of another class.
        return (LayoutPeerCollaboratorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_peer_collaborator, root, attachToRoot, component);
    }
}
