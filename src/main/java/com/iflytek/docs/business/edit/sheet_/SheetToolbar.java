/*
 * Sheet variant of the edit toolbar: it supplies a SheetTabController for the tab bar, binds the
 * toolbar and bottom menus through a ToolbarBinder, and feeds the pager three format pages.
 * selectTab shows the panel before switching, so a tab picked while the panel is hidden is also
 * made visible.
 */
package com.iflytek.docs.business.edit.sheet_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.docs.business.edit.sheet_.toolbar.BorderFormatFragment;
import com.iflytek.docs.business.edit.sheet_.toolbar.CellFormatFragment;
import com.iflytek.docs.business.edit.sheet_.toolbar.TextFormatFragment;
import com.just.agentweb.JsAccessEntrace;

import unnamed.BaseEditToolbar;
import unnamed.EditToolbarCallback;
import unnamed.SheetTabController;
import unnamed.TabController;
import unnamed.ToolbarBinder;

public class SheetToolbar extends BaseEditToolbar {

    /**
     * Unlike the other two constructors, this one does not call init.
     */
    public SheetToolbar(Context context) {
        super(context);
    }

    public SheetToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SheetToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public TabController createTabAdapter(Context context, JsAccessEntrace jsAccessEntrace,
        TabLayout tabLayout, ViewPager2 viewPager, EditToolbarCallback editViewModel) {
        return new SheetTabController(context, jsAccessEntrace, tabLayout, viewPager, editViewModel);
    }

    @Override
    public void attachToolbarBinding(View mToolbar, View bottomMenus) {
        // The new binder replaces any earlier one in toolbarBinder and is then attached to
        // toolbarController.
        toolbarBinder = new ToolbarBinder(mToolbar, bottomMenus, toolbarCallback);
        toolbarController.attach(toolbarBinder);
    }

    public final void init() {

    }

    public void selectTab(int position) {
        // The panel is shown first so the chosen tab's page is visible; position indexes the tab
        // bar.
        showPanel();
        tabLayout.getSelectedTabPosition();
        tabLayout.selectTab(tabLayout.getTabAt(position));
    }

    @Override
    public RecyclerView.Adapter getTabFragmentAdapter() {
        return new FragmentStateAdapter(activity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 1 gives the border page, 2 the cell page, and anything else, 0
                // included, the text page.
                switch (position) {
                    case 1:
                        return BorderFormatFragment.newInstance();
                    case 2:
                        return CellFormatFragment.newInstance();
                }
                return TextFormatFragment.newInstance();
            }

            @Override
            public int getItemCount() {
                // Must stay 3 to match the pages createFragment returns; a higher count would fill
                // the extra pages with text format pages.
                return 3;
            }
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
