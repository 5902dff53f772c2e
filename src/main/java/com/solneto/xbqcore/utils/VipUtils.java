/*
 * Shows two membership dialogs. One asks the user to buy a membership and, on confirmation, opens
 * the product list for a feature. The other takes an order number and sends it to a common API
 * service in the background step of a SafeHandler chain. Back in the UI step it stores the
 * returned user features in CacheUtils. The purchase prompt is not cancelable, so the user must
 * pick one of its two buttons.
 */
package com.solneto.xbqcore.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.solneto.xbqcore.R;
import com.solneto.xbqcore.constants.FeatureEnum;
import com.solneto.xbqcore.net.DataResponse;
import com.solneto.xbqcore.net.HttpUtils;
import com.solneto.xbqcore.net.common.CommonApiService;
import com.solneto.xbqcore.net.common.dto.MergeFeatureFromOrderDto;
import com.solneto.xbqcore.net.common.vo.UserFeatureVO;

import java.util.List;

public class VipUtils {

    public static void showBuyVipTip(
            Context context,
            String title,
            String subTitle,
            FeatureEnum featureEnum,
            String productsTitle,
            String tag) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(subTitle)
                .setNegativeButton("再看看", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("购买会员", (dialog, which) -> {
                    dialog.dismiss();
                    CommonNavigations.goActCommonProductList(featureEnum, productsTitle, tag);
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Shorthand that passes "购买会员" as the product list title and an empty tag.
     */
    public static void showBuyVipTip(
            Context context,
            String title,
            String subTitle,
            FeatureEnum featureEnum) {
        showBuyVipTip(context, title, subTitle, featureEnum, "购买会员", "");
    }

    public static void showRecoverVipDialog(FragmentActivity activity, SafeHandler safeHandler,
                                            Runnable callback) {
        View view = activity.getLayoutInflater().inflate(R.layout.dlg_recover_vip, null, false);
        EditText etOrderNo = view.findViewById(R.id.etOrderNo);
        Button btnRecoverVip = view.findViewById(R.id.btnRecoverVip);
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();
        // The field is read on every tap, so an empty entry only shows a toast and leaves the
        // dialog open for another try.
        btnRecoverVip.setOnClickListener(v -> {
            String orderNo = etOrderNo.getText().toString();
            if (TextUtils.isEmpty(orderNo)) {
                ToastUtils.showToast("请输入商户单号");
                return;
            }
            safeHandler.newChainRunBuilder()
                    .beginOnMulti(() -> HttpUtils.getService(CommonApiService.class)
                            .mergeFeatureFromOrder(new MergeFeatureFromOrderDto(orderNo)))
                    .continueOnUI(rs -> {
                        // The chain passes the earlier step's result on untyped, so this cast
                        // relies on mergeFeatureFromOrder returning this response type.
                        DataResponse<List<UserFeatureVO>> ret = (DataResponse<List<UserFeatureVO>>) rs;
                        // On failure the dialog stays open and the server's message is shown, so
                        // the user can correct the order number and retry.
                        if (ret.success()) {
                            CacheUtils.setUserFeatures(ret.getData());
                            ToastUtils.showToast("会员恢复成功");
                            alertDialog.dismiss();
                            // The callback is optional and runs only after the features are cached
                            // and the dialog is dismissed.
                            if (callback != null) {
                                callback.run();
                            }
                        } else
                            ToastUtils.showToast(ret.getMessage());
                    })
                    .start();
        });
        alertDialog.show();
    }
}
