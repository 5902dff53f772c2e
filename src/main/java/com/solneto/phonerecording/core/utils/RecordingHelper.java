/*
 * Chooses the audio source name and recording format for call recording by walking ordered chains
 * of DeviceHelper checks, and reads user overrides from PrefUtils. When a stored choice is "AUTO",
 * it falls back to the device-specific pick. A source name from getAudioSource or
 * getBluetoothAudioSource is turned into a MediaRecorder.AudioSource constant by
 * getAudioSourceValue, which maps unknown names to VOICE_CALL. Other helpers test whether a format
 * name is allowed on the device, whether a format supports gain and pause, and whether a call runs
 * over WiFi. A paired enable and disable toggle two AudioManager parameters when
 * DeviceHelper.isHTC is true. All methods are static and share no state beyond the log tag.
 */
package com.solneto.phonerecording.core.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Build;

import com.solneto.phonerecording.R;
import com.solneto.xbqcore.utils.DeviceUtils;
import com.solneto.xbqcore.utils.LogUtils;

public class RecordingHelper {

    public static final String TAG = "RecordingHelper";

    /**
     * 检查当前录制格式是否支持
     * @param format    录制格式
     * @return  若支持则返回true，否则返回false
     */
    public static boolean isFormatSupported(String format) {
        // Uses contains rather than equals, so any name holding a listed token counts: "MP4_AAC"
        // is accepted while "AMR" is not. A null format throws NullPointerException.
        if(!DeviceHelper.isLGPhone()){
            return format.contains("3GP") || format.contains("MP4");
        }
        // Reached only when isLGPhone is true. On Nougat and above it accepts the same 3GP and MP4
        // tokens as other devices; below Nougat it accepts only the OGG, M4A, WAV, FLAC and MP3
        // tokens.
        if(DeviceHelper.isAndroidNougatAndAbove()) {
            return format.contains("3GP") || format.contains("MP4");
        } else {
            return format.contains("OGG") || format.contains("M4A") || format.contains("WAV") || format.contains("FLAC") || format.contains("MP3");
        }
    }

    /**
     * @return 根据设备型号获取特定的录音源
     */
    public static String getDeviceSpecificAudioSource() {
        // Checks run in a fixed order and the first match wins. On Nougat and above, every device
        // not matched by isOnePlusAndroid711OrAbove gets MIC, and the later vendor checks are
        // never reached.
        if (DeviceHelper.isAndroidNougatAndAbove()) {	//Android 7与7以上版本
            if (DeviceHelper.isOnePlusAndroid711OrAbove()) {    //一加7.1.1或以上版本
                LogUtils.d(TAG,"OnePlus Android 7.1.1 return VOICE_CALL");
                return "VOICE_CALL";
            }
            LogUtils.d(TAG,"Android 7 or above return MIC");
            return "MIC";
        }

        // Both special cases inside this branch return MIC. Any other device matched by
        // isSamsungWithSdkGreatEqualThan23 gets VOICE_COMMUNICATION.
        if (DeviceHelper.isSamsungWithSdkGreatEqualThan23()) {  //三星且Android版本不低于Android6
            if(DeviceHelper.isSamsungGalaxyS5() || DeviceHelper.isSamsungGalaxyNote4()){
                LogUtils.d(TAG,"Samsung S5 or Note 4 Android 6 return VOICE_COMMUNICATION");
                return "MIC";
            }
            if(DeviceHelper.isAmericanSamsungS7()){
                LogUtils.d(TAG,"American Samsung s7 or s7 edge 6 return MIC");
                return "MIC";
            }
            LogUtils.d(TAG,"Samsung Android 6 return VOICE_COMMUNICATION");
            return "VOICE_COMMUNICATION";
        }

        if (DeviceHelper.isNexus()) {
            LogUtils.d(TAG,"Nexus return MIC");
            return "MIC";
        }

        if (DeviceHelper.isHTC()) {
            LogUtils.d(TAG,"HTC Android 5 and above return VOICE_COMMUNICATION");
            return "VOICE_COMMUNICATION";
        }

        if (DeviceHelper.isLGPhone()) {
            LogUtils.d(TAG,"LG supports  VOICE_CALL on Android 6 too");
            return "VOICE_CALL";
        }

        if (DeviceHelper.isHuawei()) {
            LogUtils.d(TAG,"HUAWEI Android 6 and above return VOICE_COMMUNICATION");
            return "VOICE_COMMUNICATION";
        }

        if (DeviceHelper.isMotorolaAndroid5AndAbove()) {
            LogUtils.d(TAG,"Motorola Android 5 and above. Return MIC");
            return "MIC";
        }

        if (DeviceHelper.isASUSIntelPhone()) {
            LogUtils.d(TAG,"ASUS Zen Phone with Intel CPU Android 5 or 6");
            return "VOICE_CALL";
        }

        // This generic Marshmallow-and-above fallback sits after the vendor checks, so a device
        // matched earlier keeps its own source. Only devices below Marshmallow that match nothing
        // reach the VOICE_CALL default.
        if (DeviceHelper.isAndroidMarshmallowAndAbove()) {
            LogUtils.d(TAG,"Normal Android 6 return MIC");
            return "MIC";
        }

        LogUtils.d(TAG, "There is no specific device audio source found. Return default audio source VOICE_CALL");
        return "VOICE_CALL";
    }

    /**
     * 断定是否所给应用正处于一次WiFi通话当中
     * 只有当Android版本不低于6 且设备为三星、Nexus等设备且通过WiFi通话时才视为WiFi通话
     * @param context  Context
     * @return  若是WiFi通话则返回true，否则返回false
     */
    public static boolean isWiFiCall(Context context) {
        // Three gates must all pass: SDK at least Marshmallow, a device accepted by the vendor
        // check, and an active WiFi connection. Each failure logs its reason and falls through to
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //WiFi通话需要Android6或以上系统
            if (DeviceHelper.isSamsungLgHtcGoogleNexusZteHuaweiBlackberry()) {
                if(DeviceUtils.isWifiConnected(context)){  //当前网络是WiFi时，才视为WiFi通话
                    // The gsm.network.type property must contain WLAN. A null result yields false
                    // rather than an exception.
                    String prop = EMUIUtils.getprop("gsm.network.type");
                    LogUtils.d(TAG, "WiFi was connected and prop != null && prop.contains(\"WLAN\") is " + (prop != null && prop.contains("WLAN")));
                    return prop != null && prop.contains("WLAN");
                }else {
                    LogUtils.d( TAG, "WiFi was not connected, not a WiFi call");
                }
                //只有三星、LG、HTC、Google(Pixel与Nexus)、中兴、华为、BlackBerry
                //系统支持WiFi时才视为WiFi通话
            }else{
                LogUtils.d( TAG, "WiFi calling is not supported on this device");
            }
        }else{
            LogUtils.d( TAG, "WiFi calling is not supported on this version of Android");
        }
        return false;
    }

    /**
     * 读取蓝牙噪音抑制配置并记录日志
     */
    public static void setBluetoothNoiseReductionByConfig(){
        // The preference is stored as a string and parsed as an int, so a non-numeric stored value
        // throws NumberFormatException. A missing value defaults to 0, which logs nothing. Only
        // values above zero are logged, and no audio setting is changed here.
        int useBluetoothNoiseSuppression = Integer.parseInt(PrefUtils.getInstance().getString(PrefUtils.PrefKeys.BLUETOOTH_NOISE_SUPPRESSION, "0"));
        if(useBluetoothNoiseSuppression > 0) {
            LogUtils.d(TAG, "useBluetoothNoiseSuppression is " + useBluetoothNoiseSuppression);
        }
    }

    /**
     * 对HTC设备关闭通话录音与录音模式
     * @param context  Context
     */
    public static void disableHtcIncallRecordingAndVoiceRecordingMode(Context context){
        if (DeviceHelper.isHTC()) {
            LogUtils.d(TAG, "HTC Android L. DISABLE INCALL_RECORDING_MODE=OFF");
            // Both keys are switched off with separate setParameters calls.
            // enableHtcIncallRecordingAndVoiceRecordingMode sets the same two keys to ON.
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setParameters("INCALL_RECORDING_MODE=OFF");    //通话录音
            audioManager.setParameters("VOICE_RECORDING_MODE=OFF"); //录音
        }
    }

    /**
     * @return 用户设置的音频录波源，设置为AUTO时根据设备型号获得
     */
    public static String getAudioSource() {
        // Any stored value other than exactly "AUTO" is returned unchanged, so a value such as
        // "VOICE_CALL" bypasses device detection. Unknown names are later mapped to VOICE_CALL by
        // getAudioSourceValue.
        String audioSource = PrefUtils.getInstance().getString(PrefUtils.PrefKeys.AUDIO_SOURCE, "AUTO");
        if (audioSource.equals("AUTO")) {
            LogUtils.d(TAG,"User left audio source in AUTO or VOICE_CALL. Searching for device specific audio source");
            return getDeviceSpecificAudioSource();
        }
        LogUtils.d(TAG, "User has changed audio source! Return " + audioSource);
        return audioSource;
    }

    /**
     * @return 根据设备型号获得音频录制格式
     */
    public static String getDeviceRecordingFormat() {
        // The first matching branch decides, as with the audio source. For example, a device not
        // matched by the first check gets MP3 on API 28 but M4A on API 25.
        if (DeviceHelper.isAndroidNougatAndAbove()) {	//Android7及以上版本时，录音格式为3GP、M4A或MP3
            if ( DeviceHelper.isOnePlusAndroid711OrAbove() || DeviceHelper.isPixel1XL()) {
                LogUtils.d(TAG,"OnePlus Android 7.1.1 or above or Pixel 1 /XL return 3GP");
                return "3GP";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ) {
                LogUtils.d(TAG,"Android 9 or above return MP3 as default recording format.");
                return "MP3";
            }
            LogUtils.d(TAG,"Android 7 or above return M4A as default recording format");
            return "M4A";
        }

        // Below Nougat, devices matched by isLGPhone or isASUSIntelPhone get 3GP even on
        // Marshmallow, because this check comes before the Marshmallow branch.
        if (DeviceHelper.isLGPhone() || DeviceHelper.isASUSIntelPhone()) {
            LogUtils.d(TAG,"isLGPhone or isASUSIntelPhone return 3GP");
            return "3GP";
        }

        if (DeviceHelper.isAndroidMarshmallowAndAbove()) {
            LogUtils.d(TAG,"Normal Android 6 return M4A as default recording format");
            return "M4A";
        }

        // Reached only below Marshmallow, since the branch above already returns M4A for
        // Marshmallow and later.
        if (DeviceHelper.isMotorolaAndroid5AndAbove()) {
            LogUtils.d(TAG,"Motorola Android 5 and above. Return M4A as default recording format");
            return "M4A";
        }

        LogUtils.d(TAG, "There is no specific device recording format. Return default  3GP");
        return "3GP";
    }

    /**
     * 确定录音格式是否支持音量增益和录音暂停
     *
     * 基础录音格式是不支持音量增益和录音暂停的
     *
     * @param format    录音格式
     * @param context   Android系统Context
     * @return          若支持则返回True
     */
    public static boolean doesSupportGainAndPause(String format, Context context) {
        // Matching is exact and case-sensitive against the
        // BasicRecordingFormatsDoesNotSupportGainAndPause string array. Any format absent from
        // that array counts as supported.
        String[] basicRecordingFormatsDoesNotSupportGainAndPause = context.getResources().getStringArray(R.array.BasicRecordingFormatsDoesNotSupportGainAndPause);
        for (String s : basicRecordingFormatsDoesNotSupportGainAndPause) {
            if (s.equals(format)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取用户选择的蓝牙音频录波源，未选择则返回callAudioSource作为默认录波源
     * @param callAudioSource  缺省默认录波源
     * @return  音频录波源
     */
    public static String getBluetoothAudioSource(String callAudioSource) {
        // Unlike getAudioSource, "AUTO" here returns the caller's source untouched: passing MIC
        // with no Bluetooth choice stored yields MIC. Any other stored value replaces the caller's
        // source.
        String audioSource = PrefUtils.getInstance().getString(PrefUtils.PrefKeys.AUDIO_SOURCE_BLUETOOTH, "AUTO");
        if (audioSource.equals("AUTO")) {
            LogUtils.d(TAG ,"User has not select a Bluetooth audio source. Returning un-altered audio source : " + callAudioSource);
            return callAudioSource;
        } else {
            LogUtils.d(TAG,"User selected a Bluetooth audio source. Altering audio source to " + audioSource);
            return audioSource;
        }
    }

    /**
     * 对HTC设备启用通话录音与录音
     * @param context  Context
     */
    public static void enableHtcIncallRecordingAndVoiceRecordingMode(Context context) {
        if (DeviceHelper.isHTC()) {
            LogUtils.d(TAG, "HTC Android L. ENABLE INCALL_RECORDING_MODE=ON");
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setParameters("INCALL_RECORDING_MODE=ON");
            audioManager.setParameters("VOICE_RECORDING_MODE=ON");
        }
    }

    /**
     * @param source 音频录波源字面量
     * @return 音频录波源的值
     */
    public static int getAudioSourceValue(String source) {
        // A String switch throws NullPointerException for null. Names are matched
        // case-sensitively, so "mic" falls to the default branch.
        switch (source) {
            case "MIC":
                LogUtils.d(TAG,"Audio source value for  MIC 1");
                return MediaRecorder.AudioSource.MIC;
            case "VOICE_UPLINK":
                LogUtils.d(TAG,"Audio source value for  VOICE_UPLINK 2");
                return MediaRecorder.AudioSource.VOICE_UPLINK;
            case "VOICE_DOWNLINK":
                LogUtils.d(TAG,"Audio source value for  VOICE_DOWNLINK 3");
                return MediaRecorder.AudioSource.VOICE_DOWNLINK;
            case "VOICE_CALL":
                LogUtils.d(TAG,"Audio source value for  VOICE_CALL 4");
                return MediaRecorder.AudioSource.VOICE_CALL;
            case "VOICE_RECOGNITION":
                LogUtils.d(TAG,"Audio source value for  VOICE_RECOGNITION 6");
                return MediaRecorder.AudioSource.VOICE_RECOGNITION;
            case "VOICE_COMMUNICATION":
                LogUtils.d(TAG,"Audio source value for  VOICE_COMMUNICATION 7");
                return MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            // Unknown names such as "CAMCORDER" are mapped to VOICE_CALL rather than rejected.
            default:
                LogUtils.d(TAG,"Unable to match getAudioSourceValue. Default Audio source value for  " + source + " is 4");
                return MediaRecorder.AudioSource.VOICE_CALL;
        }
    }

    /**
     * 获取录音格式，始终返回WAV
     * @param format    录音格式
     * @return          录音格式
     */
    public static String getRecordingFormat(String format) {
        // Returns WAV whatever format is passed in, so the argument has no effect on the result.
        return "WAV";
    }
}
