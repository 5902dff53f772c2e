package com.solneto.phonerecording.core.db;

public interface RecoredFileUpdateListener {
    void onUpdate(RecordedFile recordedFile);
}
