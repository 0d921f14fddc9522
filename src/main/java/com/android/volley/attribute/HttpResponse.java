/*
 * Base class for parsed replies: setOnlyReposon stores the JSON and then calls the subclass's
 * jsonToObject to fill its own fields. Any JSONException is logged under the class name and is not
 * rethrown.
 */
package com.android.volley.attribute;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpResponse {

	protected String TAG = this.getClass().getSimpleName();

	/**
	 * 数据
	 */
	public JSONObject reposonJson;

	public void setOnlyReposon(JSONObject reposon) {
		this.reposonJson = reposon;
		try {
			jsonToObject();
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
		}
	}

	public JSONObject getJSONObject() {
		return reposonJson;
	}

	/**
	 * 数据
	 * 
	 * @throws JSONException
	 */
	protected abstract void jsonToObject() throws JSONException;

}
