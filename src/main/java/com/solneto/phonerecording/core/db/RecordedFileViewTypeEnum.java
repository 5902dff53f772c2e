/*
 * Maps view-type constants to int codes and back through a table filled once when the class loads.
 */
package com.solneto.phonerecording.core.db;

import android.util.SparseArray;

public enum RecordedFileViewTypeEnum {
    ALL(0),
    INCOMING(1),
    OUTGOING(2),
    IMPORTANT(3),
    NONE(-1);

    public int code;
    public static SparseArray<RecordedFileViewTypeEnum> valuesByCode = new SparseArray<RecordedFileViewTypeEnum>();

    static {
        // The constants are built before this block runs, so each code is already set.
        for (RecordedFileViewTypeEnum type : RecordedFileViewTypeEnum.values()) {
            valuesByCode.put(type.code, type);
        }
    }

    RecordedFileViewTypeEnum(int code) {
        this.code = code;
    }

    public static RecordedFileViewTypeEnum fromCode(int code) {
        // SparseArray.get returns null for an unlisted code, so fromCode(5) gives null rather than
        // NONE.
        return valuesByCode.get(code);
    }

    public int getCode() {
        return code;
    }

}
