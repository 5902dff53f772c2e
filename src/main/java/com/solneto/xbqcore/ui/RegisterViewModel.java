package com.solneto.xbqcore.ui;

import androidx.lifecycle.MutableLiveData;

import com.solneto.xbqcore.base.AppExecutors;
import com.solneto.xbqcore.base.BaseViewModel;
import com.solneto.xbqcore.net.ApiResponse;
import com.solneto.xbqcore.net.HttpUtils;
import com.solneto.xbqcore.net.common.CommonApiService;
import com.solneto.xbqcore.net.common.dto.RegisterUserDto;

public class RegisterViewModel extends BaseViewModel {
    public final MutableLiveData<ApiResponse> registerLiveData = new MutableLiveData<>();

    public void register(final String userName, final String password) {
        AppExecutors.runNetworkIO(() -> {
            CommonApiService service = HttpUtils.getService(CommonApiService.class);
            registerLiveData.postValue(service.register(new RegisterUserDto(userName, password)));
        });
    }
}
