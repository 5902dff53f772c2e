package com.solneto.phonerecording.utils;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solneto.xbqcore.utils.PermissionRequest;
import com.solneto.xbqcore.utils.SafeHandler;
import com.solneto.xbqcore.utils.ToastUtils;
import com.solneto.xbqcore.utils.login.LoginUtils;

/**
 * Static helpers that run a callback only after storage permission and/or login succeed.
 */
public class GlobalUtils {

    /**
     * 存储权限,在弹窗确认后请求
     */
    public static void ensureStoragePermission(Fragment fragment, Runnable successCallback, Runnable cancelCallback) {
        // An explanatory alert is shown before the system permission request. cancelCallback runs
        // if the user refuses.
        PermissionRequest.of(fragment)
                .setAllPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setCancelText("取消")
                .setPermissionDesc("存储权限：读取和保存用户本地数据")
                .setCancelCallback(cancelCallback)
                .setSuccessCallback(successCallback)
                .requestPermissionAfterAlert();
    }

    public static void ensureStoragePermission(FragmentActivity activity, Runnable successCallback, Runnable cancelCallback) {
        PermissionRequest.of(activity)
                .setAllPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setCancelText("取消")
                .setPermissionDesc("存储权限：读取和保存用户本地数据")
                .setCancelCallback(cancelCallback)
                .setSuccessCallback(successCallback)
                .requestPermissionAfterAlert();
    }

    /**
     * failCallback may be null. A login failure and a refused login authorisation both show their
     * own toast and then run it.
     */
    public static void ensureLogin(FragmentActivity activity,
                                   SafeHandler safeHandler,
                                   Runnable successCallback,
                                   Runnable failCallback,
                                   String rejectButtonText) {
        LoginUtils.of(activity, safeHandler)
                .setLoginSuccessCallback(successCallback)
                .setRejectButtonText(rejectButtonText)
                .setLoginFailedCallback(() -> {
                    ToastUtils.showToast("登录失败");
                    if (failCallback != null) {
                        failCallback.run();
                    }
                })
                .setPermissionRejectCallback(() -> {
                    ToastUtils.showToast("取消授权,未登录");
                    if (failCallback != null) {
                        failCallback.run();
                    }
                })
                .ensureLogin();
    }

    /**
     * Same as the overload above, but keeps the default reject button text.
     */
    public static void ensureLogin(FragmentActivity activity,
                                   SafeHandler safeHandler,
                                   Runnable successCallback,
                                   Runnable failCallback) {
        LoginUtils.of(activity, safeHandler)
                .setLoginSuccessCallback(successCallback)
                .setLoginFailedCallback(() -> {
                    ToastUtils.showToast("登录失败");
                    if (failCallback != null) {
                        failCallback.run();
                    }
                })
                .setPermissionRejectCallback(() -> {
                    ToastUtils.showToast("取消授权,未登录");
                    if (failCallback != null) {
                        failCallback.run();
                    }
                })
                .ensureLogin();
    }

    public static void ensureLogin(FragmentActivity activity,
                                   SafeHandler safeHandler,
                                   Runnable successCallback) {
        // Passes no fail callback, so a failure only shows a toast.
        ensureLogin(activity, safeHandler, successCallback, null);
    }

    /**
     * 确保存储权限和登录执行
     *
     * @param activity        当前所在Activity
     * @param safeHandler     当前安全Handler
     * @param successCallback 登录成功执行的任务
     * @param cancelCallback  取消授权或登录失败时执行的任务
     */
    public static void ensureStorageAndLogin(FragmentActivity activity,
                                             SafeHandler safeHandler,
                                             Runnable successCallback,
                                             Runnable cancelCallback) {
        //请求存储权限，成功授权后再弹出登录窗口
        ensureStoragePermission(activity, () ->
                        ensureLogin(activity, safeHandler, successCallback, cancelCallback),
                cancelCallback);
    }

    public static void ensureStorageAndLogin(FragmentActivity activity,
                                             SafeHandler safeHandler,
                                             Runnable successCallback) {
        ensureStorageAndLogin(activity, safeHandler, successCallback, null);
    }

    /**
     * cancelCallback is shared by the storage refusal and the login failure. requireActivity is
     * called only after storage is granted, so the fragment must still be attached then or it
     * throws IllegalStateException.
     */
    public static void ensureStorageAndLogin(Fragment fragment,
                                             SafeHandler safeHandler,
                                             Runnable successCallback,
                                             Runnable cancelCallback) {
        //请求存储权限，成功授权后再弹出登录窗口
        ensureStoragePermission(fragment, () ->
                        ensureLogin(fragment.requireActivity(), safeHandler, successCallback, cancelCallback),
                cancelCallback);
    }

    /**
     * With no cancel callback, a refusal or failure only produces the toasts.
     */
    public static void ensureStorageAndLogin(Fragment fragment,
                                             SafeHandler safeHandler,
                                             Runnable successCallback) {
        ensureStorageAndLogin(fragment, safeHandler, successCallback, null);
    }
}
