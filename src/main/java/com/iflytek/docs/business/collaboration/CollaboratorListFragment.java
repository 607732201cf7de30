/*
 * Shows two pages of collaborators in a ViewPager2 under a TabLayout, with one
 * CollaboratorsFragment per title in the collaborator_list_title array. Position 0 is the
 * "type_peer" list and any other position is "type_upper". The binding is created in onCreateView.
 * onViewCreated then reads the titles and wires up the adapter, the tab-selection logging and a
 * TabLayoutMediator with custom tab views. The back and prompt icons share this fragment's
 * onClick, and hidden-state changes are passed on to the first visible child page.
 */
package com.iflytek.docs.business.collaboration;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.databinding.FragmentCollaboratorListBinding;

import java.util.List;

import unnamed.ActionLogger;

public class CollaboratorListFragment extends BaseFragment implements View.OnClickListener {
    public FragmentCollaboratorListBinding binding;
    /**
     * Filled in onViewCreated before the adapter and mediator are attached, since both read it.
     */
    public String[] titles;
    public TabLayoutMediator tabMediator;

    /**
     * Builds a bold TextView for each tab whose color follows selection: grey8 when selected,
     * grey7 otherwise.
     */
    public final View createTabView(int position) {
        final TextView tabView = new TextView(getContext());
        // The empty state set matches every state, so it must come after state_selected;
        // ColorStateList uses the first entry that matches.
        int[][] states = {
                new int[]{android.R.attr.state_selected},
                new int[]{},
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.grey8),
                getResources().getColor(R.color.grey7)
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        tabView.setTextColor(colorStateList);
        tabView.setTypeface(Typeface.DEFAULT_BOLD);
        tabView.setText(titles[position]);
        return tabView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titles = getResources().getStringArray(R.array.collaborator_list_title);
        ViewPager2 pager = binding.viewPager;
        TabLayout tabLayout = binding.tabLayout;
        pager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // With swiping turned off, pages change only through tab taps handled by the mediator.
        pager.setUserInputEnabled(false);
        pager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @androidx.annotation.NonNull
            @Override
            public Fragment createFragment(int position) {
                // With two titles, position 0 gives the peer list and position 1 the upper list;
                // any extra title would also map to upper.
                return CollaboratorsFragment.newInstance(position == 0 ? "type_peer" : "type_upper");
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                ActionLogger.log(getString(position == 0 ? R.string.log_cooperate_list_this_level :
                        R.string.log_cooperate_list_parent_level));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The third argument turns on autoRefresh, so the tabs are rebuilt when the adapter's data
        // changes, and each rebuilt tab gets a fresh custom view.
        tabMediator = new TabLayoutMediator(tabLayout, pager, true,
                (tab, position) -> tab.setCustomView(createTabView(position)));
        tabMediator.attach();
        binding.ivBack.setOnClickListener(this);
        binding.ivPrompt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            getActivity().finish();
        } else if (id == R.id.iv_prompt) {
            new CollaboratorIntroduceDialog().show(getChildFragmentManager(), "introduce");
            ActionLogger.log(getString(R.string.log_cooperate_list_info));
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        binding = FragmentCollaboratorListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // Only the first child that is both added and visible gets the call, and then the loop
        // stops. If no child is visible, nothing is forwarded.
        for (Fragment fragment: fragments) {
            if (fragment.isAdded() && fragment.isVisible()) {
                fragment.onHiddenChanged(hidden);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detaching stops the mediator from listening to the TabLayout, the pager and the adapter.
        tabMediator.detach();
        super.onDestroy();
    }
}
