/*
 * Shows the recycle bin: a swipe-to-refresh list of deleted items with a header, select-all,
 * permanent delete and restore. onCreate wraps a RecycleBinAdapter in HeaderViewAdapter and
 * observes three RecyclebinViewModel values. loading drives the refresh spinner, items replaces
 * the list and resets the select-all text, and allChecked redraws the rows after select-all
 * changes. Row taps flip the selected flag in the view model's list, and the toolbar title shows
 * how many items are selected. Delete asks for confirmation, and restore may first show a tip
 * depending on LoginPrefs.
 */
package com.iflytek.docs.business.recyclebin;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.base.view.BaseAdapter;
import com.iflytek.docs.model.DtoRecyclebinItem;
import com.iflytek.docs.view.AppToolBar;
import com.iflytek.docs.view.FsListItemDecoration;

import java.util.List;

import unnamed.DialogBuilder;
import unnamed.LoginPrefs;
import unnamed.RouteNavigator;
import unnamed.ToastUtils2;

/**
 * 文件回收站
 */
@Route(path = "/ui/recyclebin")
public class RecyclebinActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseAdapter.ItemClickListener<DtoRecyclebinItem> {

    private RecyclebinViewModel viewModel;

    @BindView(R.id.tool_bar) AppToolBar mAppToolbar;
    /**
     * Wraps the RecycleBinAdapter; getSelectedCount unwraps it to reach the selection count.
     */
    HeaderViewAdapter headerAdapter;
    @BindView(R.id.view_recyclelist) RecyclerView mListView;
    @BindView(R.id.layout_refresh) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.layout_bottom_opt) View mBottomLayout;
    @BindView(R.id.layout_empty) LinearLayout emptyView;
    @BindView(R.id.btn_check_all) TextView btnCheckAll;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.activity_recyclebin);
        // The title starts without a count because nothing is selected before the first load.
        updateToolbarTitle(0);
        BaseAdapter<DtoRecyclebinItem, RecyclerView.ViewHolder> adapter = new RecycleBinAdapter();
        headerAdapter = new HeaderViewAdapter(adapter);
        // The header is inflated without a parent. HeaderViewAdapter later casts its root to a
        // TextView when binding.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_item_recyclebin_header, null, false);
        headerAdapter.addHeaderView(header);
        FsListItemDecoration itemDivider = new FsListItemDecoration(this);
        mListView.addItemDecoration(itemDivider);
        mListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mListView.setAdapter(headerAdapter);
        refreshLayout.setOnRefreshListener(this);
        // Row taps come back to this activity's onItemClick.
        adapter.setItemListener(this);
        viewModel = createViewModel(RecyclebinViewModel.class);
        // The spinner follows the view model, so both pull-to-refresh and the delayed first load
        // show it.
        viewModel.loading.observe(this, loading-> refreshLayout.setRefreshing(loading));

        // A new list shows or hides the empty view, resets the button to "select all" and recounts
        // the title from the items' own flags.
        viewModel.items.observe(this, items -> {
            updateBottomVisibility(items.size());
            headerAdapter.setItems(items);
            updateCheckAllText(false);
            updateToolbarTitle(getSelectedCount());
        });

        // Select-all changes the flags on the shared items, so a full redraw is needed to update
        // every check mark.
        viewModel.allChecked.observe(this, checked -> {
            headerAdapter.notifyDataSetChanged();
            updateCheckAllText(checked);
            updateToolbarTitle(getSelectedCount());
        });
        TextView tvEmpty = findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.anymore);
        // The first load is posted 300 ms after onCreate and goes through onRefresh, the same path
        // as a swipe.
        new Handler().postDelayed(this::onRefresh, 300);
    }

    /**
     * Zero shows the plain title. Any other number is formatted into the count template; for
     * example, 3 fills the template with 3.
     */
    void updateToolbarTitle(int selectionNum) {
        if (selectionNum == 0)
            mAppToolbar.setTitle(getResources().getString(R.string.recyclebin));
        else
            mAppToolbar.setTitle(String.format(getString(R.string.tip_recyclebin_select_count), selectionNum));
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
    }

    @Override
    public void onRefresh() {
        viewModel.loadRecyclebin();
    }

    @Override
    public void onItemClick(DtoRecyclebinItem item, int position) {
        // The flag is flipped in the view model's list at the given position, and that is the same
        // list the adapter was given.
        List<DtoRecyclebinItem> items = viewModel.items.getValue();
        items.get(position).selected = !items.get(position).selected;
        // Once every item is selected, the select-all button is clicked so toggleSelectAll updates
        // the all-checked state. For example, with 3 items and 2 selected, tapping the third gives
        // 3 == 3. Otherwise allChecked is cleared and only the title is recounted.
        if (getSelectedCount() == items.size()) {
            btnCheckAll.performClick();
        } else {
            viewModel.allChecked.setValue(false);
            updateToolbarTitle(getSelectedCount());
        }
    }

    void updateCheckAllText(boolean checkAll) {
        btnCheckAll.setText(getString(checkAll ? R.string.unselect_all : R.string.select_all));
    }

    /**
     * Counts the flags on the adapter's items, which are the list last delivered through items.
     */
    private int getSelectedCount() {
        return ((RecycleBinAdapter) headerAdapter.getWrappedAdapter()).getSelectedCount();
    }

    /**
     * An empty list shows the empty view and hides both select-all and the bottom bar; any items
     * reverse this.
     */
    private void updateBottomVisibility(int dataCount) {
        emptyView.setVisibility(dataCount == 0 ? View.VISIBLE : View.GONE);
        btnCheckAll.setVisibility(dataCount == 0 ? View.GONE : View.VISIBLE);
        mBottomLayout.setVisibility(dataCount == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.btn_del_real, R.id.btn_recover, R.id.btn_check_all})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_del_real:
                // Delete and restore do nothing while no item is selected.
                if (getSelectedCount() == 0) return;
                DialogBuilder dialog = new DialogBuilder(this);
                dialog.title(R.string.hint);
                dialog.content(R.string.tip_recyclebin_delete);
                dialog.positiveText(R.string.sure);
                // Deletion only runs after the user confirms with the positive button.
                dialog.onPositive((dialog1, which) -> viewModel.deleteSelected());
                dialog.negativeText(R.string.cancel);
                dialog.show();
                break;
            case R.id.btn_recover:
                if (getSelectedCount() == 0) return;
                // When LoginPrefs reports no tip is due, restore starts at once. Otherwise it
                // starts only after the tip's positive button is pressed.
                if (!LoginPrefs.shouldShowRecycleBinRevertTip()) {
                    observeRecoverResult();
                    return;
                }
                DialogBuilder confirmDialog = new DialogBuilder(this);
                confirmDialog.title(R.string.hint);
                confirmDialog.content(R.string.tip_recyclebin_revert);
                confirmDialog.positiveText(R.string.iknow);
                confirmDialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        observeRecoverResult();
                    }
                });
                confirmDialog.negativeText((CharSequence) null);
                confirmDialog.show();
                break;
            case R.id.btn_check_all:
                // toggleSelectAll picks the new state, and the allChecked observer then redraws
                // the list and updates the title.
                viewModel.toggleSelectAll();
                break;
        }
    }

    private void observeRecoverResult() {
        // Each restore attaches a new observer to the LiveData that recoverSelected returns, tied
        // to this activity's lifecycle.
        viewModel.recoverSelected().observe(RecyclebinActivity.this, result ->{

            int code = result.getCode();
            // For codes 400021 and 400022, the message plus the data's accountLevel and owner
            // (each 0 when absent) go to the size-limit route. If data is not a JSON object,
            // nothing is shown. Any other code shows the message as a toast.
            if (code == 400021 || code == 400022){
                JsonElement jsonElement = result.getData();
                if (jsonElement.isJsonObject()){
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    int level = jsonObject.has("accountLevel") ? jsonObject.get("accountLevel").getAsInt() : 0;
                    long owner = jsonObject.has("owner") ? jsonObject.get("owner").getAsLong() : 0;
                    RouteNavigator.navToTranslucentSizeLimit(level, result.getMessage(), owner)
                            .navigation();
                }
            } else {
                ToastUtils2.show(result.getMessage());
            }
        });
    }
}
