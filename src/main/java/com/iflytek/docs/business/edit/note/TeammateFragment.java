/*
 * Shows who is editing the same page as the current user: a list of editors plus a headline count
 * whose number is drawn larger and green. onViewCreated builds the RecyclerView around the shared
 * editors list, shows the current user alone, then observes the activity-scoped EditViewModel
 * editors LiveData. Each update goes through refreshEditors, which adds the current user, removes
 * duplicates by uid, refills editors in place, notifies the adapter and redraws the count. The
 * adapter must exist before refreshEditors runs, which is why the first call comes after
 * setAdapter.
 */
package com.iflytek.docs.business.edit.note;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.iflytek.docs.business.edit.EditViewModel;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.databinding.FragmentTeammateBinding;
import com.iflytek.docs.databinding.LayoutItemTeammateBinding;
import com.iflytek.docs.model.Editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DensityUtils;
import unnamed.UserManager;

public class TeammateFragment extends BaseFragment {
    /**
     * Set in onCreateView; showEditingCount writes through it, so it cannot run before inflation.
     */
    public FragmentTeammateBinding binding;
    /**
     * The same list instance is handed to EditorAdapter, so refreshEditors clears and refills it
     * rather than assigning a new list.
     */
    public List<Editor> editors = new ArrayList<>();
    public RecyclerView.Adapter adapter;

    /**
     * The spans start at index 0, so they land on the number only when the formatted resource text
     * begins with it.
     */
    public final void showEditingCount(int count) {
        SpannableString str = new SpannableString(String.format(getString(R.string.editing_on_same_page), String.valueOf(count)));
        //字体颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.font_color_primary_green));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.spToPx(28.0F));  //此处设置的是像素单位
        // 数字及其后一个字符
        int endTill = String.valueOf(count).length() + 1;
        str.setSpan(colorSpan, 0, endTill, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(sizeSpan, 0, endTill, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.editNumText.setText(str);
    }

    /**
     * The list passed in is modified: the current user is appended to it. A null list (the first
     * call) is replaced by an empty one, so the count is then 1.
     */
    public void refreshEditors(List<Editor> list) {
        // 加上自己
        Editor user = new Editor();
        UserInfo userInfo = UserManager.getInstance().loadUserInfo(null);
        user.headPhotoUrl = userInfo.getHeadPhotoUrl();
        user.name = userInfo.getNickname();
        // The uid is turned into a string so it can be compared with the string uids of the other
        // editors in the map below.
        user.uid = userInfo.getUid() + "";

        if (list == null) {
            list = new ArrayList<>();
        }
        // Added last on purpose: HashMap.put replaces earlier values, so if another entry has the
        // same uid, the current user's own object is the one kept.
        list.add(user);

        // 去重
        Map<String, Editor> map = new HashMap<>();
        // Example: input A(1), B(2), A(1) plus self(3) collapses to three entries. The resulting
        // order follows the hash map, not the input.
        for (Editor editor : list) {
            map.put(editor.uid, editor);
        }

        Collection<Editor> editorList = map.values();

        editors.clear();
        editors.addAll(editorList);
        // A full refresh; with stable ids the RecyclerView can match rows by uid across refreshes.
        adapter.notifyDataSetChanged();
        showEditingCount(editors.size());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTeammateBinding.inflate(inflater, container, false);
        // Shows 0 until onViewCreated runs the first refresh.
        showEditingCount(0);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 配置成员列表
        RecyclerView listView = binding.teammateList;
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EditorAdapter(editors);
        // Ids come from getItemId, which parses each uid as a long. setHasStableIds has to be
        // called before setAdapter, because RecyclerView rejects the change once the adapter has
        // observers.
        adapter.setHasStableIds(true);
        listView.setAdapter(adapter);

        // Closing pops this destination off the navigation back stack.
        binding.closeButton.setOnClickListener(v -> {
            NavHostFragment.findNavController(TeammateFragment.this).navigateUp();
        });

        // 显示界面已打开的成员
        refreshEditors(null);

        // 监听加入成员
        getViewModelProvider(getActivity()).get(EditViewModel.class).getEditors().observe(getViewLifecycleOwner(), this::refreshEditors);
    }

    /**
     * Binds each Editor to one row layout through its data binding variable.
     */
    public class EditorAdapter extends BaseBindingAdapter<Editor, LayoutItemTeammateBinding> {
        public EditorAdapter(@NonNull List<Editor> data) {
            super(data);
        }

        @NonNull
        @Override
        public LayoutItemTeammateBinding createBinding(@NonNull ViewGroup parent, int viewType) {
            return LayoutItemTeammateBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        }

        @Override
        public void bindItem(BaseBindingViewHolder<LayoutItemTeammateBinding> holder, Editor item) {
            holder.binding.setEditor(item);
        }

        @Override
        public long getItemId(int position) {
            // Reads the fragment's editors list, which is the same instance this adapter was built
            // with.
            return Long.parseLong(editors.get(position).getUid());
        }
    }
}
