/*
 * Keeps a process-wide map from string keys to LiveData channels that add a version counter and
 * optional sticky replay. get returns the channel for a key, creating it on first use. setValue
 * and postValue bump the version, and each StickyObserver compares its remembered version to tell
 * new deliveries from replays. On replays, sticky observers get the value stored by postSticky,
 * and plain observers skip them. Destroying any registering owner drops the key from the map, so
 * the next get builds a fresh channel.
 */
package com.iflytek.libcommon.extention;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.ConcurrentHashMap;

public class LiveDataBus {

    /**
     * Shared by all callers; it is a concurrent map so get can run from any thread.
     */
    public ConcurrentHashMap<String, StickyLiveData> liveDataMap = new ConcurrentHashMap<>();

    /**
     * The nested holder is initialized on first reference, so the singleton is built lazily on the
     * first getInstance call.
     */
    public static class LiveDataBusHolder {
        public static LiveDataBus INSTANCE = new LiveDataBus();
    }

    public static LiveDataBus getInstance() {
        return LiveDataBusHolder.INSTANCE;
    }

    public static StickyLiveData get(String key) {
        return getInstance().getOrCreate(key);
    }

    /**
     * If two threads miss at once, each builds a channel but putIfAbsent keeps only the first; the
     * loser adopts the stored one so every caller of a key shares a single instance.
     */
    public StickyLiveData getOrCreate(String key) {
        StickyLiveData liveData = liveDataMap.get(key);
        if (liveData == null) {
            liveData = new StickyLiveData(key);
            StickyLiveData existing = liveDataMap.putIfAbsent(key, liveData);
            if (existing != null) liveData = existing;
        }
        return liveData;
    }

    public class StickyLiveData<T> extends LiveData<T> {

        public T          value;    //粘性数据
        public int        version = 0;   //版本
        public String key;           //key

        public StickyLiveData(String key) {
            this.key = key;
        }


        public final void observeStickyInternal(LifecycleOwner owner, Observer<? super T> observer
            , boolean sticky) {
            super.observe(owner, new StickyObserver(this, observer, sticky));
            // Removes the whole key from the bus when this owner is destroyed, even if observers
            // from other owners still use the channel.
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        getMap(LiveDataBus.this).remove(getKey(StickyLiveData.this));
                    }
                }
            });
        }

        //发送粘性事件
        public void postSticky(T value) {
            this.value = value;
            postValue(value);
        }

        //从内存中移除该 LiveData
        public boolean removeFromBus() {
            return getMap(LiveDataBus.this).remove(key) != null;
        }

        //注册非粘性观察者
        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            observeStickyInternal(owner, observer, false);
        }

        //注册粘性观察者
        public void observeSticky(LifecycleOwner owner, Observer<? super T> observer) {
            observeStickyInternal(owner, observer, true);
        }

        @Override
        public void postValue(T value) {
            version++; //更新版本
            super.postValue(value);
        }

        @Override
        public void setValue(T value) {
            version++; //更新版本
            super.setValue(value);
        }


        public class StickyObserver<T> implements Observer<T> {

            public int lastVersion = 0;
            public StickyLiveData<T> liveData;
            public Observer<T> observer;
            public boolean sticky = false; //是否是粘性事件

            public StickyObserver(StickyLiveData liveData, Observer<T> observer, boolean sticky) {
                this.liveData = liveData;
                this.observer = observer; //原观察者
                this.sticky = sticky;
                lastVersion = getVersion(liveData);
            }

            /**
             * onChange 只有在数据发生变化的时候 才 被调用
             *
             * @param tData The new data
             */
            @Override
            public void onChanged(T tData) {
                // An observer registered at version 3 starts with lastVersion 3, so a replay of
                // the current value finds 3 >= 3 and is treated as old; a later setValue raises
                // the version to 4 and is forwarded.
                if (lastVersion >= getVersion(liveData)) { //表示是旧事件
                    if (sticky && readValue(liveData) != null) { //判断是否是粘性事件
                        observer.onChanged((T) readValue(liveData));
                    }
                } else {
                    lastVersion = getVersion(liveData);
                    observer.onChanged(tData);
                }
            }
        }
    }

    public static int getVersion(StickyLiveData data) {
        return data.version;
    }

    public static Object readValue(StickyLiveData data) {
        return data.value;
    }

    public static ConcurrentHashMap getMap(LiveDataBus bus) {
        return bus.liveDataMap;
    }

    public static String getKey(StickyLiveData data) {
        return data.key;
    }
}
