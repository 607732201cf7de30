/*
 * Search screen where each edit of the input box runs a search through SearchViewModel. The
 * results, loading and error LiveData drive the list, refresh spinner, empty view and
 * network-error view. Tapping a result fetches its item via FsOptViewModel and navigates to it, or
 * shows a toast on failure. Pull-to-refresh reruns the current input. The list sits inside a
 * NoMoreViewAdapter with footer text set here; views must be bound by bindContentView before
 * initViews and the adapter setup use them.
 */
package com.iflytek.docs.business.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.base.view.BaseAdapter;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.model.DtoSearchItem;
import com.iflytek.docs.view.NoMoreViewAdapter;

import unnamed.DebugLog;
import unnamed.RouteNavigator;
import unnamed.StoragePaths;
import unnamed.ToastUtils2;

@Route(path = "/ui/search")
public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseAdapter.ItemClickListener<DtoSearchItem> {

    @BindView(R.id.view_recyclelist)
    RecyclerView mListView;

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.layout_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.layout_net_error)
    LinearLayout mNetErrorView;
    @BindView(R.id.iv_search_delete)
    ImageView mClear;
    @BindView(R.id.et_input)
    EditText mSearchInput;

    private SearchAdapter adapter;
    private SearchViewModel viewModel;
    private FsOptViewModel fsOptViewModel;
    private NoMoreViewAdapter noMoreAdapter;

    @Override
    public void onItemClick(DtoSearchItem item, int position) {
        // Each tap observes a fresh LiveData tied to this activity's lifecycle. The result decides
        // between navigation and a toast.
        fsOptViewModel.fetchFsItem(item.fid).observe(this, data -> {
            if (data.isSuccess()) {
                RouteNavigator.navToFsItem(data.data).navigation();
            } else {
                ToastUtils2.showToast(data.toMessage());
            }
        });
    }

    /**
     * One handler serves the clear icon and the cancel text, chosen by view id.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_search_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_delete:
                // Emptying the text fires afterTextChanged, which hides the clear icon and runs an
                // empty search that resets the results to null.
                mSearchInput.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * The before and on callbacks are bound but do nothing; only afterTextChanged acts.
     */
    @OnTextChanged(value = R.id.et_input, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @OnTextChanged(value = R.id.et_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @OnTextChanged(value = R.id.et_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        onInputChanged(s);
    }

    /**
     * The clear icon's visibility uses the raw text, while the search uses the trimmed keyword. So
     * input of only spaces shows the icon yet searches with an empty keyword.
     */
    private void onInputChanged(Editable s) {

        if (TextUtils.isEmpty(s.toString())) {
            mClear.setVisibility(View.INVISIBLE);
        } else {
            mClear.setVisibility(View.VISIBLE);
        }

        // Trimming means surrounding spaces still match the exact command keywords below.
        String keyword = s.toString().trim();

        // Hidden debug commands typed into the search box
        if (TextUtils.equals(keyword,"cmd:openlog")) {
            DebugLog.setEnabled(true);
            showTip("openlog...");
        } else if (TextUtils.equals(keyword,"cmd:savelog")) {
            DebugLog.saveLogToFile(StoragePaths.getExternalCacheDir().getAbsolutePath());
            showTip("savelog...");
        }

        // Runs even after a command keyword matched, so the command text is also searched.
        viewModel.search(keyword);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.activity_search);

        initViews();

        adapter = new SearchAdapter();
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // hasManyItems reports true whenever the wrapped SearchAdapter has rows. noMoreAdapter is
        // read when the method is called, after this assignment has completed.
        noMoreAdapter = new NoMoreViewAdapter(this, adapter) {
            @Override
            public boolean hasManyItems() {
                return noMoreAdapter.getWrappedAdapter().getItemCount() > 0;
            }
        };
        noMoreAdapter.setFooterText(getString(R.string.desc_search_all));
        mListView.setAdapter(noMoreAdapter);
        adapter.setItemListener(this);

        viewModel = createViewModel(SearchViewModel.class);
        fsOptViewModel = createViewModel(FsOptViewModel.class);

        viewModel.loading.observe(this, (b) -> {
            refreshLayout.setRefreshing(b);
        });
        // The empty view appears only for a non-null, zero-length list. Null, which the ViewModel
        // posts for an empty keyword or a failure, hides it.
        viewModel.results.observe(this, data -> {
            mEmptyView.setVisibility(data != null && data.size() == 0 ? View.VISIBLE : View.GONE);
            noMoreAdapter.setItems(data);
        });

        // error is unboxed here, so it needs a non-null Boolean; SearchViewModel sets it at the
        // start of every search.
        viewModel.error.observe(this,(error)->{
            mNetErrorView.setVisibility(error ? View.VISIBLE:View.GONE);
        });
    }

    private void initViews() {
        refreshLayout.setOnRefreshListener(this);

        ((ImageView) mEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.ic_search_list_empty);
        ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText(R.string.desc_search_empty_list);
        mEmptyView.setVisibility(View.GONE);

        // Focus goes to the input so typing can begin at once.
        mSearchInput.requestFocus();
    }

    @Override
    public void onRefresh() {
        // Reuses the input-change path. With empty input, a refresh clears the results and stops
        // the spinner through loading being set to false.
        onInputChanged(mSearchInput.getEditableText());
    }
}
