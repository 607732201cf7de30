/*
 * Shows one category's templates, or the recommended ones when no category id was given, as a
 * two-column grid of covers. The fragment watches the TemplateViewModel's TemplateVm, and each new
 * value goes to loadTemplates. That method picks the list and computes a DiffUtil result on an IO
 * thread, then swaps the adapter's items and dispatches the diff on the main thread.
 * TemplateAdapter loads each cover through Glide. A tap on a cover writes that template to the
 * view model's templateLiveData, which TemplateActivity observes to create a document.
 */
package com.iflytek.docs.business.template;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.databinding.LayoutItemOfficialTemplateBinding;
import com.iflytek.docs.model.Template;
import com.iflytek.docs.model.TemplateCategory;
import com.iflytek.docs.model.TemplateVm;
import com.iflytek.docs.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import unnamed.TemplateIconUtils;
import unnamed.DensityUtils;
import unnamed.AppLog;
import io.reactivex.functions.Function;

public class TabTemplateListFragment extends BaseFragment {
    public static final String TAG = TabTemplateListFragment.class.getSimpleName();

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;

    public TemplateViewModel templateViewModel;
    public TemplateAdapter adapter;
    /**
     * Read from the "id" argument in onViewCreated; the empty string selects the recommended list
     * in loadTemplates.
     */
    public String categoryId;
    /**
     * Holds the running load so that a newer TemplateVm can cancel it; at most one load is live at
     * a time.
     */
    private Disposable mLoadDisposable;

    /**
     * @param categoryId 空时显示推荐
     */
    public static TabTemplateListFragment newInstance(String categoryId) {
        Bundle args = new Bundle();
        // Stored under "id", the key onViewCreated reads back; a null id comes back as "" through
        // the default given there.
        args.putString("id", categoryId);
        TabTemplateListFragment fragment = new TabTemplateListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_official_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        categoryId = getArguments().getString("id", "");

        // Requested with the hosting activity, so it can be the instance whose templateVmLiveData
        // the activity fills and whose templateLiveData it observes.
        templateViewModel = createViewModel(getActivity(), TemplateViewModel.class);

        // A two-span vertical grid; the 2 has to match the span count given to
        // TemplateGridItemDecoration so its column arithmetic lines up.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);

        int spaceH = DensityUtils.dp2px(16);
        int spaceV = DensityUtils.dp2px(24);
        // spaceH becomes the horizontal spacing shared out across the columns, spaceV the gap
        // under every item, and 0 the top gap of the first row.
        TemplateGridItemDecoration templateGridItemDecoration = new TemplateGridItemDecoration(2, spaceH, spaceV, 0);

        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.addItemDecoration(templateGridItemDecoration);
        // Starts empty, so the first loadTemplates call diffs from an empty list and every
        // template arrives as an insert.
        adapter = new TemplateAdapter(new ArrayList<>());
        mRecycleView.setAdapter(adapter);

        // Bound to the view lifecycle: a recreated view re-observes, and LiveData hands it the
        // latest TemplateVm again without a new request.
        templateViewModel.getTemplateVmLiveData().observe(getViewLifecycleOwner(), TabTemplateListFragment.this::onTemplatesChanged);
    }

    private void onTemplatesChanged(TemplateVm templateVm) {
        loadTemplates(templateVm);
    }

    @SuppressLint("CheckResult")
    public final void loadTemplates(TemplateVm templateVm) {
        // Cancels a load still in flight, so that an older TemplateVm cannot land after a newer
        // one and overwrite it.
        if (mLoadDisposable != null) {
            mLoadDisposable.dispose();
        }
        mLoadDisposable = Observable.just(templateVm)
                .flatMap(new Function<TemplateVm, ObservableSource<List<Template>>>() {
                    @Override
                    public ObservableSource<List<Template>> apply(TemplateVm vm) throws Exception {
                        List<Template> templates = new ArrayList<>();
                        // With a category id, the list is that category's public templates; if no
                        // category id matches, the list stays empty and the empty view shows.
                        if (!(TextUtils.isEmpty(categoryId))) {
                            for (TemplateCategory category : vm.getTemplates().getTemplateCategoryDto()) {
                                if (TextUtils.equals(categoryId, category.getId())) {
                                    templates = category.getPublicTemplates();
                                    break;
                                }
                            }
                        } else {
                            templates = vm.getRecommend();
                        }

                        return Observable.just(templates);
                    }
                })
                .flatMap(new Function<List<Template>, ObservableSource<Pair<List<Template>, DiffUtil.DiffResult>>>() {
                    @Override
                    public ObservableSource<Pair<List<Template>, DiffUtil.DiffResult>> apply(List<Template> list) throws Exception {
                        // adapter.getItems() is read here, before setData replaces it, so the diff
                        // runs from the displayed list to the new one.
                        TemplateDiffCallback callback = new TemplateDiffCallback(adapter.getItems(), list);
                        // Runs on the IO thread; true turns on move detection, so reordered
                        // templates are dispatched as moves rather than as a removal plus an
                        // insert.
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback, true);
                        return Observable.just(Pair.create(list, diffResult));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<List<Template>, DiffUtil.DiffResult>>() {
                    @Override
                    public void accept(Pair<List<Template>, DiffUtil.DiffResult> pair) throws Exception {
                        // The items are replaced before dispatching because the notifications make
                        // the RecyclerView rebind positions from the adapter's current list.
                        adapter.setItems(pair.first);
                        pair.second.dispatchUpdatesTo(adapter);

                        mEmptyView.setVisibility(pair.first.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed load is only logged; the adapter and the empty view keep what
                        // they showed before.
                        AppLog.log(TAG, "notifyDataChange throwable: " + throwable.getMessage());
                    }
                });
    }

    /**
     * An inner class so that onItemClick can reach the fragment's templateViewModel.
     */
    public class TemplateAdapter extends BaseBindingAdapter<Template, LayoutItemOfficialTemplateBinding> {

        public TemplateAdapter(@NonNull List<Template> data) {
            super(data);
        }

        @Override
        public LayoutItemOfficialTemplateBinding createBinding(@NonNull ViewGroup parent, int viewType) {
            return LayoutItemOfficialTemplateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }

        @Override
        public void bindItem(BaseBindingViewHolder<LayoutItemOfficialTemplateBinding> holder, Template item) {
            holder.binding.setTemplate(item);

            // 封面
            holder.binding.cover.setTag(R.id.pic_tag, item.getId());
            // The cover was tagged with this item's id before the load starts; onResourceReady
            // compares against that tag so a holder recycled for another item does not show this
            // item's image.
            Glide.with(holder.binding.cover)
                    .load(item.getImg())
                    .into(new CustomViewTarget<ImageView, Drawable>(holder.binding.cover) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // On failure the cover falls back to an icon chosen by the template
                            // type.
                            Drawable drawable = TemplateIconUtils.getIcon(item.getType());
                            holder.binding.cover.setImageDrawable(drawable);
                        }

                        // Left empty, so clearing the request keeps whatever drawable the cover
                        // already shows.
                        @Override
                        public void onResourceCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceLoading(@Nullable Drawable placeholder) {
                            super.onResourceLoading(placeholder);

                            String type = item.getType();
                            int loadIcon;
                            // Placeholder chosen by type: "note" and "sheet" have their own icons,
                            // and any other type, null included, gets the unknown icon.
                            if ("note".equals(type)) {
                                loadIcon = R.drawable.ic_note_template_loading;
                            } else if ("sheet".equals(type)) {
                                loadIcon = R.drawable.ic_sheet_template_loading;
                            } else {
                                loadIcon = R.drawable.ic_template_unkown;
                            }

                            holder.binding.cover.setImageResource(loadIcon);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            String curPicTag = (String) holder.binding.cover.getTag(R.id.pic_tag);
                            String trueTag = item.getId();
                            // Example: a holder is bound to item A and then rebound to item B, so
                            // the tag now holds B's id; when A's image arrives, the ids differ and
                            // the image is dropped.
                            if (TextUtils.equals(curPicTag, trueTag)) {
                                holder.binding.cover.setImageDrawable(resource);
                            }
                        }
                    });

            // Only the cover reacts to taps.
            holder.binding.cover.setOnClickListener(v -> this.onItemClick(item, v));
        }

        /**
         * 直接完成选择
         */
        private void onItemClick(Template item, View v) {
            TemplateViewModel vm = templateViewModel;
            // TemplateActivity observes this LiveData and starts creating a document from the
            // template.
            vm.templateLiveData.setValue(item);
        }
    }
}
