/*
 * Binds the recycle-bin activity's views into its fields and routes clicks on three buttons to the
 * activity's single onClick. unbind undoes all of it. The constructor looks up each required view
 * by id in the source view, casting where a typed field is needed. It keeps the three clickable
 * views so unbind can clear their listeners. unbind may run once per instance; a second call
 * throws because the target reference is already cleared.
 */
package com.iflytek.docs.business.recyclebin;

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
import com.iflytek.docs.view.AppToolBar;

public class RecyclebinActivity_ViewBinding implements Unbinder {
    private RecyclebinActivity target;

    /**
     * Held only so unbind can detach the listener. The check-all view is also stored in
     * target.btnCheckAll, while the recover and delete views have no field on the target.
     */
    private View btnCheckAllView;
    private View btnRecoverView;
    private View btnDelRealView;

    @UiThread
    public RecyclebinActivity_ViewBinding(final RecyclebinActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.view_recyclelist, "field 'mListView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyView'", LinearLayout.class);
        View view;
        // One lookup serves both the field and the click handler. The description string names
        // both, so a missing view yields an error that says what needed it.
        view = Utils.findRequiredView(source, R.id.btn_check_all, "field 'btnCheckAll' and method 'onClick'");
        target.btnCheckAll = Utils.castView(view, R.id.btn_check_all, "field 'btnCheckAll'", TextView.class);
        this.btnCheckAllView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onClick once. All three buttons share that one onClick, which has to tell them
        // apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        target.mAppToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mAppToolbar'", AppToolBar.class);
        target.mBottomLayout = Utils.findRequiredView(source, R.id.layout_bottom_opt, "field 'mBottomLayout'");
        view = Utils.findRequiredView(source, R.id.btn_recover, "method 'onClick'");
        this.btnRecoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_del_real, "method 'onClick'");
        this.btnDelRealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecyclebinActivity target = this.target;
        // Clearing target first makes a repeated unbind fail fast instead of nulling the
        // activity's fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.refreshLayout = null;
        target.emptyView = null;
        target.btnCheckAll = null;
        target.mAppToolbar = null;
        target.mBottomLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // anonymous classes that capture the activity.
        btnCheckAllView.setOnClickListener(null);
        btnCheckAllView = null;
        btnRecoverView.setOnClickListener(null);
        btnRecoverView = null;
        btnDelRealView.setOnClickListener(null);
        btnDelRealView = null;
    }
}
