/*
 * Builds a complaint request for ComplaintService$complaint. The parameters carry Datas.auth_id as
 * read at construction, the target's bType and bId, the text, and a numeric reason_id.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintAction extends HttpAction {

	/**
	 * reason_id is stored as a JSON number and the rest as strings. Passing null for any string
	 * makes put drop that key rather than fail.
	 */
	public ComplaintAction(String bType, String bId, String content,
			int reason_id) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.ComplaintService$complaint");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("auth_id", Datas.auth_id);
			jsonObject.put("bType", bType);
			jsonObject.put("content", content);
			jsonObject.put("bId", bId);
			jsonObject.put("reason_id", reason_id);
			objectJson.put("parameters", jsonObject);
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	@Override
	public String getAddress() {
		return "";
	}
}
