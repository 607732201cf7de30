/*
 * A SpecialFsListFragment for one tab; the tab type is stored in the arguments and also passed to
 * set_SUB_TAG as text. Loading is lazy: onResumeInit, which also runs on every hidden-state change
 * while added, calls onFilterSelected once with the stored type. The initialized flag prevents
 * repeats, and a missing or negative type loads nothing.
 */
package com.iflytek.docs.business.desktop;

import android.os.Bundle;

import com.iflytek.docs.business.SpecialFsListFragment;

import unnamed.DebugLog;

public class TabFsListFragment extends SpecialFsListFragment {

    public boolean initialized = false;

    public static TabFsListFragment newInstance(int tabType) {
        DebugLog.info("TabFsListFragment", "SpecialFsListFragment newInstance:" + tabType);
        Bundle args = new Bundle();
        args.putInt("key_tab_type", tabType);
        TabFsListFragment fragment = new TabFsListFragment();
        fragment.set_SUB_TAG(tabType+"");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isAdded()) {
            onResumeInit();
        }
    }

    @Override
    public void onResumeInit() {
        super.onResumeInit();
        if (!initialized) {
            DebugLog.info("TabFsListFragment", "onResume init load");
            initialized = true;
            loadFromArguments();
        }
    }

    public final void loadFromArguments() {
        if (getArguments() != null) {
            int mTabId = getArguments().getInt("key_tab_type", -1);
            if (mTabId >= 0) {
                onFilterSelected(mTabId);
            }
        }
    }
}
