package com.solneto.phonerecording.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class IncludedNumbersDbHelper implements IncludedNumbersRepository {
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
        Cursor CUR =
                sqLiteDatabase.query("included_numbers", columns, "number=?", new String[]{number}, null, null, null, null);

        boolean isNumberIncluded =  (CUR != null && CUR.getCount() > 0);
        if (CUR != null) {
            CUR.close();
        }

        return isNumberIncluded;
    }

    @Override
    public void insertNumber(String number) {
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

        Cursor mCursor = sqLiteDatabase.query("included_numbers", columns, null, null, null, null, null);

        mCursor.moveToFirst();

        while (!mCursor.isAfterLast()) {
            numbersList.add(mCursor.getString(0));
            mCursor.moveToNext();
        }
        mCursor.close();
        return numbersList;
    }
}
