/*
 * Shows the saved call recordings in a list and lets the user start a call, share a recording,
 * give it a note, change its number or delete it. The view model's LiveData streams feed the
 * adapter: loadMore results are appended, while newly saved or newly loaded files are inserted at
 * index 0. The first load runs in onActivityCreated, and only after storage access and login are
 * ensured. Recordings added or deleted elsewhere arrive as AdapterEvent posts on the EventBus. The
 * edit dialogs store a row index in updateItemPosition, which the update observer later reads.
 */
package com.solneto.phonerecording.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.db.RecordedFile;
import com.solneto.phonerecording.core.event.AdapterEvent;
import com.solneto.phonerecording.databinding.DlgEditTitleBinding;
import com.solneto.phonerecording.databinding.FragmentCallRecordBinding;
import com.solneto.phonerecording.databinding.RvCallRecordBinding;
import com.solneto.phonerecording.utils.GlobalUtils;
import com.solneto.xbqcore.base.BaseFragment;
import com.solneto.xbqcore.constants.FeatureEnum;
import com.solneto.xbqcore.utils.CacheUtils;
import com.solneto.xbqcore.utils.Linq;
import com.solneto.xbqcore.utils.LogUtils;
import com.solneto.xbqcore.utils.PermissionRequest;
import com.solneto.xbqcore.utils.SafeHandler;
import com.solneto.xbqcore.utils.ShareFileUtils;
import com.solneto.xbqcore.utils.ToastUtils;
import com.solneto.xbqcore.utils.VipUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solneto.phonerecording.Navigations;

@Route(path = Navigations.PHONERECORDING_FRAG_CALL_RECORD)
public class CallRecordFragment extends BaseFragment<FragmentCallRecordBinding, CallRecordViewModel> implements CallRecordAdapter.CallRecordListener {
    private static final String TAG = "CallRecordFragment";

    CallRecordAdapter adapter;
    SafeHandler safeHandler;
    /**
     * Row index of the last item sent to the view model for an update. It is written by
     * remarkClicked and editPhoneNumberClick just before their view model call. Only one value is
     * kept, so a second edit made before the first result arrives overwrites it.
     */
    int updateItemPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_call_record;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is created and bound to the fragment lifecycle in onCreate, so it already
        // exists when onActivityCreated and startCallRecord pass it to GlobalUtils.
        safeHandler = new SafeHandler();
        getLifecycle().addObserver(safeHandler);
    }

    @Override
    protected void initObservers() {
        viewModel.saveRecordFileToDbLiveData.observe(this, file -> {
            ToastUtils.showToast("录音保存成功");
            adapter.insertData(0, file);
        });

        viewModel.loadMoreLiveData.observe(this, files -> {
            adapter.addDatas(files);
            viewBinding.refreshLayout.finishLoadMore();
        });

        viewModel.loadNewLiveData.observe(this, files -> {
            adapter.insertDatas(0, files);
            viewBinding.refreshLayout.finishRefresh();
        });

        viewModel.updateRecordFileLiveData.observe(this, file -> {
            // The row is redrawn by the stored index. The file emitted by the view model is not
            // used to find it.
            adapter.notifyItemChanged(updateItemPosition);
        });
    }

    @Override
    protected void initView() {
        viewBinding.tvStartRecord.setOnClickListener(v -> startCallRecord());

        adapter = new CallRecordAdapter(getContext());
        adapter.setListener(this);
        viewBinding.recyclerview.setEmptyView(viewBinding.emptyView);
        viewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.recyclerview.setAdapter(adapter);
        // Both swipe gestures are turned off, so no load is started by pulling the list.
        viewBinding.refreshLayout.setEnableRefresh(false);
        viewBinding.refreshLayout.setEnableLoadMore(false);

        // Registration here is paired with unregister in onDestroy. Events posted between the two
        // calls reach onNewRecord.
        EventBus.getDefault().register(this);
    }

    private void onStoragePermissionDenied() {
        ToastUtils.showToast("未授权手机存储权限，无法加载录音数据");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list stays empty until the storage and login check succeeds. On success, loadMore is
        // called with 0. On denial, only a toast is shown and nothing is loaded.
        GlobalUtils.ensureStorageAndLogin(this, safeHandler,
                () -> viewModel.loadMore(0),
                this::onStoragePermissionDenied);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    private void startCallRecord() {
        GlobalUtils.ensureLogin(requireActivity(), safeHandler, () -> {
            // The permission descriptions from resources are joined one per line and appended to
            // the explanation dialog text.
            String permsString = Linq.of(getResources().getStringArray(R.array.call_record_permission_desc))
                    .stringJoin("\n", str -> str);
            // The success callback opens the dialer only after this whole batch of permissions is
            // granted.
            PermissionRequest.of(this)
                    .setAllPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_PHONE_NUMBERS,
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.PROCESS_OUTGOING_CALLS)
                    .setTitle("去电录音权限说明")
                    .setPermissionDesc("电话录音功能需要使用以下功能：\n" + permsString)
                    .setSuccessCallback(() -> call(""))
                    .requestPermission();
        });
    }

    private void call(String phoneNumber) {
        // An empty number yields the URI "tel:", which opens the dialer with no number filled in.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the adapter is only touched on the UI
     * thread even when the event is posted from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onNewRecord(AdapterEvent event) {
        LogUtils.d(TAG, "onNewRecord called. cmd: " + event.getCmd());

        // For DELETE, the event's files are removed from the adapter's list by equals matching,
        // then the whole list is refreshed. Any other command inserts each file at index 0 in
        // turn. A batch [a, b] therefore ends with b above a.
        if (event.getCmd() == AdapterEvent.CMD.DELETE) {
            adapter.getList().removeAll(event.getFiles());
            adapter.notifyDataSetChanged();
            return;
        }

        for (RecordedFile file : event.getFiles()) {
            adapter.insertData(0, file);
        }
    }

    @Override
    public void shareClicked(RecordedFile file, RvCallRecordBinding binding, int position) {
        // Sharing is allowed only when the CALL_RECORDING feature check passes. Otherwise the
        // membership purchase prompt is shown.
        boolean isCanUse = CacheUtils.isFreeOrCanUse(FeatureEnum.CALL_RECORDING);
        if (isCanUse) {
            String filePath = file.getFile().getAbsolutePath();
            ShareFileUtils.shareFile(getContext(), filePath, "application/octet-stream");
        } else {
            VipUtils.showBuyVipTip(getContext(), "温馨提示", "只有会员才可以分享录音文件，立即购买会员？", FeatureEnum.CALL_RECORDING);
        }
    }

    @Override
    public void remarkClicked(RecordedFile file, RvCallRecordBinding binding, int position) {
        DlgEditTitleBinding dlgBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dlg_edit_title, null, false);
        new AlertDialog.Builder(getContext())
                .setTitle("备注标题").setView(dlgBinding.getRoot())
                .setCancelable(true)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    String title = dlgBinding.tvTitle.getText().toString();
                    // Empty input only shows a toast. The file and updateItemPosition are left
                    // unchanged.
                    if (TextUtils.isEmpty(title)) {
                        ToastUtils.showToast("标题不能为空");
                        return;
                    }

                    // The note is set on the same object the adapter holds, so the row shows the
                    // new note when it is redrawn after the update.
                    file.setNote(title);
                    updateItemPosition = position;
                    viewModel.updateRecordFile(file);
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void editPhoneNumberClick(RecordedFile file, RvCallRecordBinding binding, int position) {
        DlgEditTitleBinding dlgBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dlg_edit_title, null, false);
        new AlertDialog.Builder(getContext())
                .setTitle("编辑号码").setView(dlgBinding.getRoot())
                .setCancelable(true)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    String phoneNumber = dlgBinding.tvTitle.getText().toString();
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ToastUtils.showToast("号码不能为空");
                        return;
                    }

                    // The position is stored before the view model call, so it is already set when
                    // updateRecordFileLiveData emits.
                    updateItemPosition = position;
                    viewModel.updatePhoneNumber(file, phoneNumber, false);
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void deleteClicked(RecordedFile file, RvCallRecordBinding binding, int position) {
        // Playback is stopped first if this row's audio is the current one, and only then is the
        // file removed.
        adapter.stopMp3IfCurrent(binding);
        viewModel.removeRecordFile(file);
    }
}
