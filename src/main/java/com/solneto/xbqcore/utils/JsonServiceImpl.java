package com.solneto.xbqcore.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.solneto.xbqcore.utils.gson.GsonUtil;

import java.lang.reflect.Type;

/**
 * ARouter 的 withObject / @Autowired Object 需要的序列化服务
 */
@Route(path = "/common/service/json")
public class JsonServiceImpl implements SerializationService {
    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return GsonUtil.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return GsonUtil.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return GsonUtil.fromJson(input, clazz);
    }
}
