/*
 * Shows a list of products to buy, lets the user pick a payment method and enter a phone number,
 * then places an order and runs the Alipay app payment. Pressing pay builds an order request from
 * the checked product; the view model answers through confirmOrderLiveData, whose observer runs
 * the blocking SDK call on a background thread and posts its result map to alipayResultLiveData.
 * Status codes listed in that observer end in a toast, and any other code starts getOrderStatus,
 * which polls the server until the order leaves the pending state. When the order is paid, the
 * cached login data gets the refreshed coin balance and the screen finishes with RESULT_OK. The
 * shouldLoading flag is shared by the polling thread and onDestroy, which clears it to stop the
 * loop.
 */
package com.solneto.xbqcore.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.solneto.xbqcore.R;
import com.solneto.xbqcore.base.AppExecutors;
import com.solneto.xbqcore.base.BaseActivity;
import com.solneto.xbqcore.base.CheckableBean;
import com.solneto.xbqcore.constants.PayTypeEnum;
import com.solneto.xbqcore.constants.SysConfigEnum;
import com.solneto.xbqcore.databinding.ActivityGoldCoinBinding;
import com.solneto.xbqcore.net.ApiResponse;
import com.solneto.xbqcore.net.BaseDto;
import com.solneto.xbqcore.net.DataResponse;
import com.solneto.xbqcore.net.HttpUtils;
import com.solneto.xbqcore.net.common.CommonApiService;
import com.solneto.xbqcore.net.common.dto.ConfirmOrderDto;
import com.solneto.xbqcore.net.common.dto.OrderStatusDto;
import com.solneto.xbqcore.net.common.vo.ConfirmOrderVO;
import com.solneto.xbqcore.net.common.vo.LoginVO;
import com.solneto.xbqcore.net.common.vo.OrderVO;
import com.solneto.xbqcore.net.common.vo.ProductVO;
import com.solneto.xbqcore.utils.CacheUtils;
import com.solneto.xbqcore.utils.Linq;
import com.solneto.xbqcore.utils.PublicUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solneto.xbqcore.utils.CommonNavigations;

@Route(path = CommonNavigations.COMMON_ACT_GOLD_COIN)
public class GoldCoinActivity extends BaseActivity<ActivityGoldCoinBinding, GoldCoinViewModel> {
    /**
     * Created in initView and filled by the product observer with CheckableBean wrappers;
     * confirmOrder reads the checked entry back from it.
     */
    GoldCoinAdapter adapter;
    /**
     * Route extra; when empty, the title bar keeps the text it already has.
     */
    @Autowired
    public String title;
    /**
     * Route extra shown above the product list; when empty, the whole llBuyDesc block is hidden.
     */
    @Autowired
    public String buyDesc;

    //region getLayoutId
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_coin;
    }
    //endregion

    //region initObservers
    @Override
    protected void initObservers() {
        // Each product is wrapped as a CheckableBean and the first one is pre-checked, so pay
        // works without a tap; an empty list checks nothing and confirmOrder then stops with a
        // toast.
        viewModel.productListLiveData.observe(this, new Observer<DataResponse<List<ProductVO>>>() {
            @Override
            public void onChanged(DataResponse<List<ProductVO>> listDataResponse) {
                if (listDataResponse.success()) {
                    List<CheckableBean<ProductVO>> list = Linq.of(listDataResponse.getData())
                            .map(it -> new CheckableBean<ProductVO>(it)).toList();
                    if (list.size() > 0) {
                        list.get(0).setChecked(true);
                    }

                    adapter.addDatas(list);
                } else {
                    showToast(listDataResponse.getMessage());
                }
            }
        });

        viewModel.confirmOrderLiveData.observe(this, new Observer<DataResponse<ConfirmOrderVO>>() {
            @Override
            public void onChanged(DataResponse<ConfirmOrderVO> response) {
                if (response.success()) {
                    // Kept in a field because the Alipay result observer later needs its order
                    // number for getOrderStatus.
                    confirmOrderVO = response.getData();
                    // payV2 blocks until the payment UI returns, so it runs on the network IO
                    // executor; postValue hands the result map back to the main-thread observer.
                    AppExecutors.runNetworkIO(() -> {
                        PayTask alipay = new PayTask(GoldCoinActivity.this);
                        Map<String, String> result = alipay.payV2(confirmOrderVO.getPaymentData(), true);
                        viewModel.alipayResultLiveData.postValue(result);
                    });
                } else {
                    showToast(response.getMessage());
                }
            }
        });

        viewModel.alipayResultLiveData.observe(this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> res) {
                PayResult result = new PayResult(res);
                String resultInfo = result.getResult();// 同步返回需要验证的信息
                String resultStatus = result.getResultStatus();
                // Each status code listed here ends the flow with a toast and no server check.
                if (TextUtils.equals(resultStatus, "4000")) {
                    showToast("\u8ba2\u5355\u652f\u4ed8\u5931\u8d25");
                } else if (TextUtils.equals(resultStatus, "5000")) {
                    showToast("\u91cd\u590d\u8bf7\u6c42");
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    showToast("\u7528\u6237\u53d6\u6d88");
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    showToast("\u7f51\u7edc\u9519\u8bef");
                } else if (TextUtils.equals(resultStatus, "\u5176\u5b83")) {
                    showToast("\u5176\u5b83\u652f\u4ed8\u9519\u8bef");
                }
                // 其余状态向服务端查询订单的实际支付结果
                else {
                    // Relies on confirmOrderVO, which the confirmOrderLiveData observer set before
                    // starting this payment.
                    getOrderStatus(confirmOrderVO.getOrderNo());
                }
            }
        });

        // Hides the dialog shown by getOrderStatus; success returns RESULT_OK to the caller, and
        // failure keeps the screen open with the message.
        viewModel.orderStatusLiveData.observe(GoldCoinActivity.this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse res) {
                hideLoading();
                if (res.success()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showToast(res.getMessage());
                }
            }
        });

    }
    //endregion

    //region initView
    @Override
    protected void initView() {
        // The id comes from the cached config under the WX_APPID key, falling back to "xx" when
        // absent, and passes through PublicUtils.metadata before registration.
        wxService.registerToWx(this, PublicUtils.metadata(CacheUtils.getConfig(SysConfigEnum.WX_APPID.getKeyName(), "xx")));
        //解决键盘遮挡
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 标题
        viewBinding.titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        if (TextUtils.isEmpty(title) == false) {
            viewBinding.titlebar.getCenterTextView().setText(title);
        }

        viewBinding.tvBuyDesc.setText(buyDesc);
        if (TextUtils.isEmpty(buyDesc)) {
            viewBinding.llBuyDesc.setVisibility(View.GONE);
        }

        adapter = new GoldCoinAdapter(this);
        viewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerview.setAdapter(adapter);

        // Requested after the adapter exists, because the product observer writes straight into
        // it.
        viewModel.loadProducts();

        viewBinding.flAlipay.setOnClickListener(view -> {
            changePayType(PayTypeEnum.ALIPAY_APP);
        });
        viewBinding.flWxPay.setOnClickListener(view -> {
            changePayType(PayTypeEnum.WXPAY_APP);
        });

        viewBinding.tvbtnPay.setOnClickListener(view -> {
            confirmOrder();
        });
    }
    //endregion

    //region changePayType
    private void changePayType(PayTypeEnum payType) {
        // confirmOrder reads this field, so the choice takes effect at the next pay tap; only the
        // two known types swap the checkmark images.
        this.payType = payType;
        if (payType == PayTypeEnum.WXPAY_APP) {
            viewBinding.ivAlipayCheckbox.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_round_unchecked));
            viewBinding.ivWxPayCheckbox.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_round_checked));
        } else if (payType == PayTypeEnum.ALIPAY_APP) {
            viewBinding.ivAlipayCheckbox.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_round_checked));
            viewBinding.ivWxPayCheckbox.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_round_unchecked));
        }
    }
    //endregion

    //region confirmOrder
    PayTypeEnum payType = PayTypeEnum.ALIPAY_APP;

    private void confirmOrder() {
        // Checks run in order: a non-blank phone first, then a checked product; the first failure
        // shows a toast and returns without any request.
        String phone = viewBinding.etContactPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("\u8bf7\u586b\u5199\u624b\u673a\u53f7\u7801");
            return;
        }

        CheckableBean<ProductVO> product = Linq.of(adapter.getList()).first(it -> it.isChecked());
        if (product == null) {
            showToast("\u8bf7\u9009\u62e9\u5546\u54c1");
            return;
        }
        // The last two arguments are fixed at BigDecimal.ZERO and an empty string; getPayDesc adds
        // the installed-app text.
        ConfirmOrderDto confirmOrder = new ConfirmOrderDto(product.getData().getSku(), payType, phone, getPayDesc(), BigDecimal.ZERO, "");

        // Only ALIPAY_APP sends an order request here; other pay types leave without a request.
        switch (payType) {
            case ALIPAY_APP:
                aliAppPay(confirmOrder);
                break;
            default:
                break;
        }
    }
    //endregion

    //region aliAppPay
    WxService wxService = new WxService();
    //支付宝支付
    ConfirmOrderVO confirmOrderVO;

    /**
     * The pay type is passed next to the request object, which already holds it.
     */
    private void aliAppPay(ConfirmOrderDto confirmOrder) {
        viewModel.confirmOrder(payType, confirmOrder);
    }
    //endregion

    //region 轮询充值结果
    AtomicBoolean shouldLoading = new AtomicBoolean(true);

    private void getOrderStatus(String orderNo) {
        // The dialog stays up until the orderStatus observer hides it.
        showLoading("\u6e29\u99a8\u63d0\u793a", "\u6b63\u5728\u540c\u6b65\u652f\u4ed8\u6570\u636e,\u8bf7\u7a0d\u540e...", false);
        CommonApiService service = HttpUtils.getService(CommonApiService.class);
        // Reset before each poll, because an earlier poll that ended left it false.
        shouldLoading.set(true);
        AppExecutors.runNetworkIO(() -> {

            // Each pass makes one blocking status request; the loop ends only when a final status
            // clears the flag or onDestroy does.
            while (shouldLoading.get()) {
                DataResponse<OrderVO> orderStatusResponse = service.orderStatus(new OrderStatusDto(orderNo));

                if (orderStatusResponse.success()) {
                    //待支付(那需要一直死循环)_已支付和已取消
                    switch (orderStatusResponse.getData().getPayStatus()) {
                        // Waits 3000 ms before the next query; an interrupt is only printed and
                        // the loop goes on.
                        case PENDING:
                            try {
                                //不能中断进程,阻塞
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            break;
                        // Stops the loop, then fetches the new coin balance and writes it into the
                        // cached LoginVO before posting ok, so screens reading the cache see the
                        // new count.
                        case PAID: {
                            shouldLoading.set(false);
                            DataResponse<Integer> response = service.userGoldCoin(new BaseDto());
                            if (response.success()) {
                                LoginVO user = CacheUtils.getLoginData();
                                user.setGoldCoin(response.getData());
                                CacheUtils.setLoginData(user);
                                viewModel.orderStatusLiveData.postValue(ApiResponse.ok());
                            } else {
                                Log.d("lhp", "\u83b7\u53d6\u91d1\u5e01\u51fa\u9519");
                                viewModel.orderStatusLiveData.postValue(ApiResponse.fail("\u652f\u4ed8\u6210\u529f,\u83b7\u53d6\u4fe1\u606f\u51fa\u9519,\u8bf7\u91cd\u542f\u8f6f\u4ef6"));
                            }
                            break;
                        }
                        // Refunded and closed orders stop polling and post a failure, which the
                        // observer shows as a toast.
                        case REFUNDED:
                            shouldLoading.set(false);
                            viewModel.orderStatusLiveData.postValue(ApiResponse.fail( "\u5df2\u9000\u6b3e"));
                            break;
                        case CLOSED:
                            shouldLoading.set(false);
                            viewModel.orderStatusLiveData.postValue(ApiResponse.fail( "\u4ea4\u6613\u5df2\u5173\u95ed"));
                            break;
                        default:
                            break;
                    }
                }
            }

        });
    }
//endregion

    private String toQueryParam(ConfirmOrderDto confirmOrder) {
        // Builds a URL query string: the cached token comes first, then each public field as
        // name=value, UTF-8 URL-encoded and joined with "&". For example, two fields a="x y" and
        // b="1" give "token=…&a=x+y&b=1".
        Field[] fields = confirmOrder.getClass().getFields();
        List<String> strings = new ArrayList<>();
        try {
            strings.add("token=" + URLEncoder.encode(CacheUtils.getToken(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (Field field : fields) {
            try {
                String value = field.get(confirmOrder).toString();
                strings.add(field.getName() + "=" + URLEncoder.encode(value, "utf-8"));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return Linq.of(strings).join("&");
    }

    /**
     * Returns two fixed phrases chosen by whether each of the two package names is installed, so
     * four results are possible; confirmOrder sends this text with the order.
     */
    private String getPayDesc() {
        StringBuffer pay = new StringBuffer();
        if (!PublicUtils.checkApkExist("com.eg.android.AlipayGphone")) {
            pay.append("\u65e0\u652f\u4ed8\u5b9d\uff1b");
        } else {
            pay.append("\u6709\u652f\u4ed8\u5b9d\uff1b");
        }
        if (!PublicUtils.checkApkExist("com.tencent.mm")) {
            pay.append("\u65e0\u5fae\u4fe1\u3002");
        } else {
            pay.append("\u6709\u5fae\u4fe1\u3002");
        }
        return pay.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the polling thread leave its loop at the next check, after any 3000 ms sleep,
        // instead of polling after the screen is gone.
        shouldLoading.set(false);
    }
}
