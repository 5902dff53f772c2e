package com.solneto.xbqcore.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solneto.xbqcore.constants.FeatureEnum;
import com.solneto.xbqcore.net.common.vo.LoginVO;
import com.solneto.xbqcore.net.common.vo.UserFeatureVO;
import com.solneto.xbqcore.net.common.vo.UserPassword;
import com.solneto.xbqcore.utils.gson.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheUtils {

    private static final String KEY_CONFIGS = "configs";
    private static final String KEY_LOGIN_DATA = "login_data";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PASSWORD = "password";

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("xbqcore_cache", Context.MODE_PRIVATE);
    }

    //region 配置
    public static void setConfigs(Map<String, String> configs) {
        sp.edit().putString(KEY_CONFIGS, GsonUtil.toJson(configs)).apply();
    }

    private static Map<String, String> getConfigs() {
        String json = sp.getString(KEY_CONFIGS, "");
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        return GsonUtil.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public static String getConfig(String key, String defaultValue) {
        return MapUtils.of(getConfigs()).getConfig(key, defaultValue);
    }

    public static int getConfigInt(String key, int defaultValue) {
        return MapUtils.of(getConfigs()).getConfigInt(key, defaultValue);
    }

    /**
     * 是否免费(未下发收费配置时按收费处理)
     */
    public static boolean isFree() {
        return MapUtils.of(getConfigs()).isFree();
    }

    public static boolean isFreeOrCanUse(FeatureEnum featureEnum) {
        if (isFree()) {
            return true;
        }
        LoginVO loginData = getLoginData();
        if (loginData == null) {
            return false;
        }
        for (UserFeatureVO userFeature : loginData.getUserFeatures()) {
            if (featureEnum.name().equals(userFeature.getFeature()) && userFeature.isValid()) {
                return true;
            }
        }
        return false;
    }
    //endregion

    //region 登录信息
    public static void setLoginData(LoginVO loginData) {
        sp.edit()
                .putString(KEY_LOGIN_DATA, GsonUtil.toJson(loginData))
                .putString(KEY_TOKEN, loginData.getToken())
                .apply();
    }

    public static LoginVO getLoginData() {
        String json = sp.getString(KEY_LOGIN_DATA, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.fromJson(json, LoginVO.class);
    }

    public static void setUserFeatures(List<UserFeatureVO> userFeatures) {
        LoginVO loginData = getLoginData();
        if (loginData != null) {
            loginData.setUserFeatures(userFeatures);
            setLoginData(loginData);
        }
    }

    public static String getToken() {
        return sp.getString(KEY_TOKEN, "");
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static String getUserName() {
        LoginVO loginData = getLoginData();
        return loginData == null ? "" : loginData.getUserName();
    }

    public static void setUserNamePassword(String userName, String password) {
        sp.edit().putString(KEY_USER_NAME, userName).putString(KEY_PASSWORD, password).apply();
    }

    public static UserPassword getUserPassword() {
        String userName = sp.getString(KEY_USER_NAME, "");
        String password = sp.getString(KEY_PASSWORD, "");
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            return null;
        }
        return new UserPassword(userName, password);
    }

    public static void exitLogin() {
        sp.edit()
                .remove(KEY_LOGIN_DATA)
                .remove(KEY_TOKEN)
                .remove(KEY_USER_NAME)
                .remove(KEY_PASSWORD)
                .apply();
    }
    //endregion
}
