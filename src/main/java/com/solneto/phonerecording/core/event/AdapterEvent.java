package com.solneto.phonerecording.core.event;

import com.solneto.phonerecording.core.db.RecordedFile;

import java.util.Collections;
import java.util.List;

/**
 * 通话录音列表的增删事件
 */
public class AdapterEvent {
    public enum CMD {
        DELETE, INSERT_INCOMING, INSERT_OUTGOING
    }

    private final List<RecordedFile> files;
    private final CMD cmd;

    public AdapterEvent(RecordedFile file, CMD cmd) {
        this.files = Collections.singletonList(file);
        this.cmd = cmd;
    }

    public CMD getCmd() {
        return cmd;
    }

    public List<RecordedFile> getFiles() {
        return files;
    }
}
