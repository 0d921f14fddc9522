/*
 * Builds a paged list request whose service name the caller passes in. The current auth_id and the
 * firstIndex/lastIndex window go under parameters in the inherited objectJson.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 悬赏问题
 *
 */
public class MyRewardProblemAction extends HttpAction {

	public MyRewardProblemAction(String where, int firstIndex, int lastIndex) {
		try {

			// actionName is taken from where as given, and nothing here checks it.
			objectJson.put("actionName", where);
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			// If a put throws, the stack trace is printed and construction carries on, leaving
			// objectJson only partly filled.
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
