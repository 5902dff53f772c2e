package com.solneto.phonerecording.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.ContactUtils;
import com.solneto.phonerecording.databinding.FragmentDialPlateBinding;
import com.solneto.xbqcore.base.BaseFragment;
import com.solneto.xbqcore.utils.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solneto.phonerecording.Navigations;

/**
 * 拨号盘 界面
 */
@Route(path = Navigations.PHONERECORDING_FRAG_DIAL_PLATE)
public class DialPlateFragment extends BaseFragment<FragmentDialPlateBinding, DialPlateViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dial_plate;
    }

    @Override
    protected void initObservers() {
    }

    @Override
    protected void initView() {
        viewBinding.titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    // The back button closes the host activity, not just this fragment.
                    getActivity().finish();
                }
            }
        });

        // All twelve keys share one handler, which appends the key's own label. Each key's label
        // text is therefore the character entered.
        viewBinding.tvNumber1.setOnClickListener(v -> numberClick(v));
        viewBinding.tvNumber2.setOnClickListener(v -> numberClick(v));
        viewBinding.tvNumber3.setOnClickListener(v -> numberClick(v));
        viewBinding.tvNumber4.setOnClickListener(v -> numberClick(v));
        viewBinding.tvNumber5.setOnClickListener(v -> numberClick(v));
        viewBinding.tvNumber6.setOnClickListener(v -> numberClick(v));
        viewBinding.tvNumber7.setOnClickListener(v -> numberClick(v));
        viewBinding.tvNumber8.setOnClickListener(v -> numberClick(v));
        viewBinding.tvNumber9.setOnClickListener(v -> numberClick(v));
        viewBinding.tvNumber0.setOnClickListener(v -> numberClick(v));
        viewBinding.tvAsterisk.setOnClickListener(v -> numberClick(v));
        viewBinding.tvNumberSign.setOnClickListener(v -> numberClick(v));

        viewBinding.llDeleteNumber.setOnClickListener(v -> deleteNumber());
        viewBinding.llCall.setOnClickListener(v -> callPhone());
    }

    private void callPhone() {
        // The number is trimmed, so input made only of spaces counts as empty and no call is
        // placed.
        String number = viewBinding.tvPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showToast("请输入号码");
            return;
        }
        ContactUtils.callPhone(getContext(), number);
    }

    private void deleteNumber() {
        CharSequence text = viewBinding.tvPhoneNumber.getText();
        // Empty text is left as is. Otherwise the last character is dropped, e.g. "1380" becomes
        // "138".
        if (text.length() > 0) {
            viewBinding.tvPhoneNumber.setText(text.subSequence(0, text.length() - 1));
        }
    }

    private void numberClick(View v) {
        // The key label is trimmed and appended to the end, e.g. pressing "5" after "13" gives
        // "135".
        String number = ((TextView) v).getText().toString().trim();
        viewBinding.tvPhoneNumber.setText(viewBinding.tvPhoneNumber.getText() + number);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindView();
    }

    private void bindView() {
    }
}
