package com.iflytek.docs.business.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.message.fragment.AllMsgListFragment;
import com.iflytek.docs.business.message.fragment.UnreadMsgListFragment;
import com.iflytek.docs.business.message.viewmodel.MessageViewModel;
import com.iflytek.docs.databinding.FragmentMessageCenterBinding;

/**
 * The all and unread message lists as two tabs. The lists take this fragment's MessageViewModel as
 * their parent model: the top-right icon marks all read through it.
 */
public class MessageCenterFragment extends BaseFragment {
    /** The list type asking for unread messages; 0 lists all. */
    public static final int TYPE_UNREAD = 1;

    public FragmentMessageCenterBinding binding;

    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMessageCenterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MessageViewModel messageViewModel = getViewModelProvider(this).get(MessageViewModel.class);
        binding.titleView.setText(R.string.message_center);
        binding.backIcon.setOnClickListener(v -> requireActivity().finish());
        binding.settingsIcon.setOnClickListener(v -> messageViewModel.markAllRead());
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? AllMsgListFragment.newInstance(0) : UnreadMsgListFragment.newInstance(TYPE_UNREAD);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        int[] titles = {R.string.all, R.string.message_unread};
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> tab.setText(titles[position])).attach();
    }
}
