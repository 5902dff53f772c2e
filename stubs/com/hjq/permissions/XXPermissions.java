// Stand-in for the unserved com.hjq XXPermissions library: only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Asks the platform for the permissions not yet granted, through the activity's ActivityResultRegistry. */
public final class XXPermissions {
    private static int sRequestCount;

    private final Fragment mFragment;
    private final FragmentActivity mActivity;
    private final List<String> mPermissions = new ArrayList<>();
    private ActivityResultLauncher<String[]> mLauncher;

    private XXPermissions(Fragment fragment, FragmentActivity activity) {
        mFragment = fragment;
        mActivity = activity;
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment, null);
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(null, activity);
    }

    public XXPermissions permission(String... permissions) {
        Collections.addAll(mPermissions, permissions);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        FragmentActivity activity = mFragment != null ? mFragment.requireActivity() : mActivity;
        if (isGranted(activity, mPermissions)) {
            callback.onGranted(mPermissions, true);
            return;
        }
        mLauncher = activity.getActivityResultRegistry().register("XXPermissions#" + sRequestCount++,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> onResult(activity, result, callback));
        mLauncher.launch(mPermissions.toArray(new String[0]));
    }

    private void onResult(Activity activity, Map<String, Boolean> result, OnPermissionCallback callback) {
        mLauncher.unregister();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : mPermissions) {
            if (Boolean.TRUE.equals(result.get(permission))) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        callback.onDenied(denied, never);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's page in the system settings, where the user grants permissions by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}
