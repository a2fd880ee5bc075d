/*
 * LiveData that gives each observer only values set after the last value any observer received.
 * observe records deliveredVersion as the observer's start, and the wrapper forwards only when
 * version has passed it. For example, a setValue with no observers makes version 1 with delivered
 * 0, so the first observer gets that value. A later observer starts at 1 and skips it.
 */
package com.taltaro.lib_common.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 不倒灌的 LiveData：已推给观察者的值不再推给之后注册的观察者；
 * 还没有观察者收到的值（如 App 未启动时点开的推送）推给下一个注册的观察者
 */
public class UnPeekLiveData<T> extends MutableLiveData<T> {

    /**
     * Count of setValue calls, compared with each wrapper's start version.
     */
    private int version;
    /** 已推给观察者的最新值的版本 */
    private int deliveredVersion;
    /** 调用方传入的观察者到实际注册的包装观察者 */
    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int startVersion = deliveredVersion;
        Observer<T> wrapper = value -> {
            if (version > startVersion) {
                deliveredVersion = version;
                observer.onChanged(value);
            }
        };
        wrappers.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = wrappers.remove(observer);
        if (wrapper != null) {
            super.removeObserver(wrapper);
        } else {
            // This branch handles an argument that is already a registered wrapper, so its map
            // entry is dropped as well.
            wrappers.values().remove(observer);
            super.removeObserver(observer);
        }
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }
}
