package com.solneto.phonerecording.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface RecordFileDao {
    @Insert
    void insertAll(RecordFile... recordFiles);

    @Insert
    long insert(RecordFile recordFile);

    @Delete
    void delete(RecordFile recordFile);

    @Update
    void updateAll(RecordFile... recordFiles);

    @Query("SELECT * FROM t_record_file")
    List<RecordFile> findAll();

    @Query("SELECT * FROM t_record_file where id = :fileId")
    RecordFile findById(long fileId);

    @Query("SELECT * FROM t_record_file WHERE id IN (:fileIds)")
    List<RecordFile> findAllByIds(long[] fileIds);

    @Query("SELECT * FROM t_record_file WHERE id>:id and recordingType='COMMON' order by  id desc limit 20")
    List<RecordFile> findCommonRecordByUserAndIdGreaterThan(int id);

    @Query("SELECT * FROM t_record_file WHERE id<:id and recordingType='COMMON' order by  id desc limit 20")
    List<RecordFile> findCommonRecordByUserAndIdLessThan(int id);

    @Query("SELECT * FROM t_record_file WHERE id>:id and recordingType<>'COMMON' order by  id desc limit 20")
    List<RecordFile> findCallRecordByUserAndIdGreaterThan(int id);

    @Query("SELECT * FROM t_record_file WHERE id<:id and recordingType<>'COMMON' order by  id desc limit 20")
    List<RecordFile> findCallRecordByUserAndIdLessThan(int id);
}
