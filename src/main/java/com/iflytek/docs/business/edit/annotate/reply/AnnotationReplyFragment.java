/*
 * Shows one annotation thread (the root annotation and its replies) as a list, and keeps it in
 * step with a view model shared with the parent dialog. On view creation it reads the file id and
 * group id from its arguments and seeds the adapter with the parent's current annotations for that
 * group. It also loads the file's record from the Realm database and then subscribes to the
 * parent-scoped view model. Each new list for the matching group is diffed by id against the
 * adapter's copy, and the view scrolls to the last entry only when that entry is new, the list
 * grew and the current user created it. Row taps publish the annotation back through the parent
 * view model, while deletes go through this fragment's own view model.
 */
package com.iflytek.docs.business.edit.annotate.reply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.R;
import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.business.edit.annotate.AnnotateViewModel;
import com.iflytek.docs.business.mention.MentionViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.databinding.FragmentAnnotateBinding;
import com.iflytek.docs.databinding.LayoutItemAnnotationBinding;
import com.iflytek.docs.databinding.LayoutItemAnnotationReplyBinding;
import com.iflytek.docs.model.Annotation;
import com.iflytek.docs.view.BindingImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.DbHelper;
import io.realm.Realm;
import unnamed.DialogBuilder;
import unnamed.UserManager;

public class AnnotationReplyFragment extends Fragment {

    /**
     * Stores both ids under the keys that onViewCreated reads back, so the fragment must be
     * created through this factory or those reads find no arguments.
     */
    public static AnnotationReplyFragment newInstance(String fid, String gid) {
        Bundle bundle = new Bundle();
        bundle.putString("fid", fid);
        bundle.putString("annotationGid", gid);

        AnnotationReplyFragment replyFragment = new AnnotationReplyFragment();
        replyFragment.setArguments(bundle);

        return replyFragment;
    }

    public FragmentAnnotateBinding binding;
    public String annotationGid;
    public String fid;

    public AnnotationAdapter adapter;
    public FsItem fsItem;

    public AnnotateViewModel parentViewModel;
    public AnnotateViewModel ownViewModel;
    public MentionViewModel mentionViewModel;
    /**
     * pendingScroll and scrollPosition carry a deferred target from scrollToPosition to the scroll
     * listener added in onViewCreated, which retries once the list goes idle.
     */
    public boolean pendingScroll;
    public int scrollPosition;

    /**
     * Compares the target with the layout positions of the first and last attached children: above
     * them it smooth-scrolls into view, and inside them it scrolls by the child's top so the item
     * lands at the top edge. Below them it scrolls and defers the alignment.
     */
    public final void scrollToPosition(RecyclerView recyclerView, int position) {
        int visibleItemCount = recyclerView.getChildCount();
        View firstView = recyclerView.getChildAt(0);
        View lastView = recyclerView.getChildAt(visibleItemCount - 1);
        int firstPosition = recyclerView.getChildLayoutPosition(firstView);
        int lastPosition = recyclerView.getChildLayoutPosition(lastView);
        if (position < firstPosition) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastPosition) {
            // Converts a layout position into an index among attached children; for example, if
            // positions 3 to 7 are visible, target 5 maps to child 2, and the list scrolls by that
            // child's top offset.
            int movePosition = position - firstPosition;
            if (movePosition >= 0 && movePosition < visibleItemCount) {
                View moveView = recyclerView.getChildAt(movePosition);
                recyclerView.smoothScrollBy(0, moveView.getTop());
            }
        } else {
            // Target is below the visible range: scroll there first, then align it once scrolling stops
            recyclerView.smoothScrollToPosition(position);
            // On the retry the target is usually inside the visible range, so the middle branch
            // aligns it; if it is still below, the flag is set again.
            scrollPosition = position;
            pendingScroll = true;
        }
    }

    public void observeViewModels() {
        LifecycleOwner owner = getViewLifecycleOwner();
        // Emissions for other group ids are ignored.
        parentViewModel.annotationsByGid.observe(owner, pair -> {
            if (TextUtils.equals(pair.first, annotationGid)) {
                // Measured before setItems, because afterwards the adapter already holds the new
                // list.
                boolean isNewItem = pair.second.size() > adapter.getItems().size();
                // The diff is calculated before setItems replaces the adapter's contents, because
                // the callback reads the old list through adapter.getItems(). Since contents
                // always compare equal, only inserts, removals and moves are dispatched.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                        new DiffCallback(adapter.getItems(), pair.second),
                        true);
                adapter.setItems(pair.second);
                result.dispatchUpdatesTo(adapter);
                String newId = pair.second.isEmpty() ? null
                        : pair.second.get(pair.second.size() - 1).id;
                boolean isEmpty = pair.second.isEmpty();
                // lastAnnotationId advances whenever the last id changes, whoever created the
                // entry, so one new entry triggers at most one scroll check.
                if (!TextUtils.equals(newId, lastAnnotationId) && !isEmpty) {
                    long uid = UserManager.getInstance().getUid();
                    lastAnnotationId = newId;
                    long creator = pair.second.get(pair.second.size() - 1).creator;
                    // A reply from someone else, or a deletion that leaves a different entry last,
                    // does not move the view.
                    if (creator == uid && isNewItem) {
                        scrollToPosition(binding.recyclerView, pair.second.size() - 1);
                    }
                }
            }
        });

        parentViewModel.gidTimestamp.observe(owner, pair -> {
            if (TextUtils.equals(pair.first, annotationGid)) {
                // Registers an observer on the LiveData returned for this file id and the pair's
                // second value; empty messages and a missing file record end silently, and only
                // the owner and admin roles see the hint dialog.
                mentionViewModel.getToastMessage(fid, pair.second)
                        .observe(owner, msg -> {
                            if (TextUtils.isEmpty(msg)) {
                                return;
                            }
                            if (fsItem == null) {
                                return;
                            }
                            if ("owner".equals(fsItem.getRole()) || "admin".equals(fsItem.getRole())) {
                                MaterialDialog.Builder dialog = new DialogBuilder(getActivity());
                                dialog.content(msg);
                                dialog.title(R.string.hint);
                                dialog.positiveText(R.string.know);
                                dialog.show();
                            }
                        });
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAnnotateBinding.inflate(inflater, container, false);
        // This view model is scoped to the fragment itself and is used only for deletes.
        ownViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(AnnotateViewModel.class);
        return binding.getRoot();
    }

    /**
     * Id of the last annotation already shown, seeded in onViewCreated so the initial list does
     * not count as a new entry.
     */
    public String lastAnnotationId;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationGid = getArguments().getString("annotationGid");
        fid = getArguments().getString("fid");
        // The parent fragment must be an AnnotationReplyDialog, or this cast throws.
        AnnotationReplyDialog parent = (AnnotationReplyDialog) getParentFragment();
        List<Annotation> annotations = parent.getAnnotations(annotationGid);
        // With an empty list, lastAnnotationId stays null, so the first annotation to arrive
        // counts as new.
        if (!annotations.isEmpty()) {
            lastAnnotationId = annotations.get(annotations.size() - 1).id;
        }
        Realm realm = AccountManager.getInstance().getRealm();
        // May be null; the toast observer checks for that, and the value is also handed to each
        // row's binding.
        fsItem = DbHelper.getInstance().getFsItem(realm, fid);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AnnotationAdapter(annotations);
        binding.recyclerView.setAdapter(adapter);
        // Completes the deferred alignment from scrollToPosition once a smooth scroll stops.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (pendingScroll) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        pendingScroll = false;
                        scrollToPosition(binding.recyclerView, scrollPosition);
                    }

                }
            }
        });
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        // Scoped to the parent dialog, so this fragment observes and posts to the same instance
        // the parent uses. Both view models must exist before observeViewModels runs.
        parentViewModel = new ViewModelProvider(parent, factory)
                .get(AnnotateViewModel.class);
        mentionViewModel = new ViewModelProvider(this, factory).get(MentionViewModel.class);
        observeViewModels();
    }

    /**
     * Shows two row types: a root annotation (empty rootId, view type 1) and a reply (view type
     * 2).
     */
    public class AnnotationAdapter extends BaseBindingAdapter<Annotation, ViewDataBinding> {

        public AnnotationAdapter(@NonNull List<Annotation> items) {
            super(items);
            // Copies the items into a fresh list, so the clear and addAll in setItems act on the
            // adapter's own list and not on the caller's.
            this.items = new ArrayList<>();
            this.items.addAll(items);
        }

        @Override
        public ViewDataBinding createBinding(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            if (viewType == 1) {
                return LayoutItemAnnotationBinding.inflate(inflater, parent, false);
            }
            return LayoutItemAnnotationReplyBinding.inflate(inflater, parent, false);
        }

        @Override
        public void bindItem(BaseBindingViewHolder<ViewDataBinding> viewHolder, Annotation item) {
            // data-binding variable ids for the annotation and the file item
            viewHolder.binding.setVariable(50, item);
            viewHolder.binding.setVariable(4, fsItem);
            BindingImageView imageView;
            TextView deleteView;
            // Uses the same rootId test as getItemViewType, so each cast matches the layout that
            // createBinding inflated for this row.
            if (TextUtils.isEmpty(item.rootId)) {
                LayoutItemAnnotationBinding binding = (LayoutItemAnnotationBinding) viewHolder.binding;
                imageView = binding.avatar;
                deleteView = binding.actionView;
            } else {
                LayoutItemAnnotationReplyBinding binding = (LayoutItemAnnotationReplyBinding) viewHolder.binding;
                imageView = binding.avatar;
                deleteView = binding.actionView;
            }

            BindingImageView.bindImage(imageView, item.headPhotoUrl, true);
            // Asks for confirmation, then hands only the id to ownViewModel; the displayed list is
            // not changed here.
            deleteView.setOnClickListener(v -> {
                MaterialDialog.Builder builder =
                        new DialogBuilder(getContext());
                builder.title(getString(R.string.dialog_title_delete));
                builder.positiveText(getString(R.string.sure));
                builder.negativeText(getString(R.string.cancel));
                builder.content(getString(R.string.dialog_delete_content));
                builder.onPositive((dialog, which) ->
                        ownViewModel.deleteAnnotation(item.id));
                builder.build().show();
            });
            viewHolder.binding.getRoot().setOnClickListener(v -> {
                // Passes the tapped annotation to the parent through the shared view model.
                parentViewModel.annotationResult.setValue(item);
            });
        }

        @Override
        public void setItems(List<Annotation> items) {
            // A null list empties the adapter instead of failing.
            if (items == null) {
                this.items.clear();
            } else {
                this.items.clear();
                this.items.addAll(items);
            }
        }

        @Override
        public int getItemViewType(int position) {
            Annotation annotation = items.get(position);
            if (TextUtils.isEmpty(annotation.rootId)) {
                return 1;
            }
            return 2;
        }
    }

    /**
     * Matches rows by annotation id only; because areContentsTheSame always returns true, a row
     * whose id is kept but whose data changed gets no change notification.
     */
    public class DiffCallback extends DiffUtil.Callback {

        public List<Annotation> oldList;
        public List<Annotation> newList;

        public DiffCallback(List<Annotation> oldList, List<Annotation> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Annotation aItem = oldList.get(oldItemPosition);
            Annotation bItem = newList.get(newItemPosition);
            return TextUtils.equals(aItem.id, bItem.id);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return true;
        }
    }
}
