/*
 * Turns pairs of string-array resources into value-to-label maps for the call recording mode and
 * for the incoming and outgoing filters, all held on one eagerly created instance. Each getter
 * builds its map on the first call from ACR's Context and returns the same cached map afterwards,
 * so each pair of resources is read once.
 */
package com.solneto.phonerecording.core.utils;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.ACR;

import java.util.HashMap;

public class RecordingOptions {
    public static final RecordingOptions INSTANCE = new RecordingOptions();

    public static RecordingOptions getInstance() {
        return INSTANCE;
    }

    /**
     * 通话录音模式
     *
     * key为数据值，value为描述
     */
    public HashMap<String, String> callRecordingModes;
    public HashMap<String, String> incomingFilters;
    public HashMap<String, String> outgoingFilters;

    public  HashMap<String, String> getCallRecordingModes(){
        // Entry i pairs item i of the value array with item i of the literal array. The loop runs
        // over the literal array, so the value array must have at least as many items, and a
        // repeated value keeps the later label.
        if(callRecordingModes == null){
            callRecordingModes = new HashMap<>();
            String[] callRecordingModeLiterals = ACR.getContext().getResources().getStringArray(R.array.CallRecordingMode);
            String[] callRecordingModeValues = ACR.getContext().getResources().getStringArray(R.array.CallRecordingModeValues);
            for (int i = 0; i < callRecordingModeLiterals.length; i++) {
                callRecordingModes.put(callRecordingModeValues[i], callRecordingModeLiterals[i]);
            }
        }
        return callRecordingModes;
    }
    public HashMap<String, String> getIncomingFilters() {
        if (incomingFilters == null) {
            incomingFilters = new HashMap<>();
            String[] incomingFilterLiterals = ACR.getContext().getResources().getStringArray(R.array.IncomingRecordingFilters);
            String[] incomingFilterValues = ACR.getContext().getResources().getStringArray(R.array.IncomingRecordingFiltersValues);
            for (int i = 0; i < incomingFilterLiterals.length; i++) {
                incomingFilters.put(incomingFilterValues[i], incomingFilterLiterals[i]);
            }
        }
        return incomingFilters;
    }
    public HashMap<String, String> getOutgoingFilters(){
        // Built the same way as the other two maps, from the outgoing filter arrays.
        if(outgoingFilters == null){
            outgoingFilters = new HashMap<>();
            String[] outgoingFilterLiterals = ACR.getContext().getResources().getStringArray(R.array.OutgoingRecordingFilters);
            String[] outgoingFilterValues = ACR.getContext().getResources().getStringArray(R.array.OutgoingRecordingFiltersValues);
            for (int i = 0; i < outgoingFilterLiterals.length; i++) {
                outgoingFilters.put(outgoingFilterValues[i], outgoingFilterLiterals[i]);
            }
        }
        return outgoingFilters;
    }
}
