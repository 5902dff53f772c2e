/*
 * Holds a contact's name, id, phone number and photo URI, plus a recording mark and a cacheIt flag
 * that starts true. equals defers to PhoneNumberCompareUtils.isMatch and logs every comparison.
 * hashCode hashes the number with spaces removed. The two display helpers replace null fields in
 * place, so calling them mutates the object.
 */
package com.solneto.phonerecording.core.db;

import com.solneto.phonerecording.core.utils.PhoneNumberCompareUtils;
import com.solneto.xbqcore.utils.LogUtils;

import java.util.Comparator;

public class SelectedContact {
    public String name;
    public Long id;
    public String phoneNo;
    public String photoUri;

    public boolean isMarkedForRecording;
    public boolean cacheIt = true;

    public SelectedContact(String name, Long id, String phoneNo, String photoUri) {
        this.name = name;
        this.id = id;
        this.phoneNo = phoneNo;
        this.photoUri = photoUri;
    }

    public boolean isCacheIt() {
        return cacheIt;
    }

    public void setCacheIt(boolean cacheIt) {
        this.cacheIt = cacheIt;
    }

    public boolean isMarkedForRecording() {
        return isMarkedForRecording;
    }

    public void setMarkedForRecording(boolean markedForRecording) {
        isMarkedForRecording = markedForRecording;
    }

    /**
     * Returns the first character of the name, falling back to the phone number, or "" when both
     * are missing. For example, name null and phoneNo "555" sets name to "555" and returns "5".
     */
    public String getNameOrPhoneNo() {
        if (this.name == null)
            this.name = "";
        if (this.phoneNo == null)
            this.phoneNo = "";
        if (this.name.length() == 0)
            this.name = this.phoneNo;
        return this.name.length() != 0 ? this.name.substring(0, 1) : "";
    }

    /**
     * Writes "Error" into a null name or number, then returns the name unless it is empty. For
     * example, name "" and phoneNo null returns "Error".
     */
    public String getNameOrPhoneWithErrorWhenEmpty() {
        if (this.name == null)
            this.name = "Error";
        if (this.phoneNo == null)
            this.phoneNo = "Error";
        return this.name.length() == 0 ? this.phoneNo : this.name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    @Override
    public String toString() {
        // An id of 0 prints as null, the same as a missing id.
        return "id: " + (id == null || id == 0 ? "null" : id)
                + "\nname: " + (name == null ? "null" : name)
                + "\nphoneNo: " + (phoneNo == null ? "null" : phoneNo)
                + "\nisMarkedForRecording: " + isMarkedForRecording
                + "\nphotoUri: " + (photoUri == null ? "null" : photoUri)
                + "\ncacheIt: " + cacheIt;
    }

    @Override
    public int hashCode() {
        // Spaces are stripped, so "555 123" and "555123" hash alike; a null number hashes the text
        // "null".
        String number = this.phoneNo == null ? "null" : this.phoneNo.replaceAll(" ", "");
        return number.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison, so a subclass instance never equals a SelectedContact.
        if (SelectedContact.class != obj.getClass())
            return false;
        SelectedContact other = (SelectedContact) obj;
        boolean match = PhoneNumberCompareUtils.isMatch(other.phoneNo, this.phoneNo);
        LogUtils.d("Contact","Is " + other.phoneNo + " =  " + this.phoneNo + " ? " + match);
        return match;
    }

    public static Comparator<SelectedContact> COMPARATOR = new Comparator<SelectedContact>() {

        @Override
        public int compare(SelectedContact contact1, SelectedContact contact2) {
            // Case-sensitive String.compareTo on names; a null name in the first argument throws
            // NullPointerException.
            return contact1.name.compareTo(contact2.name);
        }
    };
}
