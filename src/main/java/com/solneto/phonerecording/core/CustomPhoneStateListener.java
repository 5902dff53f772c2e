/*
 * Receives telephony callbacks and only logs them: each service state change and call state change
 * is written to the debug log with its raw state and number, and nothing else is done with them.
 */
package com.solneto.phonerecording.core;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.solneto.xbqcore.utils.LogUtils;

public class CustomPhoneStateListener extends PhoneStateListener {

    private final static String TAG = "PhoneStateListener";

    private Context mContext;

    public CustomPhoneStateListener(Context context) {
        mContext = context;
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
        LogUtils.d(TAG, "CustomPhoneStateListener onServiceStateChanged: " + serviceState);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        LogUtils.d(TAG, "onCallStateChanged, state: " + state + " incomingNumber: " + incomingNumber);

        // States outside the three listed constants leave only the first log line.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE: // 电话挂断
                LogUtils.d(TAG, "电话挂断");
                break;
            case TelephonyManager.CALL_STATE_RINGING: // 电话响铃
                LogUtils.d(TAG, "电话响铃");
                break;
            // The same state is reported for an answered incoming call and a placed outgoing one,
            // so direction cannot be told from this case alone.
            case TelephonyManager.CALL_STATE_OFFHOOK: // 来电接通或去电接通
                LogUtils.d(TAG, "来电接通或去电接通");
                break;
        }
    }

}
