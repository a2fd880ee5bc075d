// Stand-in for CZXing's Scanner (CZXing is served only with Android native code, and there is no
// camera here): start() opens ScanActivity, which reads the QR code of an image file it is given.
package me.devilsen.czxing;

import android.app.Activity;
import android.content.Intent;

import me.devilsen.czxing.view.ScanActivityDelegate;

public class Scanner {
    private static ScanActivityDelegate.OnScanDelegate delegate;
    private final Activity activity;
    private String title;

    private Scanner(Activity activity) {
        this.activity = activity;
    }

    public static Scanner with(Activity activity) {
        return new Scanner(activity);
    }

    public static ScanActivityDelegate.OnScanDelegate getDelegate() {
        return delegate;
    }

    public Scanner setBorderColor(int color) {
        return this;
    }

    public Scanner setCornerColor(int color) {
        return this;
    }

    public Scanner setScanMode(int mode) {
        return this;
    }

    public Scanner setTitle(String title) {
        this.title = title;
        return this;
    }

    public Scanner showAlbum(boolean show) {
        return this;
    }

    public Scanner setOnScanResultDelegate(ScanActivityDelegate.OnScanDelegate onScanDelegate) {
        delegate = onScanDelegate;
        return this;
    }

    public void start() {
        activity.startActivity(new Intent(activity, ScanActivity.class).putExtra("title", title));
    }
}
