package com.solneto.phonerecording.core.db;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.LruCache;

import androidx.core.content.ContextCompat;

import com.solneto.phonerecording.core.utils.PermissionUtil;

public class SelectedContactLruCache extends LruCache<String, SelectedContact> {

  public static final int MAX_SIZE = 500;

  public SelectedContactLruCache(int maxSize) {
    super(maxSize);
  }

  public static SelectedContactLruCache getInstance() {
    return InstanceHolder.instance;
  }

  public static void evictAllContacts() {
    getInstance().evictAll();
  }

  public SelectedContact queryContact(Context context, String phoneNumber) {
    SelectedContact contact = get(phoneNumber);
    if (contact != null) {
      return contact;
    }
    contact = new SelectedContact("", null, phoneNumber, null);
    if (PermissionUtil.isPermissionGranted(
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS))) {
      Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
      Cursor cursor = context.getContentResolver().query(uri, new String[]{
          ContactsContract.PhoneLookup._ID,
          ContactsContract.PhoneLookup.DISPLAY_NAME,
          ContactsContract.PhoneLookup.PHOTO_URI}, null, null, null);
      if (cursor != null) {
        if (cursor.moveToFirst()) {
          contact = new SelectedContact(cursor.getString(1), cursor.getLong(0), phoneNumber, cursor.getString(2));
        }
        cursor.close();
      }
    } else {
      // not cached, so the name is found once READ_CONTACTS is granted
      contact.setCacheIt(false);
    }
    if (contact.isCacheIt()) {
      put(phoneNumber, contact);
    }
    return contact;
  }

  private static class InstanceHolder {
    public static final SelectedContactLruCache instance =
        new SelectedContactLruCache(SelectedContactLruCache.MAX_SIZE);
  }
}
