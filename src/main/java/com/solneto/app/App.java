package com.solneto.app;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solneto.phonerecording.PhoneRecordingModule;
import com.solneto.xbqcore.utils.LogUtils;
import com.solneto.xbqcore.utils.UtilInitial;

import java.lang.reflect.Method;

public class App extends Application {
    //arouter-compiler 生成的路由表（arouter-api 自带的与本应用的）
    private static final String[] ROUTE_TABLES = {"Root$$arouterapi", "Providers$$arouterapi", "Root$$app", "Providers$$app"};

    @Override
    public void onCreate() {
        super.onCreate();
        UtilInitial.init(this);
        initRouter();
        PhoneRecordingModule.getInstance().onApplicationCreate(this);
    }

    private void initRouter() {
        //没有 arouter-register 插件时 ARouter 只能扫描 dex 找路由表，这里像插件一样直接登记
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        ARouter.init(this);
    }
}
