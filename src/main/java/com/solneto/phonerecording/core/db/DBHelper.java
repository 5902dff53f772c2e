/*
 * Opens the SQLite database "acr.db" at schema version 32 through a DatabaseContext wrapper and
 * shares one helper app-wide. onCreate builds the four tables with every version-32 column, so new
 * installs never go through onUpgrade. onUpgrade applies a chain of version-range steps from 23
 * upward, each adding the columns of one version. Anything older than 23 is rebuilt from scratch
 * and some preferences are reset.
 */
package com.solneto.phonerecording.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solneto.phonerecording.core.utils.PrefUtils;
import com.solneto.xbqcore.base.DatabaseContext;
import com.solneto.xbqcore.utils.LogUtils;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Shared helper, created lazily by getInstance; building it from the application context keeps
     * it from holding on to an Activity.
     */
    public static DBHelper _instance;

    public DBHelper(Context context) {
        // Raising this version number makes onUpgrade run on existing installs, so a new upgrade
        // step and the matching onCreate columns go together.
        super(new DatabaseContext(context), "acr.db", null, 32);
    }

    public static DBHelper getInstance(Context context) {
        // Locking on the class means threads racing on the first call still end up sharing one
        // helper.
        synchronized(DBHelper.class) {
            if (_instance == null) {
                _instance = new DBHelper(context.getApplicationContext());
            }

            return _instance;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // selected_contacts pairs a number with an in_out value; none of these number tables has a
        // unique constraint, so callers keep duplicates out themselves.
        db.execSQL("create table selected_contacts(in_out integer not null, number text not null);");
        db.execSQL("create table excluded_numbers(number text not null);");
        db.execSQL("create table included_numbers(number text not null);");

        // Per-recording metadata plus a status and retry counter for each sync target; these
        // columns have to stay in step with the ALTER steps in onUpgrade.
        db.execSQL("create table acr_recordings(file text not null, note text null, " +
                        "rec_date text not null, size integer not null, " +
                        "duration integer not null, direction integer not null, important boolean not null, " +
                        "gdrive_sync_status integer null, webdav_status integer null, webdav_tries integer null, " +
                        "onedrive_sync_status integer null, onedrive_tries integer null, dropbox_tries integer null, " +
                        "googledrive_tries integer null, ftp_status integer null, ftp_tries integer null, " +
                        "gmail_oauth_status integer null, gmail_oauth_tries integer null, sprecord_status integer null, " +
                        "sprecord_tries integer null, webhook_status integer null, webhook_tries integer null)");

        LogUtils.d("Database", "Created new Database.");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        LogUtils.d("Database", "Upgrading database from version "+oldVersion + " to " + newVersion);

        // Each step runs when oldVersion lies between 23 and the version just before the one it
        // adds, and newVersion reaches that version, so the steps run in order for any jump.
        // Example: from 25 to 32, the 24 and 25 steps are skipped and the 26 through 32 steps run,
        // adding 14 columns.
        if (oldVersion == 23 && newVersion >= 24) {
            db.execSQL("ALTER TABLE acr_recordings ADD COLUMN gdrive_sync_status integer null");
        }
        if (oldVersion >= 23 && oldVersion <= 24 && newVersion >= 25) {
            db.execSQL("create table included_numbers(number text not null);");
        }

        if (oldVersion >= 23 && oldVersion <= 25 && newVersion >= 26) {
            LogUtils.d("Database","Upgrading database from version "+oldVersion + " to " + newVersion);
            LogUtils.d("Database","DB Version 26 added WebDav Sync");
            db.execSQL("ALTER TABLE acr_recordings ADD COLUMN webdav_status integer null");
            db.execSQL("ALTER TABLE acr_recordings ADD COLUMN webdav_tries integer null");
        }

        if (oldVersion >= 23 && oldVersion <= 26 && newVersion >= 27) {
            LogUtils.d("Database","Upgrading database from version "+oldVersion + " to " + newVersion);
            LogUtils.d("Database","DB Version 26 added ONEDRIVE Sync");
            db.execSQL("ALTER TABLE acr_recordings ADD COLUMN onedrive_sync_status integer null");
            db.execSQL("ALTER TABLE acr_recordings ADD COLUMN onedrive_tries integer null");
        }

        if (oldVersion >= 23 && oldVersion <= 27 && newVersion >= 28) {
            LogUtils.d("Database","Upgrading database from version "+oldVersion + " to " + newVersion);
            LogUtils.d("Database","DB Version 26 added ONEDRIVE Sync");
            db.execSQL("ALTER TABLE acr_recordings ADD COLUMN dropbox_tries integer null");
            db.execSQL("ALTER TABLE acr_recordings ADD COLUMN googledrive_tries integer null");
        }

        if (oldVersion >= 23 && oldVersion <= 28 && newVersion >= 29) {
            LogUtils.d("Database","Upgrading database from version "+oldVersion + " to " + newVersion);
            LogUtils.d("Database","DB Version 29 added FTP Sync");
            db.execSQL("ALTER TABLE acr_recordings ADD COLUMN ftp_status integer null");
            db.execSQL("ALTER TABLE acr_recordings ADD COLUMN ftp_tries integer null");
        }
        if (oldVersion >= 23 && oldVersion <= 29 && newVersion >= 30) {
            LogUtils.d("Database","Upgrading database from version "+oldVersion + " to " + newVersion);
            LogUtils.d("Database","DB Version 30 added GMAIL OAUTH Sync");
            db.execSQL("ALTER TABLE acr_recordings ADD COLUMN gmail_oauth_status integer null");
            db.execSQL("ALTER TABLE acr_recordings ADD COLUMN gmail_oauth_tries integer null");
        }
        if (oldVersion >= 23 && oldVersion <= 30 && newVersion >= 31) {
            LogUtils.d("Database", "Upgrading database from version " + oldVersion + " to " + newVersion);
            LogUtils.d("Database", "DB Version 31 added SPRECORD Sync");
            db.execSQL("ALTER TABLE acr_recordings ADD COLUMN sprecord_status integer null");
            db.execSQL("ALTER TABLE acr_recordings ADD COLUMN sprecord_tries integer null");
        }
        if (oldVersion >= 23 && oldVersion <= 31 && newVersion >= 32) {
            LogUtils.d("Database", "Upgrading database from version " + oldVersion + " to " + newVersion);
            LogUtils.d("Database", "DB Version 32 added WEBHOOK Sync");
            db.execSQL("ALTER TABLE acr_recordings ADD COLUMN webhook_status integer null");
            db.execSQL("ALTER TABLE acr_recordings ADD COLUMN webhook_tries integer null");
        }
        // Versions below 23 are not migrated: every table is dropped and onCreate rebuilds it, so
        // stored rows are lost. None of the range steps above apply here, since each needs
        // oldVersion of at least 23.
        if (oldVersion < 23) {
            LogUtils.d("Database","Upgrading database from version "+oldVersion + " to " + newVersion);

            db.execSQL("DROP TABLE IF EXISTS selected_contacts");
            db.execSQL("DROP TABLE IF EXISTS excluded_numbers");
            db.execSQL("DROP TABLE IF EXISTS included_numbers");
            db.execSQL("DROP TABLE IF EXISTS acr_recordings");

            // With the recordings table empty again, the populated flag is cleared, auto-clean is
            // switched off and its day setting goes back to "X".
            PrefUtils.getInstance().putBoolean(PrefUtils.PrefKeys.HAS_RECORDINGS_DB_EVER_POPULATED, false);
            PrefUtils.getInstance().putBoolean(PrefUtils.PrefKeys.AUTO_CLEAN, false);
            PrefUtils.getInstance().putString(PrefUtils.PrefKeys.AUTO_CLEAN_DAYS, "X");

            this.onCreate(db);
        }
    }
}
