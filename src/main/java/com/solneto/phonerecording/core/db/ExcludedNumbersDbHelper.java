/*
 * Keeps a list of phone number strings in the excluded_numbers table of the shared DBHelper
 * database, behind the ExcludedNumbersRepository interface. getRepository hands out one lazily
 * built instance. That instance opens a single database handle in its constructor and reuses it
 * for every query, insert and delete.
 */
package com.solneto.phonerecording.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.solneto.phonerecording.core.ACR;
import com.solneto.xbqcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ExcludedNumbersDbHelper implements ExcludedNumbersRepository {
    public static ExcludedNumbersRepository excludedNumbersRepository;

    public SQLiteDatabase sqLiteDatabase;
    public static String[] columns = {"number"};

    public ExcludedNumbersDbHelper(Context context) {
        DBHelper dbHelper = DBHelper.getInstance(context);
        sqLiteDatabase = dbHelper.getReadableDatabase();
    }

    public static ExcludedNumbersRepository getRepository(Context context){
        if (excludedNumbersRepository == null){
            excludedNumbersRepository = new ExcludedNumbersDbHelper(context.getApplicationContext());
        }
        return excludedNumbersRepository;
    }

    public boolean queryNumber(String number) {

        Cursor cursor = 
            sqLiteDatabase.query("excluded_numbers", columns, "number=?", new String[]{number}, null, null, null, null);
        
        // Matching is on the exact stored string, so "+15550100" and "555-0100" count as different
        // numbers.
        boolean isNumberExcluded =  (cursor != null && cursor.getCount() > 0);
        if (cursor != null) cursor.close();
        
        return isNumberExcluded;
    }

    public void insertNumber(String number) {
        // The table has no unique constraint, so this lookup is what keeps duplicates out; a
        // repeated number is only logged, and only when ACR.DEBUG is set.
        if(!queryNumber(number)){
            ContentValues cv = new ContentValues();
            cv.put("number", number);
            sqLiteDatabase.insert("excluded_numbers",null,cv);
        }
        else {
            if (ACR.DEBUG)
                LogUtils.d("", "number already in db");
        }
    }
    
    public void deleteNumber(String number){
        // Removes every row holding this exact string; deleting a number that is not stored
        // changes nothing.
        sqLiteDatabase.delete("excluded_numbers", "number = ?",new String[] { number });
    }

    public long countNumber(){
        return DatabaseUtils.longForQuery(sqLiteDatabase, "select count(*) from excluded_numbers", null);
    }
    
    public List<String> allExcludeNumbers(){
        List<String> numbersList = new ArrayList<>();
        
        Cursor cursor = sqLiteDatabase.query("excluded_numbers", columns, null, null, null, null, null);        
        
        // On an empty table, moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list comes back.
        cursor.moveToFirst();
        
        while (!cursor.isAfterLast()) {
            numbersList.add(cursor.getString(0));
            cursor.moveToNext();
         }
        cursor.close();
        return numbersList;
    } 
    
}
