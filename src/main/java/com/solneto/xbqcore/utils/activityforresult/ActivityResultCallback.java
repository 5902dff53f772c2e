/*
 * Callback receiving an activity's result code and returned Intent data.
 */
package com.solneto.xbqcore.utils.activityforresult;

import android.content.Intent;

@FunctionalInterface
public interface ActivityResultCallback {

	void onResult(int resultCode, Intent data);

}
