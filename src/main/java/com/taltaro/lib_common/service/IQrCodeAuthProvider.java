/*
 * Contract for QR authorization by app and scene id, with each outcome reported through one
 * callback.
 */
package com.taltaro.lib_common.service;

public interface IQrCodeAuthProvider {

    public interface QrCodeResult{
        void authSuccess();
        void qrcodeExpired();
        void cancel();
        void scanSuccess();
    }

    void execute(String appId, String sceneId, QrCodeResult callback);

}
