/*
 * Wires two views of the fragment's layout, the tab button and the bar message button, to the
 * fragment's single onClick handler, on top of the bindings the parent binding class makes. The
 * constructor binds; unbind detaches both listeners and drops every reference, and may run only
 * once.
 */
package com.iflytek.docs.business.space;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class SpaceMainFragment2_ViewBinding extends BaseFsFolderFragment_ViewBinding {
    public SpaceMainFragment2 target;
    public View viewBtnTab;
    public View viewBtnBarMessage;

    @UiThread
    public SpaceMainFragment2_ViewBinding(final SpaceMainFragment2 spaceMainFragment2, View view) {
        super(spaceMainFragment2, view);
        this.target = spaceMainFragment2;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names this binding in that error.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_tab, "method 'onClick'");
        this.viewBtnTab = findRequiredView;
        // Debounced, so a rapid repeat tap does not reach onClick twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                spaceMainFragment2.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_bar_message, "method 'onClick'");
        this.viewBtnBarMessage = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                spaceMainFragment2.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // target serves as the bound flag, so a second unbind call finds it null and throws.
        if (this.target != null) {
            this.target = null;
            this.viewBtnTab.setOnClickListener(null);
            this.viewBtnTab = null;
            this.viewBtnBarMessage.setOnClickListener(null);
            this.viewBtnBarMessage = null;
            // Parent bindings are released only after this class's own.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
