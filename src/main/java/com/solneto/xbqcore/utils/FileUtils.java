/*
 * File helpers on java.io: existence checks, extension lookup, rename, copying from a path or a
 * stream, folder creation, recursive delete and writing a string. Most methods report failure by
 * returning false or the original File and print exceptions instead of throwing; copyFile instead
 * throws IOException. deleteFile walks directories depth-first and removes each entry through
 * deleteFileSafely, which first renames it to a timestamp name.
 */
package com.solneto.xbqcore.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 校验指定路径是否为文件
     * @param path
     * @return
     */
    public static boolean isFile(String path) {
        File file = new File(path);
        return file.exists() && file.isFile();
    }

    /**
     * 获取后缀名
     * @param fileName
     * @return
     */
    public static String getFileExtension(String fileName) {
        // Only the last dot counts and it is kept in the result: "a.tar.gz" gives ".gz", "README"
        // gives "".
        int dotIndex = fileName.lastIndexOf(".");
        if ( dotIndex != -1 ) {
            return fileName.substring(dotIndex);
        }
        return "";
    }

    /**
     * 为文件重命名
     * @param file
     * @param newPath
     * @return
     */
    public static File renameFile(File file, String newPath) {
        File newFile = new File(newPath);
        // On failure the original File is returned, so a caller can compare the result with its
        // input to tell whether the rename happened.
        return file.renameTo(newFile) ? newFile : file;
    }

    /**
     * 复制文件
     * @param srcPath
     * @param dstPath
     * @throws IOException
     */
    public static void copyFile(String srcPath, String dstPath) throws IOException {
        // dstPath is created or overwritten. Errors opening, reading or writing reach the caller,
        // while errors on close are only printed. Both streams are closed in finally, so a failed
        // open of dstPath still closes the input.
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcPath);
            out = new FileOutputStream(dstPath);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if ( in != null ) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将数据流写入文件
     * @param inputStream
     * @param dstPath
     */
    public static boolean copyStream(InputStream inputStream, String dstPath) {
        // inputStream is left open, since the caller owns it; only the output is closed. Returns
        // true at end of stream and false on an IO error, which may leave a partial file at
        // dstPath.
        byte[]  buffer  =   new byte[1024];
        int     len     =   -1;
        try (OutputStream outputStream = new FileOutputStream(dstPath)) {
            while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断文件是否存在
     * @param path
     * @return
     */
    public static boolean exists(String path) {
        // A null or empty path gives false without touching the file system.
        if(TextUtils.isEmpty(path))
            return false;
        File file = new File(path);
        return file.exists();
    }
    public static boolean notExists(String path) {
        return !exists(path);
    }

    /**
     * 确认文件夹是否存在，不存在则新建
     * @param folder
     */
    public static void confirmFolderExist(String folder){
        File mainFolder = new File(folder);
        if (!mainFolder.exists()) {
            // mkdirs also creates missing parent folders; its boolean result is not checked.
            mainFolder.mkdirs();
        }
    }

    /**
     * 快速删除文件
     * @param path
     */
    public static void deleteFile(String path){
        if(TextUtils.isEmpty(path))
            return;
        File file = new File(path);
        deleteFile(file);
    }

    /**
     * 删除文件
     * @param file
     */
    public static void deleteFile(File file){
        if(file == null)
            return;

        if(file.exists()){ // 判断文件是否存在
            if(file.isDirectory()){ // 如果它是一个目录
                // listFiles returns null when the directory cannot be listed; then only the
                // directory itself is tried.
                File files[] = file.listFiles(); // 声明目录下所有的文件 files[];
                if(files!=null)
                    for(File file1 : files){ // 遍历目录下所有的文件
                        deleteFile(file1); // 把每个文件 用这个方法进行迭代
                    }
            }
            // Children go first because a directory can be deleted only once empty; the boolean
            // result is ignored here.
            deleteFileSafely(file);
        }
    }

    /**
     * 安全删除，最后还是一个个完成的，所以重命名一下，就算不能马上被删除，也不会影响到业务逻辑
     * @param originFile
     */
    public static boolean deleteFileSafely(File originFile){
        if(originFile != null){
            // The temp name is the parent directory plus the current time in milliseconds. If the
            // rename fails, tempFile does not exist, so delete returns false and the original
            // stays.
            String tempPath = originFile.getParent() + File.separator + System.currentTimeMillis();
            File tempFile = new File(tempPath);
            originFile.renameTo(tempFile);
            return tempFile.delete();
        }
        return false;
    }

    /**
     * 将字符串写入文件
     * @param file
     * @param content
     * @return
     */
    public static boolean writeString(File file, String content){
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Append is false, so existing content is replaced; content must not be null and is
        // written as UTF-8 bytes.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file.getAbsoluteFile(), false)) {
            fileOutputStream.write(content.getBytes("utf-8"));
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
