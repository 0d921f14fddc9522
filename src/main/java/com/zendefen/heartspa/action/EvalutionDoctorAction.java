/*
 * Builds a rating request whose service method name is supplied by the caller, so the same
 * parameters can go to any method the caller names; it sends auth_id, expertId, grade, content and
 * tags, all as strings.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价服务，服务方法由调用方给出
 */
public class EvalutionDoctorAction extends HttpAction {

	public EvalutionDoctorAction(String actionName, String expertId, String grade, String content, String tags) {
		try {
			objectJson.put("actionName", actionName);
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("expertId", expertId);
			jb.put("grade", grade);
			jb.put("content", content);
			jb.put("tags", tags);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
