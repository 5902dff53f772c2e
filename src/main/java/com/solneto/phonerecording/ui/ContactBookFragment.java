package com.solneto.phonerecording.ui;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.ContactBean;
import com.solneto.phonerecording.core.ContactUtils;
import com.solneto.phonerecording.databinding.FragmentContactBookBinding;
import com.solneto.xbqcore.base.BaseFragment;

import java.io.File;

import omrecorder.AudioRecordConfig;
import omrecorder.PullableSource;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solneto.phonerecording.Navigations;

/**
 * Contact list. Tapping call on a row dials the number and stores an outgoing-call record.
 */
@Route(path = Navigations.PHONERECORDING_FRAG_CONTACT_BOOK)
public class ContactBookFragment extends BaseFragment<FragmentContactBookBinding, ContactBookViewModel>
        implements ContactBookAdapter.ContactBookItemListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_book;
    }

    @Override
    protected void initObservers() {
        // Results are appended, and loadContact runs once, from initView.
        viewModel.loadContactLiveData.observe(this, contactBeans -> adapter.addDatas(contactBeans));
    }

    @Override
    protected void initView() {
        viewBinding.titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // The back button closes the host activity, not just this fragment.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    getActivity().finish();
                }
            }
        });

        adapter = new ContactBookAdapter(getContext());
        adapter.setListener(this);
        viewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.recyclerview.setAdapter(adapter);
        viewBinding.recyclerview.setEmptyView(viewBinding.tvEmptyView);
        viewBinding.recyclerview.addItemDecoration(new DividerItemDecoration(getContext(), RecyclerView.VERTICAL));

        viewModel.loadContact(getContext());
    }

    ContactBookAdapter adapter;

    @Override
    public void onCallClick(ContactBean bean) {
        ContactUtils.callPhone(getContext(), bean.getPhone());
        // The record is saved right after the dial request is handed off. Nothing here waits on
        // the call itself.
        viewModel.saveCallOutRecord(bean);
    }

    private File file() {
        return new File(Environment.getExternalStorageDirectory(), "demo.wav");
    }

    private PullableSource mic() {
        return new PullableSource.AutomaticGainControl(
                new PullableSource.NoiseSuppressor(
                        new PullableSource.Default(
                                new AudioRecordConfig.Default(
                                        MediaRecorder.AudioSource.MIC, AudioFormat.ENCODING_PCM_16BIT,
                                        AudioFormat.CHANNEL_IN_MONO, 44100
                                )
                        )
                )
        );
    }
}
