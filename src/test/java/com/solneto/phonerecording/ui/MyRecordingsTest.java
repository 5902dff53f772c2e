package com.solneto.phonerecording.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solneto.app.StartActivity;
import com.solneto.phonerecording.R;
import com.solneto.phonerecording.database.PhoneRecordingDatabase;
import com.solneto.phonerecording.database.RecordFile;
import com.solneto.phonerecording.database.RecordingTypeEnum;
import com.solneto.phonerecording.utils.PathUtils;
import com.solneto.xbqcore.base.BindingViewHolder;
import com.solneto.xbqcore.constants.FeatureEnum;
import com.solneto.xbqcore.ui.CommonProductActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyRecordingsTest extends RecordingTestBase {

    @Before
    public void decodeAMinute() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** A minute of 8 kHz mono WAV, kept by the app's own save. */
    private static RecordFile saved() throws Exception {
        File file = PathUtils.newPackageDirFile("record", ".wav");
        int size = 60 * 16000;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.write(header.array());
            raf.setLength(44 + size);
        }
        CommonRecordViewModel vm = new CommonRecordViewModel();
        vm.saveCommonRecordFile(file);
        waitUntil("saved", () -> vm.saveRecordFileToDbLiveData.getValue() != null);
        assertEquals(60000, vm.saveRecordFileToDbLiveData.getValue().getDuration());
        return vm.saveRecordFileToDbLiveData.getValue();
    }

    /** My recordings as a normal start reaches it: agreed, server configs, ads started, the tab's banner loaded. */
    private static CommonRecordFragment open(int items) {
        StartActivity start = startAgreed();
        waitUntil("splash ad to complete", start::isFinishing);
        MainActivity main = startNext(MainActivity.class);
        click(main.getWindow().getDecorView(), "我的录音");
        waitUntil("my recordings tab", () -> shown(main) instanceof CommonRecordFragment && shown(main).getView() != null);
        CommonRecordFragment mine = (CommonRecordFragment) shown(main);
        ViewGroup banner = mine.getView().findViewById(R.id.adview);
        waitUntil("banner ad", () -> banner.getChildCount() > 0);
        waitUntil(items + " items shown", () -> mine.adapter.getItemCount() == items
                && list(mine).getHeight() > 0 && list(mine).getChildCount() > 0);
        return mine;
    }

    private static RecyclerView list(CommonRecordFragment mine) {
        return mine.getView().findViewById(R.id.recyclerview);
    }

    /** The first item's menu, and one of 分享 备注 删除 in it. */
    private static void menu(CommonRecordFragment mine, int option) {
        list(mine).getChildAt(0).findViewById(R.id.ivMore).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String tip() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String progress(CommonRecordFragment mine) {
        return ((TextView) list(mine).getChildAt(0).findViewById(R.id.play_progress_text)).getText().toString();
    }

    private static void playLimitPassed() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    }

    private static void remark(CommonRecordFragment mine, String title) {
        menu(mine, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("备注标题", shadowOf(dialog).getTitle().toString());
        ((EditText) dialog.findViewById(R.id.tvTitle)).setText(title);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playRemarkDeleteAndTheNonVipLimits() throws Exception {
        login();
        RecordFile rec = saved();
        CommonRecordFragment mine = open(1);
        View item = list(mine).getChildAt(0);
        assertTrue(texts(item).contains(rec.getTitle()));
        assertTrue(texts(item).contains("00:01:00"));

        click(item, rec.getTitle());
        assertEquals(CommonRecordAdapter.PlayStatusEnum.PLAYING, mine.adapter.playStatus);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mine.adapter.mediaPlayer).getState());
        waitUntil("progress", () -> mine.adapter.playProgress > 0 && !progress(mine).isEmpty());
        click(item, rec.getTitle());
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(mine.adapter.mediaPlayer).getState());
        click(item, rec.getTitle());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mine.adapter.mediaPlayer).getState());
        playLimitPassed();
        assertEquals(CommonRecordAdapter.PlayStatusEnum.STOPED, mine.adapter.playStatus);
        assertNull(mine.adapter.mediaPlayer);
        assertEquals("", progress(mine));
        assertTrue(tip(), tip().startsWith("非会员只能免费听前30秒的内容"));

        menu(mine, 0);
        assertEquals("只有会员才可以分享录音文件，立即购买会员？", tip());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(CommonProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FeatureEnum.CALL_RECORDING.name(), next.getStringExtra("featureName"));

        remark(mine, "");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(rec.getTitle(), rows().get(0).getTitle());
        remark(mine, "客户会谈");
        waitUntil("new title shown", () -> find(list(mine), "客户会谈") != null);
        assertEquals("客户会谈", rows().get(0).getTitle());

        menu(mine, 2);
        waitUntil("row deleted", () -> rows().isEmpty());
        assertEquals(0, mine.adapter.getItemCount());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void vipPlaysPastTheLimitAndSharesTheFile() throws Exception {
        String user = login();
        becomeVip(user);

        RecordFile rec = saved();
        CommonRecordFragment mine = open(1);
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        click(list(mine).getChildAt(0), rec.getTitle());
        playLimitPassed();
        assertEquals(CommonRecordAdapter.PlayStatusEnum.PLAYING, mine.adapter.playStatus);
        assertSame(agreement, ShadowAlertDialog.getLatestAlertDialog());

        menu(mine, 0);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dradador.bddh.fileprovider", stream.getAuthority());
        assertTrue(stream.toString(), stream.getPath().endsWith(new File(rec.getFilePath()).getName()));
    }

    @Test
    public void moreThanTwentyRecordingsPageAndRefresh() throws Exception {
        login();
        shadowOf(app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openTab("我的录音");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("存储权限：读取和保存用户本地数据", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未授权手机存储权限，无法加载录音数据", ShadowToast.getTextOfLatestToast());

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int i = 1; i <= 25; i++) {
            insert("录音" + i);
        }
        insert("来电");
        CommonRecordFragment mine = open(20);
        assertEquals("录音25", mine.adapter.getList().get(0).getTitle());
        assertEquals("录音6", mine.adapter.getList().get(19).getTitle());

        View refresh = mine.getView().findViewById(R.id.refreshLayout);
        list(mine).scrollToPosition(19);
        waitUntil("end of the list", () -> !list(mine).canScrollVertically(1));
        drag(refresh, refresh.getHeight() * 0.8f, refresh.getHeight() * 0.2f);
        waitUntil("more loaded", () -> mine.adapter.getItemCount() == 25);
        assertEquals("录音1", mine.adapter.getList().get(24).getTitle());

        insert("录音26");
        list(mine).scrollToPosition(0);
        waitUntil("top of the list", () -> !list(mine).canScrollVertically(-1));
        drag(refresh, 10, refresh.getHeight() * 0.9f);
        waitUntil("refreshed", () -> mine.adapter.getItemCount() == 20 && "录音26".equals(mine.adapter.getList().get(0).getTitle()));
        assertEquals("录音7", mine.adapter.getList().get(19).getTitle());

        // the first recording plays; scrolled out of sight its row shows others, back in sight it shows the progress again
        click(list(mine).getChildAt(0), "录音26");
        waitUntil("progress", () -> mine.adapter.playProgress > 0);
        while (list(mine).canScrollVertically(1)) {
            list(mine).scrollBy(0, 40);
        }
        for (int i = 0; i < list(mine).getChildCount(); i++) {
            BindingViewHolder<?> holder = (BindingViewHolder<?>) list(mine).getChildViewHolder(list(mine).getChildAt(i));
            assertTrue(holder.viewBinding != mine.adapter.currentViewBinding || holder.getBindingAdapterPosition() == 0);
        }
        list(mine).scrollToPosition(0);
        waitUntil("top of the list", () -> !list(mine).canScrollVertically(-1));
        waitUntil("progress on the playing row", () -> !progress(mine).isEmpty());
        // deleting the recording that plays stops it
        menu(mine, 2);
        assertNull(mine.adapter.mediaPlayer);
        assertEquals(CommonRecordAdapter.PlayStatusEnum.STOPED, mine.adapter.playStatus);
    }

    private static void insert(String title) {
        RecordFile rec = new RecordFile();
        rec.setTitle(title);
        rec.setRecordingType(title.startsWith("录音") ? RecordingTypeEnum.COMMON.name() : RecordingTypeEnum.INCOMING_CALL.name());
        rec.setFilePath(new File(PathUtils.getPackageDir("record"), title + ".wav").getPath());
        db(() -> PhoneRecordingDatabase.instance().recordFileDao().insert(rec));
    }
}
