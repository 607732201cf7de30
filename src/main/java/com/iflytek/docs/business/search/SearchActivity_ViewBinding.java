/*
 * Binds the search activity's views to its fields and wires the clear icon and cancel text to its
 * onClick through debouncing listeners. It also forwards all three TextWatcher callbacks of the
 * input box to the activity's matching methods. The watcher and the clickable views are kept in
 * fields because unbind needs the same instances to detach them. unbind nulls every bound field
 * and may run once per instance; a second call throws.
 */
package com.iflytek.docs.business.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Same view as target.mClear, kept separately so unbind can still clear its listener after the
     * target field is nulled.
     */
    private View btnClearView;
    private View cancelView;
    private View searchInputView;
    /**
     * Stored because removeTextChangedListener needs the exact instance that was added.
     */
    private TextWatcher textWatcher;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.view_recyclelist, "field 'mListView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mEmptyView'", LinearLayout.class);
        target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.layout_net_error, "field 'mNetErrorView'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'mClear' and method 'onClick'");
        target.mClear = Utils.castView(view, R.id.iv_search_delete, "field 'mClear'", ImageView.class);
        this.btnClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });

        // The description lists every member that depends on this view, so a missing id reports
        // all of them.
        view = Utils.findRequiredView(source, R.id.et_input, "field 'mSearchInput', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
        target.mSearchInput = Utils.castView(view, R.id.et_input, "field 'mSearchInput'", EditText.class);
        this.searchInputView = view;
        // Each callback forwards its arguments unchanged, so the activity receives text events in
        // the order EditText fires them: before, on, after.
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p1, int start, int count, int after) {
                target.beforeTextChanged(p1, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence p1, int start, int before, int count) {
                target.onTextChanged(p1, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable p1) {
                target.afterTextChanged(p1);
            }
        };
        ((TextView) view).addTextChangedListener(this.textWatcher);
        // Cancel has no field on the target; only its listener and view reference are kept here.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        this.cancelView = view;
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
        SearchActivity target = this.target;
        // Fails fast if the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.refreshLayout = null;
        target.mEmptyView = null;
        target.mNetErrorView = null;
        target.mClear = null;
        target.mSearchInput = null;

        btnClearView.setOnClickListener(null);
        btnClearView = null;
        ((TextView) searchInputView).removeTextChangedListener(this.textWatcher);
        textWatcher = null;
        searchInputView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
