/*
 * Stores which phone numbers are selected per call direction in the selected_contacts table, each
 * row pairing an in_out direction code with a number. It shares the DBHelper database handle.
 * Reads return SelectedContact objects carrying only the phone number, built by cursorToContact
 * from the columns array. insert checks contains first, so through this class a number is stored
 * at most once per direction.
 */
package com.solneto.phonerecording.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class SelectedContactDbHelper implements SelectedContactRepository {
    public SQLiteDatabase sqLiteDatabase;
    /**
     * Created on the first getRepository call; later calls return it regardless of context.
     */
    public static SelectedContactRepository repository;

    public SelectedContactDbHelper(Context context) {
        sqLiteDatabase = DBHelper.getInstance(context).getReadableDatabase();
    }

    public static SelectedContactRepository getRepository(Context context) {
        if (repository == null) {
            repository = new SelectedContactDbHelper(context.getApplicationContext());
        }
        return repository;
    }

    @Override
    public boolean contains(SelectedContact contactToTest, int direction) {
        // Compares the raw number string exactly, with none of the matching used by
        // SelectedContact.equals.
        String directionText = Integer.toString(direction);
        Cursor cursor = sqLiteDatabase.query("selected_contacts",
                columns, "number=? and in_out=?",
                new String[]{contactToTest.getPhoneNo(), directionText}, null, null, null,
                null);
        boolean containsIt = cursor != null && cursor.getCount() > 0;

        if (cursor != null) {
            cursor.close();
        }
        return containsIt;
    }

    @Override
    public void insert(SelectedContact selectedContact, int direction) {
        if (!contains(selectedContact, direction)) {
            ContentValues values = new ContentValues();
            values.put("in_out", direction);
            values.put("number", selectedContact.getPhoneNo());

            sqLiteDatabase.insert("selected_contacts", null, values);
        }
    }

    /**
     * Order matters: cursorToContact reads index 1, which is number.
     */
    public static String[] columns = {"in_out", "number"};

    public static SelectedContact cursorToContact(Cursor cursor) {
        // Name, id and photo stay null; only the number is filled.
        SelectedContact contact = new SelectedContact(null, null, null, null);
        contact.setPhoneNo(cursor.getString(1));
        return contact;
    }

    @Override
    public void delete(SelectedContact selectedContact, int direction) {
        sqLiteDatabase.delete("selected_contacts", "number = ? AND in_out = ?",
                new String[]{selectedContact.getPhoneNo(), Integer.toString(direction)});
    }

    @Override
    public List<SelectedContact> query(int direction) {
        List<SelectedContact> contacts = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.query("selected_contacts",
                columns, "in_out=?", new String[]{Integer.toString(direction)}, null, null,
                null);
        // An empty result leaves isAfterLast true, so an empty list comes back.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            SelectedContact contact = cursorToContact(cursor);
            contacts.add(contact);
            cursor.moveToNext();
        }
        cursor.close();
        return contacts;
    }

    @Override
    public void deleteByNumber(String phoneNumber) {
        // Removes the number from every direction at once.
        sqLiteDatabase.delete("selected_contacts", "number = ?",
                new String[]{phoneNumber});
    }

    @Override
    public long count(int direction) {
        // Counts rows with exactly this direction code.
        return DatabaseUtils.longForQuery(sqLiteDatabase,
                "select count(*) from selected_contacts where in_out=" + direction, null);
    }

    @Override
    public List<SelectedContact> queryAll() {
        List<SelectedContact> contacts = new ArrayList<SelectedContact>();
        Cursor cursor = sqLiteDatabase.query("selected_contacts",
                columns, null, null, null, null, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            SelectedContact contact = cursorToContact(cursor);
            contacts.add(contact);
            cursor.moveToNext();
        }
        cursor.close();
        return contacts;
    }
}
