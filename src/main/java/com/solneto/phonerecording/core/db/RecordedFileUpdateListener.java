/*
 * Single-method callback that hands one RecordedFile to the implementer.
 */
package com.solneto.phonerecording.core.db;

public interface RecordedFileUpdateListener {
    void onUpdate(RecordedFile recordedFile);
}
