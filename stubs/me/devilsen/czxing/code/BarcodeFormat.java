// Stand-in for CZXing's BarcodeFormat (CZXing is served only with Android native code): the kind of
// code that was read.
package me.devilsen.czxing.code;

public enum BarcodeFormat {
    QR_CODE
}
