/*
 * Parses the reply to a question for an expert. code and msg are always read, and quesitonId only
 * when code is 0, otherwise it stays null. A missing msg throws JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 针对专家提问的返回：问题 id
 */
public class RewardProblemsResponse extends HttpResponse {
	public int code;
	public String msg;
	public String quesitonId;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
		if (code == 0) {
			quesitonId = jsonObject.getString("quesitonId");
		}
	}

}
