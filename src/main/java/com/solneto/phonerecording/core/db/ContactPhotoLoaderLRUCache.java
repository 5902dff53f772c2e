/*
 * Holds one process-wide LRU cache of contact bitmaps, keyed by string and limited by total bytes
 * rather than entry count. The holder class creates the shared instance on the first getInstance
 * call.
 */
package com.solneto.phonerecording.core.db;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.solneto.xbqcore.utils.LogUtils;

public class ContactPhotoLoaderLRUCache extends LruCache<String, Bitmap> {

  /**
   * Limit in bytes: a quarter of the maximum heap, so a 256 MB heap gives 64 MB.
   */
  public static final int MAX_SIZE = (int) Runtime.getRuntime().maxMemory() / 4;

  public ContactPhotoLoaderLRUCache(int maxSize) {
    super(maxSize);
    LogUtils.d("ContactPhotoLoaderLRUCache",
        "ContactPhotoLoaderLRUCache will use up to " + maxSize / 1024.0 / 1024.0 + "MB");
  }

  public static ContactPhotoLoaderLRUCache getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * Counting bytes keeps entry sizes in the same unit as MAX_SIZE.
   */
  @Override public int sizeOf(String key, Bitmap value) {
    if (value == null) {
      return 0;
    }
    return value.getByteCount();
  }

  private static class InstanceHolder {
    public static final ContactPhotoLoaderLRUCache instance =
        new ContactPhotoLoaderLRUCache(ContactPhotoLoaderLRUCache.MAX_SIZE);
  }
}
