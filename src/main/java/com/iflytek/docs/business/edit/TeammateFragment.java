/*
 * Shows who is editing the same page: a header with the highlighted editor count and a list of
 * editors. Editor updates arrive through the EditViewModel scoped to the activity, so it is the
 * same instance EditActivity fills. Every refresh adds the signed-in user, removes duplicates by
 * uid, replaces the adapter's backing list in place and redraws the count.
 */
package com.iflytek.docs.business.edit;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.databinding.FragmentTeammateBinding;
import com.iflytek.docs.databinding.LayoutItemTeammateBinding;
import com.iflytek.docs.model.Editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.DatabaseSession;
import unnamed.DensityUtils;
import unnamed.UserManager;

public class TeammateFragment extends BaseFragment {
    public FragmentTeammateBinding binding;
    public RecyclerView.Adapter adapter;
    public List<Editor> editors = new ArrayList<>();

    /**
     * The spans cover the count's digits plus one more character, so the formatted text is
     * expected to begin with the count; for count 12 both spans cover indices 0 to 3.
     */
    public final void showEditorCount(int count) {
        SpannableString spannableString = new SpannableString(String.format(getString(R.string.editing_on_same_page), "" + count));
        // 高亮并放大开头的人数
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_primary_green)), 0, String.valueOf(count).length() + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.toPx(28f)), 0, String.valueOf(count).length() + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvEditingCount.setText(spannableString);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTeammateBinding.inflate(inflater, container, false);

        // Shows 0 until the first refresh runs in onViewCreated.
        showEditorCount(0);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = binding.rvTeammates;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TeammateAdapter(editors);
        recyclerView.setAdapter(adapter);
        binding.ivBack.setOnClickListener(v -> {
            NavHostFragment.findNavController(TeammateFragment.this).navigateUp();
        });

        // With no server list yet, only the signed-in user is shown and the count reads 1.
        refreshEditors(null);
        // The view model is taken from the activity's provider, so this observes the editors list
        // that EditActivity's view model holds.
        getViewModelProvider(getActivity()).get(EditViewModel.class).getEditorsLiveData().observe(getViewLifecycleOwner(), v -> {
            refreshEditors(v);
        });
    }

    public void refreshEditors(List<Editor> list) {
        Editor editor = new Editor();
        UserInfo info = UserManager.getInstance().getUserInfo((DatabaseSession) null);
        editor.headPhotoUrl= info.getHeadPhotoUrl();
        editor.name = info.getNickname();
        editor.uid = info.getUid() + "";
        //将当前用户添加进list
        if (list == null) {
            list = new ArrayList<>();
        }
        // The current user is appended to the given list itself, so a list delivered by LiveData
        // grows by one entry on each call; deduplication below keeps the count correct.
        list.add(editor);
        //按uid去重
        HashMap<String, Editor> editorHashMap = new HashMap<>();
        // A later entry with the same uid replaces an earlier one, so the locally built
        // current-user entry wins over a server entry with that uid; HashMap order means display
        // order is not the input order.
        for (Editor editor1 : list) {
            editorHashMap.put(editor1.uid, editor1);
        }
        Collection<Editor> newList = editorHashMap.values();

        // editors is the same list instance the adapter was built with, so it is refilled in place
        // rather than replaced.
        editors.clear();
        editors.addAll(newList);
        adapter.notifyDataSetChanged();
        showEditorCount(editors.size());
    }

    /**
     * Binds each Editor into one row layout through data binding.
     */
    public class TeammateAdapter extends BaseBindingAdapter<Editor, LayoutItemTeammateBinding> {
        public TeammateAdapter(@NonNull List<Editor> items) {
            super(items);
        }

        @Override
        public LayoutItemTeammateBinding onCreateBinding(@NonNull ViewGroup parent, int viewType) {
            return LayoutItemTeammateBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        }

        @Override
        public void onBindItem(BaseBindingViewHolder<LayoutItemTeammateBinding> holder, Editor item) {
            holder.binding.setEditor(item);
        }
    }
}
