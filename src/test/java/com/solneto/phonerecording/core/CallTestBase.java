package com.solneto.phonerecording.core;

import android.Manifest;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solneto.AppTestBase;
import com.solneto.phonerecording.core.db.DBHelper;
import com.solneto.phonerecording.core.db.ExcludedNumbersDbHelper;
import com.solneto.phonerecording.core.db.ExcludedNumbersSvc;
import com.solneto.phonerecording.core.db.IncludedNumbersDbHelper;
import com.solneto.phonerecording.core.db.IncludedNumbersSvc;
import com.solneto.phonerecording.core.db.RecordedFileDbHelper;
import com.solneto.phonerecording.core.db.RecordedFileSvc;
import com.solneto.phonerecording.core.db.SelectedContactDbHelper;
import com.solneto.phonerecording.core.db.SelectedContactLruCache;
import com.solneto.phonerecording.core.db.SelectedContactSvc;
import com.solneto.phonerecording.core.utils.NotificationUtils;
import com.solneto.phonerecording.core.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Phone calls as the system delivers them: broadcasts to the app's receivers, started services run one instance per class. */
public abstract class CallTestBase extends AppTestBase {
    protected static final String CONTACT_NAME = "张三";
    protected static final String CONTACT_NUMBER = "13800138000";

    protected final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<ActivityController<?>> hosts = new ArrayList<>();
    private int startId;

    @Before
    public void freshCallState() throws Exception {
        ACR.recordGlobal = null;
        PrefUtils._instance = null;
        NotificationUtils._instance = null;
        DBHelper._instance = null;
        RecordedFileDbHelper.repository = null;
        RecordedFileSvc._instance = null;
        ExcludedNumbersDbHelper.excludedNumbersRepository = null;
        ExcludedNumbersSvc._instance = null;
        IncludedNumbersDbHelper.repository = null;
        IncludedNumbersSvc._instance = null;
        SelectedContactDbHelper.repository = null;
        SelectedContactSvc._instance = null;
        SelectedContactLruCache.evictAllContacts();
        // RecordingConstants.recordingFolder keeps the external storage of the first test that loaded it
        PrefUtils.getInstance().putString(PrefUtils.PrefKeys.RECORDING_FOLDER,
                new File(Environment.getExternalStorageDirectory(), "ACRCalls").getPath());
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ShadowAudioRecord.setSource(MICROPHONE);
    }

    /** A microphone that delivers its samples in real time. */
    protected static final ShadowAudioRecord.AudioRecordSource MICROPHONE = new ShadowAudioRecord.AudioRecordSource() {
        @Override
        public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return sizeInBytes;
        }
    };

    @After
    public void closeHosts() {
        for (ActivityController<?> host : hosts) {
            host.pause().stop().destroy();
        }
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
    }

    /** A phone state change: the call state the telephony service reports, then the broadcast. */
    protected void phone(String state, String number) {
        int callState = TelephonyManager.EXTRA_STATE_RINGING.equals(state) ? TelephonyManager.CALL_STATE_RINGING
                : TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) ? TelephonyManager.CALL_STATE_OFFHOOK : TelephonyManager.CALL_STATE_IDLE;
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setCallState(callState);
        app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(getMainLooper()).idle();
        runServices();
    }

    /** Runs the services the app started, in order; a service keeps running until it stops itself. */
    protected boolean runServices() {
        boolean ran = false;
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                ServiceController<? extends Service> service = services.get(cls);
                if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
                    if (service != null) {
                        service.destroy();
                    }
                    service = Robolectric.buildService(cls, intent).create();
                    services.put(cls, service);
                }
                service.withIntent(intent).startCommand(0, ++startId);
                ran = true;
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return ran;
    }

    protected <T extends Service> T service(Class<T> cls) {
        ServiceController<? extends Service> service = services.get(cls);
        return service == null ? null : cls.cast(service.get());
    }

    /** Hosts a routed fragment (nothing in the app hosts the call recordings list). */
    protected AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        hosts.add(host);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host.get();
    }

    /** Contacts provider with one contact. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            List<String> path = uri.getPathSegments();
            if (path.get(0).equals("phone_lookup") && !PhoneNumberUtils.compare(path.get(1), CONTACT_NUMBER)
                    || selection != null && !selection.replace(" ", "").equals("contact_id=1")) {
                return cursor;
            }
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_id":
                        row[i] = 1L;
                        break;
                    case "display_name":
                        row[i] = CONTACT_NAME;
                        break;
                    case "has_phone_number":
                        row[i] = 1;
                        break;
                    case "number":
                    case "data1":
                        row[i] = CONTACT_NUMBER;
                        break;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
