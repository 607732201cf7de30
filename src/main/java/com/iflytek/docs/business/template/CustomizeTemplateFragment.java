/*
 * Lists the user's own templates in a two-column grid and lets each one be selected, renamed or
 * removed. The fragment shares a TemplateViewModel scoped to the activity; every emission of its
 * template LiveData runs through an RxJava chain that pulls out the custom templates, diffs them
 * against the adapter's current items on the io scheduler, then on the main thread installs the
 * new list, dispatches the diff and shows the empty image when nothing is left. Tapping an item's
 * primary icon pushes that template into the view model's templateLiveData. Its more icon opens
 * TemplateMoreDialog, whose rename and delete choices each open a confirmation dialog before
 * calling the view model with the item's id.
 */
package com.iflytek.docs.business.template;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.databinding.LayoutItemCustomizeTemplateBinding;
import com.iflytek.docs.model.Template;
import com.iflytek.docs.model.TemplateVm;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.DensityUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.DialogBuilder;
import unnamed.ResourceUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * 自定义模板列表
 */
public class CustomizeTemplateFragment extends BaseFragment {

    /**
     * Used as the log tag in logError.
     */
    public static final  String           TAG = CustomizeTemplateFragment.class.getSimpleName();
    @BindView(R.id.recycle_view)
    RecyclerView       mRecycleView;
    @BindView(R.id.empty_view)
    ImageView          mEmptyView;
    private TemplateAdapter  adapter;
    /**
     * Obtained with the activity as owner, so this fragment sees the same instance and data as the
     * other template fragments.
     */
    private TemplateViewModel viewModel;

    public static CustomizeTemplateFragment newInstance() {
        Bundle bundle = new Bundle();

        CustomizeTemplateFragment fragment = new CustomizeTemplateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 利用 ViewModel 实现 Fragment 间数据共享
        viewModel = createViewModel(getActivity(), TemplateViewModel.class);

        // Span count 2 must match the 2 given to the item decoration below, or the spacing will be
        // computed for the wrong column count.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

        // dp values are converted to pixels because the decoration works in raw pixels.
        int padding        = DensityUtils.dp2px(16.0F);
        int paddingTop     = DensityUtils.dp2px(24.0F);
        int paddingBottom  = DensityUtils.dp2px(10.0F);
        TemplateGridItemDecoration itemDecoration = new TemplateGridItemDecoration(2, padding, paddingTop,
                paddingBottom);

        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.addItemDecoration(itemDecoration);
        // Starts empty, so the first diff compares against an empty list and reports every
        // template as an insert.
        adapter = new TemplateAdapter(new ArrayList<>());

        mRecycleView.setAdapter(adapter);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so applyDiff never touches views that are gone.
        viewModel.getTemplateVmLiveData()
                .observe(getViewLifecycleOwner(), this::onTemplatesChanged);
    }

    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customize, container, false);
    }

    private void onTemplatesChanged(TemplateVm templates) {
        loadTemplates(templates);
    }

    @SuppressLint("CheckResult")
    private void loadTemplates(TemplateVm templates) {
        // subscribeOn(io) runs extraction and diffing off the main thread; observeOn(main) brings
        // applyDiff back to the main thread where views and the adapter may be changed. The
        // returned Disposable is not kept, which is why the CheckResult lint warning is
        // suppressed.
        Observable.just(templates).flatMap(
                CustomizeTemplateFragment::extractTemplates).flatMap(
                this::calculateDiff).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(
                this::applyDiff, CustomizeTemplateFragment::logError);
    }

    /**
     * Static accessor used from the adapter's listeners and lambdas to reach the view model of the
     * enclosing fragment.
     */
    private static TemplateViewModel getViewModel(CustomizeTemplateFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Wraps the list so it fits flatMap. If getCustomTemplates returns null, Observable.just
     * throws a NullPointerException, which flatMap turns into onError and logError handles.
     */
    private static ObservableSource<List<Template>> extractTemplates(TemplateVm vm) throws Exception {
        return Observable.just(vm.getTemplates().getCustomTemplates());
    }

    /**
     * detectMoves is true, so reordered items are reported as moves. The new list travels in a
     * Pair with its diff so applyDiff installs exactly the list the diff was computed against.
     */
    private ObservableSource<Pair<List<Template>, DiffUtil.DiffResult>> calculateDiff(List<Template> templates) throws Exception {
        return Observable.just(Pair.create(templates, DiffUtil.calculateDiff(
                new TemplateDiffCallback(
                adapter.getItems(), templates), true)));
    }

    /**
     * setItems must come before dispatchUpdatesTo, so that when the adapter is notified it already
     * reports the new item count; reversing them would give RecyclerView inconsistent counts.
     */
    private void applyDiff(Pair<List<Template>, DiffUtil.DiffResult> pair) throws Exception {
        adapter.setItems(pair.first);
        pair.second.dispatchUpdatesTo(adapter);
        // Example: a diff from three items to none removes all rows and this makes the empty image
        // visible.
        mEmptyView.setVisibility(pair.first.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the message is logged, so failures in extraction or diffing leave the list as it was.
     */
    private static void logError(Throwable e) throws Exception {
        AppLog.log(TAG, "notifyDataChange throwable: " + e.getMessage());
    }

    /**
     * Inner (non-static) class so it can use the fragment's child fragment manager, getActivity
     * and getString.
     */
    class TemplateAdapter extends BaseBindingAdapter<Template, LayoutItemCustomizeTemplateBinding> {

        public TemplateAdapter(@NonNull List<Template> items) {
            super(items);
        }

        private void showMoreMenu(Template item, View anchorView) {
            // The child fragment manager ties the dialog to this fragment rather than to the
            // activity.
            FragmentManager fragmentManager = getChildFragmentManager();
            TemplateMoreDialog.newInstance().show(fragmentManager, new TemplateMoreDialog.Listener() {
                @Override
                public void onRenameClick() {
                    // Rename dialog prefilled with the current name; its input callback does
                    // nothing because the name is read when confirm is pressed.
                    new DialogBuilder(getActivity())
                            .title(R.string.rename)
                            .input(
                                    getString(R.string.please_input_template_name),
                                    item.getName(),
                                    false,
                                    (dialog, input) -> {
                                    })
                            .inputRange(1, 100, ResourceUtils.getColor(R.color.design_default_color_error))
                            .negativeText(R.string.cancel)
                            .positiveText(R.string.confirm)
                            .onPositive((dialog, which) -> {
                                // The text is read at confirm time and sent with the item's id;
                                // this fragment does not update its list directly and waits for
                                // the next LiveData emission.
                                String name = dialog.getInputEditText().getText().toString();
                                getViewModel(CustomizeTemplateFragment.this)
                                        .updateTemplate(item.getId(), name);
                            })
                            .show();
                }

                @Override
                public void onDeleteClick() {
                    new DialogBuilder(getActivity())
                            .title(R.string.title_delete_template)
                            .content(R.string.content_delete_template)
                            .negativeText(R.string.cancel)
                            .positiveText(R.string.confirm)
                            .onPositive((dialog, which) -> {
                                // Runs only after the delete confirmation's positive button,
                                // passing just the item's id to the view model.
                                getViewModel(CustomizeTemplateFragment.this)
                                        .fetchTemplate(item.getId());
                            })
                            .show();
                }
            });
        }

        /**
         * setValue must run on the main thread, which holds here because it is called from a click
         * listener.
         */
        private void selectTemplate(Template payload, View view) {
            TemplateViewModel vm = getViewModel(CustomizeTemplateFragment.this);
            vm.templateLiveData.setValue(payload);
        }

        @Override
        public LayoutItemCustomizeTemplateBinding createBinding(@NonNull ViewGroup parent,
                                                                      int viewType) {
            // attachToParent is false because RecyclerView attaches item views itself.
            return LayoutItemCustomizeTemplateBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
        }

        @Override
        public void bindItem(
                BaseBindingViewHolder<LayoutItemCustomizeTemplateBinding> holder,
                final Template payload) {

            // Listeners are set again on every bind so a recycled holder's clicks act on the item
            // it currently shows, not the one it was created for.
            holder.binding.setTemplate(payload);
            holder.binding.moreIcon.setOnClickListener(v -> showMoreMenu(payload, v));
            holder.binding.primaryIcon.setOnClickListener(v -> selectTemplate(payload, v));
        }
    }
}
