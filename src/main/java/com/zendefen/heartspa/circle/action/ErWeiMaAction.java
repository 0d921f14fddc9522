/*
 * Builds a request body for the user's QR code. actionName names the service call, and parameters
 * carries the auth_id from Datas, read when the constructor runs. getAddress returns an empty
 * string.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的二维码
 */
public class ErWeiMaAction extends HttpAction {

	public ErWeiMaAction() {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.SalesmanUserService$userGetQrCode");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
