/*
 * Builds and runs a runtime-permission request on top of XXPermissions for an activity or
 * fragment. Callers create it with of, call setAllPermissions, then set optional text and
 * callbacks, and finish with requestPermission or requestPermissionAfterAlert. setAllPermissions
 * must come before either request method, since it fills both the list used for the granted check
 * and the XXPermissions request. If everything is already granted, the success callback runs at
 * once. Otherwise either the system request starts directly, or a non-cancelable explanation
 * dialog appears first and its confirm button starts the same request.
 */
package com.solneto.xbqcore.utils;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {

    String permissionDesc;
    String title = "权限说明";
    String cancelText = "取消";

    List<String> allPermissions;

    private Context context;

    Runnable successCallback;
    Runnable cancelCallback;

    XXPermissions xxPermissions;

    private PermissionRequest(Fragment fragment) {
        this.xxPermissions = XXPermissions.with(fragment);
        // getContext is read here once, so the fragment should already be attached when of is
        // called.
        this.context = fragment.getContext();
    }

    private PermissionRequest(FragmentActivity activity) {
        this.xxPermissions = XXPermissions.with(activity);
        this.context = activity;
    }

    public static PermissionRequest of(FragmentActivity activity){
        return new PermissionRequest(activity);
    }
    public static PermissionRequest of(Fragment fragment){
        return new PermissionRequest(fragment);
    }

    /**
     * 初始化所有权限
     * @param allPermission
     * @return
     */
    public PermissionRequest setAllPermissions(String... allPermission) {
        allPermissions = new ArrayList<>();
        for (String s : allPermission) {
            allPermissions.add(s);
        }
        this.xxPermissions.permission(allPermission);
        return this;
    }
    /**
     * 申请权限描述
     */
    public PermissionRequest setPermissionDesc(String permissionDesc) {
        this.permissionDesc = permissionDesc;
        return this;
    }

    /**
     * 标题
     */
    public PermissionRequest setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 权限已经获取的回调
     */
    public PermissionRequest setSuccessCallback(Runnable successCallback) {
        this.successCallback = successCallback;
        return this;
    }
    public PermissionRequest setCancelCallback(Runnable cancelCallback) {
        this.cancelCallback = cancelCallback;
        return this;
    }

    /**
     * 取消按钮的文案
     */
    public PermissionRequest setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public void requestPermissionAfterAlert(){
        boolean granted = XXPermissions.isGranted(this.context, allPermissions);
        if(granted){
            if(successCallback != null)
                successCallback.run();
        }else{
            // false sends the dialog's confirm button to the system request instead of the
            // settings page.
            showPermissionAlert(false);
        }
    }

    public void requestPermission(){
        boolean granted = XXPermissions.isGranted(this.context, allPermissions);
        if(granted){
            if(successCallback != null)
                successCallback.run();
        }else{
            this.xxPermissions
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant counts as failure: it shows a toast and runs the
                            // cancel callback, not the success one.
                            if (all) {
                                if(successCallback != null)
                                    successCallback.run();
                            }else{
                                ToastUtils.showToast("部分权限未授予");

                                if(cancelCallback != null)
                                    cancelCallback.run();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if(cancelCallback != null)
                                cancelCallback.run();

                            // When a denial is permanent, the system dialog cannot be shown again,
                            // so the app's permission settings page is opened after the cancel
                            // callback has run.
                            if (never) {
                                XXPermissions.startPermissionActivity(context, allPermissions);
                            }
                        }
                    });
        }
    }

    private void showPermissionAlert(boolean packageMode){
        new AlertDialog.Builder(this.context)
                .setTitle(title)
                .setMessage(permissionDesc)
                .setNegativeButton(cancelText, (dialog, which)->{
                    dialog.dismiss();
                    if(this.cancelCallback != null){
                        this.cancelCallback.run();
                    }
                })
                .setPositiveButton("去授权", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    if(packageMode){
                        XXPermissions.startPermissionActivity(this.context, this.allPermissions);
                    }else{
                        requestPermission();
                    }
                })
                .setCancelable(false)
                .show();
    }

}
