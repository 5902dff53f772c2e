/*
 * Runs login, config loading and account self-deletion on the network IO executor, and posts each
 * raw response to its own LiveData for the screen observing it. On success, each call updates
 * CacheUtils before posting, so an observer that reads the cache after a success sees the new
 * state.
 */
package com.solneto.xbqcore.ui;

import androidx.lifecycle.MutableLiveData;

import com.solneto.xbqcore.base.AppExecutors;
import com.solneto.xbqcore.base.BaseViewModel;
import com.solneto.xbqcore.net.ApiResponse;
import com.solneto.xbqcore.net.BaseDto;
import com.solneto.xbqcore.net.DataResponse;
import com.solneto.xbqcore.net.HttpUtils;
import com.solneto.xbqcore.net.common.CommonApiService;
import com.solneto.xbqcore.net.common.dto.DeleteUserBySelfDto;
import com.solneto.xbqcore.net.common.dto.RegisterUserDto;
import com.solneto.xbqcore.net.common.vo.LoginVO;
import com.solneto.xbqcore.utils.CacheUtils;

import java.util.Map;

public class LoginViewModel extends BaseViewModel {
    /**
     * All three are created once in the constructor and filled only through postValue from
     * background threads.
     */
    public final MutableLiveData<DataResponse<LoginVO>> loginLiveData;
    public final MutableLiveData<DataResponse<Map<String, String>>> configsLiveData;
    public final MutableLiveData<ApiResponse> deleteUserBySelfLiveData;


    public LoginViewModel() {
        loginLiveData = new MutableLiveData<>();
        configsLiveData = new MutableLiveData<>();
        deleteUserBySelfLiveData = new MutableLiveData<>();
    }

    /**
     * On success, stores both the entered credentials and the returned LoginVO before posting; a
     * failed response is posted with the cache untouched.
     */
    public void login(final String userName, final String password) {
        AppExecutors.runNetworkIO(() -> {
            CommonApiService service = HttpUtils.getService(CommonApiService.class);
            DataResponse<LoginVO> response = service.login(new RegisterUserDto(userName, password));
            if (response.success()) {
                CacheUtils.setUserNamePassword(userName, password);
                CacheUtils.setLoginData(response.getData());
            }
            loginLiveData.postValue(response);
        });
    }

    /**
     * A successful result replaces the cached config map, which GoldCoinActivity later reads
     * through CacheUtils.getConfig.
     */
    public void getConfigs() {
        AppExecutors.runNetworkIO(() -> {
            CommonApiService service = HttpUtils.getService(CommonApiService.class);
            DataResponse<Map<String, String>> response = service.configs(new BaseDto());
            if (response.success()) {
                CacheUtils.setConfigs(response.getData());
            }
            configsLiveData.postValue(response);
        });
    }

    /**
     * On success, CacheUtils.exitLogin clears the local login before observers hear of it.
     */
    public void deleteUserBySelf(final String password) {
        AppExecutors.runNetworkIO(() -> {
            CommonApiService service = HttpUtils.getService(CommonApiService.class);
            ApiResponse response = service.deleteUserBySelf(new DeleteUserBySelfDto(password));
            if (response.success()) {
                CacheUtils.exitLogin();
            }
            deleteUserBySelfLiveData.postValue(response);
        });
    }
}
