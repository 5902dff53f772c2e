/*
 * Hosts a settings screen whose first page is RecorderSettingFragment, and swaps in other
 * preference fragments on request while keeping the action-bar title in step with the page shown.
 * RecorderSettingFragment binds its preferences once in onCreatePreferences. It then rebuilds
 * their titles, summaries and enabled states from values read through PrefUtils, on every start
 * and whenever a watched key changes. Choosing the Manual call recording mode disables the
 * incoming and outgoing mode pickers. From Marshmallow up it also runs an overlay permission check
 * that either keeps Manual or writes Auto back.
 */
package com.solneto.phonerecording.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.ACR;
import com.solneto.phonerecording.core.CallDirectionEnum;
import com.solneto.phonerecording.core.db.SelectedContactSvc;
import com.solneto.phonerecording.core.utils.DeviceHelper;
import com.solneto.phonerecording.core.utils.PermissionUtil;
import com.solneto.phonerecording.core.utils.PrefUtils;
import com.solneto.phonerecording.core.utils.RecordingConstants;
import com.solneto.phonerecording.core.utils.RecordingOptions;
import com.solneto.xbqcore.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solneto.phonerecording.Navigations;

/**
 * The route path lets the router open this activity by path instead of by class reference.
 */
@Route(path = Navigations.PHONERECORDING_ACT_RECORDER_SETTING)
public class PhoneRecorderSettingsActivity extends AppCompatActivity
	implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback
{
	Toolbar toolbar;
	/**
	 * Bundle key under which the current title survives recreation; it is written in
	 * onSaveInstanceState and read back in onCreate.
	 */
	private static final String TITLE_TAG = "settingsActivityTitle";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity);
		// Only a fresh start adds the root page; after recreation the fragment manager restores
		// the fragments itself, so only the title is taken back from the saved bundle.
		if (savedInstanceState == null)
		{
			getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.settings, new RecorderSettingFragment())
				.commit();
		} else
		{
			setTitle(savedInstanceState.getCharSequence(TITLE_TAG));
		}
		// Subpages set their own title when opened, but popping them does not restore it, so once
		// the back stack is empty again the root title is put back here.
		getSupportFragmentManager().addOnBackStackChangedListener(
			new FragmentManager.OnBackStackChangedListener()
			{
				@Override
				public void onBackStackChanged()
				{
					if (getSupportFragmentManager().getBackStackEntryCount() == 0)
					{
						setTitle(R.string.title_activity_phone_recorder_settings);
					}
				}
			});
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putCharSequence(TITLE_TAG, getTitle());
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		// Up first tries to pop one subpage. With one subpage open the pop succeeds and true is
		// returned; with an empty stack it fails and the default up navigation runs instead.
		if (getSupportFragmentManager().popBackStackImmediate())
		{
			return true;
		}
		return super.onSupportNavigateUp();
	}

	/**
	 * Builds the fragment class named by the clicked preference through the fragment factory,
	 * passes the preference extras as its arguments and the caller as its target, and shows it in
	 * place of the current page. Adding the transaction to the back stack lets Up and Back return
	 * to the caller, and the title set here is the one onSaveInstanceState keeps.
	 */
	@Override
	public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref)
	{
		final Bundle args = pref.getExtras();
		final Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(
			getClassLoader(),
			pref.getFragment());
		fragment.setArguments(args);
		fragment.setTargetFragment(caller, 0);
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.settings, fragment)
			.addToBackStack(null)
			.commit();
		setTitle(pref.getTitle());
		return true;
	}

	/**
	 * Each of these three nested fragments only inflates its own preference XML. Any preference
	 * whose fragment attribute names one of them is opened by onPreferenceStartFragment.
	 */
	public static class HeaderFragment extends BasePreferenceFragment
	{
		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
		{
			setPreferencesFromResource(R.xml.header_preferences, rootKey);
		}
	}

	public static class MessagesFragment extends BasePreferenceFragment
	{
		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
		{
			setPreferencesFromResource(R.xml.messages_preferences, rootKey);
		}
	}

	public static class SyncFragment extends BasePreferenceFragment
	{
		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
		{
			setPreferencesFromResource(R.xml.sync_preferences, rootKey);
		}
	}

	/**
	 * Every refresh method below reads values through PrefUtils rather than from the preference
	 * widgets, so titles reflect what is stored even right after code writes a value.
	 */
	public static class RecorderSettingFragment extends BasePreferenceFragment
	{
		// set once the overlay permission was granted from the system settings screen
		public boolean overlayPermissionGranted = false;
		/**
		 * These fields are filled by findPreference in onCreatePreferences and dereferenced by
		 * every later method, so that method must run first. A key missing from the XML leaves its
		 * field null.
		 */
		public ListPreference autoCleanShortPreference;
		public ListPreference callRecordingModePreference;
		public Preference selectedForIncomingRecordingPreference;
		public Preference selectedForOutgoingRecordingPreference;
		public ListPreference incomingRecordingModePreference;
		public ListPreference outgoingRecordingModePreference;
		public ListPreference recordingDelayPreference;
		public ListPreference recordingDelayIncomingPreference;
		public SwitchPreference shakeToStartStopRecPreference;
		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
		{
			setPreferencesFromResource(R.xml.new_pref_recording, rootKey);
			getActivity().setTitle(R.string.settings_recording);
			autoCleanShortPreference = findPreference("AUTO_CLEAN_SHORT");
			System.out.printf(autoCleanShortPreference.toString());
			this.callRecordingModePreference = findPreference("CALL_RECORDING_MODE");
			this.shakeToStartStopRecPreference = findPreference("SHAKE_TO_START_STOP_REC");
			this.incomingRecordingModePreference = findPreference("INCOMING_RECORDING_MODE");
			this.outgoingRecordingModePreference = findPreference("OUTGOING_RECORDING_MODE");
			this.recordingDelayPreference = findPreference("RECORDING_DELAY");
			this.recordingDelayIncomingPreference = findPreference("RECORDING_DELAY_INCOMING");
			// On devices needing the 7.1 fix, stored delays below the defaults are raised. For
			// example, a stored outgoing delay that parses to 1 against a default that parses to 3
			// makes setValue write the default. Both strings go through Integer.parseInt, so a
			// non-numeric stored value throws here.
			if (DeviceHelper.isAndroid71FixRequired())
			{
				LogUtils.d("RecordingFragment", "This is Android 7.1.1 phone, requires longer recording delay. Checking and overriding delay to minimum 3 seconds");
				if (Integer.parseInt(PrefUtils.getInstance().getString(PrefUtils.PrefKeys.RECORDING_DELAY, RecordingConstants.recordingDelay)) < Integer
					.parseInt(RecordingConstants.recordingDelay))
				{
					this.recordingDelayPreference.setValue(RecordingConstants.recordingDelay);
				}
				if (Integer.parseInt(PrefUtils.getInstance().getString(PrefUtils.PrefKeys.RECORDING_DELAY_INCOMING, RecordingConstants.recordingDelayIncoming)) < Integer
					.parseInt(RecordingConstants.recordingDelayIncoming))
				{
					this.recordingDelayIncomingPreference.setValue("1");
				}
			}
			this.selectedForIncomingRecordingPreference = findPreference("SELECTED_FOR_INCOMING_RECORDING");
			// This fragment is the click listener for both contact-selection preferences.
			this.selectedForIncomingRecordingPreference.setOnPreferenceClickListener(this);
			this.outgoingRecordingModePreference = findPreference("OUTGOING_RECORDING_MODE");
			this.selectedForOutgoingRecordingPreference = findPreference("SELECTED_FOR_OUTGOING_RECORDING");
			this.selectedForOutgoingRecordingPreference.setOnPreferenceClickListener(this);
		}
		/**
		 * Prompts for the overlay permission unless the flag or the system check says it is
		 * already held. In that case it disables the incoming and outgoing pickers, as Manual mode
		 * requires. The dialog cannot be dismissed without a choice. Yes opens the system overlay
		 * screen for this package with request code 100, which onActivityResult answers. Cancel
		 * stores Auto, selects the first list entry and re-enables the pickers.
		 */
		public final void checkOverlayPermission()
		{
			// Ask for the permission to draw over other apps unless it is already granted
			if (!this.overlayPermissionGranted && !PermissionUtil.getInstance().canDrawOverlays(ACR.getContext()))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setCancelable(false);
				builder.setMessage(R.string.permission_generic_request);
				builder.setPositiveButton(R.string.yes,
					(dialog, id) -> {
						String packageName = getActivity().getPackageName();
						Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
						startActivityForResult(intent, 100);
					});
				builder.setNegativeButton(R.string.cancel,
					(dialog, id) -> {
						Toast.makeText(getActivity(), R.string.permission_error, Toast.LENGTH_SHORT).show();
						this.overlayPermissionGranted = false;
						PrefUtils.getInstance().putString(PrefUtils.PrefKeys.CALL_RECORDING_MODE, "Auto");
						this.callRecordingModePreference.setTitle(getString(R.string.settings_recording_recording_mode_tit) + " (" +
							                                          getString(R.string.array_auto) + ")");
						this.callRecordingModePreference.setValueIndex(0);
						this.setRecordingModesEnabled(true);
					});
				builder.show();
			} else
			{
				this.setRecordingModesEnabled(false);
			}
		}
		/**
		 * Runs when CALL_RECORDING_MODE changes, and the shake option is enabled only in Manual.
		 * In Manual the path depends on the API level. Below 23 the pickers are disabled directly,
		 * 26 and up show a warning that leads into checkOverlayPermission, and 23 to 25 go
		 * straight to checkOverlayPermission. Any other mode re-enables the pickers.
		 */
		public final void refreshCallRecordingMode()
		{
			String key = PrefUtils.getInstance().getString(PrefUtils.PrefKeys.CALL_RECORDING_MODE, "Auto");
			String value = RecordingOptions.getInstance().getCallRecordingModes().get(key);
			callRecordingModePreference.setTitle(getString(R.string.settings_recording_recording_mode_tit) + " (" + value + ")");
			this.shakeToStartStopRecPreference.setEnabled(key.equals("Manual"));

			if (key.equals("Manual"))
			{
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
				{
					// if version lower than marshmallow, then this approach to
					// record is always possible.
					setRecordingModesEnabled(false);
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				{
					// new oreo overlay permission
					showOverlayWarning();
				} else
				{
					// the device is running marshmallow, so permission to draw
					// above screen is required
					checkOverlayPermission();
				}
			} else
			{
				// turn on incoming and outgoing
				setRecordingModesEnabled(true);
			}
			// Both saved button coordinates are reset to 9999 on every call, whichever branch ran
			// above.
			PrefUtils.getInstance().putInt(PrefUtils.PrefKeys.MANUAL_REC_BUTTON_LAST_X_POS, 9999);
			PrefUtils.getInstance().putInt(PrefUtils.PrefKeys.MANUAL_REC_BUTTON_LAST_Y_POS, 9999);
		}

		/**
		 * The title shows the raw stored value, or "0" when none is stored.
		 */
		public final void refreshAutoCleanShort()
		{
			String key = PrefUtils.getInstance().getString(PrefUtils.PrefKeys.AUTO_CLEAN_SHORT, "0");
			autoCleanShortPreference.setTitle(getString(R.string.del_short_rec_tit) + " (" + key + ")");
		}
		/**
		 * The summary shows the display text mapped from the stored filter key. Only the
		 * SelectedContacts filter enables the contact picker. Whatever the filter, the picker
		 * title carries the current count of selected incoming contacts; for example, 3 stored
		 * contacts fill the title's placeholder with "3".
		 */
		public final void refreshIncomingRecordingMode()
		{
			String key = PrefUtils.getInstance().getString(PrefUtils.PrefKeys.INCOMING_RECORDING_MODE, "All");
			String value = RecordingOptions.getInstance().getIncomingFilters().get(key);
			this.incomingRecordingModePreference.setSummary(getString(R.string.incoming_recording_mode_sum) + " " + value);
			// if selected contacts, then allow for selection
			if (key.equals("SelectedContacts"))
			{
				this.selectedForIncomingRecordingPreference.setEnabled(true);
				openSelectedContacts(CallDirectionEnum.IN.getDirectionNo());
			} else
			{
				this.selectedForIncomingRecordingPreference.setEnabled(false);
			}
			// show the selected contact count in the title
			long count = SelectedContactSvc.getInstance().count(CallDirectionEnum.IN.getDirectionNo());
			this.selectedForIncomingRecordingPreference.setTitle(String.format(getString(R.string.select_contacts_for_incoming), String.valueOf(count)));
		}
		/**
		 * Does the same as refreshIncomingRecordingMode for the outgoing direction, with its own
		 * filter map, summary text and contact count.
		 */
		public final void refreshOutgoingRecordingMode()
		{
			String key = PrefUtils.getInstance().getString(PrefUtils.PrefKeys.OUTGOING_RECORDING_MODE, "All");
			String value = RecordingOptions.getInstance().getOutgoingFilters().get(key);
			this.outgoingRecordingModePreference.setSummary(getString(R.string.outgoing_recording_mode_sum) + " " + value);
			if (key.equals("SelectedContacts"))
			{
				this.selectedForOutgoingRecordingPreference.setEnabled(true);
				openSelectedContacts(CallDirectionEnum.OUT.getDirectionNo());
			} else
			{
				this.selectedForOutgoingRecordingPreference.setEnabled(false);
			}
			// show the selected contact count in the title
			long count = SelectedContactSvc.getInstance().count(CallDirectionEnum.OUT.getDirectionNo());
			this.selectedForOutgoingRecordingPreference.setTitle(String.format(getString(R.string.select_contacts_for_outgoing), String.valueOf(count)));
		}
		/**
		 * Rebuilds every title, summary and enabled state from stored values. It runs from
		 * onStart, so returning to the page picks up changes made elsewhere. Unlike
		 * refreshCallRecordingMode, it never shows an overlay dialog: Manual simply disables the
		 * pickers and enables the shake option.
		 */
		public final void refreshAllSummaries()
		{
			this.autoCleanShortPreference.setTitle(getString(R.string.del_short_rec_tit) + " (" + PrefUtils.getInstance().getString(PrefUtils.PrefKeys.AUTO_CLEAN_SHORT, "0") +
				          ")");
			this.callRecordingModePreference.setTitle(getString(R.string.settings_recording_recording_mode_tit) + " (" +
				                                          RecordingOptions.getInstance().getCallRecordingModes().get(PrefUtils.getInstance().getString(PrefUtils.PrefKeys.CALL_RECORDING_MODE, "Auto")) +
				                                          ")");
			String key = PrefUtils.getInstance().getString(PrefUtils.PrefKeys.CALL_RECORDING_MODE,
				"Auto");
			if (key.equals("Manual"))
			{
				// turn off incoming and outgoing
				this.setRecordingModesEnabled(false);
				this.shakeToStartStopRecPreference.setEnabled(true);
			} else
			{
				// turn on incoming and outgoing
				this.setRecordingModesEnabled(true);
				this.shakeToStartStopRecPreference.setEnabled(false);
			}
			this.incomingRecordingModePreference.setSummary(getString(R.string.incoming_recording_mode_sum) + " " +
				                                                RecordingOptions.getInstance().getIncomingFilters().get(PrefUtils.getInstance().getString(PrefUtils.PrefKeys.INCOMING_RECORDING_MODE, "All")));
			this.outgoingRecordingModePreference.setSummary(getString(R.string.outgoing_recording_mode_sum) + " " +
				                                                RecordingOptions.getInstance().getOutgoingFilters().get(PrefUtils.getInstance().getString(PrefUtils.PrefKeys.OUTGOING_RECORDING_MODE, "All")));
			String value = PrefUtils.getInstance().getString(PrefUtils.PrefKeys.AUDIO_SOURCE, "AUTO");
			if (value.equals("AUTO"))
			{
				value = getString(R.string.array_auto);
			}
			// Delay titles show the stored string as is, falling back to the RecordingConstants
			// defaults when nothing is stored.
			this.recordingDelayPreference.setTitle(getString(R.string.settings_recording_delay_tit_out) + " (" + PrefUtils.getInstance().getString(PrefUtils.PrefKeys.RECORDING_DELAY,
					RecordingConstants.recordingDelay) + ")");
			this.recordingDelayIncomingPreference.setTitle(getString(R.string.settings_recording_delay_tit_in) + " (" + PrefUtils.getInstance().getString(PrefUtils.PrefKeys.RECORDING_DELAY_INCOMING,
					RecordingConstants.recordingDelayIncoming) + ")");

			value = PrefUtils.getInstance().getString(PrefUtils.PrefKeys.AUDIO_SOURCE_BLUETOOTH, "AUTO");
			if (value.equals("AUTO"))
				value = getString(R.string.array_auto);

			if (PrefUtils.getInstance().getString(PrefUtils.PrefKeys.INCOMING_RECORDING_MODE,
				"All")
				.equals("SelectedContacts"))
			{
				this.selectedForIncomingRecordingPreference.setEnabled(true);
			} else
			{
				this.selectedForIncomingRecordingPreference.setEnabled(false);
			}
			long count = SelectedContactSvc.getInstance().count(CallDirectionEnum.IN.getDirectionNo());
			this.selectedForIncomingRecordingPreference.setTitle(String.format(getString(R.string.select_contacts_for_incoming), String.valueOf(count)));
			if (PrefUtils.getInstance().getString(PrefUtils.PrefKeys.OUTGOING_RECORDING_MODE,
				"All")
				.equals("SelectedContacts"))
			{
				this.selectedForOutgoingRecordingPreference.setEnabled(true);
			} else
			{
				this.selectedForOutgoingRecordingPreference.setEnabled(false);
			}
			count = SelectedContactSvc.getInstance().count(CallDirectionEnum.OUT.getDirectionNo());
			this.selectedForOutgoingRecordingPreference.setTitle(String.format(getString(R.string.select_contacts_for_outgoing), String.valueOf(count)));
		}
		/**
		 * Non-cancelable notice used from Oreo up; OK is its only button and always continues into
		 * checkOverlayPermission.
		 */
		public final void showOverlayWarning()
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.warning);
			builder.setCancelable(false);
			builder.setMessage(R.string.o_overlay_warning);
			builder.setPositiveButton(R.string.ok,
				(dialog, id) -> checkOverlayPermission());
			builder.show();
		}
		@Override
		public void onStart()
		{
			super.onStart();
			this.refreshAllSummaries();
		}
		/**
		 * Sends a changed preference key to the matching refresh. The literal keys compared here
		 * must stay equal to those passed to findPreference. The two delay keys only retitle their
		 * own preference, and unlisted keys do nothing.
		 */
		@Override
		public void processSharedPreferenceChange(String key)
		{
			if (key.equals("AUTO_CLEAN_SHORT"))
			{
				this.refreshAutoCleanShort();
			}
			if (key.equals("CALL_RECORDING_MODE"))
			{
				this.refreshCallRecordingMode();
			}
			if (key.equals("INCOMING_RECORDING_MODE"))
			{
				this.refreshIncomingRecordingMode();
			}
			if (key.equals("RECORDING_DELAY"))
			{
				this.recordingDelayPreference.setTitle(getString(R.string.settings_recording_delay_tit_out) + " (" + PrefUtils.getInstance().getString(PrefUtils.PrefKeys.RECORDING_DELAY,
						RecordingConstants.recordingDelay) + ")");
			}
			if (key.equals("RECORDING_DELAY_INCOMING"))
			{
				this.recordingDelayIncomingPreference.setTitle(getString(R.string.settings_recording_delay_tit_in) + " (" + PrefUtils.getInstance().getString(PrefUtils.PrefKeys.RECORDING_DELAY_INCOMING,
						RecordingConstants.recordingDelayIncoming) + ")");
			}
			if (key.equals("OUTGOING_RECORDING_MODE"))
			{
				this.refreshOutgoingRecordingMode();
			}
		}
		/**
		 * Opens contact selection for the clicked direction and returns true for any preference,
		 * matched or not.
		 */
		@Override
		public boolean processClick(Preference preference)
		{
			if (preference == this.selectedForIncomingRecordingPreference)
			{
				this.openSelectedContacts(CallDirectionEnum.IN.getDirectionNo());
			}
			if (preference == this.selectedForOutgoingRecordingPreference)
			{
				this.openSelectedContacts(CallDirectionEnum.OUT.getDirectionNo());
			}
			return true;
		}
		/**
		 * Both pickers always change together; Manual mode turns them off and every other mode
		 * turns them on.
		 */
		public final void setRecordingModesEnabled(boolean enabled)
		{
			this.incomingRecordingModePreference.setEnabled(enabled);
			this.outgoingRecordingModePreference.setEnabled(enabled);
		}
		/**
		 * Request 100 comes from the Yes button in checkOverlayPermission. The permission is
		 * queried again instead of relying on resultCode. If it is granted, the pickers are
		 * disabled and the flag is set so later checks skip the dialog. If it is denied, the same
		 * Auto fallback as Cancel runs.
		 */
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent intent)
		{
			LogUtils.d("RecordingFragment", "onActivityResult called");
			if (requestCode == 100)
			{
				// checks if the permission "draw over other apps" is
				// granted by the user
				LogUtils.d("RecordingFragment",
					"hasOverLayPermission " + PermissionUtil.getInstance().canDrawOverlays(ACR.getContext()));
				if (!PermissionUtil.getInstance().canDrawOverlays(ACR.getContext()))
				{
					Toast.makeText(getActivity(),
						R.string.permission_error,
						Toast.LENGTH_SHORT)
						.show();
					PrefUtils.getInstance().putString(PrefUtils.PrefKeys.CALL_RECORDING_MODE, "Auto");
					this.callRecordingModePreference.setTitle(getString(R.string.settings_recording_recording_mode_tit) + " (" +
						                                          getString(R.string.array_auto) + ")");
					this.callRecordingModePreference.setValueIndex(0);
					this.setRecordingModesEnabled(true);
					this.overlayPermissionGranted = false;
				} else
				{
					this.setRecordingModesEnabled(false);
					this.overlayPermissionGranted = true;
				}
			} else if (requestCode != 1)
			{
				// request code 1 needs no handling here
				super.onActivityResult(requestCode,
					resultCode,
					intent);
			}
		}
		public final void openSelectedContacts(int callDir)
		{
			// no-op
		}
	}
}
