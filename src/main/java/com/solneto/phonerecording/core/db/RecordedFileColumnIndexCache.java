/*
 * Caches cursor column indices by column name, so each name calls Cursor.getColumnIndex only once.
 * Entries are keyed by name alone, so clearCache must run before reusing this with a cursor of a
 * different column layout.
 */
package com.solneto.phonerecording.core.db;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

public class RecordedFileColumnIndexCache {
    public Map<String, Integer> columnIndexMap;

    public RecordedFileColumnIndexCache() {
        columnIndexMap = new HashMap<>();
    }

    public int getIndexAndCacheIt(Cursor cursor, String column) {
        if (!columnIndexMap.containsKey(column)) {
            // A missing column yields -1, which is cached like any other index.
            columnIndexMap.put(column, cursor.getColumnIndex(column));
        }
        return columnIndexMap.get(column);
    }

    public void clearCache(){
        columnIndexMap.clear();
    }
}
