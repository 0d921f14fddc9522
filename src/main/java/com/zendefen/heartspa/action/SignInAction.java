/*
 * Builds the login request from a phone number and a password, and sends no auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 * 
 *
 */
public class SignInAction extends HttpAction {

	/**
	 * 
	 * @param phoneNum
	 *            手机号
	 * @param pws
	 *            密码
	 */
	public SignInAction(String phoneNum, String pws) {

		try {
			// 设置请求的服务
			objectJson.put("actionName",
					"com.xlspa.service.mc.UserService$login");
			JSONObject jb = new JSONObject(); // 请求参数
			// The phone number is sent under the key username, and the password is sent as given
			// under password.
			jb.put("username", phoneNum);
			jb.put("password", pws);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
