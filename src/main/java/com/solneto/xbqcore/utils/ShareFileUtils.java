package com.solneto.xbqcore.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareFileUtils {

    public static void shareFile(Context context, String path, String mimeType) {
        // authority 与清单中 FileProvider 的一致
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享到"));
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
