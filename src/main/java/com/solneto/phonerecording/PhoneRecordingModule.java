/*
 * Keeps one shared instance that starts the module's services when the application is created. It
 * stores the context and then initialises the database, ACR and the call recorder, in that order.
 * The context must be the Application itself, because it is cast to Application for RecordManager.
 */
package com.solneto.phonerecording;

import android.app.Application;
import android.content.Context;

import cafe.adriel.androidaudiorecorder.RecordManager;

import com.solneto.phonerecording.core.ACR;
import com.solneto.phonerecording.database.PhoneRecordingDatabase;

public class PhoneRecordingModule {
  private static final String TAG = "PhoneRecordingModule";
  private static PhoneRecordingModule instance;

  public static PhoneRecordingModule getInstance() {
    // Locking on the class object stops two threads from each creating an instance.
    synchronized (PhoneRecordingModule.class) {
      if (instance == null) {
        instance = new PhoneRecordingModule();
      }
    }
    return instance;
  }

  private Context context;

  public void onApplicationCreate(Context context) {
    this.context = context;
    //初始化数据库
    PhoneRecordingDatabase.init(context);
    ACR.onCreate(context);
    //通话录音
    RecordManager.getInstance().init((Application) context, BuildConfig.DEBUG);
  }
}
