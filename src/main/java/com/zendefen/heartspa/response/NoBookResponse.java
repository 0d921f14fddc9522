/*
 * Reads code from the data object, and only when code is 0 also reads not_read_count; otherwise
 * not_read_count keeps its current value.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class NoBookResponse extends HttpResponse {
	public int code;
	public int not_read_count;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jo=reposonJson.getJSONObject("data");
		code=jo.getInt("code");
		if (code!=0) {
			return;
		}
		not_read_count =jo.getInt("not_read_count");
	}

}
