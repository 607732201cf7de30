/*
 * Bottom sheet that lets the user pick one drop-down value for a cell and reports the choice
 * through LiveData. newInstance stores the validator JSON in the arguments. onCreateDialog parses
 * it, marks the item whose text equals the cell's current text, and builds a RecyclerView over the
 * items. Tapping an item updates the checked flags, sets resultData to that item's text and
 * dismisses the sheet. Callers use showForResult, which shows the sheet and returns resultData to
 * observe.
 */
package com.iflytek.docs.business.edit.sheet_;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;
import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.databinding.LayoutSelectListItemBinding;
import com.iflytek.docs.model.ValidatorData;

import java.util.ArrayList;
import java.util.List;

import unnamed.GsonUtils;
import unnamed.ViewUtils;
import unnamed.DensityUtils;

public class SelectListDialog extends BottomSheetDialogFragment {

    /**
     * Position of the most recently tapped item, or -1 until the first tap.
     */
    public int selectedIndex = -1;
    /**
     * Position checked by the previous tap, used to uncheck it. It is -1 until the first tap and
     * does not record an item pre-checked from the cell text.
     */
    public int previousIndex = -1;
    public List<ValidatorData.Info.DropItem> dropItems;
    public RecyclerView recyclerView;
    public BaseBindingAdapter<ValidatorData.Info.DropItem, LayoutSelectListItemBinding> adapter;
    public MutableLiveData<String> resultData = new MutableLiveData<>();

    public static SelectListDialog newInstance(String validateJson) {
        Bundle args = new Bundle();
        args.putString("key_data", validateJson);
        SelectListDialog fragment = new SelectListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Reads the JSON that newInstance put under key_data and parses it into ValidatorData.
        ValidatorData data = GsonUtils.fromJson(getArguments().getString("key_data"),
                ValidatorData.class);
        String curText = data.getInfo().getCellText();
        dropItems = data.getInfo().getDropList();
        // A missing drop list becomes an empty list, so the adapter shows no rows instead of
        // failing on null.
        if (dropItems == null) {
            dropItems = new ArrayList<>();
        }

        for (ValidatorData.Info.DropItem item : dropItems) {
            // TextUtils.equals treats two nulls as equal, so a null cell text checks only items
            // whose text is also null.
            item.setChecked(TextUtils.equals(curText, item.getText()));
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_select_list, null,
                false);
        recyclerView = contentView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new BaseBindingAdapter<ValidatorData.Info.DropItem, LayoutSelectListItemBinding>(dropItems) {
            @Override
            public LayoutSelectListItemBinding createBinding(@NonNull ViewGroup parent, int viewType) {
                return LayoutSelectListItemBinding.inflate(LayoutInflater.from(getActivity()), parent, false);
            }

            @Override
            public void bindItem(BaseBindingViewHolder<LayoutSelectListItemBinding> holder, ValidatorData.Info.DropItem t) {
                holder.binding.setDropItem(t);
                holder.itemView.setOnClickListener(v -> {
                    // indexOf returns the first element equal to t, which is the position used for
                    // the row refreshes below.
                    selectedIndex = dropItems.indexOf(t);
                    t.setChecked(true);
                    // Example: tapping position 2 after an earlier tap on position 0 unchecks item
                    // 0 and refreshes both rows. Tapping the same row again skips the uncheck and
                    // refreshes only that row.
                    if (previousIndex >= 0 && selectedIndex != previousIndex) {
                        dropItems.get(previousIndex).setChecked(false);
                        adapter.notifyItemChanged(previousIndex);
                    }
                    previousIndex = selectedIndex;
                    adapter.notifyItemChanged(selectedIndex);

                    // Delivers the chosen text to whoever observes the LiveData returned by
                    // showForResult.
                    resultData.setValue(t.getText());

                    dismiss();
                });
            }
        };

        recyclerView.setAdapter(adapter);
        dialog.setContentView(contentView);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        ViewUtils.setRoundCorners(parent, DensityUtils.dp2px(12), 0b0010);
        // The sheet container has a fixed height of 354dp, and dp2px converts that to pixels for
        // the device density.
        parent.getLayoutParams().height = DensityUtils.dp2px(354);
        return dialog;
    }

    /**
     * Every call returns the same resultData instance, so observe it right after showing the
     * sheet.
     */
    public LiveData<String> showForResult(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        super.show(fragmentManager, tag);
        return resultData;
    }


}
