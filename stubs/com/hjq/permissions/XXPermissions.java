// Stand-in for XXPermissions com.hjq.permissions, old OnPermission API (not served here): runtime
// permission requests. Permissions already granted (ContextCompat.checkSelfPermission) are answered at
// once with hasPermission(granted, true); the others are requested from the system through a headless
// fragment added to the activity, and the answer is reported to OnPermission. With constantRequest, the
// permissions refused but not refused for good are asked again.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs a request in three steps: with() binds the activity, permission() collects names into an
 * ordered set that drops duplicates, and request() either answers at once or hands a copy of the
 * list to RequestFragment, which is added with commitNow so that it is attached before it asks. On
 * each system answer, a requested permission counts as granted if the answer or a fresh check says
 * so, and any refusal with no rationale to show sets never. When only some are granted,
 * hasPermission(granted, false) comes before noPermission(refused, never), and the fragment
 * removes itself before either answer.
 */
public final class XXPermissions {

    private static final int REQUEST_CODE = 0x5a5;

    private final Activity activity;
    private final Set<String> permissions = new LinkedHashSet<>();
    private boolean constant;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /** Asks again for refused permissions until they are granted or refused for good. */
    public XXPermissions constantRequest() {
        constant = true;
        return this;
    }

    public XXPermissions permission(String... names) {
        if (names != null) {
            Collections.addAll(permissions, names);
        }
        return this;
    }

    public void request(OnPermission callback) {
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("no permission requested");
        }
        List<String> missing = denied(activity, new ArrayList<>(permissions));
        if (missing.isEmpty()) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("XXPermissions stand-in needs a FragmentActivity, got "
                    + activity.getClass().getName());
        }
        RequestFragment.start((FragmentActivity) activity, new ArrayList<>(permissions), constant, callback);
    }

    /** Opens the system settings page of this app. */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static List<String> denied(Context context, List<String> names) {
        List<String> out = new ArrayList<>();
        for (String p : names) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                out.add(p);
            }
        }
        return out;
    }

    /** Headless fragment that asks the system and receives its answer. */
    public static final class RequestFragment extends Fragment {

        private List<String> requested;
        private boolean constant;
        private OnPermission callback;

        static void start(FragmentActivity activity, List<String> requested, boolean constant, OnPermission callback) {
            RequestFragment f = new RequestFragment();
            f.requested = requested;
            f.constant = constant;
            f.callback = callback;
            activity.getSupportFragmentManager().beginTransaction().add(f, "XXPermissions").commitNowAllowingStateLoss();
            f.ask();
        }

        private void ask() {
            requestPermissions(denied(requireContext(), requested).toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            Activity activity = requireActivity();
            List<String> granted = new ArrayList<>();
            List<String> refused = new ArrayList<>();
            boolean never = false;
            List<String> grantedNow = new ArrayList<>();
            for (int i = 0; names != null && i < names.length && i < results.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedNow.add(names[i]);
                }
            }
            for (String p : requested) {
                if (grantedNow.contains(p)
                        || ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(p);
                } else {
                    refused.add(p);
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                        never = true;
                    }
                }
            }
            if (refused.isEmpty()) {
                finish();
                callback.hasPermission(granted, true);
                return;
            }
            if (constant && !never) {
                ask();
                return;
            }
            finish();
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, false);
            }
            callback.noPermission(refused, never);
        }

        private void finish() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
