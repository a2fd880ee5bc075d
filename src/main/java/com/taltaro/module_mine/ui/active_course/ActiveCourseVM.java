/*
 * Holds the activation code entered on the course activation screen and a command that sends it to
 * the server. The command's JSON reply is checked by its errcode. A success reply with a course
 * name shows a confirmation dialog, and closing that dialog posts a refresh flag to the app-wide
 * view model before finishing the activity. Network failures are only logged.
 */
package com.taltaro.module_mine.ui.active_course;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.HttpCommonApi;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class ActiveCourseVM extends BaseViewModel<ActiveCourseActivity> {

    /**
     * Activation code read by the command each time it runs; it has no value until something sets
     * it.
     */
    public ObservableField<String> activeNum = new ObservableField<>();

    public BindingCommand<View> activeCourse = new BindingCommand<>(v -> {
        // An empty or null code shows a prompt and sends no request.
        if (TextUtils.isEmpty(activeNum.get())) {
            T.show("请输入激活码");
            return;
        }
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the toast and dialog below can touch views.
        App.getRetrofit(HttpCommonApi.class).activeCourse(activeNum.get())
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .as(RxUtils.autoDisposeConverter(activity))
           .subscribe(new DefaultObserver<JsonObject>() {
               @Override
               public void onNext(JsonObject json) {
                   // Only two codes are handled: 1105 shows the server's errmsg, 0 means success,
                   // and any other code is ignored without feedback.
                   int errCode = json.get("errcode").getAsInt();
                   if (errCode == 1105) {
                       T.show(json.get("errmsg").getAsString());
                   } else if (errCode == 0) {
                       //激活成功
                       JsonObject data = json.has("data") && json.get("data").isJsonObject()
                               ? json.getAsJsonObject("data") : null;
                       // A success reply gives no feedback unless data is a JSON object and its
                       // body holds a non-empty course name.
                       if (data != null) {
                           String courseName = data.get("body").getAsString();
                           if (!TextUtils.isEmpty(courseName)) {
                               new MyAlertDialog(activity)
                                       .setTitle("激活成功！")
                                       .setMessage("恭喜您成功激活《" + courseName + "》。")
                                       .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog, int which) {
                                               dialog.dismiss();
                                               // The refresh flag is posted before the activity
                                               // finishes, so observers elsewhere learn of the new
                                               // course.
                                               handlePayResult();
                                               activity.finish();
                                               SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                           }
                                       })
                                       .show();
                           }
                       }
                   }
               }

               @Override
               public void onError(Throwable e) {
                   // Failures are logged only; the user sees no message.
                   Timber.e(e);
               }

               @Override
               public void onComplete() {

               }
           });
    });


    private void handlePayResult() {
        // postValue can be called from any thread; observers of refreshPayPage receive true.
        GlobalInit.getAppVM().refreshPayPage.postValue(true);
    }
}
