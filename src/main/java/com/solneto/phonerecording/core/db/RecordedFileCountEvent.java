/*
 * Holds a total item count and total file size, delivered through RecordedFileCountListener.
 */
package com.solneto.phonerecording.core.db;

public class RecordedFileCountEvent {
    public long totalFileSize;
    public int totalItems;

    public RecordedFileCountEvent(int totalItems,long totalFileSize, RecordedFileViewTypeEnum viewTypeEnum) {
        this.totalItems = totalItems;
        this.totalFileSize = totalFileSize;
    }

    /**
     * Leaves both totals at zero.
     */
    public RecordedFileCountEvent(){};
}
