/*
 * Shows a vertical single-choice list of (label, value) pairs and reports picks through a
 * ShorthandSettingViewModel shared with the parent fragment. Subclasses fill the list with
 * setItems, set selectedName, and override onItemSelected to store the chosen pair. The adapter
 * reads items and selectedName from this fragment each time a row binds. A tap records the label,
 * redraws all rows, calls the hook, then sets the shared selected index to 0, as the back icon
 * also does.
 */
package com.iflytek.docs.business.edit.shorthand.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.edit.shorthand.viewmodel.ShorthandSettingViewModel;
import com.iflytek.docs.databinding.LayoutListSelectBinding;

import java.util.ArrayList;
import java.util.List;

public class AbsListSelectFragment extends BaseFragment {

    /**
     * Backing list read by the adapter on every bind; setItems copies into it in place, so the
     * caller's list object is never held.
     */
    public List<Pair<String, String>> items = new ArrayList<>();

    public ShorthandSettingViewModel settingViewModel;

    /**
     * Label of the row that shows the check mark, compared with TextUtils.equals: null marks no
     * row, and if two pairs share a label both rows show it.
     */
    public String selectedName;

    public ListAdapter adapter;

    public LayoutListSelectBinding listBinding;

    // Hook for subclasses, called after the user picks an item.
    public void onItemSelected(int position, Pair<String, String> item) {
    }

    /**
     * Null clears the list. Before onViewCreated the adapter is still null, so only the list
     * changes and the adapter reads it once it is created.
     */
    public void setItems(List<Pair<String, String>> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        } else {
            this.items.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        listBinding = LayoutListSelectBinding.inflate(inflater, container, false);
        return listBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        listBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new ListAdapter();
        listBinding.recyclerView.setAdapter(adapter);
        // Scoped to the parent fragment, so this page and its sibling settings pages share one
        // view model instance; this fragment therefore expects to be hosted as a child fragment.
        settingViewModel = new ViewModelProvider(getParentFragment(), new ViewModelProvider.NewInstanceFactory())
                .get(ShorthandSettingViewModel.class);
        listBinding.backIcon.setOnClickListener(v -> {
            settingViewModel.setSelectedIndex(0);
        });
    }

    /**
     * Row holder; ButterKnife.bind fills the three annotated fields through the matching
     * ViewBinding class.
     */
    public class InnerVh extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView tvName;

        @BindView(R.id.divide_line)
        public View divideLine;

        @BindView(R.id.iv_selected)
        public ImageView ivSelected;

        public InnerVh(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ListAdapter extends RecyclerView.Adapter<InnerVh> {

        @NonNull
        @Override
        public InnerVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_select, parent, false);
            return new InnerVh(view);
        }

        @Override
        public void onBindViewHolder(@NonNull InnerVh holder, int position) {
            // The click lambda keeps this bind-time position; every change in this class goes
            // through notifyDataSetChanged, which rebinds all rows and refreshes it.
            final Pair<String, String> item = items.get(position);
            holder.tvName.setText(item.first);
            holder.ivSelected.setVisibility(TextUtils.equals(selectedName, item.first) ?
                    View.VISIBLE : View.INVISIBLE);
            // Only the last row hides its divider; with 3 items, position 2 gets GONE while
            // positions 0 and 1 stay VISIBLE.
            holder.divideLine.setVisibility((position == items.size() - 1) ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // Order matters: the check mark moves before the hook runs, and the subclass
                // stores the pair in the view model before the index is reset to 0.
                selectedName = item.first;
                notifyDataSetChanged();
                onItemSelected(position, item);
                settingViewModel.setSelectedIndex(0);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
