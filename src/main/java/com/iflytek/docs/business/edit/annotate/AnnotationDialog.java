/*
 * Bottom-sheet dialog that pages through a document's annotation threads in a ViewPager2, with one
 * AnnotationFragment per annotation gid. onStart loads the document's annotations and keeps the
 * gids that AnnotationUtils accepts. It then groups the annotations by gid, sends per-gid counts
 * to the editor page through EditorBridge, rebuilds the indicator dots and jumps to the requested
 * gid. The gids list is the shared state behind the pager adapter, the page callback and the dots,
 * while child pages read their per-gid lists through getAnnotations. Selecting a page moves the
 * editor highlight to that gid, and the soft-keyboard listener switches the sheet between a fixed
 * height and full height.
 */
package com.iflytek.docs.business.edit.annotate;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.base.BaseCoordinateDialog;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.databinding.LayoutAnnotateDialogBinding;
import com.iflytek.docs.model.Annotation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.AnnotationUtils;
import com.blankj.utilcode.util.BarUtils;
import unnamed.DbHelper;
import unnamed.DebugLog;
import unnamed.DensityUtils;
import unnamed.EditorBridge;
import unnamed.KeyboardUtils;
import io.realm.Realm;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * 弃用代码，批注窗口的对话框
 */

@Deprecated
public class AnnotationDialog extends BaseCoordinateDialog implements View.OnClickListener {
    public static final String TAG = AnnotationDialog.class.getSimpleName();
    public String fid;
    public String currentGid;
    public LayoutAnnotateDialogBinding binding;
    public List<String> gids = new ArrayList<>();
    public List<Annotation> annotations = new ArrayList<>();
    /**
     * Lists are stored by reference, and a child page keeps the same list object that it gets from
     * getAnnotations.
     */
    public Map<String, List<Annotation>> annotationsByGid = new HashMap<>();
    /**
     * Scoped to this dialog, so child pages that request AnnotateViewModel with this dialog as
     * owner get this same instance.
     */
    public AnnotateViewModel viewModel;
    public FragmentStateAdapter pagerAdapter;
    /**
     * Sheet height while the keyboard is hidden, computed in onCreateDialog.
     */
    public int maxHeight;
    /**
     * Kept so that onStart can remove the previous watcher before adding a new one, because
     * onStart can run more than once.
     */
    private TextWatcher inputWatcher;

    /**
     * A keyboard height of zero or less counts as closed. It restores the dots, the maxHeight
     * sheet height, paging and sheetCallback.
     */
    public KeyboardUtils.OnSoftInputChangedListener keyboardListener = new KeyboardUtils.OnSoftInputChangedListener() {
        @Override
        public void onSoftInputChanged(int keyboardHeight) {
            binding.containerLayout.setVisibility(keyboardHeight > 0 ? View.GONE : View.VISIBLE);             //如果键盘展开，底部表单高度设置为match_parent
            ViewGroup.LayoutParams params = ((ViewGroup) binding.getRoot().getParent()).getLayoutParams();
            params.height = keyboardHeight > 0 ? FrameLayout.LayoutParams.MATCH_PARENT : maxHeight;             //如果键盘展开，禁止滑动ViewPager
            binding.viewPager.setUserInputEnabled(keyboardHeight <= 0);             //键盘展开时，拖拽底部表单会直接展开
            BottomSheetBehavior behavior = getBottomSheetBehavior();
            if (behavior != null){
                behavior.setBottomSheetCallback(keyboardHeight > 0 ? new DragExpandCallback() : sheetCallback);
            }
        }
    };

    /**
     * 切换选中批注的高亮和ViewPager的Index指示器
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            DebugLog.i(TAG, "onPageSelected position: " + position
                    + ", size: " + gids.size());
            //关闭选中状态和展示状态
            if (currentGid != null) {
                EditorBridge.toggleHighlightAnnotation(jsAccess, currentGid, false);
            }
            int size = gids.size();
            // With no gids, currentGid is cleared, so no highlight is turned on.
            if (size == 0) {
                currentGid = null;
            } else if (position > size - 1) {
                position = size - 1;
                currentGid = gids.get(position);
            } else {
                currentGid = gids.get(position);
            }
            //打开选中状态和展示状态
            if (currentGid != null) {
                EditorBridge.toggleHighlightAnnotation(jsAccess, currentGid, true);
            }
            // Recolours the existing dots without rebuilding them; the dot whose index equals the
            // possibly clamped position is checked.
            int indicatorSize = binding.containerLayout.getChildCount();
            for (int i = 0; i < indicatorSize; ++i) {
                ImageView indicatorView = (ImageView) binding.containerLayout.getChildAt(i);
                indicatorView.setImageResource(i == position ?
                        R.drawable.circle_indicator_checked
                        : R.drawable.circle_indicator_unchecked);
            }
        }
    };

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns the list stored for gid, which is shared with the map. A gid with no entry yields a
     * new empty list that is not put into the map.
     */
    public List<Annotation> getAnnotations(String gid) {
        return annotationsByGid.containsKey(gid) ? annotationsByGid.get(gid) : new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the dialog is created so the BottomSheetEdit theme applies to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetEdit);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = LayoutAnnotateDialogBinding.inflate(inflater, null, false);

        // Example: a 1080x2400 screen with an 80 px status bar and a 120 px navigation bar gives
        // 1080*13/16 = 877 in integer math, so maxHeight = 2400 - 80 - 120 - 877 = 1323.
        maxHeight = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight()- BarUtils.getNavBarHeight()
                - ((ScreenUtils.getScreenWidth() * 13) / 16);

        applyContentHeight(dialog, binding.getRoot(), maxHeight);

        ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();
        viewModel = new ViewModelProvider(this, factory).get(AnnotateViewModel.class);

        // Pages are keyed by gid.hashCode(). After notifyDataSetChanged, containsItem lets
        // FragmentStateAdapter keep or drop saved page fragments by checking whether an id still
        // matches a current gid.
        pagerAdapter = new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public boolean containsItem(long itemId) {
                for (String gid : gids) {
                    if (gid.hashCode() == itemId) {
                        return true;
                    }
                }
                return false;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                String gid = gids.get(position);
                return AnnotationFragment.newInstance(fid, gid);
            }

            @Override
            public int getItemCount() {
                return gids.size();
            }

            @Override
            public long getItemId(int position) {
                return gids.get(position).hashCode();
            }
        };
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        binding.setClickListener(this);

        //监听软键盘高度变化
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), keyboardListener);
        // Opens the sheet fully expanded if the dialog has a design_bottom_sheet container.
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Undoes the listeners registered in onCreateDialog, and passes a null gid so the editor
        // clears any annotation highlight.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        //清除键盘的监听器
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        //取消高亮
        EditorBridge.toggleHighlightAnnotation(jsAccess, null, false);
        super.onDestroy();
    }

    /**
     * 加载文档信息和批注列表
     */
    @Override
    public void onStart() {
        super.onStart();

        // fid selects the document and its FsItem, annotationGid goes to AnnotationUtils to pick
        // the valid gids, and start_annotationGid picks the page to open.
        Bundle arguments = getArguments();
        fid = arguments.getString("fid");
        String startGid = arguments.getString("annotationGid");
        String targetGid = arguments.getString("start_annotationGid");

        Realm realm = AccountManager.getInstance().getRealm();
        FsItem fsItem = DbHelper.getInstance().queryFsItem(realm, fid);
        binding.setFsItem(fsItem);

        // Each onStart issues a new request with its own LiveData. The observer rebuilds gids,
        // annotations and annotationsByGid from scratch on every emission, including the empty
        // list that follows a failure.
        viewModel.loadAnnotations(fid, null).observe(this, annotations -> {
            gids.clear();
            this.annotations.clear();
            annotationsByGid.clear();
            List<String> gidList = AnnotationUtils.getValidAnnotationGidList(startGid, annotations);
            gids.addAll(gidList);
            List<Map<String, String>> needAnnotationGids = new ArrayList<>();
            // Groups and counts annotations under each valid gid, and drops annotations whose gid
            // is not in gids. For gids [a, b] and annotations a, b, a, the marks are count 2 for a
            // and count 1 for b, and this.annotations becomes a, a, b.
            for (String gid : gids) {
                int count = 0;
                Map<String, String> annotationCount = new HashMap();
                List<Annotation> partAnnotations = new ArrayList<>();
                for (Annotation annotation : annotations) {
                    if (TextUtils.equals(gid, annotation.annotationGid)) {
                        ++count;
                        this.annotations.add(annotation);
                        partAnnotations.add(annotation);
                    }
                }
                annotationCount.put("count", String.valueOf(count));
                annotationCount.put("annotationGid", gid);
                needAnnotationGids.add(annotationCount);
                annotationsByGid.put(gid, partAnnotations);
            }
            updateIndicators();

            //将各批注的gid和数量传给前端页面
            EditorBridge.loadAnnotationMarks(jsAccess, needAnnotationGids);

            binding.setItems(gids);
            pagerAdapter.notifyDataSetChanged();
            // A target gid that is not among the valid gids gives -1, and the pager stays on its
            // current page.
            int position = gids.indexOf(targetGid);
            if (position != -1) {
                // Posted so the jump runs after the adapter change has reached the pager; false
                // turns off the animation.
                binding.viewPager.post(() -> {
                    binding.viewPager.setCurrentItem(position, false);
                });
            }
        });

        // Remove the previous watcher so that repeated onStart calls do not stack watchers on the
        // input view.
        if (inputWatcher != null) {
            binding.annotateLayout.inputView.removeTextChangedListener(inputWatcher);
        }
        inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send action is enabled only when the document permissions allow annotating
                // and the input is non-empty.
                if (fsItem.getPermissions().isAnnotate()) {
                    binding.annotateLayout.actionView.setEnabled(!TextUtils.isEmpty(s.toString()));
                } else {
                    binding.annotateLayout.actionView.setEnabled(false);
                }
            }
        };
        binding.annotateLayout.inputView.addTextChangedListener(inputWatcher);
    }

    /*重建指示器小点，当前页的小点设置为选中图标*/
    public void updateIndicators() {
        //将点的容器的所有子view都移除
        binding.containerLayout.removeAllViews();
        // Called after gids change, because the page callback only recolours existing dots and
        // never adds or removes them.
        for (int i = 0; i < gids.size(); i++) {
            ImageView indicatorView = new ImageView(getActivity());
            indicatorView.setImageResource(binding.viewPager.getCurrentItem() == i ? R.drawable.circle_indicator_checked : R.drawable.circle_indicator_unchecked);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                //将点的左边距调整为4dp
                lp.leftMargin = DensityUtils.dpToPx(4.0F);
            }
            binding.containerLayout.addView(indicatorView, lp);
        }
    }

    /**
     * 拖拽状态时展开表单
     */
    public class DragExpandCallback extends SheetCallback {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            super.onStateChanged(bottomSheet, newState);
            // Any drag becomes an expanded state at once, so while the keyboard is up the sheet
            // cannot be pulled down.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }


}
