/*
 * Callback that receives a RecordedFileCountEvent carrying the computed totals.
 */
package com.solneto.phonerecording.core.db;

public interface RecordedFileCountListener {
    void onCountComplete(RecordedFileCountEvent event);
}
