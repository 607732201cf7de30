/*
 * Binds five views of the teammate layout to TeamSpaceTeammateFragment's fields and sends clicks
 * on the add view to its no-argument onViewClicked. The add view is stored so unbind can remove
 * its listener. unbind clears everything, and a second call throws.
 */
package com.iflytek.docs.business.space.team.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;
import com.iflytek.docs.view.AppToolBar;

public class TeamSpaceTeammateFragment_ViewBinding implements Unbinder {

    public TeamSpaceTeammateFragment target;
    /**
     * Kept only so that unbind can detach the click listener.
     */
    public View addButton;

    @UiThread
    public TeamSpaceTeammateFragment_ViewBinding(TeamSpaceTeammateFragment fragment, View view) {
        this.target = fragment;

        fragment.mToolBar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'mToolBar'", AppToolBar.class);
        fragment.mTvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'mTvNum'", TextView.class);
        fragment.mRecycleView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        // The view is looked up untyped first because the raw View also receives the listener.
        // castView then fails if tv_add is not a TextView.
        View view2 = Utils.findRequiredView(view, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
        fragment.mTvAdd = Utils.castView(view2, R.id.tv_add, "field 'mTvAdd'", TextView.class);
        addButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no View because this is the only view routed to it.
                fragment.onViewClicked();
            }
        });
        fragment.mSrlList = Utils.findRequiredViewAsType(view, R.id.srl_list, "field 'mSrlList'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamSpaceTeammateFragment fragment = target;
        // A null target means the bindings were already cleared.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        fragment.mToolBar = null;
        fragment.mTvNum = null;
        fragment.mRecycleView = null;
        fragment.mTvAdd = null;
        fragment.mSrlList = null;
        // Removing the listener drops the anonymous class's reference to the fragment.
        addButton.setOnClickListener(null);
        addButton = null;
    }
}
