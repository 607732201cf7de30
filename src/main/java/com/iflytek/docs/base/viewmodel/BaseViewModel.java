/*
 * Base for the app's view models: it gives each one a set of repositories, a single channel for UI
 * events, and shortcuts to the database, Realm and user manager. Subclasses register repositories
 * in initRepositories, which the constructor calls. The repositories are stored by class name and
 * later looked up by class or by key. UI requests become UiEvent objects with an integer code on
 * eventLiveData, which the view observes: 1 for loading and toast, 2 for hide loading, 3 for
 * errors, 4 for empty state and 5 for dialogs. When the framework clears the view model, onCleared
 * calls onDestroy, which releases every registered repository.
 */
package com.iflytek.docs.base.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.iflytek.docs.App;
import com.iflytek.docs.base.ui.IManagerQuickGet;
import com.iflytek.docs.base.ui.IManagerQuickGetImpl;

import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;

import unnamed.BaseRepository;
import unnamed.DbHelper;
import unnamed.DebugLog;
import unnamed.UiEvent;
import unnamed.UiEventSource;
import unnamed.UserManager;
import unnamed.ViewModelContract;

/**
 * ViewModel基类，为应用内ViewModel提供统一结构与通用能力。
 * <p>
 * 该类的职责包括：
 * </p>
 * <ul>
 *     <li>维护UI事件的LiveData，统一向View层转发Toast、Loading、空态等事件</li>
 *     <li>持有一组仓库实例并管理它们的生命周期</li>
 *     <li>通过{@link IManagerQuickGet}提供Database、Realm以及UserManager等快捷访问</li>
 * </ul>
 * 所有携带业务数据的ViewModel均继承本类以复用基础设施。
 */
public abstract class BaseViewModel extends ViewModel implements ViewModelContract, UiEventSource, IManagerQuickGet {

    /**
     * Resolved from the runtime subclass, so log lines carry the concrete view model's name;
     * getCanonicalName yields null for anonymous or local classes.
     */
    public final String logTag = getClass().getCanonicalName();

    /**
     * UI事件通道，View通过观察该LiveData获得Toast、Loading等行为。
     */
    public MutableLiveData<UiEvent> eventLiveData = new MutableLiveData<>();

    @Override
    public MutableLiveData<UiEvent> getEventLiveData() {
        return eventLiveData;
    }


    /**
     * Every quick-get method below delegates to this instance.
     */
    public IManagerQuickGetImpl quickGetManager = new IManagerQuickGetImpl();

    /**
     * Keyed by the repository's canonical class name, so registering a second instance of the same
     * class replaces the first, and only the last one gets released.
     */
    public Map<String, BaseRepository> repositories = new HashMap<>();

    /**
     * initRepositories runs inside the base constructor, before the subclass's own field
     * initializers, so an override must not read subclass fields.
     */
    public BaseViewModel() {
        this.initRepositories();
    }

    /**
     * 根据Class获取已注册的仓库实例。
     *
     * @param clazz 仓库类型
     * @param <T>   仓库泛型
     * @return 对应仓库或null
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseRepository> T getRepository(Class<T> clazz) {
        // Matches only the exact class used at registration, because the key is the repository's
        // own canonical class name; asking with a superclass returns null.
        BaseRepository r = this.repositories.get(clazz.getCanonicalName());
        if (r != null) {
            return (T) r;
        } else {
            return null;
        }
    }

    /**
     * 根据仓库注册key直接获取仓库实例。
     *
     * @param key 仓库标识
     * @param <T> 仓库泛型
     * @return 对应仓库或null
     */
    public <T extends BaseRepository> T getRepositoryByKey(String key) {
        // The cast is unchecked; if T does not match the stored type, a ClassCastException
        // surfaces where the caller assigns the result.
        return (T) this.repositories.get(key);
    }

    /**
     * 显示单个字符串内容的错误事件。
     *
     * @param msgId 字符串资源
     */
    public void showResMessage(int msgId) {
        // Uses error code 3, the same as showError, with the text resolved through the application
        // context; setValue must be called on the main thread.
        eventLiveData.setValue(new UiEvent(3, App.getAppContext().getResources().getString(msgId)));
    }

    /**
     * 把仓库注册到ViewModel中，方便统一管理生命周期。
     *
     * @param repository 仓库实例
     */
    public void registerRepository(BaseRepository repository) {
        String key = repository.getClass().getCanonicalName();
        DebugLog.info(logTag, "registRepository|key:" + key);
        this.repositories.put(key, repository);
    }

    /**
     * 发送展示Loading的事件。
     */
    public void showLoading() {
        eventLiveData.setValue(new UiEvent(1));
    }

    /**
     * 发送Toast事件。
     *
     * @param msg 提示消息
     */
    public void showToast(String msg) {
        eventLiveData.setValue(new UiEvent(1, msg));
    }

    /**
     * 通知界面展示空列表状态。
     */
    public void showEmptyState() {
        eventLiveData.setValue(new UiEvent(4));
    }

    /**
     * Closes the loading dialog once a request has ended.
     */
    public void hideLoading() {
        eventLiveData.setValue(new UiEvent(2));
    }

    /**
     * 需要走自定义Dialog文本时的事件发送接口。
     *
     * @param s 弹窗内容
     */
    public void showDialog(String s) {
        eventLiveData.setValue(new UiEvent(5, s));
    }

    @NonNull
    public Context getContext() {
        return App.getAppContext();
    }

    /**
     * 确保页面在销毁时释放仓库资源。
     */
    @Override
    public void onCleared() {
        super.onCleared();
        // Releasing the repositories depends on this call, because onDestroy is not a framework
        // callback here.
        this.onDestroy();
    }

    @Override
    public DbHelper getFsManager() {
        return this.quickGetManager.getFsManager();
    }

    @Override
    public Realm getRealm() {
        return this.quickGetManager.getRealm();
    }

    @Override
    public UserManager getUserManager() {
        return this.quickGetManager.getUserManager();
    }

    public void showError(String errorTips) {
        // 统一错误提示展示。
        eventLiveData.setValue(new UiEvent(3, errorTips));
    }

    /**
     * 供子类注册它们所需的仓库实例。
     */
    public abstract void initRepositories();

    /**
     * ViewModel销毁时统一调用，便于输出日志与释放资源。
     */
    public void onDestroy() {
        DebugLog.info(logTag, "onDestroy");
        this.releaseRepositories();
    }

    /**
     * 逐个销毁注册的仓库。
     */
    public void releaseRepositories() {
        for (Map.Entry<String, BaseRepository> entry : this.repositories.entrySet()) {
            BaseRepository value = entry.getValue();
            // Null entries are skipped; released repositories stay in the map.
            if (value != null) {
                value.release();
            }
        }
    }

}
