// Stand-in for CZXing's ScanActivityDelegate (CZXing is served only with Android native code): the
// callback that receives a scan's text.
package me.devilsen.czxing.view;

import me.devilsen.czxing.code.BarcodeFormat;

public class ScanActivityDelegate {

    public interface OnScanDelegate {
        void onScanResult(String result, BarcodeFormat format);
    }
}
