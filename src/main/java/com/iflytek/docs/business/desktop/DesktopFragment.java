/*
 * Hosts the desktop screen: a toolbar with search and message buttons, a progress bar, a notice
 * banner and a ViewPager of four pages (recent, plus three TabFsListFragment pages built with type
 * codes 3, 4 and 2). onViewInflate creates the binding, onViewCreated wires the adapter and tabs,
 * and onActivityCreated then subscribes three LiveData sources to the view lifecycle. The unread
 * count switches the message icon, FsItemManager progress drives the bar, and the
 * "filter_select_tab" bus event selects a tab through tabPositionMap. Clicks reach onClick through
 * a separate binder class, and onHiddenChanged passes visibility on to the selected page.
 */
package com.iflytek.docs.business.desktop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.message.viewmodel.MessageViewModel;
import com.iflytek.docs.databinding.FragmentDesktopBinding;
import com.iflytek.libcommon.extention.LiveDataBus;

import java.util.HashMap;
import java.util.Map;

import unnamed.DebugLog;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ContextChecker;
import unnamed.ActionLogger;
import unnamed.ExitConfirmHelper;
import unnamed.NoticeBanner;
import unnamed.FsItemManager;

/**
 * 桌面Fragment:最近、创建、收藏、协作
 */

public class DesktopFragment extends BaseFragment {

    /**
     * Static, so all instances share it; each constructor call writes the same three entries,
     * mapping a TabFsListFragment type code to its index in tabFragments, and the recent page at
     * index 0 has no entry.
     */
    public static Map<Integer, Integer> tabPositionMap = new HashMap<>();
    public MessageViewModel messageViewModel;
    public FragmentDesktopBinding binding;
    /**
     * Index i of tabTitles, tabFragments and the tab strip refer to the same page, so the three
     * must stay aligned when a tab is added or moved.
     */
    public String[] tabTitles = new String[]{"最近", "创建", "收藏", "协作"};
    /**
     * Pages are created once per DesktopFragment instance and the adapter's getItem returns these
     * exact objects, which is what lets onHiddenChanged reach them by index.
     */
    public Fragment[] tabFragments = new Fragment[]{
            RecentFsListFragment.newInstance(),
            TabFsListFragment.newInstance(3),
            TabFsListFragment.newInstance(4),
            TabFsListFragment.newInstance(2)
    };

    public DesktopFragment() {
        // 标签类型 -> tab位置
        tabPositionMap.put(3, 1);
        tabPositionMap.put(4, 2);
        tabPositionMap.put(2, 3);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requested for the host activity rather than this fragment, so the view model is kept at
        // activity level.
        messageViewModel = getViewModelProvider(getActivity()).get(MessageViewModel.class);
        // 根据未读消息数切换消息图标
        messageViewModel.getClearListEvent().observe(getViewLifecycleOwner(), size -> {
            // Null values are ignored; a count above zero shows the new-message selector, and zero
            // or less shows the old one.
            if (size != null) {
                int drawable = size > 0 ? R.drawable.selector_new_message
                        : R.drawable.selector_old_message;
                binding.messageButton.setImageResource(drawable);
            }
        });

        // 进度监听
        FsItemManager.getInstance().getProgressLiveData().observe(getViewLifecycleOwner(), percent -> {
            // 0和100时进度条不显示
            int visibility = percent == 0 || percent == 100 ? View.GONE : View.VISIBLE;
            // Example: 40 shows the bar filled to 40, while 0 and 100 hide it, though setProgress
            // still records the value.
            binding.progressBar.setVisibility(visibility);
            binding.progressBar.setProgress(percent);
        });

        // Example: a bus value of 4 maps to position 2 and selects the 收藏 tab, while 0 or any
        // other unmapped type finds no position and is ignored.
        LiveDataBus.get("filter_select_tab").observe(getViewLifecycleOwner(), tabType -> {
            // 根据类型显示“创建”、“协作”、“收藏” tab的文件夹列表
            Integer position = tabPositionMap.get(tabType);
            if (position != null) {
                DebugLog.info("DesktopFragment", "open tab event run,tab position:" + position);
                // 滑动到指定的“创建”等tab。
                TabLayout tabLayout = binding.tabLayout;
                // Selecting the tab also moves the ViewPager, because setupWithViewPager links the
                // two.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });

        ContextChecker.check(getContext());
    }

    @OnClick({R.id.btn_bar_message, R.id.btn_bar_search})
    public void onClick(View view) {  //搜索和消息按钮
        // While ExitConfirmHelper reports blocked, both buttons do nothing.
        if (ExitConfirmHelper.isBlocked()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_bar_message:
                ARouter.getInstance().build("/ui/message/center").navigation();  //消息中心
                break;
            case R.id.btn_bar_search:
                ActionLogger.log(R.string.log_main_search_click);
                ARouter.getInstance().build("/ui/search").navigation();  //搜索界面
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // 重新显示时，把隐藏状态同步给当前选中的子Fragment
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the re-shown case is passed on; pages are not told when the desktop becomes hidden.
        if (!hidden) {
            //切换到当前Fragment，同步到当前选中fragment的hidden
            int pagerPosition = binding.tabLayout.getSelectedTabPosition();
            // Called directly because a page nested in a ViewPager does not receive
            // onHiddenChanged when its parent fragment is shown or hidden.
            tabFragments[pagerPosition].onHiddenChanged(hidden);
        }
    }

    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDesktopBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolBar.setBackBtnVisible(View.GONE);  //隐藏返回按钮

        View bottomLine = binding.toolBar.findViewById(R.id.line_bar_bottom);
        bottomLine.setVisibility(View.GONE);  //隐藏

        ViewPager viewPager = binding.viewPager;
        TabLayout tabLayout = binding.tabLayout;

        // The child fragment manager is needed because the pages live inside this fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {  // 只有当前页进入resumed状态
            @Override
            public int getCount() {
                return tabFragments.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabFragments[position];
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });

        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[2]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[3]));
        // setupWithViewPager refills the tab strip from the adapter's getPageTitle, so the visible
        // labels come from tabTitles, and tab and page selection stay in step both ways.
        tabLayout.setupWithViewPager(viewPager);  //“最近”、“创建”、“收藏”、“协作” 选项卡
        // With four pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate their views.
        viewPager.setOffscreenPageLimit(3);  //保留的fragment的数量

        // 顶部通知栏
        NoticeBanner helper = new NoticeBanner(getView().findViewById(R.id.layout_notice), "DesktopFragment");
        helper.attach(this);
    }
}
