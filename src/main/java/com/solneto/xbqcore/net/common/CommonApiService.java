package com.solneto.xbqcore.net.common;

import com.solneto.xbqcore.BuildConfig;
import com.solneto.xbqcore.net.ApiResponse;
import com.solneto.xbqcore.net.BaseDto;
import com.solneto.xbqcore.net.DataResponse;
import com.solneto.xbqcore.net.common.dto.ConfirmOrderDto;
import com.solneto.xbqcore.net.common.dto.DeleteUserBySelfDto;
import com.solneto.xbqcore.net.common.dto.MergeFeatureFromOrderDto;
import com.solneto.xbqcore.net.common.dto.OrderStatusDto;
import com.solneto.xbqcore.net.common.dto.ProductListDto;
import com.solneto.xbqcore.net.common.dto.RegisterUserDto;
import com.solneto.xbqcore.net.common.vo.ConfirmOrderVO;
import com.solneto.xbqcore.net.common.vo.LoginVO;
import com.solneto.xbqcore.net.common.vo.OrderVO;
import com.solneto.xbqcore.net.common.vo.ProductVO;
import com.solneto.xbqcore.net.common.vo.UserFeatureVO;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CommonApiService {

    @POST(BuildConfig.API_PREFIX + "user/register")
    ApiResponse register(@Body RegisterUserDto dto);

    @POST(BuildConfig.API_PREFIX + "user/login")
    DataResponse<LoginVO> login(@Body RegisterUserDto dto);

    @POST(BuildConfig.API_PREFIX + "user/deleteUserBySelf")
    ApiResponse deleteUserBySelf(@Body DeleteUserBySelfDto dto);

    @POST(BuildConfig.API_PREFIX + "user/features")
    DataResponse<List<UserFeatureVO>> userFeatures(@Body BaseDto dto);

    @POST(BuildConfig.API_PREFIX + "user/goldCoin")
    DataResponse<Integer> userGoldCoin(@Body BaseDto dto);

    @POST(BuildConfig.API_PREFIX + "common/configs")
    DataResponse<Map<String, String>> configs(@Body BaseDto dto);

    @POST(BuildConfig.API_PREFIX + "product/list")
    DataResponse<List<ProductVO>> productList(@Body ProductListDto dto);

    @POST(BuildConfig.API_PREFIX + "product/goldCoinList")
    DataResponse<List<ProductVO>> goldCoinProductList(@Body BaseDto dto);

    @POST(BuildConfig.API_PREFIX + "order/confirm")
    DataResponse<ConfirmOrderVO> confirmOrder(@Body ConfirmOrderDto dto);

    @POST(BuildConfig.API_PREFIX + "order/status")
    DataResponse<OrderVO> orderStatus(@Body OrderStatusDto dto);

    @POST(BuildConfig.API_PREFIX + "order/mergeFeatureFromOrder")
    DataResponse<List<UserFeatureVO>> mergeFeatureFromOrder(@Body MergeFeatureFromOrderDto dto);
}
