package com.solneto.phonerecording.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cafe.adriel.androidaudiorecorder.AndroidAudioRecorder;
import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.solneto.phonerecording.R;
import com.solneto.phonerecording.database.RecordFile;
import com.solneto.phonerecording.databinding.DlgEditTitleBinding;
import com.solneto.phonerecording.databinding.FragmentCommonRecordBinding;
import com.solneto.phonerecording.databinding.RvCommonRecordBinding;
import com.solneto.phonerecording.event.NewCommonRecordEvent;
import com.solneto.phonerecording.utils.GlobalUtils;
import com.solneto.phonerecording.utils.PathUtils;
import com.solneto.xbqcore.base.BaseFragment;
import com.solneto.xbqcore.constants.FeatureEnum;
import com.solneto.xbqcore.utils.CacheUtils;
import com.solneto.xbqcore.utils.PermissionRequest;
import com.solneto.xbqcore.utils.SafeHandler;
import com.solneto.xbqcore.utils.ShareFileUtils;
import com.solneto.xbqcore.utils.ToastUtils;
import com.solneto.xbqcore.utils.VipUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solneto.phonerecording.Navigations;

/**
 * 通用录音
 */
@Route(path = Navigations.PHONERECORDING_FRAG_COMMON_RECORD)
public class CommonRecordFragment extends BaseFragment<FragmentCommonRecordBinding, CommonRecordViewModel>
        implements CommonRecordAdapter.CommonRecordListener {
    /**
     * Request code for the recorder screen. onActivityResult acts only on this code and passes
     * every result on to super.
     */
    private static final int REQUEST_RECORD_AUDIO = 100;
    CommonRecordAdapter adapter;
    SafeHandler safeHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler observes this fragment's lifecycle. The same instance is passed to every
        // login and permission check below.
        safeHandler = new SafeHandler();
        getLifecycle().addObserver(safeHandler);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_record;
    }

    @Override
    protected void initObservers() {
        // A new recording is inserted at position 0, so the newest entry stays at the top.
        viewModel.saveRecordFileToDbLiveData.observe(this, file -> {
            ToastUtils.showToast("录音保存成功");
            adapter.insertData(0, file);
        });
        viewModel.loadMoreCommonRecordFileLiveData.observe(this, list -> {
            adapter.addDatas(list);
            viewBinding.refreshLayout.finishLoadMore();
        });
        viewModel.loadNewCommonRecordFileLiveData.observe(this, list -> {
            // The old rows are cleared before the fresh page is set, so a refresh replaces the
            // list instead of appending to it.
            adapter.list.clear();
            adapter.setNewDatas(list);
            viewBinding.refreshLayout.finishRefresh();
        });
        viewModel.updateRecordFileLiveData.observe(this, recordFile -> {
            // Only one pending row is tracked. If a second title edit starts before the first
            // update returns, the later position is redrawn.
            adapter.notifyItemChanged(updateItemPosition);
        });
    }

    /**
     * Delivered on the main thread. It reloads from the start, the same as a pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewRecord(NewCommonRecordEvent event) {
        viewModel.loadNewCommonRecordFile(0);
    }

    @Override
    protected void initView() {
        viewBinding.tvStartRecord.setOnClickListener(v -> startRecord());
        adapter = new CommonRecordAdapter(getContext());
        adapter.setListener(this);
        viewBinding.refreshLayout.setEnableRefresh(true);
        viewBinding.refreshLayout.setEnableLoadMore(true);
        // With auto-load off, the next page loads only when the user pulls up.
        viewBinding.refreshLayout.setEnableAutoLoadMore(false);
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                GlobalUtils.ensureStorageAndLogin(requireActivity(), safeHandler, () -> {
                    CommonRecordFragment.this.loadMoreData();
                }, () -> {
                    // On denial nothing gets loaded, so the spinner is finished here or it would
                    // keep spinning.
                    refreshLayout.finishLoadMore();
                    onStoragePermissionDenied();
                });
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                GlobalUtils.ensureStorageAndLogin(requireActivity(), safeHandler, () -> {
                    CommonRecordFragment.this.loadNewData();
                }, () -> {
                    refreshLayout.finishRefresh();
                    onStoragePermissionDenied();
                });
            }
        });
        viewBinding.recyclerview.setEmptyView(viewBinding.emptyView);
        viewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.recyclerview.setAdapter(adapter);

        viewBinding.adview.init(this);
    }

    void onStoragePermissionDenied() {
        ToastUtils.showToast("未授权手机存储权限，无法加载录音数据");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        GlobalUtils.ensureStorageAndLogin(this, safeHandler, () -> {
            // The first load uses Integer.MAX_VALUE as its cursor, the same value loadMoreData
            // uses when the list is empty.
            viewModel.loadMoreCommonRecordFile(Integer.MAX_VALUE);
        }, this::onStoragePermissionDenied);
    }

    private void loadNewData() {
        viewModel.loadNewCommonRecordFile(0);
    }

    private void loadMoreData() {
        // The cursor is the id of the last row shown. If that row has id 42, the page that follows
        // id 42 is requested.
        List<RecordFile> list = adapter.getList();
        if (list.size() > 0) {
            viewModel.loadMoreCommonRecordFile(list.get(list.size() - 1).getId());
        } else {
            viewModel.loadMoreCommonRecordFile(Integer.MAX_VALUE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_RECORD_AUDIO) {
            if (resultCode == Activity.RESULT_OK) {
                // recordSaveFile is set only in startRecord's success callback and is not kept
                // across recreation. When it is null, the result is ignored.
                if (recordSaveFile != null) {
                    File f = PathUtils.newPackageDirFile("record", ".wav");
                    // The temp recording is moved into the package "record" directory as a .wav
                    // file. If the move fails, nothing is written to the database.
                    if (recordSaveFile.renameTo(f)) {
                        viewModel.saveCommonRecordFile(f);
                    } else {
                        ToastUtils.showToast("录音保存失败");
                    }
                }
            } else {
                ToastUtils.showToast("用户取消录音");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    File recordSaveFile;

    private void startRecord() {
        // Login is checked first, then permissions. Recording starts only once storage and
        // microphone access are all granted.
        GlobalUtils.ensureLogin(requireActivity(), safeHandler, () -> {
            PermissionRequest.of(this)
                    .setAllPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                    .setTitle("录音权限说明")
                    .setPermissionDesc("存储权限：存储录音文件\n麦克风权限：录音使用")
                    .setSuccessCallback(() -> {
                        // Each recording gets a new temp file. The recorder writes to this path
                        // and onActivityResult moves it.
                        recordSaveFile = PathUtils.newTempFile(getContext(),".wav");
                        AndroidAudioRecorder.with(this)
                                .setFilePath(recordSaveFile.getAbsolutePath())
                                .setColor(ContextCompat.getColor(getContext(), R.color.primary))
                                .setRequestCode(REQUEST_RECORD_AUDIO)
                                .setSource(AudioSource.MIC)
                                .setChannel(AudioChannel.STEREO)
                                .setSampleRate(AudioSampleRate.HZ_16000)
                                .setAutoStart(true)
                                .setKeepDisplayOn(true)
                                .recordFromFragment();
                    }).requestPermission();
        });
    }

    @Override
    public void onDestroy() {
        // Playback is stopped before the fragment goes away.
        adapter.stopMp3();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void shareClicked(RecordFile recordFile, RvCommonRecordBinding rvViewBinding, int position) {
        // Sharing depends on the CALL_RECORDING feature being free or usable. Otherwise the
        // membership prompt is shown.
        if (CacheUtils.isFreeOrCanUse(FeatureEnum.CALL_RECORDING)) {
            String path = recordFile.getFilePath();
            ShareFileUtils.shareFile(getContext(), path, "application/octet-stream");
        } else {
            VipUtils.showBuyVipTip(getContext(),
                    "温馨提示",
                    "只有会员才可以分享录音文件，立即购买会员？",
                    FeatureEnum.CALL_RECORDING);
        }
    }

    @Override
    public void remarkClicked(RecordFile recordFile, RvCommonRecordBinding rvViewBinding, int position) {
        DlgEditTitleBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dlg_edit_title, null, false);
        new AlertDialog.Builder(getContext())
                .setTitle("备注标题")
                .setView(dialogBinding.getRoot())
                .setCancelable(true)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    String newName = dialogBinding.tvTitle.getText().toString();
                    // The text is not trimmed, so a title of only spaces is accepted. An empty
                    // title leaves the record unchanged.
                    if (TextUtils.isEmpty(newName)) {
                        ToastUtils.showToast("标题不能为空");
                        return;
                    }
                    recordFile.setTitle(newName);
                    // The position is stored before the update so the update observer redraws this
                    // row.
                    updateItemPosition = position;
                    viewModel.updateRecordFile(recordFile);
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void deleteClicked(RecordFile recordFile, RvCommonRecordBinding rvViewBinding, int position) {
        viewModel.removeRecordFile(recordFile);
    }

    int updateItemPosition = 0;
}
