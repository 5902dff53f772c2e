/*
 * Turns numbers into display strings: second counts and millisecond durations as clock times, byte
 * counts as sizes, epoch milliseconds as date-time text and user ids as zero-padded numbers. Each
 * method is stateless and creates its own formatter per call.
 */
package com.solneto.xbqcore.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 格式化输出
 */
public class FormatUtils {
    /**
     * 计时器
     * @param sec
     * @return 返回时：分：秒
     */
    public static String formatTime(int sec){
        // For example, 3725 gives 1, 2 and 5, so "01:02:05". The "00" pattern pads to at least two
        // digits without capping, so 360000 gives "100:00:00".
        int hour = sec / 3600;
        int minute = (sec % 3600) / 60;
        int second = sec % 60;

        DecimalFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(hour) + ":" + decimalFormat.format(minute) + ":" + decimalFormat.format(second);
    }

    /**
     * 格式化视频时长
     */
    public static String formatDuration(long duration) {
        // Input is in milliseconds, and the hour field appears only when nonzero: 65000 gives
        // "01:05", 3725000 gives "01:02:05".
        int seconds = (int) (duration / 1000) % 60;
        int minutes = (int) ((duration / (1000 * 60)) % 60);
        int hours = (int) (duration / (1000 * 60 * 60));
        if(hours>0){
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * 格式化文件大小
     * @param size
     * @return
     */
    public static String formatFileSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Thresholds are strict: exactly 1024 prints "1024Bytes", while 1536 prints "1.50KB".
        if (size > 1024 * 1024 * 1024) {
            return decimalFormat.format(size * 1.0 / (1024 * 1024 * 1024)) + "GB";
        } else if (size > 1024 * 1024) {
            return decimalFormat.format(size * 1.0 / (1024 * 1024)) + "MB";
        } else if (size > 1024) {
            return decimalFormat.format(size * 1.0 / 1024) + "KB";
        } else {
            return size + "Bytes";
        }
    }

    /**
     * 格式化文件大小
     * @param bytes
     * @param si true代表按1000换算长度，false按1024
     * @return
     */
    public static String formatFileSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // exp counts whole powers of unit in bytes and selects the prefix: 1536 with si false
        // gives exp 1, "Ki" and "1.5 KiB"; 1500 with si true gives "1.5 kB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
        return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * 年月日 时分
     * @param recordTime
     * @return
     */
    public static String formatYMDHM(long recordTime) {
        // Uses the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(recordTime));
    }

    /**
     * 格式化用户Id
     * @param userId
     * @return
     */
    public static String formatUserId(long userId) {
        // Pads to at least four digits: 7 gives "0007", while 12345 stays "12345".
        DecimalFormat df = new DecimalFormat("0000");
        return df.format(userId);
    }

}
