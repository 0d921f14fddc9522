/*
 * Reads a factor result: code and msg come from data, and when code is "0" des and symptom are
 * taken from data.factor_result, otherwise they stay null.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetResultResponse extends HttpResponse {

	public String code,msg,des,symptom;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		code=jsonObject.getString("code");
		msg=jsonObject.getString("msg");
		if("0".equals(code)){
			JSONObject jsonObject2=jsonObject.getJSONObject("factor_result");
			des=jsonObject2.getString("des");
			symptom=jsonObject2.getString("symptom");
		}
	}
}
