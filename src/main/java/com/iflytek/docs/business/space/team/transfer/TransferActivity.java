/*
 * Two-tab transfer screen with an upload list and a download list. The title string array sets
 * both the page count and the tab labels. Page 0 is the upload list and every other position is
 * the download list. Each tab is a bold TextView whose color follows the selected state. Swiping
 * is off, so pages change only through the tabs.
 */
package com.iflytek.docs.business.space.team.transfer;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;

@Route(path = "/ui/transfer")
public class TransferActivity extends BaseActivity {

    public TabLayoutMediator tabLayoutMediator;

    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    public ViewPager2 mViewPager;

    public String[] titles;

    /**
     * The color list is matched in order. The empty state set matches every view, so the selected
     * entry has to come first for the selected color to ever apply.
     */
    public final View createTabView(int position){
        TextView tv = new TextView(this);
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{
                        getResources().getColor(R.color.font_color_semi),
                        getResources().getColor(R.color.grey6),
                });
        tv.setTextColor(colorStateList);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        // Position indexes into titles, so it must stay below titles.length.
        tv.setText(titles[position]);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
        return tv;
    }

    public final Fragment createPageFragment(int position){
        // Any position other than 0 yields a download list; a third title would add a second
        // download page.
        return position == 0 ? UploadListFragment.newInstance() : DownloadListFragment.newInstance();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        // Must follow setContentView, because the bindings look up views in the content just set.
        ButterKnife.bind(this);

        // fill data
        titles = getResources().getStringArray(R.array.transfer_title);

        // bind view pager
        mViewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // Swiping between pages is disabled.
        mViewPager.setUserInputEnabled(false);
        mViewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(),getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return createPageFragment(position);
            }

            @Override
            public int getItemCount() {
                // The page count follows the number of titles.
                return titles.length;
            }
        });

        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // The true argument turns on autoRefresh, so tabs are rebuilt when the adapter's data
        // changes. Each tab gets a custom view built for its position.
        tabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager, true,
                (tab, position) -> tab.setCustomView(createTabView(position)));
        // Tabs are created and linked to the pager only once attach is called.
        tabLayoutMediator.attach();
    }

    /**
     * The back button closes the activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(){
        finish();
    }
}
