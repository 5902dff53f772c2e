/*
 * Wraps the app's default SharedPreferences in a lazily created singleton and stores each value
 * under the name() of a PrefKeys constant. Every write goes through the shared editor field in
 * three steps. ensureEditor opens an editor if none is held, then the put or remove is made, then
 * applyEditor queues it with apply() and clears the field so the next write starts fresh. Reads go
 * straight to the SharedPreferences with a caller-given or zero/false default. The getBoolean
 * overload that takes a count turns an int entry into a capped counter.
 */
package com.solneto.phonerecording.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solneto.phonerecording.core.ACR;

/**
 * 对SharedPreference进行封装
 */
public class PrefUtils {

    /**
     * Shared singleton. Whichever getInstance overload runs first fixes the Context, and any
     * Context passed to later calls is ignored.
     */
    public static PrefUtils _instance;

    /**
     * 是否禁用有关设置持久化的功能
     * True表示禁用，False表示启用
     */
    public boolean persistDisabled = false;
    public SharedPreferences sharedPreference;

    /**
     * Pending editor between ensureEditor and applyEditor; it is null when no write is in
     * progress.
     */
    public SharedPreferences.Editor editor;

    public PrefUtils(Context con){
        sharedPreference = PreferenceManager.getDefaultSharedPreferences(con);
    }

    /**
     * 使用所给Context获取单例
     * @param con   Context
     * @return  PrefUtils
     */
    public static PrefUtils getInstance(Context con) {
        if (_instance == null) {
            _instance = new PrefUtils(con);
        }
        return _instance;
    }
    public static PrefUtils getInstance() {
        if (_instance == null) {
            // Falls back to the application Context from ACR, so callers need no Context of their
            // own.
            _instance = new PrefUtils(ACR.getContext().getApplicationContext());
        }
        return _instance;
    }

    /**
     * 获得某个计数项目
     * @param key               项目
     * @param requiredCount     需要的数值
     * @return                  若需要的数值尚未达到，则加一并返回true，否则返回false
     */
    public boolean getBoolean(PrefKeys key,int requiredCount){
        int count = getInt(key);

        if(count >= requiredCount){
            return false;
        }

        putInt(key,count+1);
        return true;
    }

    public void putString(PrefKeys key,String value){
        ensureEditor();
        editor.putString(key.name(), value);
        applyEditor();
    }
    public void putLong(PrefKeys key,long value) {
        ensureEditor();
        editor.putLong(key.name(),value);
        applyEditor();
    }

    public void putInt(PrefKeys key,int value) {
        ensureEditor();
        editor.putInt(key.name(),value);
        applyEditor();
    }
    public void putBoolean(PrefKeys key,boolean value) {
        ensureEditor();
        editor.putBoolean(key.name(),value);
        applyEditor();
    }

    public String getString(PrefKeys key,String defaultValue){
        return sharedPreference.getString(key.name(),defaultValue);
    }
    public int getInt(PrefKeys key,int defaultValue){
        return sharedPreference.getInt(key.name(),defaultValue);
    }
    public boolean getBoolean(PrefKeys key,boolean defaultValue){
        return sharedPreference.getBoolean(key.name(),defaultValue);
    }
    public int getInt(PrefKeys key){
        return sharedPreference.getInt(key.name(),0);
    }
    public boolean getBoolean(PrefKeys key){
        return sharedPreference.getBoolean(key.name(),false);
    }

    /**
     * 使editor不为null
     */
    public final void ensureEditor(){
        // Opens a new editor only when none is pending, so consecutive puts before applyEditor
        // share one editor.
        if (!persistDisabled && editor == null) {
            editor = sharedPreference.edit();
        }
    }

    /**
     * 移除所给项目
     * @param keys  所给项目
     */
    public void removeItems(PrefKeys... keys) {
        ensureEditor();
        for (PrefKeys key : keys) {
            editor.remove(key.name());
        }
        applyEditor();
    }

    /**
     * 应用设置
     */
    public final void applyEditor(){
        // Clearing the field after apply() means the next ensureEditor opens a new editor instead
        // of reusing one that was already applied.
        if (!persistDisabled && editor != null) {
            editor.apply();
            editor = null;
        }
    }

    /**
     * Constants are persisted by name(), so renaming or removing one leaves its stored value under
     * the old key, while reordering them has no effect.
     */
    public enum PrefKeys {
        WAS_SHA_STATUS_OK,
        GOOGLE_ANALYTICS_ENABLED,
        USE_RECYCLEBIN,
        HAS_RECORDINGS_DB_EVER_POPULATED,
        SHOW_NOTIFICATION,
        FAILED_TO_RECORD_LAST_CALL,
        LISTEN_ENABLED,
        RECORDING_FOLDER,
        RECORDING_FORMAT,
        INCOMING_RECORDING_MODE,
        OUTGOING_RECORDING_MODE,
        RECORD_ON_BLUETOOTH,
        AUDIO_SOURCE,
        AUDIO_SOURCE_BLUETOOTH,
        PROMPT_PASSWORD,
        ACR_PASSWORD,
        ADD_NO_MEDIA,
        AUTO_CLEAN,
        AUTO_CLEAN_DAYS,
        AUTO_CLEAN_LAST_TRY,
        CALL_RECORDING_MODE,
        SELECTED_LOCALE,
        RECORDING_DELAY,
        SUGGESTED_SAMPLE_RATE,
        SHOW_RECORDING_FAILED_NEXTTIME,
        US_GALAXY_WORKAROUND, ASK_TO_KEEP_RECORDING, AUTO_CLEAN_SHORT, MANUAL_REC_BUTTON_LAST_X_POS,
        MANUAL_REC_BUTTON_LAST_Y_POS,
        AUTO_TURN_ON_LOUND_SPEAKER,
        RECORDING_DELAY_INCOMING,
        PROMO_NOTIFICATION,
        PROMO_NOTIFICATION_MANUALLY_TURNED_OFF,
        DISABLED_BY_BLUETOOTH,
        RECORDING_GAIN,
        SHOW_DISABLED_NOTIFICATION,
        SHOW_NOTIFICATION_ICON,
        RECORDING_FORMAT_CHANGED_FORCEFULLY,
        USE_INTERNAL_PLAYER, SORT_BY_WHAT,
        SORT_BY_ORDER, NIGHT_THEME, LAST_OPEN_TIME, APK_HAS_BEEN_TEMPERED, RECORD_ON_WIFI,
        BLUETOOTH_NOISE_SUPPRESSION,
        RECORDING_TRANSFER_LAST_IP,
        SHAKE_TO_START_STOP_REC, LATEST_VERSION_FROM_GCM_NOTIFICATION,
        IS_ANY_PRO_PURCHASED,
        PLAY_BEEP_IN_CALL, SHOW_NO_RESTORE_WARNING, WIFI_CALL_SKIPPED_WARNING, USER_DISABLED_NOTIFICATION_WARNING, USER_DISABLED_NOTIFICATION_WARNING_NEVER_AGAIN,
        FORCE_RECREATE_ACTIVITY, NO_PHONE_NUMBER_WARNING_COUNT,
        ANDROID_P_WARNING,
        CLOUD_UPLOAD_NAME_FORMAT,
        MAGIC_RECORDER_PERMISSION_ACCEPTED,
        DELETE_AFTER_CLOUD_UPLOAD
    }
}
