/*
 * Shows the page named by the url route extra in a WebView with JavaScript enabled, under a title
 * bar whose left button closes the screen. JsInterface holds an app name, a metadata value and an
 * optional data object, and exposes them to page scripts through methods marked
 * @JavascriptInterface.
 */
package com.solneto.xbqcore.ui;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.solneto.xbqcore.R;
import com.solneto.xbqcore.base.BaseActivity;
import com.solneto.xbqcore.base.EmptyViewModel;
import com.solneto.xbqcore.databinding.ActivityWebviewBinding;
import com.solneto.xbqcore.utils.PublicUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solneto.xbqcore.utils.CommonNavigations;

@Route(path = CommonNavigations.COMMON_ACT_WEB_VIEW)
public class WebviewActivity extends BaseActivity<ActivityWebviewBinding, EmptyViewModel> {
    @Autowired
    public String title;
    @Autowired
    public String url;
    /**
     * Route extra of any type; RegisterActivity passes null here.
     */
    @Autowired
    public Object data;

    /**
     * js 交互 对象
     */
    public static class JsInterface {
        /**
         * The data field stays null when the two-argument constructor is used.
         */
        private Context mContext;
        private String appName;
        private Object data;

        public JsInterface(Context context, String appName) {
            this.mContext = context;
            this.appName = appName;
        }

        public JsInterface(Context context, String appName, Object data) {
            this.mContext = context;
            this.appName = appName;
            this.data = data;
        }

        @JavascriptInterface
        public String getAppName() {
            return this.appName;
        }

        @JavascriptInterface
        public String getCompany() {
            // Read from metadata under the "COMPANY" key on every call, not stored in the object.
            return PublicUtils.metadata("COMPANY");
        }

        @JavascriptInterface
        public Object getData() {
            // Returned as given to the constructor, or null after the two-argument constructor.
            return this.data;
        }
    }

    @Override
    protected void initView() {
        // Set without an empty check, so any text the title bar already had is always replaced.
        viewBinding.titlebar.getCenterTextView().setText(title);
        viewBinding.titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    WebviewActivity.this.finish();
                }
            }
        });

        // JavaScript is enabled before loading so that scripts on the first page can run.
        viewBinding.webview.getSettings().setJavaScriptEnabled(true);
        viewBinding.webview.loadUrl(url);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * The empty view model publishes no LiveData, so there is nothing to observe.
     */
    @Override
    protected void initObservers() {
    }
}
