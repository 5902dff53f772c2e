/*
 * Mirrors the excluded-number store for the included_numbers table. One lazily created instance,
 * obtained from getRepository, keeps a single handle to the shared DBHelper database. It runs
 * lookups, inserts, deletes, counts and listings on that handle, always by exact number string.
 */
package com.solneto.phonerecording.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class IncludedNumbersDbHelper implements IncludedNumbersRepository {
    /**
     * Built on the first getRepository call from the application context and reused afterwards.
     */
    public static IncludedNumbersRepository repository;

    public SQLiteDatabase sqLiteDatabase;
    public static String[] columns = {"number"};

    public IncludedNumbersDbHelper(Context context){
        DBHelper dbHelper = DBHelper.getInstance(context);
        sqLiteDatabase = dbHelper.getReadableDatabase();
    }

    public static IncludedNumbersRepository getRepository(Context context){
        if (repository == null){
            repository = new IncludedNumbersDbHelper(context.getApplicationContext());
        }
        return repository;
    }

    @Override
    public boolean queryIncludeNumber(String number) {
        Cursor cursor =
                sqLiteDatabase.query("included_numbers", columns, "number=?", new String[]{number}, null, null, null, null);

        // A row counts only if its stored string equals the argument exactly; spacing and prefixes
        // are not normalised.
        boolean isNumberIncluded =  (cursor != null && cursor.getCount() > 0);
        if (cursor != null) {
            cursor.close();
        }

        return isNumberIncluded;
    }

    @Override
    public void insertNumber(String number) {
        // Duplicates are kept out by this lookup, not by the schema, which has no unique
        // constraint; a repeated number is silently ignored.
        if(!queryIncludeNumber(number)){
            ContentValues cv = new ContentValues();
            cv.put("number", number);
            sqLiteDatabase.insert("included_numbers",null,cv);
        }
    }

    @Override
    public void deleteNumber(String number) {
        sqLiteDatabase.delete("included_numbers", "number = ?",new String[] { number });
    }

    @Override
    public long countNumber() {
        return DatabaseUtils.longForQuery(sqLiteDatabase, "select count(*) from included_numbers", null);
    }

    public List<String> allIncludedNumbers(){
        List<String> numbersList = new ArrayList<>();

        Cursor cursor = sqLiteDatabase.query("included_numbers", columns, null, null, null, null, null);

        // An empty table leaves the cursor past the last row at once, giving an empty list; no
        // ORDER BY is given, so rows come back in whatever order the database returns them.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            numbersList.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return numbersList;
    }
}
