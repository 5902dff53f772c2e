/*
 * Listens for content changes, logs each one and clears the selected-contact cache at most once
 * per hour. Each time it does clear, it posts a ReloadRecordingsEvent on the default EventBus.
 * Both onChange overloads lead into clearContactsCache, whose only state is lastTimeMillis.
 */
package com.solneto.phonerecording.core.db;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.solneto.phonerecording.core.event.ReloadRecordingsEvent;
import com.solneto.xbqcore.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ContactUpdateObserver extends ContentObserver {
    /**
     * Time of the last real clear; starting at 0 makes the very first change always clear.
     */
    public long lastTimeMillis = 0;

    public ContactUpdateObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        this.onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        StringBuilder builder = new StringBuilder();
        builder.append("onChange selfChange:");
        builder.append(selfChange);

        builder.append(",uri ");
        if (uri == null){
            builder.append("null");
        }else{
            builder.append(uri);
        }

        LogUtils.d("ContactUpdateObserver", builder.toString());

        clearContactsCache();
    }

    public final void clearContactsCache(){
        long currentTimeMillis = System.currentTimeMillis();

        // Example: after a clear at 10:00, a change at 10:30 is skipped and one at 11:01 clears;
        // skipped calls leave lastTimeMillis as it was, so they never push the window forward.
        if (currentTimeMillis - this.lastTimeMillis > TimeUnit.HOURS.toMillis(1L)){
            LogUtils.d("ContactUpdateObserver", "clearContactsCache");
            SelectedContactLruCache.evictAllContacts();
            EventBus.getDefault().post(new ReloadRecordingsEvent());
            lastTimeMillis = System.currentTimeMillis();
        }

        LogUtils.d("ContactUpdateObserver", "Already cleared ContactsCache");
    }
}
