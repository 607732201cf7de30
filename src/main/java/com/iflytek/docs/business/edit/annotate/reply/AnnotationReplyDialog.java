/*
 * Shows a bottom-sheet dialog that pages through the annotation groups of one document, with one
 * pager page per group gid and a shared input view for replying. onStart loads every annotation
 * once and groups it by gid, putting each root before its replies. It fills gids, annotations and
 * annotationsByGid, then sends per-group counts to the editor through jsAccess. These three
 * structures must stay in step: gids drives the pager adapter and the dot indicators,
 * annotationsByGid backs each page, and annotations is the flat list used for membership checks
 * and counts. handleAnnotationChange, deleteLocalAnnotation and removeGroup edit them in place and
 * finish through notifyGroupChanged, which publishes the group on the view model. The keyboard
 * listener and the page callback are registered in onCreateDialog and removed in onDestroy.
 */
package com.iflytek.docs.business.edit.annotate.reply;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.annotate.AnnotateViewModel;
import com.iflytek.docs.business.edit.base.BaseCoordinateDialog;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.databinding.LayoutAnnotationReplyDialogBinding;
import com.iflytek.docs.model.Annotation;
import com.iflytek.docs.model.AnnotationChange;
import com.iflytek.docs.model.InsertMention;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnnotationComparator;
import com.alibaba.android.arouter.core.LogisticsCenter;
import unnamed.AnnotationUtils;
import unnamed.DbHelper;
import unnamed.DebugLog;
import unnamed.DensityUtils;
import unnamed.EditorBridge;
import unnamed.JsonUtils;
import unnamed.KeyboardUtils;
import unnamed.RouteNavigator;
import io.realm.Realm;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import unnamed.AccountManager;

/**
 * 批注回复弹窗
 */
public class AnnotationReplyDialog extends BaseCoordinateDialog implements View.OnClickListener {
    /**
     * Tag for the debug log lines written in onPageSelected and deleteLocalAnnotation.
     */
    public static final String TAG = AnnotationReplyDialog.class.getSimpleName();

    public AnnotateViewModel viewModel;
    public LayoutAnnotationReplyDialogBinding binding;
    /**
     * Document id, read from the arguments in onStart and passed to loading, creation and the
     * mention route.
     */
    public String fid;
    /**
     * Queried again on every onStart; while it is null, canSubmit refuses to submit.
     */
    public FsItem fsItem;
    /**
     * Gid of the page now shown and highlighted in the editor, and the target group for
     * createAnnotation; null when there are no groups.
     */
    public String selectedGid;
    /**
     * Ordered group ids; the adapter reads this list live, so it must be changed before any notify
     * call on the adapter.
     */
    public List<String> gids = new ArrayList<>();
    /**
     * Flat list of every loaded annotation, in group order with each root followed by its replies;
     * contains and remove here go through Annotation.equals.
     */
    public List<Annotation> annotations = new ArrayList<>();
    /**
     * Per-group ordered lists holding the same Annotation objects as the flat list, so removals
     * must be applied to both.
     */
    public Map<String, List<Annotation>> annotationsByGid = new HashMap<>();
    /**
     * Current reply target, set from viewModel.annotationResult.
     */
    public Annotation replyAnnotation;
    public FragmentStateAdapter adapter;
    /**
     * Normal sheet height, computed in onCreateDialog and restored when the keyboard hides.
     */
    public int sheetHeight;
    /**
     * Keeps onStart from registering a second load observer when the dialog is started again.
     */
    private boolean annotationsLoaded;

    /**
     * The argument keys here must match the ones onStart reads; gid feeds the valid-group
     * calculation and startGid picks the first page shown.
     */
    public static AnnotationReplyDialog newInstance(String fid, String gid, String startGid) {
        Bundle args = new Bundle();
        args.putString("fid", fid);
        args.putString("annotationGid", gid);
        args.putString("start_annotationGid", startGid);
        AnnotationReplyDialog dialog = new AnnotationReplyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * While the keyboard is shown, collapses the indicator dots and their row to zero height,
     * stretches the sheet to full height and blocks swiping between pages; a height of zero or
     * less restores all of these.
     */
    public KeyboardUtils.KeyboardListener keyboardListener = new KeyboardUtils.KeyboardListener() {
        @Override
        public void onKeyboardHeightChanged(int height) {
            int childCount = binding.containerLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = binding.containerLayout.getChildAt(i);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                params.height = height > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
                child.setLayoutParams(params);
            }

            ViewGroup.LayoutParams containerParams = binding.containerLayout.getLayoutParams();
            containerParams.height = height > 0 ? 0 : DensityUtils.dpToPx(16.0F);
            binding.containerLayout.setLayoutParams(containerParams);
            // 弹出键盘时撑开弹窗
            ViewGroup viewGroup = (ViewGroup) binding.getRoot().getParent();
            // Sizes the sheet container that holds the root view, switching between full height
            // and the computed sheetHeight.
            viewGroup.getLayoutParams().height = height > 0 ? ViewGroup.LayoutParams.MATCH_PARENT : sheetHeight;
            binding.viewPager.setUserInputEnabled(height <= 0);

            // 键盘弹出时拖动弹窗保持展开
            BottomSheetBehavior<?> behavior = getBottomSheetBehavior();
            if (behavior != null) {
                // Swaps the behavior's callback so that dragging snaps back to expanded only while
                // typing; otherwise the base sheetCallback is used.
                behavior.setBottomSheetCallback(height > 0 ? new ExpandOnDragCallback() : sheetCallback);
            }
        }
    };

    /**
     * Keeps the base callback handling through super, then turns any drag into STATE_EXPANDED so
     * the sheet cannot be pulled down.
     */
    public class ExpandOnDragCallback extends SheetCallback {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            super.onStateChanged(bottomSheet, newState);
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bottom-sheet edit theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetEdit);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The binding is inflated here rather than in onCreateView, so it already exists when
        // onStart and the listeners use it.
        binding = LayoutAnnotationReplyDialogBinding.inflate(LayoutInflater.from(getContext()), null, false);

        // 弹窗高度 = 屏幕高度 - 状态栏高度 - 导航栏高度 - 屏幕宽度的13/16
        sheetHeight = ScreenUtils.getScreenHeight()
                - BarUtils.getStatusBarHeight()
                - BarUtils.getNavBarHeight()
                - ScreenUtils.getScreenWidth() * 13 / 16;
        // Multiplying before dividing keeps precision; for example, a 2400 px screen with an 80 px
        // status bar, a 120 px nav bar and a 1080 px width gives 2400 − 80 − 120 − 14040/16 (877)
        // = 1323 px.
        applyContentHeight(dialog, binding.getRoot(), sheetHeight);

        // The view model is scoped to this dialog's own store, so it lives and dies with the
        // dialog.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(AnnotateViewModel.class);
        viewModel.annotationResult.observe(this, a -> {
            this.replyAnnotation = a;
            binding.inputView.setReplyAnnotation(a);
        });
        // Pages are created on demand from gids, so inserting or removing a gid together with the
        // matching notify call is enough to update the pager.
        adapter = new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                String gid = AnnotationReplyDialog.this.gids.get(position);
                return AnnotationReplyFragment.newInstance(fid, gid);
            }

            @Override
            public int getItemCount() {
                return AnnotationReplyDialog.this.gids.size();
            }

            @Override
            public long getItemId(int position) {
                // Item ids are the gid hash codes, so FragmentStateAdapter keys its saved
                // fragments by gid across inserts and removals; containsItem must agree by
                // scanning the same list.
                return AnnotationReplyDialog.this.gids.get(position).hashCode();
            }

            @Override
            public boolean containsItem(long itemId) {
                for (String gid : AnnotationReplyDialog.this.gids) {
                    if (gid.hashCode() == itemId) {
                        return true;
                    }
                }
                return false;
            }
        };

        binding.viewPager.setAdapter(adapter);
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        binding.setClickListener(this);
        // Paired with removeKeyboardListener in onDestroy.
        KeyboardUtils.addKeyboardListener(getActivity(), keyboardListener);

        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Opens the sheet fully expanded instead of at its peek height.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        binding.inputView.setLifecycle(getLifecycle());
        binding.inputView.setWebViewOnTouchListener((v, event) -> {
            // 解决拖动回复页面里的编辑器时与底部弹窗的拖动事件冲突
            ((ConstraintLayout) binding.getRoot()).requestDisallowInterceptTouchEvent(true);
            // Returning false lets the editor still receive the touch after interception is
            // blocked.
            return false;
        });
        binding.inputView.setOnAnnotateListener(new AnnotationInputView.OnAnnotateListener() {
            @Override
            public boolean canSubmit() {
                if (fsItem == null) {
                    return false;
                }
                // Submission is allowed only when the document's permissions grant annotate.
                return fsItem.getPermissions().isAnnotate();
            }

            @Override
            public void onInputingChanged(boolean isInputing) {
                if (isInputing) {
                    // ARouter's completion resolves the route's destination class, and the result
                    // comes back to onActivityResult with request code 8194.
                    Postcard postcard = RouteNavigator.navToMention(fid);
                    LogisticsCenter.completion(postcard);
                    Intent intent = new Intent(getActivity(), postcard.getDestination());
                    intent.putExtras(postcard.getExtras());
                    startActivityForResult(intent, 8194);
                }
            }
        });

        return dialog;
    }

    @Override
    public void onDestroy() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        // Listeners are removed before super so the page callback and keyboard callback stop
        // touching the binding.
        KeyboardUtils.removeKeyboardListener(getActivity().getWindow());
        // 隐藏高亮节点
        EditorBridge.toggleHighlightAnnotation(jsAccess, null, false);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 加载批注数据
        Bundle bundle = getArguments();
        // The arguments and the fsItem are read on every start, so permission changes in the
        // database show up when the dialog is started again.
        fid = bundle.getString("fid");
        String gid = bundle.getString("annotationGid");
        String startGid = bundle.getString("start_annotationGid");
        // 设置编辑器内的权限
        Realm realm = AccountManager.getInstance().getCurrentAccount();
        fsItem = DbHelper.getInstance().queryFsItem(realm, fid);
        binding.setFsItem(fsItem);

        if (annotationsLoaded) {
            return;
        }
        annotationsLoaded = true;
        // Each emission rebuilds all three structures from scratch, so each of them is cleared
        // first.
        viewModel.loadAnnotations(fid, null).observe(this, allAnnotations -> {
            this.gids.clear();
            annotations.clear();
            annotationsByGid.clear();

            // Ordering and filtering come from AnnotationUtils, using the gid argument and the
            // full list; only gids returned here get pages.
            List<String> gidList = AnnotationUtils.getValidAnnotationGidList(gid, allAnnotations);
            this.gids.addAll(gidList);

            // 将批注组内相同的批注放在一起
            AnnotationComparator comparator = new AnnotationComparator(this);
            List<Map<String, String>> list = new ArrayList<>();
            for (String gid1 : this.gids) {
                Map<String, String> map = new HashMap<>();
                List<Annotation> list1 = new ArrayList<>();
                List<Annotation> roots = new ArrayList<>();
                List<Annotation> relies = new ArrayList<>();

                // Counts every annotation in the group, including replies whose rootId matches no
                // root here; such replies are left out of list1 and the flat list, so the count
                // can exceed the page size.
                int count = 0;
                for (Annotation annotation : allAnnotations) {
                    if (TextUtils.equals(gid1, annotation.annotationGid)) {
                        count++;
                        if (TextUtils.isEmpty(annotation.rootId)) {
                            roots.add(annotation);
                        } else {
                            relies.add(annotation);
                        }
                    }
                }

                Collections.sort(roots, comparator);
                Collections.sort(relies, comparator);

                // For example, roots r1 and r2 with a reply x to r1 and a reply y to r2 give the
                // list [r1, x, r2, y].
                for (Annotation root : roots) {
                    list1.add(root);
                    for (Annotation reply : relies) {
                        if (TextUtils.equals(root.id, reply.rootId)) {
                            list1.add(reply);
                        }
                    }
                }

                annotations.addAll(list1);
                // Each map carries a group's count and gid for the editor marks loaded below.
                map.put("count", String.valueOf(count));
                map.put("annotationGid", gid1);
                list.add(map);
                annotationsByGid.put(gid1, list1);
            }

            rebuildIndicators();
            EditorBridge.loadAnnotationMarks(jsAccess, list);
            binding.setItems(this.gids);
            adapter.notifyDataSetChanged();

            // indexOf returns -1 when startGid is null or is no longer a valid group, and then the
            // pager stays on page 0; the post waits until the adapter change has reached the
            // pager.
            int position = this.gids.indexOf(startGid);
            if (position != -1) {
                binding.viewPager.post(() -> binding.viewPager.setCurrentItem(position, false));
            }
        });
    }

    /**
     * Also called directly by removeGroup to resync the selection after a page vanishes without a
     * page event.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            DebugLog.debug(TAG, "onPageSelected position: " + position + ", size: " + AnnotationReplyDialog.this.gids.size());
            // 取消上一条评论的高亮
            if (selectedGid != null) {
                EditorBridge.toggleHighlightAnnotation(jsAccess, selectedGid, false);
            }
            if (AnnotationReplyDialog.this.gids.size() == 0) {
                selectedGid = null;
            } else if (position > AnnotationReplyDialog.this.gids.size() - 1) {
                selectedGid = AnnotationReplyDialog.this.gids.get(AnnotationReplyDialog.this.gids.size() - 1);
                position = AnnotationReplyDialog.this.gids.size() - 1;
            } else {
                selectedGid = AnnotationReplyDialog.this.gids.get(position);
            }
            // 高亮显示
            if (selectedGid != null) {
                EditorBridge.toggleHighlightAnnotation(jsAccess, selectedGid, true);
                List<Annotation> list = annotationsByGid.get(selectedGid);
                // Passes the selected group's annotation count, or 0 when the group has no list.
                binding.setSelectedIndex(list == null ? 0 : list.size());
            } else {
                binding.setSelectedIndex(0);
            }
            int count = binding.containerLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                // The cast holds because rebuildIndicators adds only ImageViews to this container.
                ImageView imageView = (ImageView) binding.containerLayout.getChildAt(i);
                imageView.setImageResource(i == position ? R.drawable.circle_indicator_checked : R.drawable.circle_indicator_unchecked);
            }
        }
    };

    /**
     * Returns the stored live list, or a new empty list that is not kept in the map.
     */
    public List<Annotation> getAnnotations(String gid) {
        return annotationsByGid.containsKey(gid) ? annotationsByGid.get(gid) : new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_finish) {
            dismiss();
        } else if (id == R.id.iv_create_annotation) {
            // Waits for the input view to supply the content pair, creates it in the selected
            // group, and clears the input only when a non-null annotation comes back.
            binding.inputView.getCreateAnnotationParams().observe(this, params -> viewModel
                    .createAnnotation(fid, selectedGid, params.first, params.second)
                    .observe(this, annotation -> {
                        if (annotation != null) {
                            binding.inputView.clearContent();
                        }
                    }));
        }
    }

    /**
     * 删除本地批注
     */
    public void deleteLocalAnnotation(Annotation annotation) {
        DebugLog.debug(TAG, "deleteLocalAnnotation gid: " + annotation.annotationGid + ", id: " + annotation.id);
        // Deletions for annotations not in the flat list are ignored; handleAnnotationChange sends
        // a new object carrying only id and gid, so the match depends on Annotation.equals.
        if (!annotations.contains(annotation)) {
            return;
        }

        if (this.annotationsByGid.containsKey(annotation.annotationGid)) {
            List<Annotation> comments = this.annotationsByGid.get(annotation.annotationGid);
            comments.remove(annotation);
            if (replyAnnotation != null && replyAnnotation.equals(annotation)) {
                // Drops the input's reply target when the annotation being replied to is deleted.
                binding.inputView.setReplyAnnotation(null);
            }

            if (TextUtils.isEmpty(annotation.rootId)) {
                // 删除根部批注，需要删除reply批注
                for (int i = comments.size() - 1; i >= 0; i--) {
                    Annotation a = comments.get(i);
                    if (TextUtils.equals(annotation.id, a.rootId)) {
                        comments.remove(a);
                        annotations.remove(a);
                    }
                }
            }

            // 删除最后一个元素后，删除该组
            if (comments.isEmpty()) {
                removeGroup(annotation.annotationGid);
            } else {
                annotations.remove(annotation);
                notifyGroupChanged(annotation.annotationGid);
            }
        }
    }

    /**
     * 刷新批注组内的评论数据
     */
    public void handleAnnotationChange(AnnotationChange change, String gidListJson) {
        if (change == null) {
            return;
        }
        if ("create".equals(change.data.operateType)) {
            // Ignores a create event for an annotation that is already held.
            if (annotations.contains(change.data.annotation)) {
                return;
            }
            // 新增了一个回复
            if (this.gids.contains(change.data.annotationGid) && !annotations.contains(change.data.annotation)) {
                annotations.add(change.data.annotation);
                List<Annotation> list = annotationsByGid.get(change.data.annotationGid);
                // Inserts a reply after the last item that is its root or another reply to that
                // root. For example, adding b to [r1, a→r1, r2] gives [r1, a, b, r2]. If nothing
                // matches, the reply goes only into the flat list.
                if (!TextUtils.isEmpty(change.data.annotation.rootId)) {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        Annotation a = list.get(i);
                        if (TextUtils.equals(a.rootId, change.data.annotation.rootId)
                                || TextUtils.equals(a.id, change.data.annotation.rootId)) {
                            list.add(i + 1, change.data.annotation);
                            break;
                        }
                    }
                } else {
                    // A new root in an existing group goes to the end of that group.
                    list.add(change.data.annotation);
                }
            } else {
                // 新增了一个root批注
                this.gids.add(change.data.annotationGid);
                annotations.add(change.data.annotation);
                // The order is recomputed from gidListJson and the flat list, and the new gid's
                // index in that order is where the pager inserts the page.
                List<String> gids = AnnotationUtils.getValidAnnotationGidList(gidListJson, annotations);
                this.gids.clear();
                this.gids.addAll(gids);
                int position = this.gids.indexOf(change.data.annotationGid);
                List<Annotation> list = new ArrayList<>();
                list.add(change.data.annotation);
                annotationsByGid.put(change.data.annotationGid, list);

                adapter.notifyItemInserted(position);
                rebuildIndicators();
                binding.setItems(this.gids);
            }
            // Runs for both create paths to refresh the editor counts and the group's observers.
            notifyGroupChanged(change.data.annotationGid);
        } else if ("deleteOne".equals(change.data.operateType)) {
            // 删除一条批注记录
            Annotation a = new Annotation();
            a.id = change.data.id;
            a.annotationGid = change.data.annotationGid;
            deleteLocalAnnotation(a);
        } else if ("deleteGroup".equals(change.data.operateType)) {
            // Deletes for groups that are not shown are ignored.
            if (!this.gids.contains(change.data.annotationGid)) {
                return;
            }
            // 整组删除
            removeGroup(change.data.annotationGid);
        }
    }

    /**
     * 删除批注组
     */
    public void removeGroup(String gid) {
        if (!this.gids.contains(gid)) {
            return;
        }
        // Removes the group's highlight formatting from the editor.
        EditorBridge.unFormatAnnotation(jsAccess, gid);

        // The index is taken before removal because notifyItemRemoved needs the old position.
        int position = this.gids.indexOf(gid);
        this.gids.remove(gid);
        annotationsByGid.remove(gid);

        // Walks backwards so that removing items does not skip the next one.
        for (int i = this.annotations.size() - 1; i >= 0; i--) {
            Annotation a = annotations.get(i);
            if (TextUtils.equals(a.annotationGid, gid)) {
                annotations.remove(a);
            }
        }

        adapter.notifyItemRemoved(position);
        rebuildIndicators();
        notifyGroupChanged(gid);
        binding.setItems(this.gids);
        // Reselects the page now at the current index, which updates the highlight, the dots and
        // the count.
        pageChangeCallback.onPageSelected(binding.viewPager.getCurrentItem());
    }

    /**
     * 刷新批注组，通知view列表和显示的批注数目
     */
    public void notifyGroupChanged(String gid) {
        // Recomputes every group's count in the editor from gids and the flat list.
        AnnotationUtils.updateAnnotationCount(jsAccess, gids, annotations);
        List<Annotation> list = annotationsByGid.get(gid);
        if (list == null) {
            // A removed group is published with an empty list, so its observers clear rather than
            // receive null.
            list = Collections.emptyList();
        }
        Pair<String, List<Annotation>> result = Pair.create(gid, list);

        // LiveData.setValue must be called on the main thread.
        viewModel.annotationsByGid.setValue(result);
        if (TextUtils.equals(selectedGid, gid)) {
            // The count binding is updated only when the changed group is the one on screen.
            binding.setSelectedIndex(list.size());
        }
    }

    /**
     * Rebuilds one dot per gid, checks the dot at the pager's current item, and spaces the later
     * dots 4 dp apart.
     */
    public void rebuildIndicators() {
        binding.containerLayout.removeAllViews();
        for (int i = 0; i < gids.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(binding.viewPager.getCurrentItem() == i ? R.drawable.circle_indicator_checked : R.drawable.circle_indicator_unchecked);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = DensityUtils.dpToPx(4.0F);
            }
            binding.containerLayout.addView(imageView, params);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used when the mention picker is launched in onInputingChanged.
        if (requestCode == 8194) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker returns the mention as JSON under key_mention.
                InsertMention mention = JsonUtils.fromJson(data.getStringExtra("key_mention"), InsertMention.class);
                binding.inputView.insertMention(mention);
                if ("user".equals(mention.type)) {
                    // User mentions record the pair of selected gid and user id on gidTimestamp.
                    Pair<String, Long> value = Pair.create(selectedGid, mention.uid);
                    viewModel.gidTimestamp.setValue(value);
                }
            } else {
                // On cancel or missing data, the input is switched out of editing.
                binding.inputView.setEditable(false, true);
            }
        }
    }
}
