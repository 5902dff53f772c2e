/*
 * Gives the rest of the program a single entry point to recording metadata by passing each call on
 * to a RecordedFileRepository. By default that is the RecordedFileDbHelper singleton built from
 * ACR.getContext(). Methods taking a RecordedFile pass getFile().getPath(), while the repository's
 * insert stores getAbsolutePath(). Those lookups therefore find inserted rows only when both paths
 * are the same string. clearAll goes beyond the repository, also evicting cached contacts and
 * resetting a preference flag.
 */
package com.solneto.phonerecording.core.db;

import android.database.Cursor;

import com.solneto.phonerecording.core.ACR;
import com.solneto.phonerecording.core.CallDirectionEnum;
import com.solneto.phonerecording.core.utils.PrefUtils;
import com.solneto.xbqcore.base.AppExecutors;

import java.util.List;

public class RecordedFileSvc {
    /**
     * volatile so that a thread reading it in getInstance outside the lock sees the fully built
     * instance once it is assigned.
     */
    public static volatile RecordedFileSvc _instance;
    public RecordedFileRepository repository;
    public AppExecutors appExecutors;

    public RecordedFileSvc(AppExecutors appExecutors, RecordedFileRepository repository) {
        this.appExecutors = appExecutors;
        this.repository = repository;
    }

    public static void init() {
        // Locking on the class and checking again inside means concurrent first callers create
        // only one instance.
        synchronized (RecordedFileSvc.class) {
            if (_instance == null) {
                // Needs ACR.getContext() to return a usable context at the time of the first call.
                _instance = new RecordedFileSvc(new AppExecutors(), RecordedFileDbHelper.getRepository(ACR.getContext()));
            }
        }
    }

    public static RecordedFileSvc getInstance() {
        if (_instance == null) {
            RecordedFileSvc.init();
        }
        return _instance;
    }

    public void deleteByFile(String file) {
        repository.deleteByFile(file);
    }

    public void updateImportantByFile(RecordedFile recordedFile, boolean isImportant) {
        // Passes getPath, not getAbsolutePath, as the row key.
        repository.updateImportantByFile(recordedFile.getFile().getPath(), isImportant);
    }

    public void clearAll() {
        // Evicts cached contacts, deletes every row, then clears the flag recording that the
        // recordings database was ever populated.
        SelectedContactLruCache.evictAllContacts();
        repository.deleteAll();
        PrefUtils.getInstance().putBoolean(PrefUtils.PrefKeys.HAS_RECORDINGS_DB_EVER_POPULATED, false);
    }

    public int update(RecordedFile file, boolean updateFileField) {
        return repository.update(file, updateFileField);
    }

    public RecordedFile queryByFile(String file) {
        return repository.queryByFile(file);
    }

    public void insert(RecordedFile recordedFile) {
        repository.insert(recordedFile);
    }

    public void setNoteNull(RecordedFile recordedFile) {
        repository.setNoteNull(recordedFile.getFile().getPath());
    }

    public RecordedFile queryByRecordDate(long recordDate) {
        return repository.queryByRecordDate(recordDate);
    }

    public long countSizeByViewType(RecordedFileViewTypeEnum viewType) {
        return repository.countSizeByViewType(viewType);
    }

    public List<RecordedFile> queryAll(String orderBy, boolean lazy) {
        return repository.queryAll(orderBy, lazy);
    }

    public List<RecordedFile> queryByImportantList(boolean important, String order, boolean lazy) {
        return repository.queryByImportant(important, order, lazy);
    }

    public RecordedFile mapFromCursor(Cursor cursor, RecordedFileColumnIndexCache cache, boolean lazy) {
        return repository.mapFromCursor(cursor, cache, lazy);
    }

    public Cursor queryByDirection(CallDirectionEnum directionEnum, String orderBy) {
        return repository.queryByDirection(directionEnum, orderBy);
    }

    public Cursor queryByImportant(boolean important, String order) {
        return repository.queryByImportant(important, order);
    }

    public void updateNoteByFile(RecordedFile file, String note) {
        repository.updateNoteByFile(file.getFile().getPath(), note);
    }

    public int countByViewType(RecordedFileViewTypeEnum vt) {
        return repository.countByViewType(vt);
    }
}
