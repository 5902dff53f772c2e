/*
 * Turns a recording's file name into the name used for cloud upload. The one-argument overload
 * reads the chosen layout from preferences and builds a sanitized AttachmentData from the old
 * name. It hands both to the two-argument overload, which arranges date, time, name, number,
 * direction number and extension in one of six orders. Every layout falls back to a shorter form
 * without the name slot when the contact name is empty.
 */
package com.solneto.phonerecording.core.provider;

import android.text.TextUtils;

import com.solneto.phonerecording.core.ACR;
import com.solneto.phonerecording.core.utils.PrefUtils;
import com.solneto.xbqcore.utils.LogUtils;

import java.util.Locale;

public class AttachmentProviderUtils {
    public static String getFormattedName(String oldFileName) {
        LogUtils.d("AttachmentProvider", "File name: " + oldFileName);
        // The preference is stored as a string. The default "0" selects the final else branch. A
        // stored value that is not an integer makes parseInt throw NumberFormatException.
        int nameFormat = Integer.parseInt(PrefUtils.getInstance(ACR.getContext()).getString(PrefUtils.PrefKeys.CLOUD_UPLOAD_NAME_FORMAT, "0"));
        AttachmentData data = AttachmentData.createFromFileName(ACR.getContext(), oldFileName);
        return getFormattedName(nameFormat, data);
    }

    /**
     * Each branch first builds the five-field form. When the name is empty, it replaces that with
     * a four-field form, so an empty slot never leaves a double underscore. Any value other than 1
     * to 5 uses the name-number-date-time order. The direction is written as its number in square
     * brackets just before the extension.
     */
    public static String getFormattedName(int nameFormat, AttachmentData data) {
        // getDirectionNo is called directly on the call direction, so that value must be non-null.
        String callDirStr = String.valueOf(data.getCallDirection().getDirectionNo());
        String newFileName;
        // With name Ann, number 555, direction 1 and extension m4a, format 2 gives
        // "<date>_<time>_Ann_555_[1].m4a". With an empty name it gives
        // "<date>_<time>_555_[1].m4a".
        if (nameFormat == 2) {
            newFileName = String.format(Locale.ENGLISH, "%s_%s_%s_%s_[%s].%s", data.getMyDate(), data.getMyTime(), data.getMyName(), data.getMyPhone(), callDirStr, data.getFileExtensionName());
            if (TextUtils.isEmpty(data.getMyName())) {
                newFileName = String.format(Locale.ENGLISH, "%s_%s_%s_[%s].%s", data.getMyDate(), data.getMyTime(), data.getMyPhone(), callDirStr, data.getFileExtensionName());
            }
            LogUtils.d("AttachmentProvider", "Format: NAME_FORMAT_DATE_NAME_NUMBER, new fileName: " + newFileName);
        } else if (nameFormat == 3) {
            newFileName = String.format(Locale.ENGLISH, "%s_%s_%s_%s_[%s].%s", data.getMyDate(), data.getMyTime(), data.getMyPhone(), data.getMyName(), callDirStr, data.getFileExtensionName());
            if (TextUtils.isEmpty(data.getMyName())) {
                newFileName = String.format(Locale.ENGLISH, "%s_%s_%s_[%s].%s", data.getMyDate(), data.getMyTime(), data.getMyPhone(), callDirStr, data.getFileExtensionName());
            }
            LogUtils.d("AttachmentProvider", "Format: NAME_FORMAT_DATE_NUMBER_NAME, new fileName: " + newFileName);
        } else if (nameFormat == 4) {
            // Format 4 puts the name first only when the name is present. The empty-name fallback
            // starts with the date, the same as formats 2 and 3.
            newFileName = String.format(Locale.ENGLISH, "%s_%s_%s_%s_[%s].%s", data.getMyName(), data.getMyDate(), data.getMyTime(), data.getMyPhone(), callDirStr, data.getFileExtensionName());
            if (TextUtils.isEmpty(data.getMyName())) {
                newFileName = String.format(Locale.ENGLISH, "%s_%s_%s_[%s].%s", data.getMyDate(), data.getMyTime(), data.getMyPhone(), callDirStr, data.getFileExtensionName());
            }
            LogUtils.d("AttachmentProvider", "Format: NAME_FORMAT_NAME_DATE_NUMBER, new fileName: " + newFileName);
        } else if (nameFormat == 5) {
            // Format 5 keeps the number first in both forms. Only the trailing name slot is
            // dropped when the name is empty.
            newFileName = String.format(Locale.ENGLISH, "%s_%s_%s_%s_[%s].%s", data.getMyPhone(), data.getMyDate(), data.getMyTime(), data.getMyName(), callDirStr, data.getFileExtensionName());
            if (TextUtils.isEmpty(data.getMyName())) {
                newFileName = String.format(Locale.ENGLISH, "%s_%s_%s_[%s].%s", data.getMyPhone(), data.getMyDate(), data.getMyTime(), callDirStr, data.getFileExtensionName());
            }
            LogUtils.d("AttachmentProvider", "Format: NAME_FORMAT_NUMBER_DATE_NAME, new fileName: " + newFileName);

        } else if (nameFormat == 1) {
            // Format 1 places the name between the number and the date. The fallback collapses
            // this to number, date, time.
            newFileName = String.format(Locale.ENGLISH, "%s_%s_%s_%s_[%s].%s", data.getMyPhone(), data.getMyName(), data.getMyDate(), data.getMyTime(), callDirStr, data.getFileExtensionName());
            if (TextUtils.isEmpty(data.getMyName())) {
                newFileName = String.format(Locale.ENGLISH, "%s_%s_%s_[%s].%s", data.getMyPhone(), data.getMyDate(), data.getMyTime(), callDirStr, data.getFileExtensionName());
            }
            LogUtils.d("AttachmentProvider", "Format: NAME_FORMAT_NUMBER_NAME_DATE, new fileName: " + newFileName);
        } else {
            // Default layout, used for 0 and any unknown value. For example, it gives
            // "Ann_555_<date>_<time>_[1].m4a", or "555_<date>_<time>_[1].m4a" when the name is
            // empty.
            newFileName = String.format(Locale.ENGLISH, "%s_%s_%s_%s_[%s].%s", data.getMyName(), data.getMyPhone(), data.getMyDate(), data.getMyTime(), callDirStr, data.getFileExtensionName());
            if (TextUtils.isEmpty(data.getMyName())) {
                newFileName = String.format(Locale.ENGLISH, "%s_%s_%s_[%s].%s", data.getMyPhone(), data.getMyDate(), data.getMyTime(), callDirStr, data.getFileExtensionName());
            }
            LogUtils.d("AttachmentProvider", "Format: NAME_FORMAT_NAME_NUMBER_DATE, new fileName: " + newFileName);
        }
        return newFileName;
    }
}
