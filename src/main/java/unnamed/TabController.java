package unnamed;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.just.agentweb.JsAccessEntrace;

/**
 * Links the tabs of an edit toolbar with its panel pages: selecting a tab opens the panel on that
 * page. The panel views come from the ToolbarBinder given to attach.
 */
public class TabController implements TabLayout.OnTabSelectedListener {

    public Context context;
    public JsAccessEntrace jsAccess;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public EditToolbarCallback callback;
    public ToolbarBinder binder;

    public TabController(Context context, JsAccessEntrace jsAccess, TabLayout tabLayout,
                         ViewPager2 viewPager, EditToolbarCallback callback) {
        this.context = context;
        this.jsAccess = jsAccess;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.callback = callback;
    }

    public void attach(ToolbarBinder binder) {
        this.binder = binder;
        binder.showMenus(false);
    }

    public void setJsAccessEntrance(JsAccessEntrace jsAccess) {
        this.jsAccess = jsAccess;
    }

    public void showTab(int position) {
        viewPager.setCurrentItem(position, false);
        if (binder != null) {
            binder.showMenus(true);
        }
    }

    public void hideTabs() {
        if (binder != null) {
            binder.showMenus(false);
        }
    }

    public boolean isTabShowing() {
        return binder != null && binder.isMenusShowing();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        showTab(tab.getPosition());
    }
}
