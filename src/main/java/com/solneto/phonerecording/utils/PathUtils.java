/*
 * Builds paths for the app's files: a folder named after the package under the shared external
 * storage root, with subfolders such as record, voice, voiceWithBgm and backgroundMusic, plus
 * app-specific folders from getExternalFilesDir for downloads, examples and temp files. New file
 * names come from newFileName, which joins a millisecond timestamp, the remainder of
 * System.nanoTime() divided by 1000 and the suffix. Each method that returns a directory or file
 * first creates the missing directories with mkdirs and ignores its result. The files themselves
 * are never created here; callers write them.
 */
package com.solneto.phonerecording.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.solneto.xbqcore.utils.PublicUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PathUtils {

    public static File getPackageDir() {
        // The package name from PublicUtils.getAppPackage names a folder at the shared storage
        // root, not in the app-specific area.
        File packageDir = new File(Environment.getExternalStorageDirectory(), PublicUtils.getAppPackage());
        if (!packageDir.exists()) {
            packageDir.mkdirs();
        }
        return packageDir;
    }

    public static String newFileName(String suffix) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe and must not
        // be shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // The remainder is not zero-padded, so nanoTime ending in 005 adds "5" and ending in 789
        // adds "789"; two calls in the same millisecond can still give the same name.
        return format.format(new Date()) + (System.nanoTime() % 1000) + suffix;
    }

    public static File newPackageDirFile(String subdir, String suffix) {
        // Because subdir is joined with File.separator, it may itself be a nested relative path.
        File dstFile = new File(getPackageDir(), subdir + File.separator + newFileName(suffix));
        // Only the parent folders are created; dstFile itself does not exist yet.
        if (!dstFile.getParentFile().exists()) {
            dstFile.getParentFile().mkdirs();
        }

        return dstFile;
    }

    public static File getPackageDir(String name) {
        File dir = new File(getPackageDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 生成一个配乐后保存文件路径
     *
     * @param suffix 后缀
     */
    public static File newPackageVoiceWithBgmFile(String suffix) {
        return newPackageDirFile("voiceWithBgm", suffix);
    }

    /**
     * 生成一个voice目录下的保存文件路径
     *
     * @param suffix 后缀
     */
    public static File newPackageVoiceFile(String suffix) {
        return newPackageDirFile("voice", suffix);
    }

    public static File getBgmDir() {
        File dir = new File(getPackageDir(), "backgroundMusic");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static File newBgmFile(String suffix) {
        return new File(getBgmDir(), newFileName(suffix));
    }

    /**
     * 获取Android下载目录，该目录不需要权限即可读写。系统卸载软件时随软件自动删除
     */
    public static File getDownloadDir(Context context) {
        // The app-specific Downloads folder, reached without storage permission.
        File downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }

        return downloadDir;
    }

    /**
     * example目录，用于存放示范音频文件
     * 该目录不需要权限即可读写。系统卸载软件时随软件自动删除
     */
    public static File getExampleDir(Context context) {
        File exampleDir = context.getExternalFilesDir(null);
        exampleDir = new File(exampleDir, "example");
        // mkdirs is called unconditionally here; on an existing folder it just returns false,
        // which is ignored.
        exampleDir.mkdirs();

        Log.d("PathUtils", "example dir:" + exampleDir.getAbsolutePath());
        return exampleDir;
    }

    /**
     * 获取临时目录
     */
    public static File getTempDir(Context context) {
        File tempDir = context.getExternalFilesDir(null);
        tempDir = new File(tempDir, "temp");
        tempDir.mkdirs();

        return tempDir;
    }

    public static File newTempFile(Context context, String suffix) {
        // Builds the same temp folder as getTempDir and checks it before creating it.
        File tempDir = context.getExternalFilesDir(null);
        tempDir = new File(tempDir, "temp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }

        return new File(tempDir, newFileName(suffix));
    }
}
