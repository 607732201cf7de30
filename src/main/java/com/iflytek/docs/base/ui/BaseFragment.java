/*
 * Base fragment that logs lifecycle callbacks, binds views with ButterKnife and builds ViewModels
 * through a NewInstanceFactory provider. A subclass returns its layout from onViewInflate, which
 * onCreateView binds before returning, and puts per-resume work in onResumeInit, which runs after
 * super.onResume. ViewModels made through the one-argument createViewModel are scoped to this
 * fragment. When such a model implements UiEventSource and the host is a BaseActivity, the
 * activity's mBaseEventObserver observes its event LiveData for this fragment's lifecycle. Realm,
 * UserManager and DbHelper lookups are forwarded to the shared quickCalls helper.
 */
package com.iflytek.docs.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import butterknife.ButterKnife;

import io.realm.Realm;

import unnamed.DebugLog;
import unnamed.DbHelper;
import unnamed.UiEventSource;
import unnamed.UserManager;

public class BaseFragment extends Fragment implements IManagerQuickGet {
    /**
     * Extra label appended to TAG(), empty by default; set_SUB_TAG changes it so log lines can
     * tell two instances of one class apart.
     */
    public String _SUB_TAG = "";
    public IManagerQuickGetImpl quickCalls = new IManagerQuickGetImpl();

    @Override
    public Realm getRealm() {
        return quickCalls.getRealm();
    }

    @Override
    public UserManager getUserManager() {
        return quickCalls.getUserManager();
    }

    @Override
    public DbHelper getFsManager() {
        return quickCalls.getFsManager();
    }

    // view model
    public <T extends ViewModel> T createViewModel(ViewModelStoreOwner owner, @NonNull Class<T> viewModelClass) {
        T vm = getViewModelProvider(owner).get(viewModelClass);
        if (vm == null) {
            DebugLog.error(TAG(), "createViewModel|base activity not exist this viewmodel.");
            vm = createViewModel(viewModelClass);
        }
        return vm;
    }

    /**
     * Scoped to this fragment's ViewModelStore, so repeated calls for one class return the same
     * instance until that store is cleared, and the model's events are then hooked to the host
     * activity.
     */
    public <T extends ViewModel> T createViewModel(@NonNull Class<T> viewModelClass) {
        T viewModel = getViewModelProvider().get(viewModelClass);
        initViewModelBaseEvent(viewModel);
        return viewModel;
    }

    public ViewModelProvider getViewModelProvider() {
        // NewInstanceFactory builds models through their no-argument constructor, so ViewModels
        // created here need one; instances live in the owner's ViewModelStore, so a fresh provider
        // on each call still returns the cached model.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
    }

    public ViewModelProvider getViewModelProvider(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory());
    }


    /**
     * Forwards the model's UI events to the host BaseActivity's shared observer, tied to this
     * fragment's lifecycle so observation ends when the fragment is destroyed. Nothing is observed
     * for null models, for models that don't implement UiEventSource, or for a host of another
     * type.
     */
    private <T extends ViewModel> void initViewModelBaseEvent(T viewModel) {
        if (viewModel != null) {
            if (viewModel instanceof UiEventSource) {
                if (getActivity() instanceof BaseActivity) {
                    ((UiEventSource) viewModel).getEventLiveData()
                            .observe(this, ((BaseActivity) getActivity()).mBaseEventObserver);
                }
            }
        }
    }

    public void set_SUB_TAG(String subTag) {
        this._SUB_TAG = subTag;
    }

    public String TAG() {
        // Example: FooFragment with _SUB_TAG "list" yields "BaseFragment【FooFragment list】"; with
        // the default empty tag, a trailing space stays before 】.
        return "BaseFragment【" + this.getClass().getSimpleName() + " " + _SUB_TAG + "】";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        logDebug("onAttach");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logDebug("onActivityCreated");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logDebug("onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onViewInflate is the subclass's inflation hook; a null result falls back to Fragment's
        // default view creation and skips ButterKnife binding and the log call.
        View view = onViewInflate(inflater, container, savedInstanceState);
        if (view == null) return super.onCreateView(inflater, container, savedInstanceState);

        // Binding here, before onViewCreated runs, lets subclasses use their injected view fields
        // from onViewCreated on.
        ButterKnife.bind(this, view);
        logDebug("onCreateView");
        return view;
    }

    /**
     * Default returns null, which sends onCreateView to the Fragment default path.
     */
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logDebug("onViewCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        logDebug("onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        logDebug("onResume");
        // Runs after super.onResume, so overrides see a resumed fragment each time it returns to
        // the foreground, not only the first time.
        onResumeInit();
    }

    public void onResumeInit() {
        logDebug("onResumeInit");
    }


    @Override
    public void onStop() {
        super.onStop();
        logDebug("onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logDebug("onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logDebug("onDestroy");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logDebug("onHiddenChanged|hidden:" + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        logDebug("onPause");
    }

    private void logDebug(String methodName) {
    }

}
