/*
 * Binds the recent-list fragment's views from its inflated layout and sends filter-button clicks
 * to RecentFsListFragment.onClick through a debouncing listener. The constructor fills the five
 * annotated fields and throws if a required view is missing or has the wrong type. unbind clears
 * those fields and the click listener, and it can be called only once.
 */
package com.iflytek.docs.business.desktop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class RecentFsListFragment_ViewBinding implements Unbinder {
    public RecentFsListFragment fragment;

    public View filterClickView;

    @UiThread
    public RecentFsListFragment_ViewBinding(final RecentFsListFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mListView = Utils.findRequiredViewAsType(source, R.id.view_recyclelist, "field 'mListView'", RecyclerView.class);
        fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        fragment.emptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyView'", LinearLayout.class);
        // The filter button is looked up once as a plain View, cast to TextView for the field, and
        // kept in filterClickView so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.btn_recent_filter, "field 'btnRecentFilter' and method 'onClick'");
        fragment.btnRecentFilter = Utils.castView(view, R.id.btn_recent_filter, "field 'btnRecentFilter'", TextView.class);
        filterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onClick(clicked);
            }
        });
        fragment.viewRecentFilter = Utils.findRequiredView(source, R.id.view_recent_filter, "field 'viewRecentFilter'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentFsListFragment target = fragment;
        // A second call finds fragment already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        fragment = null;

        target.mListView = null;
        target.refreshLayout = null;
        target.emptyView = null;
        target.btnRecentFilter = null;
        target.viewRecentFilter = null;

        filterClickView.setOnClickListener(null);
        filterClickView = null;
    }
}
