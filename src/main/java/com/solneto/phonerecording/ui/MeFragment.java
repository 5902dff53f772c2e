/*
 * Renders the account screen. On each resume it wires click handlers for purchases, sharing,
 * settings, agreements, logout and account deletion, then fills in the user ID, feature list and
 * gold coin count from cached login data. Actions that need an account go through
 * GlobalUtils.ensureLogin with the fragment's lifecycle-bound SafeHandler. Account deletion asks
 * for confirmation, then a password, and hands that to the view model. The observer registered in
 * initObservers reports the result and, on success, opens the login screen.
 */
package com.solneto.phonerecording.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.solneto.phonerecording.Navigations;
import com.solneto.phonerecording.R;
import com.solneto.phonerecording.databinding.FragmentMeBinding;
import com.solneto.phonerecording.utils.GlobalUtils;
import com.solneto.xbqcore.base.BaseFragment;
import com.solneto.xbqcore.constants.FeatureEnum;
import com.solneto.xbqcore.net.common.vo.LoginVO;
import com.solneto.xbqcore.net.common.vo.UserFeatureVO;
import com.solneto.xbqcore.utils.CacheUtils;
import com.solneto.xbqcore.utils.CommonNavigations;
import com.solneto.xbqcore.utils.DialogUtils;
import com.solneto.xbqcore.utils.FormatUtils;
import com.solneto.xbqcore.utils.Linq;
import com.solneto.xbqcore.utils.PublicUtils;
import com.solneto.xbqcore.utils.SafeHandler;
import com.solneto.xbqcore.utils.ShareFileUtils;
import com.solneto.xbqcore.utils.ToastUtils;
import com.solneto.xbqcore.utils.VipUtils;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = Navigations.PHONERECORDING_FRAG_ME)
public class MeFragment extends BaseFragment<FragmentMeBinding, MeViewModel> {

    /**
     * Created in onCreate and passed to every ensureLogin and recover-VIP call, so none of the
     * click handlers may run before onCreate.
     */
    SafeHandler safeHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        safeHandler = new SafeHandler();
        // Registered as a lifecycle observer before any view exists, so it follows the fragment's
        // lifecycle from the start.
        getLifecycle().addObserver(safeHandler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initObservers() {
        // Observed with the fragment as owner. On failure the server message is appended to the
        // toast, and the user stays on this screen.
        viewModel.deleteUserBySelfLiveData.observe(this, response -> {
            if(response.success()){
                ToastUtils.showToast("成功注销账号");
                CommonNavigations.goActLogin();
            } else {
                ToastUtils.showToast("注销失败，" + response.getMessage());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The ad view is initialised with the host activity, which is attached by this point.
        viewBinding.adview.init(requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Binding on every resume re-reads the cache, so login, logout or purchases made on other
        // screens show up on return. Listeners set on earlier resumes are simply replaced.
        bindView();

    }


    private void bindView(){

        viewBinding.flBuyVip.setOnClickListener(v -> buyVip());

        viewBinding.flBuyGoldCoin.setOnClickListener(v -> buyGoldCoin());
        viewBinding.flShareApp.setOnClickListener(v -> shareApp());
        viewBinding.flAbout.setOnClickListener(v -> Navigations.goActAbout());
        viewBinding.flRecorderSetting.setOnClickListener(v -> {
            GlobalUtils.ensureLogin(requireActivity(), safeHandler, () -> {
                Navigations.goActRecorderSetting();
            });
        });
        viewBinding.flUserAgreement.setOnClickListener(v -> CommonNavigations.goUserAgreement());
        viewBinding.flPrivacyPolicy.setOnClickListener(v -> CommonNavigations.goPrivacy());
        viewBinding.btnExitLogin.setOnClickListener(v -> exitLogin());
        viewBinding.btnDeleteUserBySelf.setOnClickListener(v -> deleteUserBySelf());
        viewBinding.llUserInfo.setOnClickListener(v -> {
            // This login prompt is given a "not now" label. After a successful login only the user
            // info section is rebound, not the whole screen.
            GlobalUtils.ensureLogin(requireActivity(), safeHandler, new Runnable() {
                @Override
                public void run() {
                    bindLoginInfo();
                }
            },
                null,
                "暂不登录");
        });
        viewBinding.flRecoverVip.setOnClickListener(v -> {
            GlobalUtils.ensureLogin(requireActivity(), safeHandler, () -> {
                VipUtils.showRecoverVipDialog(requireActivity(), safeHandler, () -> {
                    // After a successful recovery the login info is rebound to show the restored
                    // features.
                    bindLoginInfo();
                });
            });
        });

        viewBinding.tvSoftVersion.setText("v" + PublicUtils.getAppInfo().versionName);

        // In free mode both VIP rows are hidden; otherwise both are shown again, since an earlier
        // resume may have hidden them.
        if(CacheUtils.isFree()){
            viewBinding.flRecoverVip.setVisibility(View.GONE);
            viewBinding.flBuyVip.setVisibility(View.GONE);
        } else {
            viewBinding.flRecoverVip.setVisibility(View.VISIBLE);
            viewBinding.flBuyVip.setVisibility(View.VISIBLE);

        }

        // 绑定登录信息信息
        bindLoginInfo();
    }

    private void bindLoginInfo(){
        // When logged in, the formatted user ID is selectable for copying and the logout and
        // delete buttons appear. Otherwise "未登录" is shown and both buttons are hidden.
        if(CacheUtils.isLogin()){
            viewBinding.tvUserName
                    .setText(
                            "用户ID：" + FormatUtils.formatUserId(CacheUtils.getLoginData().getId())
                    );
            viewBinding.tvUserName.setTextIsSelectable(true);

            viewBinding.btnExitLogin.setVisibility(View.VISIBLE);
            viewBinding.btnDeleteUserBySelf.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvUserName.setText("未登录");
            viewBinding.tvUserName.setTextIsSelectable(false);

            viewBinding.btnExitLogin.setVisibility(View.GONE);
            viewBinding.btnDeleteUserBySelf.setVisibility(View.GONE);
        }

        // The feature and coin lines depend only on whether login data is cached, not on isLogin.
        // For example, null data hides the features and clears the coin text.
        LoginVO loginVO = CacheUtils.getLoginData();
        if(loginVO != null && loginVO.getUserFeatures().size() > 0){
            // Each feature is formatted by UserFeatureVO::formatFeature and joined one per line,
            // so two features give two lines.
            String userFeatureStr = Linq.of(loginVO.getUserFeatures()).stringJoin("\n", UserFeatureVO::formatFeature);
            viewBinding.tvUserFeatures.setText(userFeatureStr);
            viewBinding.tvUserFeatures.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvUserFeatures.setText("");
            viewBinding.tvUserFeatures.setVisibility(View.GONE);
        }
        viewBinding.tvGoldCoin.setText(loginVO == null ? "" : "金币："+loginVO.getGoldCoin());

    }

    private void exitLogin(){
        // The cached login is cleared before navigating, so the login screen starts from a
        // logged-out state. This fragment is not rebound here.
        CacheUtils.exitLogin();
        CommonNavigations.goActLogin();
    }

    private void deleteUserBySelf(){
        GlobalUtils.ensureLogin(requireActivity(), safeHandler, ()->{
            // Deletion takes two dialogs. The confirmation is dismissed before the password dialog
            // opens, and the result arrives later through deleteUserBySelfLiveData.
            DialogUtils.showConfirm(getContext(), "真的要注销账号吗？账号注销后将不再可用。请谨慎操作",
                    (dialog, which) -> {
                        dialog.dismiss();
                        DialogUtils.showEditTextDialog(getContext(), "请输入您的密码", "", "确认删除", (thisDialog, content) -> {
                            // An empty password only shows a toast; no request is sent, and the
                            // dialog is left as it is.
                            if(TextUtils.isEmpty(content)){
                                ToastUtils.showToast("密码不能为空");
                                return;
                            }
                            viewModel.deleteUserBySelf(content);
                        });
                    }
            );
        });

    }

    private void shareApp(){
        ShareFileUtils.shareApkFile(requireContext());
    }

    private void buyGoldCoin(){

        // Buying gold coins needs a login. The empty last argument is passed through unchanged.
        GlobalUtils.ensureLogin(requireActivity(), safeHandler, () -> CommonNavigations.goActGoldCoin("购买金币", ""));
    }

    private void buyVip(){
        // The VIP product list is opened for the call-recording feature, after a login.
        GlobalUtils.ensureLogin(requireActivity(), safeHandler, () ->
            CommonNavigations.goActCommonProductList(FeatureEnum.CALL_RECORDING, "购买会员", "")
        );

    }
}
