/*
 * Wraps a string-to-string configuration map and reads values from it as strings, numbers,
 * booleans or Gson-parsed objects, falling back to a caller default. A missing key yields the
 * default, and each numeric getter also returns its default when parsing throws. The wrapper holds
 * the caller's map, so later changes to that map are seen by every getter.
 */
package com.solneto.xbqcore.utils;

import android.text.TextUtils;
import android.util.Log;

import com.solneto.xbqcore.constants.SysConfigEnum;
import com.solneto.xbqcore.utils.gson.GsonUtil;

import java.lang.reflect.Type;
import java.util.Map;

public class MapUtils {

    private Map<String,String> map;

    private MapUtils(Map<String, String> map) {
        this.map = map;
    }

    public static MapUtils of(Map<String,String> map){
        return new MapUtils(map);
    }

    /**
     * 是否免费
     * @return
     */
    public boolean isFree(){
        // A missing key gives the default true, so isFree is false; a stored "false" gives true.
        return !getConfigBoolean(SysConfigEnum.IS_CHARGE.getKeyName(),true);
    }

    /**
     * 获取指定类型的对象
     * @param key
     * @param clazz
     * @param <T>
     * @return
     */
    public <T> T getObj(String key, Class<T> clazz){
        String json = getConfig(key, "");
        // TextUtils.isEmpty covers both a blank string and a null stored under a present key, so
        // either returns null without calling Gson.
        if(!TextUtils.isEmpty(json)){
            return GsonUtil.fromJson(json, clazz);
        }
        return null;
    }

    public <T> T getObj(String key, Type typeOfT){
        String json = getConfig(key, "");
        if(!TextUtils.isEmpty(json)){
            return GsonUtil.fromJson(json, typeOfT);
        }
        return null;
    }

    /**
     * 获取配置
     * 不存在时返回 defaultValue
     * @param key
     * @return
     */
    public String getConfig(String key,String defaultValue){
        // containsKey is checked, not the result of get, so a key stored with a null value returns
        // null instead of defaultValue.
        if(map.containsKey(key)){
            String value = map.get(key);
            return value;
        }
        return defaultValue;
    }

    /**
     * 获取整型配置
     * 解析失败时返回 defaultValue
     * @param key
     * @return
     */
    public int getConfigInt(String key, int defaultValue) {
        int value = defaultValue;
        try {
            // A missing key turns the default into text and parses it back, e.g. 5 becomes "5"
            // then 5. A non-numeric, null or out-of-range value such as "3000000000" throws and is
            // caught, leaving defaultValue.
            value = Integer.valueOf(getConfig(key, String.valueOf(defaultValue)));
        }catch (Exception e){
            Log.e("lhp",e.getMessage(),e);
        }

        return value;
    }

    public long getConfigLong(String key, long defaultValue) {
        long value = defaultValue;
        try {
            value = Long.valueOf(getConfig(key, String.valueOf(defaultValue)));
        }catch (Exception e){
            Log.e("lhp",e.getMessage(),e);
        }

        return value;
    }

    public double getConfigDouble(String key, double defaultValue) {
        double value = defaultValue;
        try {
            value = Double.valueOf(getConfig(key, String.valueOf(defaultValue)));
        }catch (Exception e){
            Log.e("lhp",e.getMessage(),e);
        }

        return value;
    }

    public boolean getConfigBoolean(String key,boolean defaultValue){
        boolean value = defaultValue;
        try {
            // Boolean.valueOf does not throw: it gives true only for "true" in any letter case, so
            // "1", "yes" or a stored null all read as false.
            value = Boolean.valueOf(getConfig(key, String.valueOf(defaultValue)));
        }catch (Exception e){
            Log.e("lhp",e.getMessage(),e);
        }
        return value;
    }

}
