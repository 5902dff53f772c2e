package com.solneto.phonerecording.core;

import android.app.Activity;
import android.app.Notification;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Parcel;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.solneto.phonerecording.Navigations;
import com.solneto.phonerecording.core.db.ExcludedNumbersSvc;
import com.solneto.phonerecording.core.db.RecordedFile;
import com.solneto.phonerecording.core.db.RecordedFileSvc;
import com.solneto.phonerecording.core.service.AndroidOBootStarterService;
import com.solneto.phonerecording.core.service.CallAndNotificationService;
import com.solneto.phonerecording.core.service.CallRecorderService;
import com.solneto.phonerecording.core.utils.PrefUtils;
import com.solneto.xbqcore.utils.FormatUtils;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.solneto.phonerecording.core.utils.PrefUtils.PrefKeys.*;

public class CallRecordingTest extends CallTestBase {

    private List<RecordedFile> rows() {
        return RecordedFileSvc.getInstance().queryAll("rec_date desc", true);
    }

    /** An incoming call answered and, past the recording delay, ended: true if it was being recorded. */
    private boolean incoming(String number) {
        phone(TelephonyManager.EXTRA_STATE_RINGING, number);
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, number);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        runServices();
        boolean recording = ACR.getRecordGlobal().isRecording();
        phone(TelephonyManager.EXTRA_STATE_IDLE, number);
        return recording;
    }

    @Test
    public void incomingCallAnsweredThenEndedIsRecordedAndListed() throws Exception {
        login();
        Fragment list = Navigations.goFragCallRecord();
        host(list);
        String number = "13912345678";
        // the source chosen in the settings is the one the recorder opens
        PrefUtils.getInstance().putString(PrefUtils.PrefKeys.AUDIO_SOURCE, "VOICE_COMMUNICATION");
        Set<Integer> sources = new HashSet<>();
        ShadowAudioRecord.setSourceProvider(record -> {
            sources.add(record.getAudioSource());
            return MICROPHONE;
        });

        phone(TelephonyManager.EXTRA_STATE_RINGING, number);
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, number);
        waitUntil("recording to start after the incoming delay", () -> runServices() && ACR.getRecordGlobal().isRecording());
        CallRecorderService recorder = service(CallRecorderService.class);
        File wav = new File(recorder.recordingPath);
        waitUntil("audio", () -> wav.length() > 8000);
        assertEquals(Collections.singleton(MediaRecorder.AudioSource.VOICE_COMMUNICATION), sources);
        phone(TelephonyManager.EXTRA_STATE_IDLE, number);

        waitUntil("the row in acr.db", () -> rows().size() == 1);
        RecordedFile row = rows().get(0);
        assertEquals(wav.getAbsolutePath(), row.getFile().getAbsolutePath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ACRCalls"), wav.getParentFile());
        assertTrue(wav.getName(), wav.getName().matches("0d\\d{14}p" + number + "\\.wav"));
        byte[] bytes = Files.readAllBytes(wav.toPath());
        assertEquals("RIFF", new String(bytes, 0, 4));
        assertEquals("WAVE", new String(bytes, 8, 4));
        assertEquals(new SimpleDateFormat("yyyyMMddHHmmss").parse(wav.getName().substring(2, 16)), row.getRecordDate());
        assertEquals(CallDirectionEnum.IN, row.getDirection());

        waitUntil("the list to show the new recording", () -> texts(list.getView()).contains(number));
        assertTrue(texts(list.getView()).contains(FormatUtils.formatYMDHM(row.getRecordDate().getTime())));
    }

    @Test
    public void filtersAndExcludedNumbersDecideWhatIsRecorded() {
        PrefUtils.getInstance().putString(PrefUtils.PrefKeys.INCOMING_RECORDING_MODE, "Contacts");
        assertFalse("a stranger in contacts-only mode", incoming("13912345678"));
        assertTrue("a contact in contacts-only mode", incoming(CONTACT_NUMBER));
        assertEquals(1, rows().size());

        PrefUtils.getInstance().putString(PrefUtils.PrefKeys.INCOMING_RECORDING_MODE, "All");
        ExcludedNumbersSvc.getInstance().insertNumber("13700001111");
        assertFalse("an excluded number", incoming("+86 137 0000 1111"));
        PrefUtils.getInstance().putString(PrefUtils.PrefKeys.INCOMING_RECORDING_MODE, "Disabled");
        assertFalse("incoming recording off", incoming("13912345678"));
        assertEquals(1, rows().size());

        // outgoing calls have their own filter; the number comes from the ordered NEW_OUTGOING_CALL broadcast
        PrefUtils.getInstance().putString(PrefUtils.PrefKeys.OUTGOING_RECORDING_MODE, "Non-Contacts");
        app().sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "10086"),
                null, null, null, Activity.RESULT_OK, "10086", null);
        shadowOf(getMainLooper()).idle();
        runServices();
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        waitUntil("outgoing recording", () -> runServices() && ACR.getRecordGlobal().isRecording());
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals(2, rows().size());
        RecordedFile out = RecordedFileSvc.getInstance().queryByFile(service(CallRecorderService.class).recordingPath);
        assertEquals(CallDirectionEnum.OUT, out.getDirection());
        assertTrue(out.getFile().getName(), out.getFile().getName().matches("1d\\d{14}p10086\\.wav"));
    }

    @Test
    public void manualModeRecordsOnlyWhenTheFloatingButtonIsPressed() {
        PrefUtils.getInstance().putString(PrefUtils.PrefKeys.CALL_RECORDING_MODE, "Manual");
        ShadowSettings.setCanDrawOverlays(true);
        phone(TelephonyManager.EXTRA_STATE_RINGING, CONTACT_NUMBER);
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, CONTACT_NUMBER);
        waitUntil("the recorder service", () -> runServices() && service(CallRecorderService.class) != null);
        CallRecorderService recorder = service(CallRecorderService.class);
        WindowManager windowManager = (WindowManager) recorder.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(windowManager);
        assertTrue(windows.getViews().contains(recorder.recButton.button));
        assertEquals("录音", recorder.recButton.button.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(ACR.getRecordGlobal().isRecording());
        assertNull(recorder.recordingPath);

        tap(recorder.recButton.button);
        assertTrue(ACR.getRecordGlobal().isRecording());
        assertEquals("停止", recorder.recButton.button.getText().toString());
        File wav = new File(recorder.recordingPath);
        waitUntil("audio", () -> wav.length() > 8000);
        phone(TelephonyManager.EXTRA_STATE_IDLE, CONTACT_NUMBER);
        assertFalse(windows.getViews().contains(recorder.recButton.button));
        assertEquals(wav, rows().get(0).getFile());
        assertEquals(CONTACT_NAME, rows().get(0).getContact().getName());
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void afterBootTheListeningServiceComesUp() {
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        runServices();
        assertTrue(shadowOf(service(AndroidOBootStarterService.class)).isStoppedBySelf());
        Notification listening = shadowOf(service(CallAndNotificationService.class)).getLastForegroundNotification();
        assertEquals("已开启", shadowOf(listening).getContentText());
    }

    /** A device of the given class connects or disconnects: true if it restarted the listening service. */
    private boolean device(String action, int deviceClass) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(deviceClass);
        parcel.setDataPosition(0);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(String.format("00:11:22:33:%02X:%02X", deviceClass >> 8, deviceClass & 255));
        shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel));
        app().sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(getMainLooper()).idle();
        return runServices();
    }

    private String listening() {
        return shadowOf(shadowOf(service(CallAndNotificationService.class)).getLastForegroundNotification()).getContentText().toString();
    }

    @Test
    public void aBluetoothHeadsetTurnsListeningOffWhileConnected() {
        PrefUtils prefs = PrefUtils.getInstance();
        prefs.putBoolean(RECORD_ON_BLUETOOTH, false);
        int headset = BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET;
        assertFalse("not a headset", device(BluetoothDevice.ACTION_ACL_CONNECTED, BluetoothClass.Device.PHONE_SMART));
        assertTrue(device(BluetoothDevice.ACTION_ACL_CONNECTED, headset));
        assertFalse(prefs.getBoolean(LISTEN_ENABLED, true));
        assertTrue(prefs.getBoolean(DISABLED_BY_BLUETOOTH, false));
        assertEquals("通话录音 已关闭 (蓝牙)", ShadowToast.getTextOfLatestToast());
        assertEquals("已关闭 (蓝牙)", listening());
        assertTrue(device(BluetoothDevice.ACTION_ACL_DISCONNECTED, headset));
        assertTrue(prefs.getBoolean(LISTEN_ENABLED, false));
        assertFalse(prefs.getBoolean(DISABLED_BY_BLUETOOTH, true));
        assertEquals("通话录音已开启", ShadowToast.getTextOfLatestToast());
        assertEquals("已开启", listening());

        prefs.putBoolean(RECORD_ON_BLUETOOTH, true);
        assertFalse(device(BluetoothDevice.ACTION_ACL_CONNECTED, headset));
        assertTrue(prefs.getBoolean(LISTEN_ENABLED, false));
    }
}
