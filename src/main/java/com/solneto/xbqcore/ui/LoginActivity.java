/*
 * Validates trimmed account and password input, passes it to the view model's login, and reacts to
 * the result delivered through loginLiveData observed in initObservers. On success the returned
 * data is cached, RESULT_OK is set and the activity finishes; otherwise the response message is
 * toasted. The back key and title bar actions do nothing.
 */
package com.solneto.xbqcore.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.solneto.xbqcore.R;
import com.solneto.xbqcore.base.BaseActivity;
import com.solneto.xbqcore.databinding.ActivityLoginBinding;
import com.solneto.xbqcore.net.DataResponse;
import com.solneto.xbqcore.net.common.vo.LoginVO;
import com.solneto.xbqcore.utils.CacheUtils;
import com.solneto.xbqcore.utils.CommonNavigations;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = CommonNavigations.COMMON_ACT_LOGIN)
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initObservers() {
        viewModel.loginLiveData.observe(this, new Observer<DataResponse<LoginVO>>() {
            @Override
            public void onChanged(DataResponse<LoginVO> loginVODataResponse) {
                if (loginVODataResponse.success()) {
                    // Data is cached before finish so the caller handling RESULT_OK can read it.
                    CacheUtils.setLoginData(loginVODataResponse.getData());
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showToast(loginVODataResponse.getMessage());
                }
            }
        });

    }

    @Override
    protected void initView() {
        // 标题
        viewBinding.titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            // Empty body, so no title bar action closes this screen.
            @Override
            public void onClicked(View v, int action, String extra) {
            }
        });

        viewBinding.tvLogin.setOnClickListener(it -> login());
        viewBinding.tvRegister.setOnClickListener(it -> register());
        // Sync happens only on checkbox clicks, so tvLogin's initial state comes from the layout.
        viewBinding.cbAgreePrivacy.setOnClickListener(it -> {
            viewBinding.tvLogin.setEnabled(viewBinding.cbAgreePrivacy.isChecked());
        });
        viewBinding.linkUserAgreement.setOnClickListener(it -> CommonNavigations.goUserAgreement());
    }

    private void login() {
        // Trimming makes whitespace-only input count as empty in the checks below.
        String userName = viewBinding.etUserName.getText().toString().trim();
        String password = viewBinding.etPassword.getText().toString().trim();

        // Each failed check shows a toast and returns before the view model is called.
        if (TextUtils.isEmpty(userName)) {
            showToast("\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        // The result arrives later through loginLiveData, not as a return value.
        viewModel.login(userName, password);
    }

    private void register() {
        CommonNavigations.goActRegister();
    }

    /**
     * Not calling super swallows the back key.
     */
    @Override
    public void onBackPressed() {
        // 登录页屏蔽返回键
    }
}
