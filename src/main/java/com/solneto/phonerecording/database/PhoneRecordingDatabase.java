package com.solneto.phonerecording.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {RecordFile.class}, version = 1, exportSchema = false)
public abstract class PhoneRecordingDatabase extends RoomDatabase {
    private static volatile PhoneRecordingDatabase instance;

    public static void init(Context context) {
        instance = Room.databaseBuilder(context.getApplicationContext(), PhoneRecordingDatabase.class, "phone_recording.db").build();
    }

    public static PhoneRecordingDatabase instance() {
        return instance;
    }

    public abstract RecordFileDao recordFileDao();
}
