package com.iflytek.docs.business.mention;

import android.os.Bundle;
import android.text.Editable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayoutMediator;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.databinding.ActivityMultipleMentionBinding;

import unnamed.SimpleTextWatcher;

/**
 * The "@" picker of a document (extra fid): the people and documents that can be mentioned in it,
 * in tabs (recent, contacts, documents; each a MentionFragment, which hands the pick back), with a
 * search box whose keyword the lists filter by.
 */
@Route(path = "/ui/multiple/mention")
public class MultipleMentionActivity extends BaseActivity {

    private static final int[] TYPES = {1, 2, 3};
    private static final int[] TITLES = {R.string.mention_title_recent, R.string.mention_title_contacts,
            R.string.mention_title_doc};

    public ActivityMultipleMentionBinding binding;
    public MentionViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        needButter = false;
        super.onCreate(savedInstanceState);
        String fid = getIntent().getStringExtra("fid");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_multiple_mention);
        viewModel = createViewModel(MentionViewModel.class);
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return MentionFragment.newInstance(TYPES[position], fid);
            }

            @Override
            public int getItemCount() {
                return TYPES.length;
            }
        });
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> tab.setText(TITLES[position])).attach();
        binding.leftIcon.setOnClickListener(v -> finish());
        binding.rightIcon.setOnClickListener(v -> binding.setShowSearch(true));
        binding.remindSearchBinding.clearIcon.setOnClickListener(v -> binding.remindSearchBinding.searchEditText.setText(""));
        binding.remindSearchBinding.cancelButton.setOnClickListener(v -> {
            binding.remindSearchBinding.searchEditText.setText("");
            binding.setShowSearch(false);
        });
        binding.remindSearchBinding.searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                binding.setKeyword(keyword);
                viewModel.searchState.setValue(Pair.create(!keyword.isEmpty(), keyword));
            }
        });
        viewModel.fetchMentionUsers(fid);
    }
}
