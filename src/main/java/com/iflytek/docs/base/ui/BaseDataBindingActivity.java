/*
 * Base for data-binding activities. After BaseActivity's setup, onCreate runs the hooks initParam,
 * initViewDataBinding, initData and initViewObservable in that order. The layout comes from
 * initContentView and the binding variable id from initVariableId. The ViewModel comes from
 * initViewModel or, when that returns null, from the class's second generic argument.
 */
package com.iflytek.docs.base.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.iflytek.docs.base.viewmodel.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseDataBindingActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity {

    public V binding;
    public VM viewModel;
    public int viewModelId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared before the layout is set, so that DataBindingUtil's setContentView call does not
        // trigger ButterKnife binding.
        needButter = false;
        initParam();
        initViewDataBinding(savedInstanceState);
        initData();
        initViewObservable();
    }

    public void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            // Only the direct superclass is inspected. FooActivity extends
            // BaseDataBindingActivity<FooBinding, FooViewModel> yields FooViewModel at index 1. A
            // non-generic intermediate parent instead falls back to BaseViewModel.
            Type type = getClass().getGenericSuperclass();
            Class<VM> modelClass;
            //未指定泛型时使用BaseViewModel
            if (type instanceof ParameterizedType) {
                modelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                modelClass = (Class<VM>) BaseViewModel.class;
            }
            viewModel = createViewModel(modelClass);
        }
        //关联ViewModel
        binding.setVariable(viewModelId, viewModel);
    }

    public void initParam() {
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    /**
     * 初始化ViewModel
     *
     * @return 继承BaseViewModel的ViewModel
     */
    public abstract <T extends ViewModel> T initViewModel();

    public void initData() {
    }

    public void initViewObservable() {
    }

    /**
     * 刷新布局
     */
    public void refreshLayout() {
        if (viewModel != null) {
            // Assigns the same ViewModel to the binding again so the layout re-reads it; skipped
            // while no ViewModel exists.
            binding.setVariable(viewModelId, viewModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding stays null if the layout was never set; unbinding releases the binding's
        // listeners.
        if (binding != null) {
            binding.unbind();
        }
    }
}
