/*
 * Starts an unread-message sync request with the arguments "app" and 2 as soon as the owner is
 * created. The response passes through the shared HTTP transformer and is bound to the activity's
 * lifecycle by the auto-dispose converter. Neither the result nor an error changes any state here.
 */
package com.taltaro.module_mine.ui.my_message;

import androidx.lifecycle.LifecycleOwner;

import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.entity.UnreadMsgEntity;

public class MyMessageVM extends BaseViewModel<MyMessageActivity> {
    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        App.getRetrofit(UserApi.class).syncUnreadMsg("app", 2)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<UnreadMsgEntity>() {
                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    public void onNext(UnreadMsgEntity entity) {

                    }
                });
    }
}
