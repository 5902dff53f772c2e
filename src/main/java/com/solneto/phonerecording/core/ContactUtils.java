/*
 * Reads the device's contacts and can start a direct phone call. getContacts queries the contacts
 * table, then runs a second query per contact for its phone numbers. It adds one ContactBean for
 * each contact-number pair. For example, a contact with two numbers gives two beans with the same
 * name, and a contact with no numbers gives none.
 */
package com.solneto.phonerecording.core;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class ContactUtils {

    public static List<ContactBean> getContacts(Context context) {
        Uri uri = ContactsContract.Contacts.CONTENT_URI; // 联系人Uri
        // 查询的字段
        String[] projection = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.HAS_PHONE_NUMBER};
        // 查询
        Cursor cursor = context.getContentResolver()
                .query(uri, projection, null, null, null);
        // Stays empty, and is returned as is, when the contacts query yields null or no rows.
        List<ContactBean> list = new ArrayList<>();
        // 解析cursor
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // 获取联系人ID
                Long contactId = cursor.getLong(0);
                // 获取联系人姓名
                String name = cursor.getString(1);

                // 查询电话类型的URI
                Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                // 查询的字段
                String[] phoneProjection = {
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                };
                // One query per contact, filtered by CONTACT_ID, so the cost grows with the number
                // of contacts.
                Cursor phoneCursor = context.getContentResolver()
                        .query(phoneUri, phoneProjection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                // 通过查询联系人填写电话表
                if (phoneCursor != null && phoneCursor.moveToFirst()) {
                    do {
                        String phone = phoneCursor.getString(0);
                        ContactBean contact = new ContactBean();
                        contact.setName(name);
                        contact.setPhone(phone);
                        // 设置联系人，添加到list列表中
                        list.add(contact);
                    }
                    while (phoneCursor.moveToNext());
                }
                // Each phone cursor is closed before moving to the next contact.
                if (phoneCursor != null) {
                    phoneCursor.close();
                }
            }
            while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }


    /**
     * ACTION_CALL dials right away with no confirmation screen. Without the CALL_PHONE permission,
     * startActivity throws a SecurityException.
     */
    public static void callPhone(Context context, String phoneNumber) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // Uri.fromParts encodes the number as the scheme-specific part, so characters such as '#'
        // stay in the number rather than being read as a URI fragment.
        intent.setData(Uri.fromParts("tel", phoneNumber, null));
        context.startActivity(intent);
    }
}
