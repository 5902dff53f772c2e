package com.solneto.phonerecording.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.database.RecordFile;
import com.solneto.phonerecording.database.RecordingTypeEnum;
import com.solneto.phonerecording.utils.PathUtils;
import com.solneto.xbqcore.ui.LoginActivity;
import com.solneto.xbqcore.utils.AudioUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import cafe.adriel.androidaudiorecorder.AudioRecorderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OnSiteRecordingTest extends RecordingTestBase {

    private static String status(Activity recorder) {
        return ((TextView) recorder.findViewById(R.id.aar_status)).getText().toString();
    }

    /** Starts recording from the first tab and hands back the recorder screen, recording. */
    private static AudioRecorderActivity startRecording(View tab) {
        click(tab, "开始录音");
        AudioRecorderActivity recorder = startNext(AudioRecorderActivity.class);
        runRecordService();
        waitUntil("recording", () -> status(recorder).equals("录音中"));
        return recorder;
    }

    /** Ends the recorder screen with a button and hands its result to the tab that asked for it. */
    private static void finish(MainActivity main, AudioRecorderActivity recorder, String button) {
        click(recorder.getWindow().getDecorView(), button);
        runRecordService();
        waitUntil("recorder screen to close", recorder::isFinishing);
        shadowOf(main).receiveResult(recorder.getIntent(), shadowOf(recorder).getResultCode(), null);
    }

    private static ByteBuffer header(File wav) throws Exception {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        try (RandomAccessFile raf = new RandomAccessFile(wav, "r")) {
            raf.readFully(header.array());
        }
        return header;
    }

    @Test
    public void recordsAWavWithTheChosenSettingsAndListsItFirst() throws Exception {
        String user = login();
        MainActivity main = openTab("我的录音");
        CommonRecordFragment mine = (CommonRecordFragment) shown(main);
        click(main.getWindow().getDecorView(), "现场录音");
        waitUntil("first tab", () -> shown(main) instanceof StartRecordFragment);
        View tab = shown(main).getView();
        waitUntil("sample rates", () -> find(tab, "44100 Hz") != null);
        click(tab, "44100 Hz");
        click(tab, "双声道");

        AudioRecorderActivity recorder = startRecording(tab);
        String tempPath = recorder.getIntent().getStringExtra("filePath");
        waitUntil("time shown", () -> !"00:00".equals(((TextView) recorder.findViewById(R.id.aar_timer)).getText().toString()));
        click(recorder.getWindow().getDecorView(), "暂停");
        runRecordService();
        waitUntil("paused", () -> status(recorder).equals("已暂停"));
        click(recorder.getWindow().getDecorView(), "继续");
        runRecordService();
        waitUntil("resumed", () -> status(recorder).equals("录音中"));
        waitUntil("some sound", () -> new File(tempPath).length() > 100000);
        finish(main, recorder, "保存");
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());

        waitUntil("my recordings refreshed", () -> mine.adapter.getItemCount() == 1);
        List<RecordFile> rows = rows();
        assertEquals(1, rows.size());
        RecordFile row = rows.get(0);
        File kept = new File(row.getFilePath());
        assertFalse(new File(tempPath).exists());
        assertTrue(kept.exists());
        assertEquals(PathUtils.getPackageDir("record"), kept.getParentFile());
        ByteBuffer header = header(kept);
        assertEquals(2, header.getShort(22));
        assertEquals(44100, header.getInt(24));
        assertEquals(kept.length() - 44, header.getInt(40));
        assertEquals((kept.length() - 44) * 1000 / (44100 * 4), row.getDuration());
        assertEquals(AudioUtils.getAudioInfo(kept.getPath()).getDuration(), row.getDuration());
        assertEquals(RecordingTypeEnum.COMMON.name(), row.getRecordingType());
        assertEquals(user, row.getUserName());
        assertEquals(kept.length(), row.getFileSize());
        assertTrue(row.getTitle(), row.getTitle().endsWith("录音"));

        click(main.getWindow().getDecorView(), "我的录音");
        waitUntil("my recordings tab", () -> shown(main) == mine);
        assertEquals(row.getId(), mine.adapter.getList().get(0).getId());
        assertTrue(texts(mine.getView().findViewById(R.id.recyclerview)).contains(row.getTitle()));

        // the app opened again in the same process records what its tab shows checked: 16000 Hz, mono
        MainActivity again = openTab("现场录音");
        View newTab = shown(again).getView();
        waitUntil("start button", () -> find(newTab, "开始录音") != null);
        AudioRecorderActivity second = startRecording(newTab);
        String secondPath = second.getIntent().getStringExtra("filePath");
        waitUntil("some sound", () -> new File(secondPath).length() > 10000);
        finish(again, second, "保存");
        waitUntil("second row", () -> rows().size() == 2);
        List<RecordFile> both = rows();
        RecordFile secondRow = both.get(0).getId() == row.getId() ? both.get(1) : both.get(0);
        ByteBuffer secondHeader = header(new File(secondRow.getFilePath()));
        assertEquals(1, secondHeader.getShort(22));
        assertEquals(16000, secondHeader.getInt(24));
    }

    @Test
    public void loginIsAskedForAndACancelledRecordingLeavesNothing() throws Exception {
        MainActivity main = openTab("现场录音");
        View tab = shown(main).getView();
        waitUntil("start button", () -> find(tab, "开始录音") != null);
        click(tab, "开始录音");
        Intent asked = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());

        login();
        AudioRecorderActivity recorder = startRecording(tab);
        String tempPath = recorder.getIntent().getStringExtra("filePath");
        waitUntil("some sound", () -> new File(tempPath).length() > 0);
        finish(main, recorder, "取消");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).getResultCode());
        waitUntil("cancel noted", () -> "用户取消录音".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(tempPath).exists());
        assertTrue(rows().isEmpty());

        // a file stands where the recordings folder goes: the recording can't be kept there, and is not listed
        assertTrue(new File(PathUtils.getPackageDir(), "record").createNewFile());
        AudioRecorderActivity again = startRecording(tab);
        String againPath = again.getIntent().getStringExtra("filePath");
        waitUntil("some sound", () -> new File(againPath).length() > 0);
        finish(main, again, "保存");
        waitUntil("failure noted", () -> "录音保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(againPath).exists());
        assertTrue(rows().isEmpty());
    }
}
