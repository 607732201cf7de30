package unnamed;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.tabs.TabLayout;
import com.just.agentweb.JsAccessEntrace;

/**
 * Fills the tabs of the note toolbar and links each tab with a page of the toolbar panel:
 * selecting a tab turns the panel to its page. Subclasses say which pages their tabs show.
 */
public abstract class ToolbarHandler implements TabLayout.OnTabSelectedListener {

    public Context context;
    public JsAccessEntrace entrace;
    public TabLayout layout;
    public ViewPager2 pager;
    public ToolbarCallback callback;

    public ToolbarHandler(Context context, JsAccessEntrace entrace, TabLayout layout,
                          ViewPager2 pager, ToolbarCallback callback) {
        this.context = context;
        this.entrace = entrace;
        this.layout = layout;
        this.pager = pager;
        this.callback = callback;
    }

    /**
     * Panel page positions of the tabs, in tab order.
     */
    public abstract int[] getPages();

    /**
     * Replaces the tabs with this handler's tabs and makes it the tab listener.
     */
    public void show() {
        layout.clearOnTabSelectedListeners();
        layout.removeAllTabs();
        String[] names = context.getResources().getStringArray(com.iflytek.docs.R.array.note_toolbar_tabs);
        for (int page : getPages()) {
            layout.addTab(layout.newTab().setText(names[page]), false);
        }
        layout.addOnTabSelectedListener(this);
    }

    public void setJsAccessEntrance(JsAccessEntrace entrace) {
        this.entrace = entrace;
    }

    public void showTab(int tabPosition) {
        pager.setCurrentItem(getPages()[tabPosition], false);
    }

    /**
     * Choosing a tab opens the panel on its page, in place of the soft keyboard.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showTab(tab.getPosition());
        KeyboardUtils.hideSoftInput(pager);
        pager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }
}
