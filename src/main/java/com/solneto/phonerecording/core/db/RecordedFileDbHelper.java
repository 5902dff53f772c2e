/*
 * Reads and writes recording metadata rows in the acr_recordings table through one SQLiteDatabase
 * from DBHelper, and serves them as the RecordedFileRepository. Each list or single-row query
 * walks a Cursor and hands rows to mapFromCursor. mapFromCursor finds column positions through a
 * RecordedFileColumnIndexCache created for that query and assembles each object with a
 * RecordedFile.Builder. Rows are keyed by the absolute file path in the file column, with rec_date
 * as a second key for lookup and update. The count and size totals build one SQL string per
 * RecordedFileViewTypeEnum case and read a single long with DatabaseUtils.longForQuery.
 */
package com.solneto.phonerecording.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.solneto.phonerecording.core.CallDirectionEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordedFileDbHelper implements RecordedFileRepository {
    public SQLiteDatabase sqLiteDatabase;

    /**
     * Process-wide instance, created on the first getRepository call; later calls return it and
     * ignore their context argument.
     */
    public static RecordedFileRepository repository;
    public Context context;

    public RecordedFileDbHelper(Context context) {
        // This single handle serves every query, insert, update and delete in the class.
        sqLiteDatabase = DBHelper.getInstance(context).getReadableDatabase();
        this.context = context;
    }

    public static RecordedFileRepository getRepository(Context context) {
        if (repository == null) {
            // Storing the application context means the static instance keeps no reference to the
            // caller's Activity or Service.
            repository = new RecordedFileDbHelper(context.getApplicationContext());
        }
        return repository;
    }

    @Override
    public List<RecordedFile> queryAll(String order, boolean lazy) {
        // Returns every row, ordered by the raw ORDER BY clause in order. When lazy is true, each
        // row's contact is also looked up; when false, none is.
        List<RecordedFile> result = new ArrayList<>();
        // Passed to mapFromCursor for every row of this cursor and cleared once the cursor is
        // closed.
        RecordedFileColumnIndexCache cache = new RecordedFileColumnIndexCache();

        Cursor cursor = sqLiteDatabase.query("acr_recordings",
                null, null, null, null, null,
                order);
        // On an empty result moveToFirst fails and isAfterLast is true, so the loop runs zero
        // times and an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            RecordedFile rf = mapFromCursor(cursor, cache, lazy);
            result.add(rf);
            cursor.moveToNext();
        }
        cursor.close();

        cache.clearCache();
        return result;
    }

    /**
     * Matches the stored path string exactly and fetches only the file column, since only the row
     * count matters; insert relies on it to skip duplicates.
     */
    public final boolean existsByFile(String filePath) {
        String[] columns = {"file"};
        Cursor cursor = sqLiteDatabase.query("acr_recordings", columns,
                "file=?", new String[]{filePath},
                null, null, null, null);
        boolean exists = cursor != null && cursor.getCount() > 0;

        if (cursor != null) {
            cursor.close();
        }
        return exists;
    }

    @Override
    public RecordedFile queryByFile(String file) {
        // A null or empty path returns null without touching the database.
        if (TextUtils.isEmpty(file)) {
            return null;
        }

        RecordedFile rf = null;
        RecordedFileColumnIndexCache cache = new RecordedFileColumnIndexCache();

        Cursor cursor = sqLiteDatabase.query("acr_recordings",
                null, "file=?", new String[]{file},
                null, null, null, null);

        // Only the first matching row is mapped, with lazy true so its contact is resolved; no
        // match leaves rf null.
        if (cursor.moveToFirst()) {
            rf = mapFromCursor(cursor, cache, true);
        }

        cursor.close();
        cache.clearCache();
        return rf;
    }

    @Override
    public RecordedFile mapFromCursor(Cursor cursor, RecordedFileColumnIndexCache cache, boolean lazy) {
        // Columns are found by name, so any cursor over acr_recordings that includes these columns
        // works, including the all-column cursors from queryByDirection and queryByImportant.
        File file = new File(cursor.getString(cache.getIndexAndCacheIt(cursor, "file")));

        RecordedFile.Builder builder = new RecordedFile.Builder(context, file);

        // rec_date holds epoch milliseconds; the same value feeds both setDate and setTimeMillis.
        Date date = new Date(cursor.getLong(cache.getIndexAndCacheIt(cursor, "rec_date")));
        builder.setDate(date);
        builder.setTimeMillis(date.getTime());

        // The contact comes from SelectedContactLruCache, keyed by a phone number parsed from the
        // file name rather than from any column.
        if (lazy) {
            builder.setContact(SelectedContactLruCache.getInstance().queryContact(context,
                    RecordedFile.extractPhoneNumberFromFileName(file.getName())));
        }

        builder.setDuration(cursor.getLong(cache.getIndexAndCacheIt(cursor, "duration")));
        // The stored integer is turned back into a direction through CallDirectionEnum.of, the
        // inverse of getDirectionNo used on write.
        builder.setDirection(CallDirectionEnum.of(cursor.getInt(cache.getIndexAndCacheIt(cursor, "direction"))));
        builder.setNote(cursor.getString(cache.getIndexAndCacheIt(cursor, "note")));
        // Any positive stored value reads as important.
        builder.setImportant(cursor.getInt(cache.getIndexAndCacheIt(cursor, "important")) > 0);
        return builder.build();
    }

    @Override
    public void setNoteNull(String file) {
        ContentValues values = new ContentValues();
        values.putNull("note");
        sqLiteDatabase.update("acr_recordings", values, "file = ?",
                new String[]{file});
    }

    @Override
    public long countSizeByViewType(RecordedFileViewTypeEnum vt) {
        String query = null;
        switch (vt) {
            case ALL:
                query = "select sum(size) from acr_recordings";
                break;
            case INCOMING:
                query = "select sum(size) from acr_recordings"
                        + " where direction=" + CallDirectionEnum.IN.getDirectionNo();
                break;
            case OUTGOING:
                query = "select sum(size) from acr_recordings"
                        + " where direction=" + CallDirectionEnum.OUT.getDirectionNo();
                break;
            case IMPORTANT:
                query = "select sum(size) from acr_recordings"
                        + " where important=1";
                break;
        }
        return DatabaseUtils.longForQuery(sqLiteDatabase, query, null);
    }

    @Override
    public void insert(RecordedFile recordedFile) {
        // check for existence to avoid dup
        if (!existsByFile(recordedFile.getFile().getAbsolutePath())) {
            // size is read from disk at this moment through File.length, which yields 0 when the
            // file does not exist.
            ContentValues values = new ContentValues();
            values.put("file", recordedFile.getFile().getAbsolutePath());
            values.put("note", recordedFile.getNote());
            values.put("rec_date", recordedFile.getRecordDate().getTime());
            values.put("size", recordedFile.getFile().length());
            values.put("duration", recordedFile.getDuration());
            values.put("direction", recordedFile.getDirection().getDirectionNo());
            // SQLite stores the boolean as 1 or 0, which the important=1 and important=? filters
            // elsewhere depend on.
            values.put("important", recordedFile.isImportant());

            sqLiteDatabase.insert("acr_recordings", null, values);
        }
    }

    @Override
    public int update(RecordedFile recordedFile, boolean updateByFileField) {
        ContentValues values = new ContentValues();
        values.put("file", recordedFile.getFile().getAbsolutePath());
        values.put("note", recordedFile.getNote());
        values.put("rec_date", recordedFile.getRecordDate().getTime());
        values.put("size", recordedFile.getFile().length());
        values.put("duration", recordedFile.getDuration());
        values.put("direction", recordedFile.getDirection().getDirectionNo());
        values.put("important", recordedFile.isImportant());

        // updating row
        if (updateByFileField) {
            // Matching by path leaves file unchanged. Matching by rec_date lets a moved file keep
            // its row: a row with rec_date 5000 gets its file column overwritten with the new
            // absolute path.
            return sqLiteDatabase.update("acr_recordings", values, "file = ?",
                    new String[]{recordedFile.getFile().getAbsolutePath()});
        } else {
            return sqLiteDatabase.update("acr_recordings", values, "rec_date = ?",
                    new String[]{String.valueOf(recordedFile.getRecordDate().getTime())});
        }
    }

    @Override
    public RecordedFile queryByRecordDate(long recordDate) {
        RecordedFile rf = null;
        RecordedFileColumnIndexCache cache = new RecordedFileColumnIndexCache();
        Cursor cursor = sqLiteDatabase.query("acr_recordings",
                null, "rec_date=?", new String[]{String.valueOf(recordDate)},
                null, null, null, null);

        if (cursor.moveToFirst()) {
            rf = mapFromCursor(cursor, cache, true);
        }

        cursor.close();
        cache.clearCache();
        return rf;
    }

    @Override
    public Cursor queryByDirection(CallDirectionEnum direction, String order) {
        if (direction == null) {
            return sqLiteDatabase.query("acr_recordings",
                    null, null, null, null, null, order);
        } else {
            return sqLiteDatabase.query("acr_recordings",
                    null, "direction=?", new String[]{String.valueOf(direction.getDirectionNo())},
                    null, null, order);
        }
    }

    @Override
    public Cursor queryByImportant(boolean important, String order) {
        return sqLiteDatabase.query("acr_recordings", null, "important=?",
                new String[]{important ? "1" : "0"}, null, null, order);
    }

    @Override
    public List<RecordedFile> queryByImportant(boolean important, String order, boolean lazy) {
        List<RecordedFile> result = new ArrayList<>();
        RecordedFileColumnIndexCache cache = new RecordedFileColumnIndexCache();

        Cursor cursor = sqLiteDatabase.query("acr_recordings",
                null, "important=?", new String[]{important ? "1" : "0"},
                null, null,
                order);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            RecordedFile rf = mapFromCursor(cursor, cache, lazy);
            result.add(rf);
            cursor.moveToNext();
        }
        cursor.close();

        cache.clearCache();
        return result;
    }

    @Override
    public void updateNoteByFile(String file, String note) {
        ContentValues values = new ContentValues();
        values.put("note", note);

        // updating row
        sqLiteDatabase.update("acr_recordings", values, "file = ?",
                new String[]{file});
    }

    @Override
    public void updateImportantByFile(String file, boolean important) {
        ContentValues values = new ContentValues();
        values.put("important", important);

        // updating row
        sqLiteDatabase.update("acr_recordings", values, "file = ?",
                new String[]{file});
    }

    @Override
    public void deleteByFile(String fileToRemove) {
        sqLiteDatabase.delete("acr_recordings", "file = ?",
                new String[]{fileToRemove});
    }

    @Override
    public void deleteAll() {
        // A null where clause removes every row of acr_recordings.
        sqLiteDatabase.delete("acr_recordings", null, null);
    }

    @Override
    public int countByViewType(RecordedFileViewTypeEnum vt) {
        String query = null;
        switch (vt) {
            case ALL:
                query = "select count(*) from acr_recordings";
                break;
            case INCOMING:
                query = "select count(*) from acr_recordings where "
                        + "direction=" + CallDirectionEnum.IN.getDirectionNo();
                break;
            case OUTGOING:
                query = "select count(*) from acr_recordings where "
                        + "direction=" + CallDirectionEnum.OUT.getDirectionNo();
                break;
            case IMPORTANT:
                query = "select count(*) from acr_recordings where "
                        + "important=1";
                break;
        }
        return (int) DatabaseUtils.longForQuery(sqLiteDatabase, query, null);
    }
}
