/*
 * Shows official templates as tabs over a ViewPager2, one page per category, with an extra
 * recommended category first whenever recommendations are present. onViewCreated builds the pager
 * adapter and tab mediator before observing the shared TemplateViewModel; each emission rebuilds
 * the category list in place and notifies the adapter, and the mediator then regenerates the tab
 * views. Each page's fragment is keyed by a stable id from itemIdOf rather than by position, so a
 * category keeps its page fragment across reloads even when it moves to another position.
 */
package com.iflytek.docs.business.template;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.model.Template;
import com.iflytek.docs.model.TemplateCategory;
import com.iflytek.docs.model.TemplateVm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DensityUtils;

/**
 * 官方模板列表
 */
public class OfficialTemplateFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    /**
     * The same list instance backs the adapter and the tab views, so it is cleared and refilled
     * rather than replaced.
     */
    private List<TemplateCategory> categories = new ArrayList<>();
    private FragmentStateAdapter   pagerAdapter;
    private TemplateViewModel      templateViewModel;
    private TabLayoutMediator      tabMediator;
    /**
     * Maps a category's "id|name" key to its page id; entries are never removed, so the map's size
     * is always the next unused id.
     */
    private final Map<String, Long> categoryItemIds = new HashMap<>();

    /**
     * Ids are assigned in first-seen order: categories with id 5 named A and id 7 named B get 0
     * and 1; a recommended category inserted in front later gets 2 while the other two keep 0 and
     * 1. Categories with equal id and name share one id.
     */
    private long itemIdOf(TemplateCategory category) {
        String key = category.getId() + "|" + category.getName();
        Long id = categoryItemIds.get(key);
        if (id == null) {
            id = (long) categoryItemIds.size();
            categoryItemIds.put(key, id);
        }
        return id;
    }

    public static OfficialTemplateFragment newInstance() {
        Bundle bundle = new Bundle();

        OfficialTemplateFragment fragment = new OfficialTemplateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        templateViewModel = createViewModel(getActivity(), TemplateViewModel.class);
        templateViewModel.getTemplateVmLiveData()
                .observe(getViewLifecycleOwner(), this::onTemplatesLoaded);
    }

    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_official, container, false);
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        // Called by the mediator for each tab when it attaches and again on each adapter change.
        tab.setCustomView(createTabView(position));
    }

    private View createTabView(int position) {
        TextView tv = new TextView(getActivity());
        // The selected state comes first because ColorStateList picks the first matching entry and
        // the empty state set matches every state.
        int[][] colors = new int[][] {
                // 选中状态
                {
                        android.R.attr.state_selected
                },
                // 未选中状态
                {}
        };

        int[] colorArray = new int[] {
                getResources().getColor(R.color.font_color_primary_green),
                getResources().getColor(R.color.grey7)
        };
        ColorStateList colorStateList = new ColorStateList(colors, colorArray);
        tv.setTextColor(colorStateList);
        tv.setTypeface(Typeface.DEFAULT_BOLD);  // 设置字体为加粗
        tv.setText(categories.get(position).getName());
        tv.setSingleLine();
        // Together with single line and end ellipsis, names longer than about eight ems are cut
        // off with an ellipsis.
        tv.setMaxEms(8);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        int lr = DensityUtils.dp2px(8.0F);
        int tb = DensityUtils.dp2px(6.0F);
        tv.setPadding(lr, tb, lr, tb);
        tv.setBackgroundResource(R.drawable.seletor_official_template_tab);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        return tv;
    }

    private Fragment createTabFragment(int position) {
        // 显示列表
        TemplateCategory category = categories.get(position);
        // The page receives only the category id, not the category's templates.
        return TabTemplateListFragment.newInstance(category.getId());
    }

    private void setupViewPager() {
        // -1 equals ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves offscreen page
        // retention to RecyclerView's own caching.
        mViewPager.setOffscreenPageLimit(-1); // 设置缓存个数
        mViewPager.setUserInputEnabled(true);  // 设置viewpager2 disable 滑动 set false

        // 使用 ViewPager2 适配器设置
        pagerAdapter = new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public int getItemCount() {
                return categories.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return createTabFragment(position);
            }

            // Overridden together with containsItem below; FragmentStateAdapter needs both when
            // ids are not positions, otherwise it cannot tell which saved fragments are still
            // valid after notifyDataSetChanged.
            @Override
            public long getItemId(int position) {
                return itemIdOf(categories.get(position));
            }

            // Linear scan over the current categories; itemIdOf may register new keys as a side
            // effect, which keeps ids consistent with getItemId.
            @Override
            public boolean containsItem(long itemId) {
                for (TemplateCategory category : categories) {
                    if (itemIdOf(category) == itemId) {
                        return true;
                    }
                }
                return false;
            }
        };
        mViewPager.setAdapter(pagerAdapter);

        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // autoRefresh is true, so the mediator rebuilds all tabs when the adapter reports a data
        // change.
        tabMediator = new TabLayoutMediator(mTabLayout, mViewPager, true, this::configureTab);
        tabMediator.attach();
    }


    /**
     * Runs on the main thread for each LiveData emission; the list is cleared first so repeated
     * emissions never duplicate categories.
     */
    private void onTemplatesLoaded(TemplateVm templateVm) {
        categories.clear();
        List<TemplateCategory> templates = templateVm.getTemplates().getTemplateCategoryDto();
        List<Template> recommendTemplates = templateVm.getRecommend();
        categories.addAll(templates);
        // 判断是否有推荐模板，没有则不显示
        if (null != recommendTemplates && !recommendTemplates.isEmpty()) {
            TemplateCategory recommend = new TemplateCategory();
            recommend.setName(getString(R.string.recommend_template));
            recommend.setPublicTemplates(recommendTemplates);
            // Inserted at index 0 so the recommended category becomes the first tab and page; it
            // is given a name and templates but no id.
            categories.add(0, recommend);
        }
        // 更新列表
        pagerAdapter.notifyDataSetChanged();
    }
}
