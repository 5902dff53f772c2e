package com.solneto.phonerecording.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity(tableName = "t_record_file")
public class RecordFile {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String userName;
    private String title;
    private String filePath;
    private long fileSize;
    /**
     * 时长(毫秒)
     */
    private long duration;
    private String phoneUser;
    private String phone;
    /**
     * RecordingTypeEnum.name()
     */
    private String recordingType;
    private long createTime;
    private boolean encryped;
}
