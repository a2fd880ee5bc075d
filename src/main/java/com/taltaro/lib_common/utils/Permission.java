/*
 * Runs Android runtime permission requests through a headless fragment. request first checks the
 * current grant state and answers at once when nothing is missing. Otherwise it adds a
 * RequestFragment, which asks the system, hands the combined result to the callback and then
 * removes itself. The fragment's permissions and callback fields are set before the commit, so
 * onCreate already finds them.
 */
package com.taltaro.lib_common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.taltaro.lib_common.function.Consumer;

/**
 * Runtime permission requests. The callback gets true when every permission asked for is
 * granted (at once when they already are), false when any is denied; it runs on the main thread.
 * The request goes through a headless fragment, so the activity needs no result handling.
 */
public class Permission {

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CAMERA = {Manifest.permission.CAMERA};

    private static final String FRAGMENT_TAG = "lib_common_permission";

    private Permission() {
    }

    /** Reading and writing external storage. */
    public static void storage(FragmentActivity activity, Consumer<Boolean> callback) {
        request(activity, STORAGE, callback);
    }

    /** Taking pictures. */
    public static void camera(FragmentActivity activity, Consumer<Boolean> callback) {
        request(activity, CAMERA, callback);
    }

    /**
     * True only when every listed permission is granted; an empty list yields true because the
     * loop never finds a refusal.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void request(FragmentActivity activity, String[] permissions, Consumer<Boolean> callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isGranted(activity, permissions)) {
            if (callback != null) {
                callback.accept(true);
            }
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        // Once the manager has saved its state, a fragment transaction can no longer be committed
        // normally, so the request is reported as refused instead of being asked.
        if (fm.isStateSaved()) {
            if (callback != null) {
                callback.accept(false);
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        // commitNow runs the transaction synchronously, so the fragment's onCreate, and with it
        // the system prompt, starts before this method returns; every instance uses the same tag.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    /** Asks once when added, reports the answer and removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5e1;
        String[] permissions;
        Consumer<Boolean> callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to ask.
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // Starts false for an empty result array, which the system delivers when the request
            // is cancelled, so a dismissed prompt counts as denied.
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The field is cleared before removal, so this callback runs at most once even if a
            // result were delivered again.
            Consumer<Boolean> cb = callback;
            callback = null;
            remove();
            if (cb != null) {
                cb.accept(all);
            }
        }

        private void remove() {
            // Does nothing when the fragment is not attached or its manager has already saved
            // state.
            if (isAdded() && !getParentFragmentManager().isStateSaved()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
