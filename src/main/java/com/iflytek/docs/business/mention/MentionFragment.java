/*
 * Shows mention candidates for one list type inside a host activity, sharing a MentionViewModel
 * scoped to that activity. Each search result is turned into MentionItems for the current type and
 * keyword. The change is then diffed off the main thread and applied to the adapter on the main
 * thread by helper classes. Search-state changes switch the list type between 1 and 0 and
 * re-render the last result. Tapping an item returns an InsertMention as JSON and finishes the
 * activity.
 */
package com.iflytek.docs.business.mention;

import com.blankj.utilcode.util.GsonUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.databinding.FragmentRecentBinding;
import com.iflytek.docs.model.DtoMentionResult;
import com.iflytek.docs.model.InsertMention;
import com.iflytek.docs.model.MentionItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MentionDiffFunction;
import unnamed.MentionResultUpdater;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class MentionFragment extends BaseFragment
        implements Observer<Pair<Boolean, String>> {

    private static final String KEY_TYPE = "key_type";
    private static final String KEY_FID = "key_fid";

    public FragmentRecentBinding binding;
    public MentionViewModel viewModel;
    /**
     * The last non-null result is kept so a change of type can rebuild the list without a new
     * search.
     */
    public DtoMentionResult lastResult;

    public List<MentionItem> items = new ArrayList<>();
    public MentionAdapter adapter;

    public int listType;
    public String keyword;

    @SuppressLint("CheckResult")
    public Observer<DtoMentionResult> resultObserver = result -> {
        if (result == null) {
            return;
        }
        lastResult = result;
        List<MentionItem> newItems = viewModel.buildMentionItems(listType, keyword, result);
        binding.setShowEmpty(newItems.isEmpty());
        Observable.just(newItems)
                .flatMap(new MentionDiffFunction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MentionResultUpdater(this, newItems));
    };

    /**
     * These static accessors expose the live list and adapter to helpers that are given only the
     * fragment.
     */
    public static List<MentionItem> getItems(MentionFragment fragment) {
        return fragment.items;
    }

    public static MentionAdapter getAdapter(MentionFragment fragment) {
        return fragment.adapter;
    }

    public static MentionFragment newInstance(int type, String fid) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_FID, fid);
        MentionFragment fragment = new MentionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentRecentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = createViewModel(getActivity(), MentionViewModel.class);
        Bundle args = getArguments();
        // The type defaults to 1 when the argument is missing.
        listType = args.getInt(KEY_TYPE, 1);
        binding.setEmptyType(listType);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recycleView.setLayoutManager(manager);
        adapter = new MentionAdapter(items);
        binding.recycleView.setAdapter(adapter);
        // A contact becomes a user mention from its nickname and uid. A document becomes a file
        // mention, and its type is "storage-" plus the file type when the source type is 2, so a
        // file type "pdf" gives "storage-pdf". Otherwise the type is the doc type.
        adapter.setOnItemClickListener(item -> {
            InsertMention insertMention;
            if (MentionItem.TYPE_CONTACTS == item.type) {
                insertMention = InsertMention.newUserMention(item.userInfo.nickname, item.userInfo.uid);
            } else {
                FsItem fsItem = item.fsItem;
                insertMention = InsertMention.newMention(fsItem.getName(), fsItem.getFid(),
                        fsItem.getSourceType() == 2 ? "storage-" + fsItem.getFileType() : fsItem.getDocType());
            }
            String json = GsonUtils.toJson(insertMention);
            Intent intent = new Intent();
            intent.putExtra("key_mention", json);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });
        // Observing with the view's lifecycle removes both observers when the view is destroyed,
        // even if the fragment itself lives on.
        LifecycleOwner owner = getViewLifecycleOwner();
        viewModel.searchState.observe(owner, this);
        viewModel.mentionResult.observe(owner, resultObserver);
    }

    @Override
    public void onChanged(Pair<Boolean, String> pair) {
        if (pair.first) {
            if (listType == 1) {
                listType = 0;
                binding.setEmptyType(listType);
                resultObserver.onChanged(lastResult);
            }
        } else {
            if (listType == 0) {
                listType = 1;
                binding.setEmptyType(listType);
                resultObserver.onChanged(lastResult);
            }
        }
        // Assigned after any re-render above, so that re-render still uses the previous keyword.
        keyword = pair.second;
    }

    /**
     * Identity is checked by title text, then user uid, then document fid. Two items of different
     * kinds are never the same.
     */
    public static class MentionDiffCallback extends DiffUtil.Callback {

        public List<MentionItem> oldItems;
        public List<MentionItem> newItems;

        public MentionDiffCallback(List<MentionItem> oldItems, List<MentionItem> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            MentionItem oldItem = oldItems.get(oldItemPosition);
            MentionItem newItem = newItems.get(newItemPosition);
            if (oldItem.title != null && newItem.title != null) {
                // 标题
                return TextUtils.equals(oldItem.title, newItem.title);
            } else if (oldItem.userInfo != null && newItem.userInfo != null) {
                // 用户, uid相同
                return oldItem.userInfo.uid == newItem.userInfo.uid;
            } else if (oldItem.fsItem != null && newItem.fsItem != null) {
                // 文档
                // fid相同
                return TextUtils.equals(oldItem.fsItem.getFid(), newItem.fsItem.getFid());
            }
            return false;
        }

        /**
         * Users compare nickname and keyword, documents compare name and keyword, and titles
         * compare text. Any other pairing counts as unchanged. It is only consulted for pairs that
         * `areItemsTheSame` has already matched.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            MentionItem oldItem = oldItems.get(oldItemPosition);
            MentionItem newItem = newItems.get(newItemPosition);
            if (oldItem.userInfo != null && newItem.userInfo != null) {
                // 用户, 内容相同
                return TextUtils.equals(oldItem.userInfo.nickname, newItem.userInfo.nickname)
                        && TextUtils.equals(oldItem.keyword, newItem.keyword);
            } else if (oldItem.fsItem != null && newItem.fsItem != null) {
                // 文档, 名称相同
                return TextUtils.equals(oldItem.fsItem.getName(), newItem.fsItem.getName())
                        && TextUtils.equals(oldItem.keyword, newItem.keyword);
            } else if (oldItem.title != null && newItem.title != null) {
                // 标题
                return TextUtils.equals(oldItem.title, newItem.title);
            }
            return true;
        }
    }
}
