/*
 * Plays sound resources through one SoundPool, loading each resource on its first request and
 * playing it once loading finishes. playSound looks up the id that load returned for the resource;
 * on a miss it starts a load, and onLoadComplete then plays the new sample.
 */
package com.solneto.phonerecording.core.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.solneto.xbqcore.utils.LogUtils;

import java.util.HashMap;

/**
 * 音效管理
 */
public class SoundEffectManager implements SoundPool.OnLoadCompleteListener{
    public String TAG = "SoundEffectManager";
    public static SoundEffectManager _instance;

    /**
     * 声音池
     */
    public SoundPool soundPool;
    /**
     * 保存资源id
     */
    public HashMap<Integer, Integer> soundStreamMap;
    public static float leftVolume = 1;
    public static float rightVolume = 1;
    public Context context;

    public SoundEffectManager(Context context) {
        this.context = context.getApplicationContext();
        soundStreamMap = new HashMap<>();
        //第一个参数是可以支持的声音数量，第二个是声音类型，第三个是声音的品质(目前还无效，可传入0)
        soundPool = new SoundPool(2,AudioManager.STREAM_ALARM,0);
        // With this listener, every finished load plays its sample, even loads started directly
        // through saveSoundStreamId.
        soundPool.setOnLoadCompleteListener(this);
    }

    /**
     * 单例
     * @param context
     * @return
     */
    public static SoundEffectManager getInstance(Context context) {
        if (_instance == null) {
            // Later calls return this first instance and ignore their own context.
            _instance = new SoundEffectManager(context.getApplicationContext());
        }
        return _instance;
    }

    /**
     * 音频加载、保存在soundPool以及soundStreamMap
     */
    public void saveSoundStreamId(int resource) {
        int streamId = soundPool.load(context, resource, 1);
        // The map links resource id to the sample id from load, which play expects.
        soundStreamMap.put(resource, streamId);
    }

    /**
     * 播放某个id的音频
     */
    public void playSound(int resource) {
        if (containSound(resource)) {
            LogUtils.d(TAG, "Playing sound: " + resource);
            int streamId = soundStreamMap.get(resource);
            // Priority 0, loop 0 plays once, rate 1 is normal speed.
            soundPool.play(streamId, leftVolume, rightVolume, 0, 0, 1);
        } else {
            // Nothing plays here; onLoadComplete plays the sample when loading finishes.
            saveSoundStreamId(resource);
        }
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        LogUtils.d(TAG, "Playing sound after load: " + sampleId);
        soundPool.play(sampleId, leftVolume, rightVolume, 0, 0, 1);
    }

    /**
     * 是否包含某个id的音频
     */
    public boolean containSound(int resource) {
        return soundStreamMap.containsKey(resource);
    }
    
}
