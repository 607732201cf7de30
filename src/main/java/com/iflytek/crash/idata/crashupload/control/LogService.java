/*
 * Runs an Android bound service that gives other processes a binder and keeps their config-change
 * callbacks in a RemoteCallbackList. Each registered callback carries a set of flag strings as its
 * cookie. addFocusFlag and removeFocusFlag edit that set, and broadcastConfigChange asks
 * ConfigStore for the configs matching each set and sends them. Every read and edit of the list is
 * done under the static lock, and the list is set to null once its last callback unregisters.
 * Messages and running-state queries are passed to the WorkHandler built in onCreate, while config
 * queries and the uid go to ConfigStore and UidManager.
 */
package com.iflytek.crash.idata.crashupload.control;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ILogService;
import unnamed.WorkHandler;
import unnamed.LogWorkHandler;
import unnamed.UidManager;
import unnamed.IConfigChangeCallback;
import unnamed.ConfigChangeBroadcaster;
import unnamed.ConfigStore;
import unnamed.Logging;

/**
 * 日志服务，通过AIDL与其他进程通信，并向注册的回调分发配置更新
 */
public class LogService extends Service implements ConfigChangeBroadcaster {

    /**
     * 服务分发实现类
     */
    public ServiceBinder binder;
    /**
     * 配置变更回调列表
     */
    public RemoteCallbackList<IConfigChangeCallback> callbacks;
    /**
     * 任务处理类
     */
    public WorkHandler workHandler;

    /**
     * 同步锁,用于对回调列表的同步操作
     */
    public static final byte[] lock = new byte[0];

    /**
     * 向所有回调广播其关注的配置
     */
    @Override
    public void broadcastConfigChange() {

        // No callback has been registered yet, or the last one was unregistered and the list was
        // set to null, so there is nothing to send.
        // Every beginBroadcast/finishBroadcast pair in this class runs under this static lock,
        // because RemoteCallbackList rejects a second beginBroadcast before the first is finished.
        synchronized (lock) {
            if (null == callbacks) {
                return;
            }
            final int count = callbacks.beginBroadcast();
            for (int i = 0; i < count; i++) {
                final IConfigChangeCallback l = callbacks.getBroadcastItem(i);
                if (null == l) {
                    continue;
                }
                // The cookie is the HashSet attached in registerCallback and edited by
                // addFocusFlag and removeFocusFlag, so each callback is sent only the configs for
                // the flags it asked for.
                final Set<String> flagCallback = (Set<String>) callbacks.getBroadcastCookie(i);
                final Map cfg = ConfigStore.getConfigs(flagCallback);
                // A null or empty result means none of this callback's flags has a config, so the
                // callback is skipped rather than sent an empty map.
                if (null == cfg || cfg.isEmpty()) {
                    continue;
                }
                // A failure in one remote callback is swallowed, so the loop goes on to the
                // remaining callbacks and still reaches finishBroadcast.
                try {
                    l.onConfigChanged(cfg);
                } catch (final Exception e) {
                    // 忽略单个回调的异常，继续分发
                }
            }
            callbacks.finishBroadcast();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the binder created in onCreate, so every client that binds shares this one
        // instance.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // An existing handler is kept, and the new one is given this service, which implements
        // ConfigChangeBroadcaster.
        if (workHandler == null) {
            workHandler = new LogWorkHandler(getApplicationContext(), this);
        }
        binder = new ServiceBinder();
    }

    /**
     * 服务分发类，实现AIDL所需要的方法
     */
    public class ServiceBinder extends ILogService.Stub {

        /**
         * 注册配置变更回调，每个回调附带一个关注的配置标记集合。
         *
         * @param callback 配置变更回调
         * @throws RemoteException 远程进程调用异常
         */
        @Override
        public void registerCallback(final IConfigChangeCallback callback) throws RemoteException {
            synchronized (lock) {
                if (null == callbacks) {
                    callbacks = new RemoteCallbackList<IConfigChangeCallback>();
                }
                // Each callback starts with its own empty flag set as its cookie and has no focus
                // flags until addFocusFlag adds some.
                callbacks.register(callback, (Set) new HashSet<String>());
                if (Logging.isDebugging()) {
                    // The beginBroadcast and finishBroadcast pair here only reads the current
                    // callback count for the debug log.
                    final int N = callbacks.beginBroadcast();
                    callbacks.finishBroadcast();
                    if (Logging.isDebugging()) {
                        Logging.debug("CFGListener", "registerConfigChangeCallback: service listener size: " + N);
                    }
                }
            }
        }

        @Override
        public void addFocusFlag(final IConfigChangeCallback callback, final String flag) throws RemoteException {
            synchronized (lock) {
                final int count = callbacks.beginBroadcast();
                try {
                    for (int i = 0; i < count; i++) {
                        final IConfigChangeCallback l = callbacks.getBroadcastItem(i);
                        // Callbacks are matched by binder identity, because the proxy object
                        // received in this call can be a different object from the one stored in
                        // the list.
                        if (l.asBinder() != callback.asBinder()) {
                            continue;
                        }
                        final Set<String> flags = (Set<String>) callbacks.getBroadcastCookie(i);
                        flags.add(flag);
                        if (Logging.isDebugging()) {
                            Logging.debug("CFGListener", "addCallbackFocusFlag: flag list : " + flags);
                        }
                        // Only the configs for the newly added flag are fetched and sent straight
                        // to the caller, so it gets current values without waiting for the next
                        // broadcast; for example, adding "b" to a set that already holds "a" sends
                        // only the configs for "b".
                        final Set<String> toQuery = new HashSet<String>();
                        toQuery.add(flag);
                        final Map cfg = ConfigStore.getConfigs(toQuery);
                        if (null != cfg && !cfg.isEmpty()) {
                            callback.onConfigChanged(cfg);
                        }
                        // Stops at the first match; if no entry matches, the flag is not stored.
                        break;
                    }
                } finally {
                    // Runs even when onConfigChanged throws, so the list is not left mid-broadcast
                    // when the next beginBroadcast comes.
                    callbacks.finishBroadcast();
                }
            }
        }

        @Override
        public void removeFocusFlag(final IConfigChangeCallback callback, final String flag) throws RemoteException {
            synchronized (lock) {
                final int count = callbacks.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    final IConfigChangeCallback l = callbacks.getBroadcastItem(i);
                    if (l.asBinder() != callback.asBinder()) {
                        continue;
                    }
                    final Set<String> flags = (Set<String>) callbacks.getBroadcastCookie(i);
                    // Removing a flag sends nothing to the callback; later broadcasts simply leave
                    // out that flag's configs.
                    if (null != flags && flags.contains(flag)) {
                        flags.remove(flag);
                        if (Logging.isDebugging()) {
                            Logging.debug("CFGListener", "removeCallbackFocusFlag: flag list : " + flags);
                        }
                    }
                    break;
                }
                callbacks.finishBroadcast();
            }
        }

        /**
         * 将消息交给任务处理类
         *
         * @param msg Message对象
         * @throws RemoteException 远程进程调用异常
         */
        @Override
        public void dispatchMessage(Message msg) throws RemoteException {
            // Forwards the client's Message to the handler built in onCreate.
            getWorkHandler(LogService.this).sendMessage(msg);
        }

        /**
         * @throws RemoteException 远程进程调用异常
         */
        @Override
        public boolean isRunning() throws RemoteException {
            return getWorkHandler(LogService.this).isRunning();
        }

        @Override
        public List<Map> queryConfig(final String flag) throws RemoteException {
            return ConfigStore.queryConfig(flag);
        }

        /**
         * 反注册配置变更回调，回调列表为空时将其置空。
         *
         * @param l 配置变更回调
         * @throws RemoteException 跨进程调用异常
         */
        @Override
        public void unregisterCallback(final IConfigChangeCallback l) throws RemoteException {
            if (null == callbacks) {
                return;
            }
            synchronized (lock) {
                // The count is read after unregistering, and at 0 the list becomes null, so
                // broadcastConfigChange returns early and the next registerCallback builds a new
                // list.
                callbacks.unregister(l);
                int N = callbacks.beginBroadcast();
                callbacks.finishBroadcast();
                if (0 == N) {
                    callbacks = null;
                }
                if (Logging.isDebugging()) {
                    Logging.debug("CFGListener", "unregisterConfigChangeCallback: service " +
                            " listener size: " + N);
                }
            }
        }

        @Override
        public String getUid() throws RemoteException {
            return UidManager.getInstance().getUid();
        }


    }

    /**
     * Static accessors give outside code the service's handler, the shared lock and the callback
     * list.
     */
    public static WorkHandler getWorkHandler(LogService service) {
        return service.workHandler;
    }

    public static byte[] getLock() {
        return LogService.lock;
    }

    public static RemoteCallbackList getCallbacks(LogService service) {
        return service.callbacks;
    }

    /**
     * Assigns the list and returns the value just assigned.
     */
    public static RemoteCallbackList setCallbacks(LogService service, RemoteCallbackList callbacks) {
        return service.callbacks = callbacks;
    }
}
