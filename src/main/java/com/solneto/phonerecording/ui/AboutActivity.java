/*
 * Screen that shows static app information, registered under a router path so it can be opened by
 * name. On initView it wires the title bar's left button to close the screen, fills the contact
 * and description texts, and starts the embedded ad view. No observers are needed.
 */
package com.solneto.phonerecording.ui;

import android.view.View;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.solneto.phonerecording.R;
import com.solneto.phonerecording.databinding.ActivityAboutBinding;
import com.solneto.xbqcore.base.BaseActivity;
import com.solneto.xbqcore.base.EmptyViewModel;
import com.solneto.xbqcore.constants.SysConfigEnum;
import com.solneto.xbqcore.utils.CacheUtils;
import com.solneto.xbqcore.utils.PublicUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solneto.phonerecording.Navigations;

@Route(path = Navigations.PHONERECORDING_ACT_ABOUT)
public class AboutActivity extends BaseActivity<ActivityAboutBinding, EmptyViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        viewBinding.titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Other title bar actions fall through and are ignored.
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        finish();
                        break;
                }
            }
        });
        // Reads the contact value from cached config by the enum's key and falls back to the fixed
        // literal when the cache has none.
        viewBinding.tvKefuqq.setText("客服QQ："+ CacheUtils.getConfig(SysConfigEnum.KEFU_QQ.getKeyName(),"123456"));
        // The description starts with the app name reported at runtime, so it follows whatever
        // label the app is built with.
        viewBinding.tvAppDesc.setText(PublicUtils.getAppName()+"是一款专业录音软件，本软件提供现场录音和通话录音功能，录音效果好，声音清晰，文件占用空间小，同时提供加密录音文件功能。\n" +
                "为保证用户隐私，录音文件只保存在用户手机本地，用户可随时删除。");
        // The string identifies this screen to the ad view; the activity is passed as host.
        viewBinding.adview.init("AboutActivity",this);
    }

    @Override
    protected void initObservers() {

    }
}
