package com.solneto.xbqcore.utils.activityforresult;

import android.app.FragmentManager;
import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

public class StartActivityForResultHelper {

    private static final String TAG = "StartActivityForResultHelper";

    static final SparseArray<ActivityResultCallback> requestCodeToCallback = new SparseArray<>();

    private static int nextRequestCode = 1;

    public static void startActivityForResult(FragmentActivity activity, Intent intent, ActivityResultCallback callback) {
        FragmentManager fm = activity.getFragmentManager();
        TransferFragment fragment = (TransferFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new TransferFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 0xffff + 1;
        fragment.startActivityForResult(requestCode, intent, null, callback);
    }
}
