/*
 * Preference screen base that subclasses extend to react to setting changes and preference clicks.
 * While started it listens on the screen's SharedPreferences and forwards each changed key to
 * processSharedPreferenceChange, which here only logs. Click handling likewise flows from
 * onPreferenceClick to processClick. Launched activities get a fade transition.
 */
package com.solneto.phonerecording.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.solneto.phonerecording.R;
import com.solneto.xbqcore.utils.LogUtils;

public class BasePreferenceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {
    public BasePreferenceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    public void unRegisterListener() {
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public void registerListener() {
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairing register in onStart with unregister in onStop means changes made while the
        // fragment is stopped are not delivered.
        registerListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterListener();
    }

    public void processSharedPreferenceChange(String key) {
        LogUtils.d("BasePreferenceFragment", "processSharedPreferenceChange KEY: " + key + " changed");
    }

    /**
     * Kept as one final instance because unregistering only works with the same listener object
     * that was registered.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    LogUtils.d("BasePreferenceFragment", "onSharedPreferenceChanged KEY: " + key + " changed");
                    processSharedPreferenceChange(key);
                }
            };

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LogUtils.d("BasePreferenceFragment", "onPreferenceClick Preference: " + preference.getTitle() + " clicked");
        return processClick(preference);
    }

    public boolean processClick(Preference preference) {
        LogUtils.d("BasePreferenceFragment", "processClick Preference: " + preference.getTitle() + " clicked");
        // Returning true marks the click as handled, so no further default handling runs.
        return true;
    }

    @Override
    public void startActivity(Intent intent) {
        // Skips the launch when the fragment is not attached, avoiding a null activity for the
        // transition call.
        if (getActivity() != null) {
            super.startActivity(intent);
            getActivity().overridePendingTransition(R.anim.cloud2_fade_in, R.anim.cloud2_fade_out);
        }
    }

}
