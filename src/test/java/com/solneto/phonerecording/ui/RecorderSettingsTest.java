package com.solneto.phonerecording.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;

import androidx.preference.Preference;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.CallDirectionEnum;
import com.solneto.phonerecording.core.CallTestBase;
import com.solneto.phonerecording.core.RecordingDecision;
import com.solneto.phonerecording.core.db.RecordedFile;
import com.solneto.phonerecording.core.service.CallAndNotificationService;
import com.solneto.phonerecording.core.service.CallRecorderService;
import com.solneto.phonerecording.core.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecorderSettingsTest extends CallTestBase {
    private PhoneRecorderSettingsActivity.RecorderSettingFragment settings;

    private void openFromMeTab() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), "个人中心");
        waitUntil("the Me tab", () -> find(main.getWindow().getDecorView(), "录音设置") != null);
        click(main.getWindow().getDecorView(), "录音设置");
        PhoneRecorderSettingsActivity screen = startNext(PhoneRecorderSettingsActivity.class);
        settings = (PhoneRecorderSettingsActivity.RecorderSettingFragment) screen.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /** Taps the preference, then the entry in its list dialog. */
    private void choose(String key, String entry) {
        settings.findPreference(key).performClick();
        shadowOf(getMainLooper()).idle();
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (entry.equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(null, i, i);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static CallAndNotificationService readByTheRecorder() {
        CallAndNotificationService service = Robolectric.buildService(CallAndNotificationService.class).create().get();
        service.readSettings();
        return service;
    }

    @Test
    public void settingsChosenOnTheScreenAreWhatTheRecorderReads() {
        openFromMeTab();
        choose("INCOMING_RECORDING_MODE", "联系人");
        choose("RECORDING_DELAY_INCOMING", "3秒");
        choose("AUTO_CLEAN_SHORT", "10秒");
        assertTrue(settings.findPreference("INCOMING_RECORDING_MODE").getSummary().toString().endsWith("联系人"));
        CallAndNotificationService read = readByTheRecorder();
        assertEquals("Contacts", read.incomingRecordingMode);
        assertEquals(3000, read.incomingRecordingDelay);
        assertFalse(RecordingDecision.shouldRecord(read.callRecordingMode, read.incomingRecordingMode, "13912345678", CallDirectionEnum.IN));
        assertTrue(RecordingDecision.shouldRecord(read.callRecordingMode, read.incomingRecordingMode, CONTACT_NUMBER, CallDirectionEnum.IN));
        CallRecorderService recorder = Robolectric.buildService(CallRecorderService.class).create().get();
        assertTrue(recorder.shouldDeleteShortFile(new RecordedFile.Builder().setDuration(9000).build()));
        assertFalse(recorder.shouldDeleteShortFile(new RecordedFile.Builder().setDuration(11000).build()));

        ShadowSettings.setCanDrawOverlays(true);
        choose("CALL_RECORDING_MODE", "手动");
        answer(DialogInterface.BUTTON_POSITIVE); // the overlay warning
        Preference shake = settings.findPreference("SHAKE_TO_START_STOP_REC");
        assertTrue(shake.isEnabled());
        assertFalse(settings.findPreference("INCOMING_RECORDING_MODE").isEnabled());
        shake.performClick();
        assertTrue(PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.SHAKE_TO_START_STOP_REC, false));
        read = readByTheRecorder();
        assertEquals("Manual", read.callRecordingMode);
        assertTrue(RecordingDecision.shouldRecord(read.callRecordingMode, read.incomingRecordingMode, "13912345678", CallDirectionEnum.IN));
    }

    @Test
    public void manualModeWithoutTheOverlayPermissionFallsBackToAuto() {
        openFromMeTab();
        ShadowSettings.setCanDrawOverlays(false);
        choose("CALL_RECORDING_MODE", "手动");
        answer(DialogInterface.BUTTON_POSITIVE); // the overlay warning
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("此功能需要您授予权限，是否前往设置？"));
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent request = shadowOf(settings.requireActivity()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        assertEquals("package:com.dradador.bddh", request.getDataString());

        shadowOf(settings.requireActivity()).receiveResult(request, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
        assertEquals("未获得所需权限", ShadowToast.getTextOfLatestToast());
        assertEquals("Auto", readByTheRecorder().callRecordingMode);
        assertTrue(settings.findPreference("INCOMING_RECORDING_MODE").isEnabled());
    }
}
