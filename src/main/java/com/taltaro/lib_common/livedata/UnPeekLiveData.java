package com.taltaro.lib_common.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 不倒灌的 LiveData：已推给观察者的值不再推给之后注册的观察者；
 * 还没有观察者收到的值（如 App 未启动时点开的推送）推给下一个注册的观察者
 */
public class UnPeekLiveData<T> extends MutableLiveData<T> {

    private int version;
    /** 已推给观察者的最新值的版本 */
    private int deliveredVersion;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int startVersion = deliveredVersion;
        super.observe(owner, value -> {
            if (version > startVersion) {
                deliveredVersion = version;
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }
}
