/*
 * Sends a QR-code login action to the server and reports the outcome through the QrCodeResult
 * callback. "scan" and "confirm" go to qrScan, and the status in the reply decides which callback
 * fires. Any other action goes to qrScanCancel, and a successful reply always reports cancel. The
 * requests run asynchronously, so callbacks fire later. Only onNext is overridden here, so request
 * errors are left to CommonObserver.
 */
package com.taltaro.module_mine.service_imp;

import android.text.TextUtils;

import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.service.IQrCodeAuthProvider;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.entity.QrCodeStatusEntity;

public class QrCodeAuthProviderImp implements IQrCodeAuthProvider {

    @Override
    public void execute(String qrCode, String action, QrCodeResult result) {
        // TextUtils.equals is null-tolerant, so a null action matches neither word and falls into
        // the cancel branch.
        if (TextUtils.equals("scan", action) ||
                TextUtils.equals("confirm", action)) {

            App.getRetrofit(UserApi.class).qrScan(qrCode, action)
                    .compose(RxUtils.httpResponseTransformer())
                    .subscribe(new CommonObserver<QrCodeStatusEntity>() {
                        @Override
                        public void onNext(QrCodeStatusEntity data) {
                            // Status 2 fires scanSuccess, 3 authSuccess, 4 qrcodeExpired and 5
                            // cancel; status 1 or any other value fires nothing. For example, a
                            // reply with status 4 calls only qrcodeExpired.
                            switch (data.getStatus()) {
                                case 1:
                                    break;
                                case 2: //扫码
                                    // result may be null; each branch checks it, so the request is
                                    // still sent when no one listens.
                                    if (result != null) {
                                        result.scanSuccess();
                                    }
                                    break;
                                case 3: //确认
                                    if (result != null) {
                                        result.authSuccess();
                                    }
                                    break;
                                case 4: //过期
                                    if (result != null) {
                                        result.qrcodeExpired();
                                    }
                                    break;
                                case 5: //取消
                                    if (result != null) {
                                        result.cancel();
                                    }
                                    break;

                            }
                        }
                    });
        } else {
            // The action string is passed through unchanged, and the reply body is ignored.
            App.getRetrofit(UserApi.class).qrScanCancel(qrCode, action)
                    .compose(RxUtils.httpResponseTransformer())
                    .subscribe(new CommonObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            if (result != null) {
                                result.cancel();
                            }
                        }
                    });
        }
    }
}
