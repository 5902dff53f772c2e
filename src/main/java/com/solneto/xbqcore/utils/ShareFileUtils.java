package com.solneto.xbqcore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareFileUtils {

    /**
     * 与清单中 FileProvider 的 authorities 一致
     */
    private static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static void shareFile(Context context, String path, String mimeType) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.showToast("文件不存在");
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, getAuthority(context), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享到");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * 把安装包复制到缓存目录后分享
     */
    public static void shareApkFile(Context context) {
        File apk = new File(context.getApplicationInfo().sourceDir);
        File dir = new File(context.getCacheDir(), "apk");
        dir.mkdirs();
        File dst = new File(dir, PublicUtils.getAppName() + ".apk");
        try {
            FileUtils.copyFile(apk.getAbsolutePath(), dst.getAbsolutePath());
        } catch (Exception e) {
            LogUtils.e(e);
            ToastUtils.showToast("分享失败");
            return;
        }
        shareFile(context, dst.getAbsolutePath(), "application/vnd.android.package-archive");
    }
}
