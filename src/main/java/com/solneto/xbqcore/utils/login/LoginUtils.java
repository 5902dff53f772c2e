/*
 * Makes sure a user is logged in before caller code runs, trying in turn cached login state, a
 * silent login with saved credentials, and the login screen. Callers create an instance with of(),
 * attach optional callbacks through the chained setters, and call ensureLogin(). The static
 * login() makes the network call and, on success, writes session data and credentials to
 * CacheUtils, where later ensureLogin calls read them.
 */
package com.solneto.xbqcore.utils.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solneto.xbqcore.net.DataResponse;
import com.solneto.xbqcore.net.HttpUtils;
import com.solneto.xbqcore.net.common.CommonApiService;
import com.solneto.xbqcore.net.common.dto.RegisterUserDto;
import com.solneto.xbqcore.net.common.vo.LoginVO;
import com.solneto.xbqcore.net.common.vo.UserPassword;
import com.solneto.xbqcore.ui.LoginActivity;
import com.solneto.xbqcore.utils.CacheUtils;
import com.solneto.xbqcore.utils.SafeHandler;
import com.solneto.xbqcore.utils.activityforresult.StartActivityForResultHelper;

public class LoginUtils {

	private LoginUtils(Fragment fragment, SafeHandler safeHandler) {
		// The host activity is read here, so the fragment must already be attached, since
		// getActivity() returns null otherwise.
		this.activity = fragment.getActivity();
		this.safeHandler = safeHandler;
	}

	private LoginUtils(FragmentActivity activity, SafeHandler safeHandler) {
		this.activity = activity;
		this.safeHandler = safeHandler;
	}

	public static LoginUtils of(Fragment fragment, SafeHandler safeHandler) {
		return new LoginUtils(fragment, safeHandler);
	}

	public static LoginUtils of(FragmentActivity activity, SafeHandler safeHandler) {
		return new LoginUtils(activity, safeHandler);
	}

	FragmentActivity activity;
	SafeHandler safeHandler;
	Runnable loginSuccessCallback;
	Runnable loginFailedCallback;
	Runnable permissionRejectCallback;
	String rejectButtonText = "暂不使用";

	public LoginUtils setLoginSuccessCallback(Runnable loginSuccessCallback) {
		this.loginSuccessCallback = loginSuccessCallback;
		return this;
	}

	public LoginUtils setLoginFailedCallback(Runnable loginFailedCallback) {
		this.loginFailedCallback = loginFailedCallback;
		return this;
	}

	public LoginUtils setPermissionRejectCallback(Runnable permissionRejectCallback) {
		this.permissionRejectCallback = permissionRejectCallback;
		return this;
	}

	public LoginUtils setRejectButtonText(String rejectButtonText) {
		this.rejectButtonText = rejectButtonText;
		return this;
	}

	public void ensureLogin() {
		if (CacheUtils.isLogin()) {
			if (loginSuccessCallback != null) {
				loginSuccessCallback.run();
			}
		} else {
			UserPassword userPassword = CacheUtils.getUserPassword();
			if (userPassword != null) {
				// The login request runs off the UI thread through beginOnMulti, and its result is
				// handled back on the UI thread, where callbacks run and activities start.
				safeHandler.newChainRunBuilder()
						.beginOnMulti(() -> login(userPassword.getUserName(), userPassword.getPassword()))
						.continueOnUI(res -> {
							if (res.success()) {
								if (loginSuccessCallback != null) {
									loginSuccessCallback.run();
								}
							} else {
								// A failed silent login does not call loginFailedCallback
								// directly; failure is reported only if the login screen then
								// returns something other than RESULT_OK.
								this.goLoginActivity();
							}
						})
						.start();
			} else {
				this.goLoginActivity();
			}
		}
	}

	private void goLoginActivity() {
		Intent intent = new Intent(activity, LoginActivity.class);
		StartActivityForResultHelper.startActivityForResult(activity, intent, ((resultCode, data) -> {
			if (resultCode == Activity.RESULT_OK) {
				if (loginSuccessCallback != null) {
					loginSuccessCallback.run();
				}
			} else {
				if (loginFailedCallback != null) {
					loginFailedCallback.run();
				}
			}
		}));
	}

	/**
	 * Returns the response synchronously, which is why ensureLogin runs it in the background.
	 * Credentials are saved only when the server reports success, so a rejected password never
	 * replaces the stored pair.
	 */
	public static DataResponse<LoginVO> login(String userName, String password) {
		DataResponse<LoginVO> res = HttpUtils.getService(CommonApiService.class).login(new RegisterUserDto(userName, password));
		if (res.success()) {
			CacheUtils.setLoginData(res.getData());
			CacheUtils.setUserNamePassword(userName, password);
		}
		return res;
	}

}
