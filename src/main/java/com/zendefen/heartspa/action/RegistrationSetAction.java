/*
 * Builds the request that checks an entered verification code against a uuid, without auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查验证码是否正确
 * 
 *
 */
public class RegistrationSetAction extends HttpAction {
	/**
	 * 
	 * @param correctCode
	 *            验证码
	 * @param uuid
	 *            唯一标识
	 * 
	 */
	public RegistrationSetAction(String correctCode, String uuid) {

		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SmsService$checkCode");
			JSONObject jb = new JSONObject(); // 请求参数
			// The correctCode argument is sent under the key spelled verfyCode, and that spelling
			// is part of the request format.
			jb.put("verfyCode", correctCode);
			jb.put("uuid", uuid);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
