/*
 * Builds the sign request, whose only parameter is auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class SiginAction extends HttpAction {
	/**
	 * 签到
	 */
	public SiginAction() {

		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.UserService$sign");
			JSONObject jb = new JSONObject(); // 请求参数
			// auth_id is read once here, so the request carries the value Datas held when this was
			// built.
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
