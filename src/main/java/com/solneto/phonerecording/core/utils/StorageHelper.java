/*
 * Handles the recording folder on disk: hiding it from the media scanner, building file paths for
 * new recordings, and recognising recording files by suffix and name prefix. buildRecordingPath
 * reads the folder from PrefUtils and falls back to the RecordingConstants default, writing that
 * fallback back to preferences. isRecordingFile accepts names shaped like the timestamped paths
 * that buildRecordingPath produces.
 */
package com.solneto.phonerecording.core.utils;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.ACR;
import com.solneto.xbqcore.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StorageHelper {
    /**
     * 为了媒体扫描类不扫描所给文件夹中的文件，设置文件夹下的nomedia文件。
     * @param enable    是否移除所给目录下的nomedia文件，true为移除nomedia文件
     * @param path      需要操作nomedia文件的目录
     */
    public static void setNoMediaFile(boolean enable, String path) {
        File nomedia = new File(path, ".nomedia");
        // The flag is inverted: false creates .nomedia and true deletes it; a failed create is
        // only printed, and the result of the delete is ignored.
        if (!enable) {
            try {
                if (!nomedia.exists()) {    //假如需要添加nomedia文件且所给目录下并没有此文件，则新建此文件
                    nomedia.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (nomedia.exists()) {
                nomedia.delete();
            }
        }
    }

    /**
     * 构建要录制的文件路径
     * 路径示例如： 目录/ + isOnline + "d" + 时间戳 + "p" + 号码
     * 目录为用户自定义路径，不可写时使用默认路径
     * 号码中的*会被替换为0
     *
     * @param folderOnly    是否只返回父文件夹的路径
     * @param isOnline      是否是在线通话
     * @param phoneNumber   通话中所涉及的对方号码
     * @param insertTimeStamp   是否在返回路径中插入时间戳
     * @return  构建的录音文件路径或是对应父目录
     */
    public static String buildRecordingPath(boolean folderOnly, Integer isOnline, String phoneNumber, boolean insertTimeStamp) {
        File recordingFolder = new File(
                PrefUtils.getInstance().getString(PrefUtils.PrefKeys.RECORDING_FOLDER, RecordingConstants.recordingFolder));

        // phoneNumber must be non-null; for example "*21" becomes "021".
        String formattedPhoneNumber = phoneNumber.replace("*", "0");
        if (!recordingFolder.exists()) {
            recordingFolder.mkdirs();
        }

        // The fallback is saved to RECORDING_FOLDER so later calls skip the unwritable folder; the
        // default folder itself is not checked for writability.
        if (!recordingFolder.canWrite()) {  //若文件不可写，则使用默认文件夹地址重写
            LogUtils.d("StorageHelper", "Cannot write to folder " + recordingFolder.getAbsolutePath());
            recordingFolder = new File(RecordingConstants.recordingFolder);
            recordingFolder.mkdirs();
            PrefUtils.getInstance().putString(PrefUtils.PrefKeys.RECORDING_FOLDER, recordingFolder.getAbsolutePath());
            LogUtils.d("StorageHelper", "Recording folder changed to " + recordingFolder.getAbsolutePath());
        }

        if (folderOnly) {   //只返回此文件夹的路径
            return recordingFolder.getAbsolutePath();
        }

        String path;
        if (insertTimeStamp) {
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
            // For folder "/x", isOnline 1 and number "*21" this gives "/x/1d", then a 14-digit
            // local time, then "p021". No file suffix is added, and a null isOnline is written as
            // "null".
            path = recordingFolder.getAbsolutePath() + "/" + isOnline + "d" + timeStamp + "p" + formattedPhoneNumber;
        } else {
            path = recordingFolder.getAbsolutePath() + "/" + formattedPhoneNumber;
        }
        return path;
    }

    /**
     * 判断文件是否为一个录音文件
     *
     * 当且仅当文件路径以录音文件后缀名结尾，并且文件名以1d或0d开头，则视为录音文件。
     * @param file  File
     * @return 是否为一个录音文件
     */
    public static boolean isRecordingFile(File file) {
        String[] recordingFormats = ACR.getContext().getResources().getStringArray(R.array.RecordingFormats);
        // The first format whose suffix matches the lowercased path decides the result, and the
        // 0d/1d prefix check on the name is case-sensitive.
        for (String format : recordingFormats) {
            if (file.getAbsolutePath().toLowerCase(Locale.ENGLISH).endsWith(format.toLowerCase(Locale.ENGLISH))) {
                return file.getName().startsWith("0d") || file.getName().startsWith("1d");
            }
        }
        return false;
    }
}
