/*
 * Holds the state of the current call and its recording as public mutable fields, each with a
 * plain getter and setter; only the phone number accessors log, and the setter replaces null.
 */
package com.solneto.phonerecording.core;

import com.solneto.xbqcore.utils.LogUtils;

public class RecordGlobal {

    public boolean recording = false;
    public boolean paused = false;
    // Store the current phone number for further access.
    public String phoneNumber = null;
    /**
     * Reached through hasActiveCall and setHasActiveCall, whose names drop the leading underscore.
     */
    public boolean _hasActiveCall = false;
    public boolean videoCall = false;
    public boolean incomingCall = false;

    public boolean isIncomingCall() {
        return incomingCall;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean hasActiveCall() {
        return _hasActiveCall;
    }

    public boolean isVideoCall() {
        return videoCall;
    }

    public String getPhoneNumber() {
        LogUtils.d("ACR.getPhoneNumber", "Phone number returned : " + phoneNumber);
        return phoneNumber;
    }

    public void setIncomingCall(boolean incomingCall) {
        this.incomingCall = incomingCall;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setHasActiveCall(boolean _hasActiveCall) {
        this._hasActiveCall = _hasActiveCall;
    }

    public void setVideoCall(boolean videoCall) {
        this.videoCall = videoCall;
    }

    public void setPhoneNumber(String phoneNumber) {
        // if number is null, store the string "null"
        if (phoneNumber == null) {
            // After any set, getPhoneNumber returns a non-null string: setPhoneNumber(null) stores
            // the four-letter text "null", so callers must compare against that text rather than
            // null; before the first set it is still null.
            phoneNumber = "null";
        }
        this.phoneNumber = phoneNumber;
        LogUtils.d("ACR.setPhoneNumber", "Phone number is set to: " + this.phoneNumber);
    }
}
