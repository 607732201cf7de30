package unnamed;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.docs.R;
import com.just.agentweb.JsAccessEntrace;

/**
 * Tab controller of the sheet toolbar: three tabs, text, border and cell, in the order of the
 * toolbar's panel pages.
 */
public class SheetTabController extends TabController {

    public SheetTabController(Context context, JsAccessEntrace jsAccess, TabLayout tabLayout,
                              ViewPager2 viewPager, EditToolbarCallback callback) {
        super(context, jsAccess, tabLayout, viewPager, callback);
        if (tabLayout.getTabCount() == 0) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.sheet_tab_text), false);
            tabLayout.addTab(tabLayout.newTab().setText(R.string.sheet_tab_border), false);
            tabLayout.addTab(tabLayout.newTab().setText(R.string.sheet_tab_cell), false);
        }
    }
}
