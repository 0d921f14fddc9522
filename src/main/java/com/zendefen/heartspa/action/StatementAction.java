/*
 * Builds a request for AboutService declaration whose only parameter is the stored auth_id. Every
 * instance built under the same auth_id has the same body.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 声明
 */
public class StatementAction extends HttpAction {

	public StatementAction() {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.AboutService$declaration");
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
