/*
 * Binds the views of a TeamSpaceDetailFragment layout to the fragment's fields, sends clicks on
 * four of them to one handler, and undoes both in unbind. The constructor looks up each id under
 * the given root view and checks its type. It stores each clickable view in a field of its own, so
 * unbind can detach the listeners later. target doubles as the bound flag: unbind clears it, and a
 * second unbind call throws.
 */
package com.iflytek.docs.business.space.team.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.iflytek.docs.R;
import com.iflytek.docs.view.TransferButton;

public class TeamSpaceDetailFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound. unbind sets it to null, which marks the binding as already
     * cleared.
     */
    public TeamSpaceDetailFragment target;

    /**
     * These four view fields are kept only so that unbind can remove the click listeners set in
     * the constructor.
     */
    public View ivBackView;
    public View tvNameView;
    public View ivSearchView;
    public View btnCreateView;

    @UiThread
    public TeamSpaceDetailFragment_ViewBinding(TeamSpaceDetailFragment fragment, View view) {
        this.target = fragment;

        View view1;
        // If the layout lacks this id, findRequiredView throws with the description string in its
        // message, so binding stops at the first missing view.
        view1 = Utils.findRequiredView(view, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        fragment.mIvBack = Utils.castView(view1, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view1;
        // The back, name, search and create views all call the same fragment.onViewClicked(v), so
        // the handler must tell them apart by v. The debouncing listener drops a repeated tap that
        // arrives before it re-enables.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
        fragment.mTvName = Utils.castView(view1, R.id.tv_name, "field 'mTvName'", TextView.class);
        tvNameView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // No listener is set on the pager, divider or transfer views, so no reference to them is
        // stored for unbind.
        fragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
        view1 = Utils.findRequiredView(view, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
        fragment.mIvSearch = Utils.castView(view1, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        ivSearchView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btn_create, "field 'mBtnCreate' and method 'onViewClicked'");
        fragment.mBtnCreate = Utils.castView(view1, R.id.btn_create, "field 'mBtnCreate'", FloatingActionButton.class);
        btnCreateView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        fragment.mDividerLine = Utils.findRequiredViewAsType(view, R.id.divider_line, "field 'mDividerLine'", Guideline.class);
        fragment.mTransfer = Utils.findRequiredViewAsType(view, R.id.transfer, "field 'mTransfer'", TransferButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamSpaceDetailFragment fragment = this.target;
        // A null target means unbind already ran; calling it again throws instead of silently
        // doing nothing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment's fields are cleared so that it holds no views once its view is gone.
        fragment.mIvBack = null;
        fragment.mTvName = null;
        fragment.mViewPager = null;
        fragment.mIvSearch = null;
        fragment.mBtnCreate = null;
        fragment.mDividerLine = null;
        fragment.mTransfer = null;

        // Removing the listener drops the anonymous class, and with it the reference that class
        // holds to the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        btnCreateView.setOnClickListener(null);
        btnCreateView = null;
    }
}
