package com.solneto.phonerecording.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.solneto.phonerecording.Navigations;
import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.CallTestBase;
import com.solneto.phonerecording.core.db.DBHelper;
import com.solneto.phonerecording.core.db.RecordedFile;
import com.solneto.phonerecording.core.db.RecordedFileSvc;
import com.solneto.phonerecording.core.event.AdapterEvent;
import com.solneto.phonerecording.core.utils.StorageHelper;
import com.solneto.xbqcore.base.DatabaseContext;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallRecordListTest extends CallTestBase {
    private static final String OLD = "0d20240102030405p13912345678.wav";
    private static final String NEW = "1d20240203040506p" + CONTACT_NUMBER + ".wav";
    private static final String LATEST = "1d20240304050607p13700001111.wav";

    /** A recording as CallRecorderService leaves it: a WAV named by the scheme and its row in acr.db. */
    private static File recording(String name) throws Exception {
        File wav = new File(StorageHelper.buildRecordingPath(true, 0, "", false), name);
        byte[] bytes = new byte[44 + 3200];
        System.arraycopy("RIFF".getBytes(), 0, bytes, 0, 4);
        System.arraycopy("WAVE".getBytes(), 0, bytes, 8, 4);
        Files.write(wav.toPath(), bytes);
        new RecordedFile.Builder(app(), wav).buildFromFileSystem(2000).insertToDb();
        return wav;
    }

    private static RecordedFile row(File file) {
        return RecordedFileSvc.getInstance().queryByFile(file.getAbsolutePath());
    }

    private Fragment openList() {
        Fragment list = Navigations.goFragCallRecord();
        host(list);
        waitUntil("the recordings", () -> texts(list.getView()).contains(CONTACT_NAME) && texts(list.getView()).contains("13912345678"));
        return list;
    }

    /** The item's "more" menu, then one of its options. */
    private static void option(Fragment list, String item, String option) {
        View view = find(list.getView(), item);
        while (view.getId() != R.id.record_item_root_view) {
            view = (View) view.getParent();
        }
        view.findViewById(R.id.ivMore).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < menu.getListView().getCount(); i++) {
            if (option.equals(menu.getListView().getItemAtPosition(i).toString())) {
                menu.getListView().performItemClick(null, i, i);
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void enter(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tvTitle)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void listsCallRecordingsAndEditsNumberNoteAndDeletes() throws Exception {
        login();
        File old = recording(OLD);
        File newer = recording(NEW);
        Fragment list = openList();
        assertTrue(texts(list.getView()).indexOf(CONTACT_NAME) < texts(list.getView()).indexOf("13912345678"));
        assertTrue(texts(list.getView()).contains("2024-01-02 03:04"));
        assertEquals(new SimpleDateFormat("yyyyMMddHHmmss").parse("20240102030405"), row(old).getRecordDate());

        // a new recording arrives while the list is open, announced as CallRecorderService does
        File latest = recording(LATEST);
        EventBus.getDefault().post(new AdapterEvent(row(latest), AdapterEvent.CMD.INSERT_OUTGOING));
        waitUntil("the new recording", () -> texts(list.getView()).contains("13700001111"));
        assertTrue(texts(list.getView()).indexOf("13700001111") < texts(list.getView()).indexOf(CONTACT_NAME));

        // deleting an older row removes that row, and no other
        option(list, "13912345678", "删除");
        waitUntil("the file to go", () -> !old.exists());
        assertNull(row(old));
        waitUntil("the row to go", () -> !texts(list.getView()).contains("13912345678"));
        assertTrue(texts(list.getView()).contains(CONTACT_NAME));
        assertTrue(texts(list.getView()).contains("13700001111"));

        option(list, "13700001111", "编辑号码");
        enter("13600002222");
        File renamed = new File(latest.getParent(), "1d20240304050607p13600002222.wav");
        waitUntil("the new number", () -> texts(list.getView()).contains("13600002222"));
        assertTrue(renamed.exists());
        assertFalse(latest.exists());
        assertEquals(44 + 3200, row(renamed).getFile().length());
        assertNull(row(latest));

        option(list, CONTACT_NAME, "备注");
        enter("客户回访");
        waitUntil("the note", () -> texts(list.getView()).contains("客户回访"));
        assertEquals("客户回访", row(newer).getNote());
        assertEquals(2, RecordedFileSvc.getInstance().queryAll("rec_date desc", true).size());
    }

    private static Set<String> columns(SQLiteDatabase db) {
        Set<String> columns = new HashSet<>();
        try (Cursor cursor = db.rawQuery("pragma table_info(acr_recordings)", null)) {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return columns;
    }

    @Test
    public void anAcrDbOfVersion24KeepsItsRecordingsAndGetsTheColumnsOfANewOne() throws Exception {
        String dir = StorageHelper.buildRecordingPath(true, 0, "", false);
        try (SQLiteDatabase v24 = SQLiteDatabase.openOrCreateDatabase(new DatabaseContext(app()).getDatabasePath("acr.db"), null)) {
            v24.execSQL("create table selected_contacts(in_out integer not null, number text not null)");
            v24.execSQL("create table excluded_numbers(number text not null)");
            v24.execSQL("create table acr_recordings(file text not null, note text null, rec_date text not null, size integer not null, "
                    + "duration integer not null, direction integer not null, important boolean not null, gdrive_sync_status integer null)");
            for (String name : new String[]{OLD, NEW}) {
                File wav = new File(dir, name);
                Files.write(wav.toPath(), new byte[44 + 3200]);
                v24.execSQL("insert into acr_recordings values(?, '', ?, 3244, 2000, ?, 0, null)", new Object[]{wav.getAbsolutePath(),
                        String.valueOf(RecordedFile.parseTime(name).getTime()), name.charAt(0) == '0' ? 0 : 1});
            }
            v24.setVersion(24);
        }
        login();
        openList();
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        new DBHelper(app()).onCreate(fresh);
        assertEquals(columns(fresh), columns(DBHelper.getInstance(app()).getReadableDatabase()));
    }

    @Test
    public void refusesEmptyInputSharesOnlyForVipAndDropsRecordingsDeletedFromTheNotification() throws Exception {
        String user = login();
        File old = recording(OLD);
        File newer = recording(NEW);
        Fragment list = openList();

        option(list, "13912345678", "编辑号码");
        enter("");
        assertEquals("号码不能为空", ShadowToast.getTextOfLatestToast());
        option(list, "13912345678", "备注");
        enter("");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(old.exists());
        assertEquals("", row(old).getNote());

        // the new name is taken by a folder: the rename fails, and the row keeps its file
        assertTrue(new File(old.getParent(), "0d20240102030405p13600002222.wav").mkdir());
        option(list, "13912345678", "编辑号码");
        enter("13600002222");
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(old.exists());
        assertEquals("", row(old).getNote());
        assertTrue(texts(list.getView()).contains("13912345678"));

        // the keep/delete notification's delete action
        app().sendBroadcast(new Intent("com.nll.recording.DELETE").putExtra("RECORDING_PATH", newer.getAbsolutePath()));
        waitUntil("the deleted recording to leave the list", () -> !texts(list.getView()).contains(CONTACT_NAME));
        assertFalse(newer.exists());
        assertNull(row(newer));
        assertTrue(texts(list.getView()).contains("13912345678"));

        option(list, "13912345678", "分享");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(texts(tip.getWindow().getDecorView()).contains("只有会员才可以分享录音文件，立即购买会员？"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        tip.dismiss();

        becomeVip(user);
        option(list, "13912345678", "分享");
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dradador.bddh.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(OLD));
    }
}
