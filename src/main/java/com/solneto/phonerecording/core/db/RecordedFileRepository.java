/*
 * Declares the data-access contract for RecordedFile entries: lookups by file string, record date,
 * direction or important flag, per-view-type counts and size totals, and insert, update and delete
 * calls.
 */
package com.solneto.phonerecording.core.db;

import android.database.Cursor;

import com.solneto.phonerecording.core.CallDirectionEnum;

import java.util.List;

public interface RecordedFileRepository {

    List<RecordedFile> queryAll(String order, boolean lazy);

    RecordedFile queryByFile(String file);

    /**
     * Converts a cursor row, such as one from queryByDirection or queryByImportant, into a
     * RecordedFile using a RecordedFileColumnIndexCache.
     */
    RecordedFile mapFromCursor(Cursor cursor, RecordedFileColumnIndexCache cache, boolean lazy);

    void setNoteNull(String file);

    long countSizeByViewType(RecordedFileViewTypeEnum vt);

    void insert(RecordedFile recordedFile);

    int update(RecordedFile recordedFile, boolean updateByFileField);

    int countByViewType(RecordedFileViewTypeEnum vt);

    RecordedFile queryByRecordDate(long recordDate);

    Cursor queryByDirection(CallDirectionEnum direction, String order);

    Cursor queryByImportant(boolean important, String order);

    List<RecordedFile> queryByImportant(boolean important, String order, boolean lazy);

    void updateNoteByFile(String file, String note);

    void updateImportantByFile(String file, boolean important);

    void deleteByFile(String fileToRemove);

    void deleteAll();
}
