/*
 * Builds an SMS-related request whose service name the caller supplies, sending the phone number,
 * the modular category and smsId. It does not read Datas, so no auth_id is sent.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationGetAction extends HttpAction {
	/**
	 * 
	 * @param serviceName
	 *            请求的服务名字
	 * @param phoneNum
	 *            手机号
	 * @param modular
	 *            类别
	 * @param smsId
	 *            序列号
	 * 
	 */
	public RegistrationGetAction(String serviceName, String phoneNum,
			String modular, String smsId) {

		try {
			// serviceName is stored unchanged in actionName, so the caller decides which service
			// receives these parameters.
			objectJson.put("actionName", serviceName);
			JSONObject jb = new JSONObject(); // 请求参数
			jb.put("phoneNum", phoneNum);
			jb.put("modular", modular);
			jb.put("smsId", smsId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
