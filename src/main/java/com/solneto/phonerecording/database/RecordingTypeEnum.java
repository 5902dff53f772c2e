/*
 * Classifies a recording as common, incoming call or outgoing call, each with a readable
 * description.
 */
package com.solneto.phonerecording.database;

public enum RecordingTypeEnum {
    /**
     * 普通录音
     */
    COMMON("普通录音"),
    /**
     * 来电录音
     */
    INCOMING_CALL("来电录音"),
    /**
     * 去电录音
     */
    OUTGOING_CALL("去电录音");

    /**
     * Each constant's constructor argument sets this.
     */
    private String desc;

    RecordingTypeEnum(String desc) {
        this.desc = desc;
    }

}
