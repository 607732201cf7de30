/*
 * Page that shows the annotations of one annotation gid inside AnnotationDialog's pager and lets
 * the user delete them. It takes its list object from the parent dialog's annotationsByGid. The
 * parent can change that list and then emit the gid through the gid LiveData of the ViewModel they
 * share, and this page then refreshes its RecyclerView. Deletion goes through a second
 * AnnotateViewModel scoped to this fragment. scrollToItem brings a row to the top of the list, and
 * finishes in a second step when the row starts below the visible area.
 */
package com.iflytek.docs.business.edit.annotate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.R;
import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.databinding.FragmentAnnotateBinding;
import com.iflytek.docs.databinding.LayoutItemAnnotateBinding;
import com.iflytek.docs.model.Annotation;
import com.iflytek.docs.view.BindingImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.DbHelper;
import unnamed.DialogBuilder;
import io.realm.Realm;

/**
 * 弃用代码，批注页签
 */

@Deprecated
public class AnnotationFragment extends Fragment {
    public String annotationGid;
    public FragmentAnnotateBinding binding;
    /**
     * Size of the list at the last refresh, used to tell a single append apart from other changes.
     */
    public int lastCount;
    /**
     * Replaced in onViewCreated by the parent's list object for this gid.
     */
    public List<Annotation> annotations = new ArrayList<>();
    public AnnotationAdapter adapter;
    public AnnotateViewModel viewModel;
    public FsItem fsItem;
    public AnnotateViewModel parentViewModel;

    /**
     * The two argument keys set here are read back in onViewCreated.
     */
    public static AnnotationFragment newInstance(String fid, String gid) {

        Bundle args = new Bundle();
        args.putString("fid", fid);
        args.putString("annotationGid", gid);

        AnnotationFragment fragment = new AnnotationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAnnotateBinding.inflate(inflater, container, false);
        ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();
        //当前页签自己的ViewModel
        viewModel = new ViewModelProvider(this, factory).get(AnnotateViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        annotationGid = args.getString("annotationGid");
        String fid = args.getString("fid");

        // The cast requires the parent fragment to be an AnnotationDialog.
        AnnotationDialog parentDialog = (AnnotationDialog) getParentFragment();
        annotations = parentDialog.getAnnotations(annotationGid);
        lastCount = annotations.size();

        Realm realm = AccountManager.getInstance().getRealm();
        fsItem = DbHelper.getInstance().queryFsItem(realm, fid);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter wraps the same list object, so changes made through the parent appear after
        // a notify call.
        adapter = new AnnotationAdapter(annotations);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滚动停止后，继续滚动到之前未能对齐的目标位置
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    scrollToItem(binding.recyclerView, scrollTargetPosition);
                }
            }
        });
        // Using the dialog as the owner returns the dialog's ViewModel instance, so gids emitted
        // there reach this page.
        parentViewModel = new ViewModelProvider(parentDialog, new ViewModelProvider.NewInstanceFactory())
                .get(AnnotateViewModel.class);
        parentViewModel.getGidChanged().observe(this, gid -> {
            // Only the page whose gid matches reacts. Example: with lastCount 3 and a list that
            // now holds 4, row 3 is inserted and scrolled to. An equal or smaller size, as after a
            // removal, redraws the whole list.
            if (TextUtils.equals(gid, annotationGid)) {
                int newCount = annotations.size();
                if (newCount > lastCount && newCount > 0) {
                    //只进行单独一条的插入，末尾
                    adapter.notifyItemInserted(newCount - 1);
                    scrollToItem(binding.recyclerView, newCount - 1);
                } else {
                    //其他情况整体刷新
                    adapter.notifyDataSetChanged();
                }
                lastCount = newCount;
            }
        });
    }

    /**
     * Set when the target row was below the visible area. The scroll listener then calls
     * scrollToItem again once scrolling stops.
     */
    public boolean pendingScroll;
    public int scrollTargetPosition;

    /**
     * The visible range comes from the first and last attached children. A row above that range is
     * scrolled to directly. A row inside it is moved up by its child's top offset so it reaches
     * the list's top edge. A row below it is first brought into view and then aligned on the next
     * idle state.
     */
    public final void scrollToItem(RecyclerView recyclerView, int targetPosition) {
        int childCount = recyclerView.getChildCount();
        View firstVisibleView = recyclerView.getChildAt(0);
        View lastVisibleView = recyclerView.getChildAt(childCount - 1);
        int firstVisibleItemPosition = recyclerView.getChildLayoutPosition(firstVisibleView);
        int lastVisibleItemPosition = recyclerView.getChildLayoutPosition(lastVisibleView);

        if (targetPosition < firstVisibleItemPosition) {
            //目标在可见区域上方，直接滚动过去
            recyclerView.smoothScrollToPosition(targetPosition);
        } else if (targetPosition <= lastVisibleItemPosition) {
            // Example: with first visible position 4 and target 6, the child index is 2, and the
            // list scrolls by that child's top.
            int position = targetPosition - firstVisibleItemPosition;
            if (position >= 0 && position < childCount) {
                int movePos = recyclerView.getChildAt(position).getTop();
                recyclerView.smoothScrollBy(0, movePos);
            }
        } else {
            //目标在可见区域下方，先滚动过去，记录目标位置，滚动停止后再对齐到顶部
            recyclerView.smoothScrollToPosition(targetPosition);
            scrollTargetPosition = targetPosition;
            pendingScroll = true;
        }
    }

    public class AnnotationAdapter extends BaseBindingAdapter<Annotation, LayoutItemAnnotateBinding> {

        public AnnotationAdapter(@NonNull List<Annotation> items) {
            super(items);
        }

        @Override
        public LayoutItemAnnotateBinding createBinding(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            return LayoutItemAnnotateBinding.inflate(inflater, parent, false);
        }

        @Override
        public void bindItem(BaseBindingViewHolder<LayoutItemAnnotateBinding> holder, Annotation item) {
            holder.binding.setAnnotation(item);
            holder.binding.setFsItem(fsItem);
            BindingImageView.bindImage(holder.binding.avatar, item.headPhotoUrl, true);
            holder.binding.actionView.setOnClickListener(view -> {
                MaterialDialog.Builder builder = new DialogBuilder(getContext());
                builder.title(getString(R.string.dialog_title_delete));
                builder.positiveText(getString(R.string.sure));
                builder.negativeText(getString(R.string.cancel));
                builder.content(getString(R.string.dialog_delete_content));
                builder.onPositive((dialog, which) -> {
                    viewModel.deleteAnnotation(item.id);
                });
                builder.build().show();
            });
        }
    }
}
