package com.taltaro.lib_common.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 不倒灌的 LiveData：观察者只收到它注册之后设置的值，注册之前的旧值不会再推给它
 */
public class UnPeekLiveData<T> extends MutableLiveData<T> {

    private int version;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int startVersion = version;
        super.observe(owner, value -> {
            if (version > startVersion) {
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
