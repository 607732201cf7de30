/*
 * Lets the user pick a person to mention from the users fetched for a document. The full list is
 * kept once, and a filtered copy backs the RecyclerView. Every text change rebuilds the filtered
 * copy from the full list and refreshes the adapter. Tapping a row returns its nickname and uid as
 * the activity result. Back or cancel close the screen without a result.
 */
package com.iflytek.docs.business.mention;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.databinding.ActivityRemindBinding;
import com.iflytek.docs.databinding.LayoutRemindItemBinding;
import com.iflytek.docs.model.MentionUserInfo;
import com.iflytek.docs.view.BindingImageView;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/ui/mention")
public class MentionActivity extends BaseActivity implements View.OnClickListener {

    public ActivityRemindBinding binding;
    public MentionViewModel viewModel;
    public BaseBindingAdapter<MentionUserInfo, LayoutRemindItemBinding> adapter;
    /**
     * Both lists must stay the same instances. The adapter holds `displayedUsers` by reference,
     * and filtering always reads from `allUsers`.
     */
    public List<MentionUserInfo> displayedUsers = new ArrayList<>();
    public List<MentionUserInfo> allUsers = new ArrayList<>();

    @Autowired(name = "fid")
    public String fid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        needButter = false;
        super.onCreate(savedInstanceState);
        // Injection fills `fid` before `initData` uses it for the fetch.
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_remind);
        viewModel = createViewModel(MentionViewModel.class);
        initViews();
        initData();
    }

    public final void initViews() {
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares `displayedUsers`, so clearing and refilling that list and then
        // calling `notifyDataSetChanged` is enough to redraw the rows.
        adapter = new BaseBindingAdapter<MentionUserInfo, LayoutRemindItemBinding>(displayedUsers) {
            @Override
            public LayoutRemindItemBinding createBinding(@NonNull ViewGroup parent, int viewType) {
                return LayoutRemindItemBinding.inflate(LayoutInflater.from(MentionActivity.this), parent, false);
            }

            @Override
            public void bindItem(BaseBindingViewHolder<LayoutRemindItemBinding> holder, MentionUserInfo item) {
                BindingImageView.bindImage(holder.binding.avatar, item.headPhotoUrl, true);
                // Each bind reads the current trimmed search text, so every row gets the active
                // keyword whenever the list is refreshed.
                String nickname = binding.searchLayout.searchEditText.getText().toString().trim();
                holder.binding.setNickname(nickname);
                holder.binding.setMentionUser(item);
                // Picking a user returns its nickname and uid under the extras "nickname" and
                // "uid", then closes the screen.
                holder.binding.rootLayout.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.putExtra("nickname",item.nickname);
                    intent.putExtra("uid",item.uid);
                    setResult(RESULT_OK,intent);
                    finish();
                });
            }
        };
        binding.recycleView.setAdapter(adapter);
        binding.searchLayout.searchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // The empty flag follows the search box's focus rather than the size of the list.
            binding.setEmpty(hasFocus);
        });
        binding.searchLayout.searchEditText.addTextChangedListener(textWatcher);
        binding.searchLayout.clearIcon.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.searchLayout.cancelButton.setOnClickListener(this);

    }

    public final void initData() {
        LiveData<List<MentionUserInfo>> userInfos = viewModel.fetchMentionUsers(fid);
        userInfos.observe(this,mentionUsers -> {
            // Results are appended to both lists, and the row count is passed to the binding as
            // the selected position.
            this.displayedUsers.addAll(mentionUsers);
            this.allUsers.addAll(mentionUsers);
            binding.setSelectedPosition(displayedUsers.size());
            adapter.notifyDataSetChanged();
        });
    }


    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty box restores every user. The emptiness check uses the raw text, so input
            // made only of spaces takes the filter branch.
            if (TextUtils.isEmpty(s)) {
                displayedUsers.clear();
                displayedUsers.addAll(allUsers);
                binding.setKeyword("");
            } else {
                // Matching is a case-sensitive substring test on the trimmed text. "an" matches
                // "Jane" but not "ANN". A box holding "  " trims to "", which matches every user
                // with a non-null nickname.
                String keyword = s.toString().trim();
                displayedUsers.clear();
                binding.setKeyword(keyword);
                for (MentionUserInfo item : allUsers) {
                    // Users with a null nickname never match a non-empty keyword.
                    if (item.nickname != null && item.nickname.contains(keyword)) {
                        displayedUsers.add(item);
                    }
                }
            }
            binding.setSelectedPosition(displayedUsers.size());
            adapter.notifyDataSetChanged();
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clearing the text goes through the watcher, which restores the full list.
                binding.searchLayout.searchEditText.setText("");
                break;
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
