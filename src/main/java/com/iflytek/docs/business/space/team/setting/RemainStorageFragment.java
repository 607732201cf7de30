/*
 * Shows a space's used and maximum storage as text and as a progress bar. Both byte counts come
 * from the fragment arguments under "used_storage" and "max_storage".
 */
package com.iflytek.docs.business.space.team.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.databinding.FragmentRemainStorageBinding;

import unnamed.FileSizeFormatter;
import unnamed.ResourceUtils;

public class RemainStorageFragment extends BaseFragment {

    public FragmentRemainStorageBinding binding;

    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRemainStorageBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolBar.setTitle(getString(R.string.remain_storage));

        // The fragment expects arguments; a missing key falls back to 0.
        Bundle args = getArguments();
        long usedStorage = args.getLong("used_storage",0);
        long maxStorage = args.getLong("max_storage",0);
        String used = FileSizeFormatter.format(usedStorage, 2);
        String max = FileSizeFormatter.format(maxStorage, 2);
        binding.tvUsedStorage.setText(ResourceUtils.formatString(getString(R.string.share_space_used_storage),used));
        // Reads as "used/max", with both sides formatted the same way.
        binding.tvStorage.setText(used+"/"+max);
        // Percentage example: used 512 and max 2048 give 0.25 × 100 = 25. A max of 0 makes the
        // float division NaN or Infinity, and Java casts those to 0 or Integer.MAX_VALUE.
        binding.pbStorage.setProgress((int) (usedStorage * 1.0f/maxStorage * 100));
    }

}
