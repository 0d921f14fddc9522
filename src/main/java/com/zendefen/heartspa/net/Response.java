/*
 * Holds a server reply: NetManager stores the raw text with setResult, then passes the parsed
 * JSONObject to setOnlyReposon, which keeps it and runs the subclass's jsonToObject, logging
 * rather than throwing any JSONException.
 */
package com.zendefen.heartspa.net;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Response {

	public JSONObject reposonJson;
	protected String result;

	protected String tag = getClass().getSimpleName();

	public void setResult(String result) {
		this.result = result;
	}

	public void setOnlyReposon(JSONObject reposonJson) {
		this.reposonJson = reposonJson;
		try {
			jsonToObject();
		} catch (JSONException e) {
			Log.e(tag, e.getMessage());
		}
	}

	public JSONObject getJSONObject() {
		return reposonJson;
	}

	// 数据解析
	protected abstract void jsonToObject() throws JSONException;
}
