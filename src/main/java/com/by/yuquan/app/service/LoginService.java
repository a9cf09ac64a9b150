/*
 * Sends account requests: password or SMS login, registration, SMS code requests, password reset,
 * profile fetch, WeChat login and binding, and guide and welcome page data. Each method fills a
 * parameter map and passes it to an inherited helper. The two login paths attach the push
 * registration id stored in preferences when there is one. Only getUserInfo needs a token, and it
 * does nothing without one. One instance is shared through getInstance.
 */
package com.by.yuquan.app.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import java.util.HashMap;

public class LoginService extends BaseServiceImp {

	private static LoginService service;

	/**
	 * register sends SMS_TYPE_REGISTER as its type; getSmsCode takes its type from the caller as a
	 * plain string.
	 */
	public static final String SMS_TYPE_REGISTER = "register";
	public static final String SMS_TYPE_UPDATE = "update";
	public static final String SMS_TYPE_RESET = "reset";
	public static final String LOGIN = "login";
	public static final String BING = "bind";

	private LoginService(Context context) {
		super(context);
	}

	/**
	 * Created on the first call; later calls return it and ignore their context.
	 */
	public static LoginService getInstance(Context context) {
		if (service == null) {
			service = new LoginService(context);
			return service;
		}
		return service;
	}

	/**
	 * 手机号登录
	 */
	public void login(String mobile, String password, String sms_code,ServiceCallBack servicecallback) {
		// The id is read from preferences under the push library's intent key; an empty value
		// means none is stored, and the key is then left out.
		String registration_id = String.valueOf(SharedPreferencesUtils.get(context, "cn.jpush.android.intent.REGISTRATION", ""));
		HashMap<String, String> params = new HashMap<>();
		params.put("mobile", mobile);
		// password and sms_code are each optional, so one call serves both password and SMS-code
		// login; mobile is always sent.
		if (!TextUtils.isEmpty(password))
			params.put("password", password);
		if (!TextUtils.isEmpty(sms_code))
			params.put("sms_code", sms_code);

		if(!TextUtils.isEmpty(registration_id)){
			params.put("registration_id", registration_id);
		}
		// Logs the registration id on each login attempt.
		Log.i("LoginService","---registration_id--------"+registration_id);
		call(Url.PHONE_LOGIN, params,servicecallback);
	}

	/**
	 * 注册
	 */
	public void register(String mobile, String sms_code, String invite_code, String password, String re_password,ServiceCallBack servicecallback) {
		HashMap<String, String> params = new HashMap<>();
		params.put("mobile", mobile);
		params.put("type", SMS_TYPE_REGISTER);
		params.put("sms_code", sms_code);
		params.put("invite_code", invite_code);
		params.put("password", password);
		params.put("re_password", re_password);
		call(Url.REGISTER, params, servicecallback);
	}

	/**
	 * 获取短信验证码
	 */
	public void getSmsCode(String mobile, String type) {
		HashMap<String, String> params = new HashMap<>();
		params.put("mobile", mobile);
		params.put("type", type);
		// Passes a null callback, so no result of the send reaches the caller from this method.
		call(Url.VERIFYCODE, params, null);
	}

	/**
	 * 重置密码
	 */
	public void reSetPWD(String mobile, String sms_code, String password, String re_password,ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		params.put("mobile", mobile);
		params.put("sms_code", sms_code);
		params.put("password", password);
		params.put("re_password", re_password);
		call(Url.RESETPWD, params, callBack);
	}

	/**
	 * 获取个人信息
	 */
	public void getUserInfo(ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
// Without a stored token the request is skipped and callBack is never invoked.
if(!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
			callAsToken(Url.USER_INFO, params, callBack);
		}
	}
	/**
	 * 微信登录
	 */
	public void weiLogin(String code ,ServiceCallBack callBack) {
		String registration_id = String.valueOf(SharedPreferencesUtils.get(context, "cn.jpush.android.intent.REGISTRATION", ""));
		HashMap<String, String> params = new HashMap<>();
		params.put("code",code);
		if(!TextUtils.isEmpty(registration_id)){
			params.put("registration_id", registration_id);
		}
		Log.i("LoginService","---registration_id--------"+registration_id);
		call(Url.WE_LOGIN, params, callBack);
	}
	/**
	 * 绑定微信
	 */
	public void bindWeixin(String mobile, String sms_code, String invite_code,String access_token,String openid, ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		params.put("mobile",mobile);
		params.put("sms_code",sms_code);
		params.put("invite_code",invite_code);
		params.put("access_token",access_token);
		params.put("openid",openid);
		// Posts to the same WE_LOGIN endpoint as weiLogin, with mobile, SMS code, invite code and
		// the WeChat access token and openid instead of a code.
		call(Url.WE_LOGIN, params, callBack);
	}
	public void getGuidPage(ServiceCallBack callBack) {
			HashMap<String, String> params = new HashMap<>();
			// Goes through requestNetData rather than call, with no parameters and no token.
			requestNetData(Url.ENTER_GUIDE_PAGE, params, callBack);
	}
	public void getWelcomeImage(ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		requestNetData(Url.ENTER_WELCOME_PAGE, params, callBack);
	}
}
