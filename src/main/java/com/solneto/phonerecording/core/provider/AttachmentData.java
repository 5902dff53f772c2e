/*
 * Builds the pieces of an upload file name from a recording's file name: phone number, contact
 * name, date, time, call direction and extension. createFromFileName parses the name through
 * RecordedFile helpers, looks the number up in the contact cache and splits the parsed timestamp
 * into separate date and time strings. It then calls sanitize so that separator characters in
 * every text field become underscores before AttachmentProviderUtils joins the fields. sanitize
 * calls methods on myPhone, myName, myDate and myTime, so all four must be set (non-null) before
 * it runs.
 */
package com.solneto.phonerecording.core.provider;

import android.content.Context;
import android.text.TextUtils;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.ACR;
import com.solneto.phonerecording.core.CallDirectionEnum;
import com.solneto.phonerecording.core.db.RecordedFile;
import com.solneto.phonerecording.core.db.SelectedContact;
import com.solneto.phonerecording.core.db.SelectedContactLruCache;
import com.solneto.phonerecording.core.utils.NameSanitizer;
import com.solneto.xbqcore.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AttachmentData {
    private static final String TAG = "AttachmentData";
    public CallDirectionEnum callDirection;
    public String fileExtensionName;
    public String myDate;
    public String myName;
    public String myPhone;
    public String myTime;


    /**
     * The order of steps matters: the phone number is extracted first because the contact lookup
     * uses it, and sanitize runs last so it sees every field that was set.
     */
    public static AttachmentData createFromFileName(Context context, String fileName) {
        AttachmentData data = new AttachmentData();
        data.setMyPhone(RecordedFile.extractPhoneNumberFromFileName(fileName));
        SelectedContact contact = SelectedContactLruCache.getInstance().queryContact(context, data.getMyPhone());
        // The name is left empty when the contact has no name, or when the cached name is just its
        // phone number, so the formatter can drop the name slot. For example, name "5551234" with
        // number "5551234" gives "".
        data.setMyName(TextUtils.isEmpty(contact.getName()) ? "" : contact.getName().equals(contact.getPhoneNo()) ? "" : contact.getName());

        Date dt = RecordedFile.parseTime(fileName);
        // Date and time use separate underscore patterns, so a time of 14:05:09 becomes
        // "14_05_09". Locale.getDefault means the digits follow the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault());
        data.setMyDate(sdf.format(dt));
        sdf = new SimpleDateFormat("HH_mm_ss", Locale.getDefault());
        data.setMyTime(sdf.format(dt));

        data.setCallDirection(RecordedFile.parseDirection(fileName));

        data.setFileExtensionName(RecordedFile.getFileExtensionNameFromPath(fileName));
        data.sanitize();
        return data;
    }

    public CallDirectionEnum getCallDirection() {
        return callDirection;
    }

    public String getFileExtensionName() {
        return fileExtensionName;
    }

    public String getMyName() {
        return myName;
    }

    public String getMyPhone() {
        return myPhone;
    }

    public String getMyTime() {
        return myTime;
    }

    public void sanitize() {
        LogUtils.d(TAG, "Before sanitize: " + toString());
        //if myPhone is "unknown number" then don't replaceSpecialChar since they are letters.
        if (myPhone.toLowerCase(Locale.getDefault()).equals(ACR.getContext().getString(R.string.unknown_number).toLowerCase(Locale.getDefault()))) {

        } else {
            // Reached only when myPhone differs, ignoring case, from the localized unknown-number
            // string. That label is kept as it is.
            myPhone = replaceSpecialChar(myPhone);
        }
        // Separators are replaced before NameSanitizer runs, so the name sanitizer sees
        // underscores instead of spaces or slashes.
        myName = replaceSpecialChar(myName);
        NameSanitizer nameSanitizer = new NameSanitizer();
        myName = nameSanitizer.sanitizeName(myName);

        // Date and time go through the same replacement, so every field joined into the file name
        // follows one rule.
        myDate = replaceSpecialChar(myDate);
        myTime = replaceSpecialChar(myTime);
        LogUtils.d(TAG, "After sanitize: " + toString());
    }

    @Override
    public String toString() {
        // Logged before and after sanitize. It leaves out the call direction and the extension.
        return "AttachmentData{" +
                "myPhone='" + myPhone + '\'' +
                ", myName='" + myName + '\'' +
                ", myDate='" + myDate + '\'' +
                ", myTime='" + myTime + '\'' +
                '}';
    }

    public void setMyDate(String myDate) {
        this.myDate = myDate;
    }

    public void setFileExtensionName(String fileExtensionName) {
        this.fileExtensionName = fileExtensionName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public void setMyPhone(String myPhone) {
        this.myPhone = myPhone;
    }

    public void setMyTime(String myTime) {
        this.myTime = myTime;
    }

    public void setCallDirection(CallDirectionEnum callDirection) {
        this.callDirection = callDirection;
    }

    /**
     * Turns each of twelve characters (colon, space, slash, backslash, pipe, hash, semicolon,
     * question mark, exclamation mark, both angle brackets and double quote) into an underscore,
     * one pass per character. For example, "Bob: Home/Work" becomes "Bob__Home_Work": adjacent
     * separators give adjacent underscores.
     */
    public final String replaceSpecialChar(String text) {
        return text.
                replace(":", "_").
                replace(" ", "_").
                replace("/", "_").
                replace("\\", "_").
                replace("|", "_").
                replace("#", "_").
                replace(";", "_").
                replace("?", "_").
                replace("!", "_").
                replace("<", "_").
                replace(">", "_").
                replace("\"", "_");
    }

    public String getMyDate() {
        return myDate;
    }
}
