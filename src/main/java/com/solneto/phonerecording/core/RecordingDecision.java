/*
 * Decides whether a call should be recorded, checking rules in a fixed order: manual mode records;
 * an excluded number never records; an included number always records; otherwise the filter mode
 * decides. Because exclusion is checked first, a number on both lists is not recorded. Filter mode
 * values are matched as exact, case-sensitive strings. Any unrecognized value falls through to
 * recording.
 */
package com.solneto.phonerecording.core;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.solneto.phonerecording.core.db.ExcludedNumbersSvc;
import com.solneto.phonerecording.core.db.IncludedNumbersSvc;
import com.solneto.phonerecording.core.db.SelectedContact;
import com.solneto.phonerecording.core.db.SelectedContactSvc;
import com.solneto.phonerecording.core.utils.PhoneNumberCompareUtils;
import com.solneto.xbqcore.utils.LogUtils;

import java.util.List;

public class RecordingDecision {
    private static final String TAG = "RecordingDecision";
    /**
     * These literals are compared with equals and a string switch, so stored preference values
     * must match them exactly, including case.
     */
    private static final String MODE_MANUAL = "Manual";
    private static final String VALUE_RECORDING_FILTER_CONTACTS = "Contacts";
    private static final String VALUE_RECORDING_FILTER_NON_CONTACTS = "Non-Contacts";
    private static final String VALUE_RECORDING_FILTER_UNKNOWN_PRIVATE = "Unknown/Private";
    private static final String VALUE_RECORDING_FILTER_CONTACTS_SELECTED = "SelectedContacts";
    private static final String RECORDING_FILTER_DISABLED = "Disabled";

    public RecordingDecision() {
    }

    // Rules are:
    // first check if recording mode is MANUAL, simply return true then;
    // then check if the number is excluded (never record) or included (always record);
    // otherwise the recording filter rule applies.
    public static boolean shouldRecord(String recordingMode, String recordingFilterMode, String phoneNumber, CallDirectionEnum direction) {

        // recordingMode must not be null, since equals is called on it.
        if (recordingMode.equals(MODE_MANUAL)) {
            if (ACR.DEBUG) {
                LogUtils.d(TAG, "Call Recording mode is MANUAL return true, start service and enable recording button");
            }
            return true;
        }

        // Both lists are reloaded from their services on every decision, so edits apply to the
        // next call.
        List<String> excludedNumbers = ExcludedNumbersSvc.getInstance().allExcludeNumbers();
        List<String> includedNumbers = IncludedNumbersSvc.getInstance().allIncludedNumbers();

        if (isNumberExcluded(phoneNumber, excludedNumbers)) {
            if (ACR.DEBUG) LogUtils.d(TAG, "Number is excluded. Never record");
            return false;
        }

        if (isNumberIncluded(phoneNumber, includedNumbers)) {
            if (ACR.DEBUG) LogUtils.d(TAG, "Number is included. Always record");
            return true;
        }

        // A string switch throws NullPointerException on a null recordingFilterMode.
        switch (recordingFilterMode) {
            case VALUE_RECORDING_FILTER_CONTACTS:
                boolean isContact = hasContact(phoneNumber);

                if (ACR.DEBUG) LogUtils.d(TAG, "Recording filter CONTACTS. Record this call? " + isContact);

                return isContact;
            case VALUE_RECORDING_FILTER_NON_CONTACTS:
                boolean isNonContact = !hasContact(phoneNumber);

                if (ACR.DEBUG) LogUtils.d(TAG, "Recording filter NON_CONTACTS. Record this call? " + isNonContact);

                return isNonContact;
            case VALUE_RECORDING_FILTER_UNKNOWN_PRIVATE:

                // Counts as unknown or private only when the number text contains the substring
                // "null": "null" gives true, "+15551234" gives false.
                boolean isPrivate = phoneNumber.contains("null");

                if (ACR.DEBUG)
                    LogUtils.d(TAG, "Recording filter UNKNOWN_PRIVATE. Record this call? " + isPrivate);

                return isPrivate;
            case VALUE_RECORDING_FILTER_CONTACTS_SELECTED:

                if (ACR.DEBUG) {
                    LogUtils.d("", "Recording filter SelectedContacts Checking if " + phoneNumber + " is saved for recording");
                }

                // Entries are fetched with this call's direction number, and the first entry whose
                // stored phone number matches returns true.
                List<SelectedContact> selectedContacts = SelectedContactSvc.getInstance().query(direction.getDirectionNo());
                for (int i = 0; i < selectedContacts.size(); i++) {
                    if (PhoneNumberCompareUtils.isMatch(phoneNumber, selectedContacts.get(i).getPhoneNo())) {
                        if (ACR.DEBUG)
                            LogUtils.d("", "MATCHED " + phoneNumber + " to " + selectedContacts.get(i).getPhoneNo());
                        return true;
                    }
                }
                return false;
            case RECORDING_FILTER_DISABLED:
                LogUtils.d(TAG, "Recording filter DISABLED. Record this call? false");
                return false;
            // Covers the "all" setting and any unexpected value; the break leads to the final
            // return true.
            default:
                LogUtils.d(TAG, "Recording filter ALL");
                break;
        }

        return true;
    }

    /**
     * Scans the list in order, removing the parenthesized prefix from each entry before matching,
     * and stops at the first match. An empty list gives false.
     */
    public static boolean isNumberIncluded(String phoneNumber, List<String> includedNumbers) {

        boolean isNumberIncluded = false;

        for (int i = 0; i < includedNumbers.size(); i++) {
            if (PhoneNumberCompareUtils.isMatch(phoneNumber, removeParenthesizedPrefix(includedNumbers.get(i)))) {
                isNumberIncluded = true;
                break;
            }
        }

        LogUtils.d(TAG + " isNumberIncluded", "Is " + phoneNumber + " include: " + isNumberIncluded);

        return isNumberIncluded;

    }

    /**
     * Looks the number up through PhoneLookup's filter URI, with the number URI-encoded so
     * characters like '#' or spaces survive. Any returned row means true. It reads
     * ACR.getContext(), so ACR.onCreate must have run first.
     */
    public static boolean hasContact(String phoneNumber) {
        String encodedNumber = Uri.encode(phoneNumber);

        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, encodedNumber);
        String[] projection = new String[]{
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.NUMBER,
                ContactsContract.PhoneLookup.DISPLAY_NAME,
        };

        Cursor cursor = ACR.getContext().getContentResolver().query(uri, projection, null, null, null);

        boolean hasContact = false;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                hasContact = true;
            }
            cursor.close();
        }
        return hasContact;
    }

    public static String removeParenthesizedPrefix(String phone) {
        String result = phone;
        if (phone != null) {
            if (phone.contains("(")) {
                // Non-greedy, and applied to every match: "(Mom) +1 555" becomes "+1 555". A group
                // with no whitespace after it stays, so "(Mom)+1555" is unchanged. A null input is
                // returned as null.
                result = phone.replaceAll("\\(.*?\\)\\s+", "");
            }
        }
        return result;
    }

    /**
     * Same scan as isNumberIncluded but against the excluded list: the first match after prefix
     * removal returns true, and an empty list gives false.
     */
    public static boolean isNumberExcluded(String phoneNumber, List<String> excludedNumbers) {

        boolean isNumberExcluded = false;

        for (int i = 0; i < excludedNumbers.size(); i++) {
            if (PhoneNumberCompareUtils.isMatch(phoneNumber, removeParenthesizedPrefix(excludedNumbers.get(i)))) {
                isNumberExcluded = true;
                break;
            }
        }

        LogUtils.d(TAG + " isNumberExcluded", "Is " + phoneNumber + " exclude: " + isNumberExcluded);

        return isNumberExcluded;

    }
}
