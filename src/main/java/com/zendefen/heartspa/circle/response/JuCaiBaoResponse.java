/*
 * Reads the accumulated wealth total as text from the "data" object, only when code is 0.
 * Otherwise total_amount stays null.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class JuCaiBaoResponse extends HttpResponse {

	public String total_amount; //积累财富
	public int code; // 请求状态信息 0请求成功

	@Override
	protected void jsonToObject() throws JSONException {

		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getInt("code");
		if (code == 0) {
			total_amount=object.getString("total_amount");
		}

	}

}
