/*
 * Lets the user make a stereo 16 kHz microphone recording through the AndroidAudioRecorder screen
 * and keep the result. A click on the start button runs startRecord, which passes through
 * GlobalUtils.ensureLogin and then asks XXPermissions for storage and audio permission. Only when
 * every permission is granted does doStartRecord create a temp .wav file, keep it in
 * recordSaveFile and launch the recorder with REQUEST_RECORD_AUDIO. onActivityResult then moves
 * that file into the package "record" directory and hands it to the view model, whose
 * saveRecordFileToDbLiveData observer shows a toast and posts NewCommonRecordEvent on EventBus.
 */
package com.solneto.phonerecording.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cafe.adriel.androidaudiorecorder.AndroidAudioRecorder;
import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.solneto.phonerecording.R;
import com.solneto.phonerecording.databinding.FragmentStartRecordBinding;
import com.solneto.phonerecording.event.NewCommonRecordEvent;
import com.solneto.phonerecording.utils.GlobalUtils;
import com.solneto.phonerecording.utils.PathUtils;
import com.solneto.xbqcore.base.BaseFragment;
import com.solneto.xbqcore.utils.LogUtils;
import com.solneto.xbqcore.utils.SafeHandler;
import com.solneto.xbqcore.utils.ToastUtils;
import com.solneto.xbqcore.utils.UIUtils;
import com.solneto.xbqcore.view.GridSpaceItemDecoration;
import com.solneto.xbqcore.view.LinearSpaceItemDecoration;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solneto.phonerecording.Navigations;

@Route(path = Navigations.PHONERECORDING_FRAG_START_RECORD)
public class StartRecordFragment extends BaseFragment<FragmentStartRecordBinding, CommonRecordViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start_record;
    }

    /**
     * Created in onCreate and handed to GlobalUtils.ensureLogin each time startRecord runs.
     */
    SafeHandler safeHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        safeHandler = new SafeHandler();
        // Registering the handler as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        getLifecycle().addObserver(safeHandler);
    }

    @Override
    protected void initView() {
        // 8 dp converted to pixels and used as the gap in both lists, so they keep the same
        // spacing on any screen density.
        int spaceInterval = UIUtils.dp2px(requireContext(), 8);
        //初始化采样率列表
        viewBinding.sampleRateList.setAdapter(new SampleRateAdapter(requireContext()));
        viewBinding.sampleRateList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // The span count given here must match the GridLayoutManager's 2 columns, or the spacing
        // would be computed for the wrong number of columns.
        viewBinding.sampleRateList.addItemDecoration(new GridSpaceItemDecoration(2
                , spaceInterval, false));

        //初始化左右声道列表
        viewBinding.channelList.setAdapter(new AudioChannelAdapter(requireContext()));
        viewBinding.channelList.setLayoutManager(new LinearLayoutManager(requireContext()));
        viewBinding.channelList.addItemDecoration(new LinearSpaceItemDecoration(spaceInterval));

        viewBinding.btnStartRecord.setOnClickListener(v -> {
            startRecord();
        });

    }

    @Override
    protected void initObservers() {
        // The emitted file is not used here; each emission only confirms the save and tells other
        // screens, through the event, that a new record exists.
        viewModel.saveRecordFileToDbLiveData.observe(this, file -> {
            ToastUtils.showToast("录音保存成功");
            EventBus.getDefault().post(new NewCommonRecordEvent());
        });
    }

    /**
     * Passed to the recorder in doStartRecord and checked in onActivityResult, so only results
     * from that recorder screen are handled.
     */
    private static final int REQUEST_RECORD_AUDIO = 100;

    /**
     * Set by doStartRecord before the recorder opens and read back in onActivityResult; it holds
     * the latest temp path and stays null until a recording is started.
     */
    File recordSaveFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_RECORD_AUDIO) {
            if (resultCode == Activity.RESULT_OK) {
                // With a null field, an OK result is ignored with no toast and nothing is saved.
                if (recordSaveFile != null) {
                    // Gives a new timestamped name under <package dir>/record, with the folder
                    // created by PathUtils if missing.
                    File newFile = PathUtils.newPackageDirFile("record", ".wav");
                    // renameTo moves the file without copying and returns false instead of
                    // throwing; on false the temp file stays where it is and the view model is not
                    // called.
                    if (recordSaveFile.renameTo(newFile)) {
                        viewModel.saveCommonRecordFile(newFile);
                    } else {
                        ToastUtils.showToast("录音保存失败");
                    }
                }
            } else {
                // Any result code other than RESULT_OK, including a cancelled recorder screen,
                // ends up here.
                ToastUtils.showToast("用户取消录音");
            }
        }
        // Called for every request code so results meant for other handlers still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The steps are nested: permissions are asked only inside the ensureLogin callback, and
     * recording starts only inside onGranted.
     */
    private void startRecord() {
        LogUtils.d("startRecord");
        //确保登录
        GlobalUtils.ensureLogin(requireActivity(), safeHandler, () -> {
            //确保录音和存储权限
            XXPermissions.with(this)
                    .permission(Permission.Group.STORAGE)
                    .permission(Permission.RECORD_AUDIO)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is true only when every requested permission was granted; a
                            // partial grant shows a toast and does not record.
                            if (all) {
                                doStartRecord();
                            } else {
                                ToastUtils.showToast("部分权限未授予");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // When never is true the system will not ask again, so the denied list
                            // is passed to the settings page where the user can grant it by hand.
                            if (never) {
                                ToastUtils.showToast("被永久拒绝授权，请手动授予录音和存储权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(requireContext(), permissions);
                            } else {
                                ToastUtils.showToast("获取录音和存储权限失败");
                            }
                        }
                    });
        });
    }

    final void doStartRecord() {
        //录音临时文件
        recordSaveFile = PathUtils.newTempFile(getContext(), ".wav");
        // recordFromFragment makes the result come back to this fragment's onActivityResult under
        // the request code set below.
        AndroidAudioRecorder.with(this)
                // 设置放置录音文件的路径
                .setFilePath(recordSaveFile.getAbsolutePath())
                // 设置界面颜色
                .setColor(ContextCompat.getColor(getContext(), R.color.primary))
                .setRequestCode(REQUEST_RECORD_AUDIO)
                // Sets audio source. MIC or CAMCORDER
                .setSource(AudioSource.MIC)
                // Sets audio channel. MONO or STEREO
                .setChannel(AudioChannel.STEREO)
                // Sample rate in hertz.
                .setSampleRate(AudioSampleRate.HZ_16000)
                // Start recording immediately.
                .setAutoStart(true)
                // Keeps screen on during recording.
                .setKeepDisplayOn(true)
                .recordFromFragment();
    }

}
