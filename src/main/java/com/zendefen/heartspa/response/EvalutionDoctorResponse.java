/*
 * Reads code, msg and the camel-cased key evaluationId from data; all three are required even when
 * code signals failure.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class EvalutionDoctorResponse extends HttpResponse {

	public int code;
	public String msg;
	public String evaluation_id;
	
	@Override
	protected void jsonToObject() throws JSONException {
	   JSONObject data = reposonJson.getJSONObject("data");
	   code = data.getInt("code");
	   msg = data.getString("msg");
	   evaluation_id = data.getString("evaluationId");
	}

}
