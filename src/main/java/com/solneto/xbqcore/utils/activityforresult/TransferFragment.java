/*
 * Starts activities for a result and hands each result to the callback stored under its request
 * code in StartActivityForResultHelper's shared table.
 */
package com.solneto.xbqcore.utils.activityforresult;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

public class TransferFragment extends Fragment {

	protected void startActivityForResult(int requestCode, Intent intent, Bundle options, ActivityResultCallback callback) {
		StartActivityForResultHelper.requestCodeToCallback.put(requestCode, callback);
		startActivityForResult(intent, requestCode, options);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityResultCallback callback = StartActivityForResultHelper.requestCodeToCallback.get(requestCode);
		if (callback != null) {
			callback.onResult(resultCode, data);
			// Removed only after invoking, so each registration serves one result; results without
			// a registered callback are ignored.
			StartActivityForResultHelper.requestCodeToCallback.remove(requestCode);
		}
	}
}
