/*
 * Loads a contact's photo as a Bitmap on a background thread and delivers it to a listener on the
 * main thread. The Context is held weakly so that a closed screen can still be garbage-collected
 * while the task runs. If the context is gone or no recorded file was given, no photo is loaded
 * and the listener receives null.
 */
package com.solneto.phonerecording.core.db;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.utils.NotificationContactPhotoLoader;
import com.solneto.xbqcore.utils.LogUtils;

import java.lang.ref.WeakReference;

public class ContactBitmapExtractor extends AsyncTask<String, Void, Bitmap> {
    public static String TAG = "ContactBitmapExtractor";
    public WeakReference<Context> contextWeakReference;
    public RecordedFile recordedFile;
    public ExtractListener extractListener;

    public ContactBitmapExtractor(Context context,
                                  RecordedFile recordedFile,
                                  ExtractListener extractListener){
        this.contextWeakReference = new WeakReference<>(context);
        this.recordedFile = recordedFile;
        this.extractListener = extractListener;
    }

    @Override
    public Bitmap doInBackground(String... strings) {

        // The weak reference may already be cleared by the time the background work starts, so it
        // is read once here and checked before use.
        Context context = contextWeakReference.get();
        if (context == null){
            LogUtils.d(TAG, "context was null in doInBackground at " + " SendNotification");
            return null;
        }

        if (recordedFile == null){
            LogUtils.d(TAG, "mRecordedFile Was null in doInBackground at " + " SendNotification");
            return null;
        }

        // The varargs passed to execute are ignored; the name-or-number and photo URI come from
        // the recorded file's contact, and the contact avatar drawable is handed to the loader.
        return new NotificationContactPhotoLoader(
                context,
                R.drawable.contact_avatar)
                .loadBitmap(recordedFile.getContact().getNameOrPhoneNo(), recordedFile.getContact().getPhotoUri());
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // This runs on the main thread and may receive null from the early returns above, so
        // listeners must accept a null bitmap.
        extractListener.onSuccess(bitmap);
    }

    public interface ExtractListener{
        void onSuccess(Bitmap bitmap);
    }
}
