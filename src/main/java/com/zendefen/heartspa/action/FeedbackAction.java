/*
 * Builds the feedback request, sending the text as content together with auth_id read from Datas
 * when the constructor runs.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackAction extends HttpAction {

	public FeedbackAction(String content) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.AboutService$feedback");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("content", content);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
