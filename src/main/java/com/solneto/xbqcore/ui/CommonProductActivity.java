/*
 * Shows a product list for one feature and lets the user buy the checked product with the Alipay
 * SDK or through a WeChat mini program. The feature, title and description come in through routing
 * and set up the screen. Alipay orders go through the view model: the server confirms the order,
 * PayTask runs on a background executor, and its result comes back through LiveData. Unless the
 * Alipay status is one of the listed failures, a background loop polls the order status. The loop
 * stops on a final status or when the activity is destroyed, and a paid order refreshes the cached
 * user features before the screen finishes with RESULT_OK.
 */
package com.solneto.xbqcore.ui;

import android.os.Bundle;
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
import com.solneto.xbqcore.constants.FeatureEnum;
import com.solneto.xbqcore.constants.PayTypeEnum;
import com.solneto.xbqcore.constants.SysConfigEnum;
import com.solneto.xbqcore.databinding.ActivityCommonProductBinding;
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
import com.solneto.xbqcore.net.common.vo.UserFeatureVO;
import com.solneto.xbqcore.utils.CacheUtils;
import com.solneto.xbqcore.utils.Linq;
import com.solneto.xbqcore.utils.PublicUtils;
import com.solneto.xbqcore.utils.SafeHandler;
import com.solneto.xbqcore.utils.VipUtils;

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

@Route(path = CommonNavigations.COMMON_ACT_COMMON_PRODUCT_LIST)
public class CommonProductActivity extends BaseActivity<ActivityCommonProductBinding, CommonProductViewModel> {

    WxService wxService = new WxService();
    CommonProductAdapter adapter;
    final String xcxOriginalId="YOUR_MINI_PROGRAM_ORIGINAL_ID";
    /**
     * Registered as a lifecycle observer in onCreate and later handed to the recover-VIP dialog.
     */
    SafeHandler safeHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        safeHandler=new SafeHandler();
        getLifecycle().addObserver(safeHandler);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_product;
    }

    @Override
    protected void initObservers() {
        viewModel.productListLiveData.observe(this, new Observer<DataResponse<List<ProductVO>>>() {
            @Override
            public void onChanged(DataResponse<List<ProductVO>> listDataResponse) {
                if(listDataResponse.success()){
                    // Each product is wrapped in a CheckableBean, and the first one is pre-checked
                    // so that confirmOrder finds a selection without a tap; addDatas is given the
                    // whole list at once.
                    List<CheckableBean<ProductVO>> list = Linq.of(listDataResponse.getData()).map(s -> new CheckableBean<>(s)).toList();
                    if(list.size()>0){
                        list.get(0).setChecked(true);
                    }
                    adapter.addDatas(list);
                }else {
                    showToast(listDataResponse.getMessage());
                }
            }
        });

        viewModel.confirmOrderLiveData.observe(this, new Observer<DataResponse<ConfirmOrderVO>>() {
            @Override
            public void onChanged(DataResponse<ConfirmOrderVO> response) {
                if(response.success()){
                    // The confirmed order is kept in a field because the Alipay result observer
                    // later needs its order number to poll the server.
                    confirmOrderVO=response.getData();
                    // payV2 blocks until the payment flow returns, so it runs on the network
                    // executor. postValue hands the result map back to the main thread, where the
                    // alipayResultLiveData observer handles it.
                    AppExecutors.runNetworkIO(()->{
                        PayTask alipay = new PayTask(CommonProductActivity.this);
                        Map<String, String> result = alipay.payV2(confirmOrderVO.getPaymentData(), true);
                        viewModel.alipayResultLiveData.postValue(result);
                    });
                }else{
                    showToast(response.getMessage());
                }
            }
        });

        viewModel.alipayResultLiveData.observe(this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> resultMap) {
                // Each listed status code only shows its own toast. Any status not listed falls
                // through to server polling, so the order state is decided by the server rather
                // than by the client result.
                PayResult payResult = new PayResult(resultMap);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "4000")) {
                    showToast("订单支付失败");
                } else if (TextUtils.equals(resultStatus, "5000")) {
                    showToast("重复请求");
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    showToast("用户取消");
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    showToast("网络错误");
                } else if (TextUtils.equals(resultStatus, "其它")) {
                    showToast("其它支付错误");
                } else {
                    // 其余状态向服务端查询订单结果
                    getOrderStatus(confirmOrderVO.getOrderNo());
                }
            }
        });

        viewModel.orderStatusLiveData.observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // Closes the loading dialog opened by getOrderStatus. A success result reports
                // RESULT_OK to the caller and closes the screen.
                hideLoading();
                if(response.success()){
                    setResult(RESULT_OK);
                    finish();
                }else{
                    showToast(response.getMessage());
                }
            }
        });
    }

    @Autowired
    public String featureName;
    @Autowired
    public String title;
    @Autowired
    public String buyDesc;
    /**
     * Set by the confirmOrderLiveData observer and read when the Alipay result arrives; it holds
     * the most recent confirmed order.
     */
    ConfirmOrderVO confirmOrderVO;
    @Override
    protected void initView() {
        String appid = CacheUtils.getConfig(SysConfigEnum.WX_APPID.getKeyName(), "");
        wxService.registerToWx(this, appid);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        viewBinding.titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        // valueOf throws NullPointerException when featureName is null and
        // IllegalArgumentException for an unknown name. Both leave fe null, so the screen toasts
        // and finishes before any view setup.
        FeatureEnum fe = null;
        try {
            fe = FeatureEnum.valueOf(featureName);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
        if(fe==null){
            showToast("feature不存在");
            finish();return;
        }
        // An empty title falls back to a purchase label built from the feature's description. An
        // empty buyDesc hides its whole row.
        if(TextUtils.isEmpty(title)){
            title="购买"+fe.getDesc();
        }
        viewBinding.titlebar.getCenterTextView().setText(title);
        viewBinding.tvBuyDesc.setText(buyDesc);
        if(TextUtils.isEmpty(buyDesc)){
            viewBinding.llBuyDesc.setVisibility(View.GONE);
        }


        //界面
        adapter=new CommonProductAdapter(this);
        viewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerview.setAdapter(adapter);
        viewModel.loadProducts(fe);

        viewBinding.flAlipay.setOnClickListener(v->changePayType(PayTypeEnum.ALIPAY_APP));
        viewBinding.flWxPay.setOnClickListener(v->changePayType(PayTypeEnum.WXPAY_APP));
        viewBinding.tvbtnPay.setOnClickListener(v->confirmOrder());
        viewBinding.btnRecoverVip.setOnClickListener(s-> VipUtils.showRecoverVipDialog(this,safeHandler,()->afterRecoverVip()));
    }

    private void afterRecoverVip() {
        finish();
    }

    /**
     * Alipay is the default, so confirmOrder takes the Alipay path until the WeChat row is tapped.
     */
    PayTypeEnum payType=PayTypeEnum.ALIPAY_APP;
    /**
     * Stores the choice read by confirmOrder and swaps the two radio-style checkbox icons so that
     * exactly one shows as checked.
     */
    private void changePayType(PayTypeEnum payType){
        this.payType=payType;
        if(payType==PayTypeEnum.WXPAY_APP){
            viewBinding.ivAlipayCheckbox.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_round_unchecked));
            viewBinding.ivWxPayCheckbox.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_round_checked));
        }else if(payType==PayTypeEnum.ALIPAY_APP){
            viewBinding.ivAlipayCheckbox.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_round_checked));
            viewBinding.ivWxPayCheckbox.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_round_unchecked));
        }
    }

    private void confirmOrder(){
        // A non-blank phone number and a checked product are both required; either missing value
        // shows a toast and nothing is sent.
        String phone = viewBinding.etContactPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            showToast("请填写手机号码");return;
        }
        CheckableBean<ProductVO> checkableBean = Linq.of(adapter.getList()).first(s -> s.isChecked());
        if(checkableBean==null){
            showToast("请选择商品");return;
        }
        // The order carries the checked product's SKU, the chosen pay type, the phone number, a
        // note on which payment apps are installed, BigDecimal.ZERO and an empty string.
        ConfirmOrderDto dto = new ConfirmOrderDto(checkableBean.getData().getSku(), payType, phone
                ,getPayDesc(), BigDecimal.ZERO,"");
        switch (payType){
            case ALIPAY_APP:
                aliAppPay(dto);
                break;
            case WXPAY_APP:
                // For WeChat the pay type is replaced before encoding, so the mini program
                // receives MIAODAO_WXPAY, not WXPAY_APP. The whole order travels as the query
                // string of the mini program's pay page.
                dto.payType = PayTypeEnum.MIAODAO_WXPAY;
                String queryParam = toQueryParam(dto);
                wxService.openMiniProgram(xcxOriginalId,
                        "pages/pay/pay?"+queryParam,2);
                break;
        }
    }

    /**
     * Builds a URL query string from the session token plus every public field of the DTO. Each
     * field becomes name=URL-encoded toString value, and the pairs are joined with "&", e.g.
     * token=t1&sku=A1&payType=MIAODAO_WXPAY. getFields returns only public fields, in no order the
     * JDK guarantees, so the token is the only key with a fixed position.
     */
    private String toQueryParam(ConfirmOrderDto dto){
        Field[] fields = dto.getClass().getFields();
        List<String> list=new ArrayList<>();
        try {
            list.add("token="+ URLEncoder.encode(CacheUtils.getToken(),"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (Field field:fields){
            // A field whose read or encoding throws is logged and skipped, so the string is built
            // from the remaining pairs.
            try {
                String value=field.get(dto).toString();
                list.add(field.getName()+"="+URLEncoder.encode(value,"utf-8"));
            } catch (IllegalAccessException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return Linq.of(list).join("&");
    }

    /**
     * Only starts the server order. The payment itself continues in the confirmOrderLiveData
     * observer once the server responds.
     */
    private void aliAppPay(ConfirmOrderDto dto){
        viewModel.confirmOrder(payType,dto);
    }

    /**
     * 描述本机是否安装了支付宝和微信
     */
    private String getPayDesc(){
        // Produces one of four fixed strings, e.g. "有支付宝；无微信。" when only Alipay's package is
        // found.
        StringBuffer stringBuffer = new StringBuffer();
        if(PublicUtils.checkApkExist("com.eg.android.AlipayGphone")){
            stringBuffer.append("有支付宝；");
        }else{
            stringBuffer.append("无支付宝；");
        }
        if(PublicUtils.checkApkExist("com.tencent.mm")){
            stringBuffer.append("有微信。");
        }else{
            stringBuffer.append("无微信。");
        }
        return stringBuffer.toString();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag makes the polling loop in getOrderStatus exit on its next check, so no
        // further requests are made for a finished screen. A request already in flight still
        // completes.
        shouldLoading.set(false);
    }

    private void getOrderStatus(String orderNo){
        // The flag is set again here because a terminal status from an earlier poll may have
        // cleared it. The dialog is not cancelable, so it stays until the orderStatusLiveData
        // observer hides it.
        shouldLoading.set(true);
        showLoading("温馨提示","正在同步支付数据,请稍后...",false);
        CommonApiService commonApiService=HttpUtils.getService(CommonApiService.class);
        AppExecutors.runNetworkIO(()->{
            // Polls until a terminal status clears the flag or onDestroy does. A PENDING reply
            // waits 3000 ms before the next request, so two pending replies followed by PAID take
            // about six seconds. A failed response or an unlisted status loops again at once with
            // no wait.
            while (shouldLoading.get()){
                DataResponse<OrderVO> orderVODataResponse = commonApiService.orderStatus(new OrderStatusDto(orderNo));
                if(orderVODataResponse.success()){
                    switch (orderVODataResponse.getData().getPayStatus()){
                        case PENDING:
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            break;
                        case PAID:
                            shouldLoading.set(false);
                            // After payment the user's feature list is fetched again and saved
                            // into the cached login data, so feature checks see the new purchase.
                            // If that fetch fails, the user is told to restart even though the
                            // payment went through.
                            DataResponse<List<UserFeatureVO>> userFeatures =commonApiService.userFeatures(new BaseDto());
                            if(userFeatures.success()){
                                LoginVO loginData = CacheUtils.getLoginData();
                                loginData.setUserFeatures(userFeatures.getData());
                                CacheUtils.setLoginData(loginData);
                                viewModel.orderStatusLiveData.postValue(ApiResponse.ok());
                            }else{
                                Log.d("dev", "获取功能出错");
                                viewModel.orderStatusLiveData.postValue(ApiResponse.fail("支付成功,获取信息出错,请重启软件"));
                            }

                            break;
                        case REFUNDED:
                            shouldLoading.set(false);
                            viewModel.orderStatusLiveData.postValue(ApiResponse.fail("已退款"));
                            break;
                        case CLOSED:
                            shouldLoading.set(false);
                            viewModel.orderStatusLiveData.postValue(ApiResponse.fail("交易已关闭"));
                            break;
                    }
                }
            }
        });
    }

    /**
     * 是否应该同步接口
     */
    AtomicBoolean shouldLoading=new AtomicBoolean(true);

}
