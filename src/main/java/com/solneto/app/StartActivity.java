package com.solneto.app;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solneto.app.databinding.ActivityStartBinding;
import com.solneto.phonerecording.ModuleConfig;
import com.solneto.phonerecording.Navigations;
import com.solneto.xbqad.XbqAd;
import com.solneto.xbqcore.base.BaseActivity;
import com.solneto.xbqcore.ui.LoginViewModel;
import com.solneto.xbqcore.utils.CommonNavigations;
import com.solneto.xbqcore.utils.PublicUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

@Route(path = Navigations.PHONERECORDING_ACT_START)
public class StartActivity extends BaseActivity<ActivityStartBinding, LoginViewModel> {
    private static final String KEY_AGREE_PRIVACY = "agree_privacy";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        viewBinding.ivAppIcon.setImageResource(getApplicationInfo().icon);
        viewBinding.tvAppName.setText(PublicUtils.getAppName());
        viewBinding.tvAppDesc.setText(R.string.app_desc);
        SharedPreferences sp = getSharedPreferences("start", MODE_PRIVATE);
        if (ModuleConfig.SHOW_PRIVACY_ON_FIRST_BOOT && !sp.getBoolean(KEY_AGREE_PRIVACY, false)) {
            showPrivacy(sp);
        } else {
            viewModel.getConfigs();
        }
    }

    @Override
    protected void initObservers() {
        viewModel.configsLiveData.observe(this, response -> {
            //配置加载失败也进入主界面（不显示广告）
            Map<String, String> configs = response.success() ? response.getData() : new HashMap<>();
            XbqAd.INSTANCE.initAd(this, configs, () -> runOnUiThread(() -> viewBinding.adview.init(() -> {
                goMain();
                return Unit.INSTANCE;
            })));
        });
    }

    private void showPrivacy(SharedPreferences sp) {
        String userAgreement = "《用户协议》";
        String privacy = "《隐私政策》";
        String text = getString(R.string.start_privacy_tip, userAgreement, privacy);
        SpannableString message = new SpannableString(text);
        link(message, text.indexOf(userAgreement), userAgreement.length(), CommonNavigations::goUserAgreement);
        link(message, text.indexOf(privacy), privacy.length(), CommonNavigations::goPrivacy);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("用户协议和隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    sp.edit().putBoolean(KEY_AGREE_PRIVACY, true).apply();
                    viewModel.getConfigs();
                })
                .setNegativeButton("不同意", (d, which) -> finish())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void link(SpannableString text, int start, int length, Runnable onClick) {
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void goMain() {
        if (isFinishing()) {
            return;
        }
        Navigations.goActMain();
        finish();
    }
}
