/*
 * Collects a user name, password and its confirmation, checks them on the device, then asks
 * RegisterViewModel to register. A successful response shows a toast and closes the screen; a
 * failure shows the server message. The register button is enabled only while the consent checkbox
 * is checked, and the agreement link opens a bundled HTML asset in the web view screen.
 */
package com.solneto.xbqcore.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.solneto.xbqcore.R;
import com.solneto.xbqcore.base.BaseActivity;
import com.solneto.xbqcore.databinding.ActivityRegisterBinding;
import com.solneto.xbqcore.net.ApiResponse;
import com.solneto.xbqcore.utils.CommonNavigations;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = CommonNavigations.COMMON_ACT_REGISTER)
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, RegisterViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initObservers() {
        // Finishing here returns the user to the screen that opened registration.
        viewModel.registerLiveData.observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (response.success()) {
                    showToast("\u6ce8\u518c\u6210\u529f");
                    RegisterActivity.this.finish();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void initView() {
        viewBinding.titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    RegisterActivity.this.finish();
                }
            }
        });

        viewBinding.tvRegister.setOnClickListener(it -> {
            register();
        });
        // Opens a file from the app assets with null extra data, so the web page receives no data
        // object.
        viewBinding.tvViewUserAgreement.setOnClickListener(it -> CommonNavigations.goActWebview("file:///android_asset/user_agreement.html", "\u7528\u6237\u534f\u8bae", null));
        // The button state follows each checkbox change; its state before the first change comes
        // from the layout.
        viewBinding.cbConsent.setOnCheckedChangeListener((checkbox, checked) -> viewBinding.tvRegister.setEnabled(checked));
    }

    private void register() {
        // All three inputs are trimmed, so leading and trailing spaces are ignored; "abc " and
        // "abc" count as the same password.
        String username = viewBinding.etUserName.getText().toString().trim();
        String password = viewBinding.etPassword.getText().toString().trim();
        String confirmPassword = viewBinding.etConfirmPassword.getText().toString().trim();

        // Checks run in order, and the first failure shows a toast and returns without a request;
        // an empty confirmation with a non-empty password fails the match check.
        if (TextUtils.isEmpty(username)) {
            showToast("\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (!password.equals(confirmPassword)) {
            showToast("\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4");
            return;
        }
        viewModel.register(username, password);
    }
}
