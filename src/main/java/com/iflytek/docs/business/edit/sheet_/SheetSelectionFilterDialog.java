/*
 * Bottom-sheet filter panel for a sheet. It lists row values with their counts as checkable rows,
 * offers two sort buttons and a show-self switch, and sends choices to the web page through JS
 * bridge handlers. Callers chain setFilterData and setJsHandler before showing. setFilterData
 * inserts a synthetic all row at index 0 whose count is the sum of the other rows. onCreateDialog
 * sizes the sheet and defers setupViews until after attachment. Index 0 always acts as the all
 * toggle, and the check helpers and the confirm step look only at index 1 onward.
 */
package com.iflytek.docs.business.edit.sheet_;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.App;
import com.iflytek.docs.R;
import com.iflytek.docs.databinding.LayoutItemSheetFilterContentBinding;
import com.iflytek.docs.databinding.LayoutSheetSelectionFilterBinding;
import com.iflytek.docs.model.FilterMenuData;
import com.just.agentweb.JsAccessEntrace;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SpUtils;
import unnamed.ViewUtils;
import com.blankj.utilcode.util.BarUtils;
import unnamed.DensityUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.JsBridgeHelper;
import unnamed.ScreenUtils;
import unnamed.AppLog;
import com.blankj.utilcode.util.ToastUtils;

public class SheetSelectionFilterDialog extends BottomSheetDialogFragment {

    /**
     * Shared by the adapter, the check helpers and the confirm step. Its row list is changed in
     * place, including the all row added at index 0.
     */
    public FilterMenuData filterMenuData;
    /**
     * Page bridge that every handler call in this dialog goes through.
     */
    public JsAccessEntrace jsHandler;

    public LayoutSheetSelectionFilterBinding binding;

    public SheetSelectionFilterDialog setFilterData(FilterMenuData filterMenuData) {
        this.filterMenuData = filterMenuData;

        if (!isFilterDataEmpty()) {

            // Example: real rows with counts 3, 5 and 2 produce an all row with count 10. It is
            // inserted at index 0, which moves the other rows up by one.
            FilterMenuData.RowsText rowsText = new FilterMenuData.RowsText();

            rowsText.setChecked(false);
            for (FilterMenuData.RowsText text : this.filterMenuData.getRowsText()) {
                rowsText.setCount(rowsText.getCount() + text.getCount());
            }
            rowsText.setText(App.getAppContext().getString(R.string.all));

            // The list is modified in place, and nothing checks for an existing all row, so
            // calling this twice on the same data adds a second one.
            this.filterMenuData.getRowsText().add(0, rowsText);
        }

        // isAllRowsChecked is true when there are no real rows, so a list with only the all row
        // starts with the all row checked.
        if (!isFilterDataEmpty() && isAllRowsChecked()) {
            this.filterMenuData.getRowsText().get(0).setChecked(true);
        }

        return this;
    }

    public SheetSelectionFilterDialog setJsHandler(JsAccessEntrace jsHandler) {
        this.jsHandler = jsHandler;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        binding = LayoutSheetSelectionFilterBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        ViewUtils.setRoundCorners(parent, DensityUtils.dp2px(12), 0b0010);
        // setupViews runs only when rows exist. Without rows, the list, the buttons and the switch
        // get no listeners.
        if (filterMenuData != null && filterMenuData.getRowsText() != null && filterMenuData.getRowsText().size() != 0) {
            // The height is the screen height minus the status bar, the action bar and a 16:9
            // strip of the screen width. Example: 2340 high and 1080 wide, with a status bar of 80
            // and an action bar of 150, gives 2340-80-150-607 = 1503 px.
            int height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getActionBarHeight() - 9 * ScreenUtils.getScreenWidth() / 16;
            ViewGroup.LayoutParams lp = parent.getLayoutParams();
            lp.height = height;
            parent.setLayoutParams(lp);

            // Posting delays setupViews to a later main-loop pass, after the dialog has attached
            // its content to the parent.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    setupViews(binding);
                }
            });
        }
        return dialog;
    }

    /**
     * An empty but non-null row list does not count as empty here.
     */
    public final boolean isFilterDataEmpty() {
        return filterMenuData == null || filterMenuData.getRowsText() == null;
    }

    /**
     * Asks the page how to handle a sort request. The status value is passed on unchanged to
     * handler.sortCondition if sorting goes ahead.
     */
    public final void requestSortCheck(boolean status) {
        JsBridgeHelper.callHandlerForResult(jsHandler, "handler.sortConditionCheck", message -> handleSortMessage(status, message));
    }

    /**
     * The reply is a JSON object with type and content. confirm asks the user first, toast only
     * shows the content, and sort applies the sort at once. Any other type, or a parse failure,
     * shows a failure toast.
     */
    private void handleSortMessage(boolean status, String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String type = jsonObject.optString("type");
            String text = jsonObject.optString("content");
            switch (type) {
                case "confirm":
                    new MaterialDialog.Builder(getContext())
                            .content(text)
                            .cancelable(true)
                            .positiveText(R.string.sure)
                            .onPositive((dialog, which) -> onConfirm(status, dialog, which))
                            .negativeText(R.string.cancel)
                            .show();
                    break;
                case "toast":
                    ToastUtils.showShort(text);
                    break;
                case "sort":
                    JsBridgeHelper.callHandlerWithBoolean(jsHandler, "handler.sortCondition", status);
                    break;
                default:
                    ToastUtils.showShort("操作失败");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showShort("操作失败");
        }
    }

    /**
     * Runs only from the positive button, so cancelling the confirmation sends nothing to the
     * page.
     */
    private void onConfirm(boolean status, MaterialDialog dialog, DialogAction which) {
        JsBridgeHelper.callHandlerWithBoolean(jsHandler, "handler.sortCondition", status);
    }

    /**
     * Reads filterMenuData on every bind, so notifyDataSetChanged shows the in-place changes to
     * the checked flags.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterContentViewHolder> {

        @NonNull
        @Override
        public FilterContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutItemSheetFilterContentBinding binding = LayoutItemSheetFilterContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FilterContentViewHolder(binding.getRoot(), binding);
        }

        @Override
        public void onBindViewHolder(@NonNull FilterContentViewHolder holder, int position) {

            List<FilterMenuData.RowsText> filterList = filterMenuData.getRowsText();
            holder.binding.checkBox.setImageResource((filterList.get(position).getChecked() ? R.drawable.radio_pic_p : R.drawable.radio_pic));

            String text = filterList.get(position).getText();
            // A row with null or empty text shows a placeholder label instead.
            holder.binding.contentText.setText(TextUtils.isEmpty(text) ? "(空)" : text);

            holder.binding.countText.setText(String.valueOf(filterList.get(position).getCount()));
            // With only the all row in the list there is nothing to toggle, so no click listener
            // is attached.
            if (filterList.size() > 1) {
                holder.binding.getRoot().setOnClickListener(v -> onItemClick(position, filterList, v));
            }
        }

        private void onItemClick(int position, List<FilterMenuData.RowsText> filterList, View v) {

            boolean isChecked = filterMenuData.getRowsText().get(position).getChecked();

            // Example: for rows [all, a, b] all unchecked, tapping all checks all three. Tapping a
            // instead checks a, and all stays unchecked because b is not checked.
            if (position == 0) {
                for (int i = 0; i < filterMenuData.getRowsText().size(); i++) {
                    filterMenuData.getRowsText().get(i).setChecked(!isChecked);
                }
            } else {
                filterMenuData.getRowsText().get(position).setChecked(!isChecked);
                // The all row's flag is recomputed from the real rows, so it stays true only while
                // every real row is checked.
                filterMenuData.getRowsText().get(0).setChecked(isAllRowsChecked());
            }

            // Confirm is disabled when no real row is checked, or when the list holds only the all
            // row.
            if (isNoRowsChecked() || filterList.size() <= 1) {
                binding.btnSure.setEnabled(false);
                binding.btnSure.setTextColor(getResources().getColor(R.color.font_color_edit_hint));
            } else {
                binding.btnSure.setEnabled(true);
                binding.btnSure.setTextColor(SheetSelectionFilterDialog.this.getResources().getColor(R.color.font_color_semi));
            }

            // A full refresh is used because toggling the all row can change every row at once.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return filterMenuData.getRowsText().size();
        }
    }

    public class FilterContentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the item binding so binding a row can reach its views directly.
         */
        public final LayoutItemSheetFilterContentBinding binding;

        public FilterContentViewHolder(@NonNull View itemView, LayoutItemSheetFilterContentBinding binding) {
            super(itemView);
            this.binding = binding;
        }

    }

    /**
     * Starts at 1 to skip the all row, and returns true when there are no real rows.
     */
    public final boolean isNoRowsChecked() {
        List<FilterMenuData.RowsText> filterList = filterMenuData.getRowsText();
        for (int i = 1; i < filterList.size(); i++) {
            if (filterList.get(i).getChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Also skips index 0. It returns true with no real rows, which is why setFilterData checks the
     * all row on an otherwise empty list.
     */
    public final boolean isAllRowsChecked() {
        List<FilterMenuData.RowsText> filterList = filterMenuData.getRowsText();
        for (int i = 1; i < filterList.size(); i++) {
            if (!filterList.get(i).getChecked()) {
                return false;
            }
        }
        return true;
    }

    public final void setupViews(LayoutSheetSelectionFilterBinding binding) {
        binding.listFilterContent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.listFilterContent.setAdapter(new FilterAdapter());
        binding.listFilterContent.setNestedScrollingEnabled(true);

        // The two sort buttons differ only in the status they pass to requestSortCheck.
        binding.btnSheetFilterAsc.setOnClickListener(view -> onSelectAllClick(binding, view));

        binding.btnSheetFilterDes.setOnClickListener(v -> onDeselectAllClick(binding, v));

        binding.btnSure.setOnClickListener(this::onFilterConfirmClick);

        // switch 开关
        binding.checkSelectOnlyYourself.setOnCheckedChangeListener((buttonView, isChecked) -> onShowSelfChanged(buttonView, isChecked));
        binding.checkSelectOnlyYourself.setChecked(SpUtils.getInstance(getContext()).getBoolean("sift_show_yourself", true));
        // The stored value (default true) is also sent directly, so the page receives it even when
        // setChecked changed nothing and no listener fired.
        JsBridgeHelper.callHandlerWithBoolean(jsHandler, "handler.setFilterAllUserVisible", SpUtils.getInstance(getContext()).getBoolean("sift_show_yourself", true));
    }

    /**
     * Keeps the page and the stored preference in step with the switch.
     */
    private void onShowSelfChanged(CompoundButton buttonView, boolean isChecked) {
        JsBridgeHelper.callHandlerWithBoolean(jsHandler, "handler.setFilterAllUserVisible", isChecked);
        SpUtils.getInstance(getContext()).putBoolean("sift_show_yourself", isChecked);
    }

    private void onSelectAllClick(LayoutSheetSelectionFilterBinding binding, View v) {
        requestSortCheck(true);
        // When the switch is off, a tip toast is shown alongside the sort request.
        if (!binding.checkSelectOnlyYourself.isChecked()) {
            ToastUtils.showShort(getString(R.string.sift_tips));
        }
    }

    private void onDeselectAllClick(LayoutSheetSelectionFilterBinding binding, View v) {
        requestSortCheck(false);
        if (!binding.checkSelectOnlyYourself.isChecked()) {
            ToastUtils.showShort(getString(R.string.sift_tips));
        }
    }

    /**
     * Gathers the texts of the checked real rows into a JSON array string and sends it after three
     * fixed leading arguments. If nothing is checked, or building the array fails, the string
     * stays [].
     */
    private void onFilterConfirmClick(View v) {
        String texts = "[]";
        try {
            JSONArray jsonArray = new JSONArray(texts);
            // The loop starts at 1, so the all row's text is never included in the filter.
            for (int i = 1; i < filterMenuData.getRowsText().size(); i++) {
                if (filterMenuData.getRowsText().get(i).getChecked()) {
                    jsonArray.put(filterMenuData.getRowsText().get(i).getText());
                }
            }
            texts = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.d("SheetSelectionFilterDialog", "0 2 0 " + texts);
        JsBridgeHelper.callHandlerWithArgs(jsHandler, "handler.setFilterCondition", "0", "2", "0", texts);
        dismiss();
    }

}
