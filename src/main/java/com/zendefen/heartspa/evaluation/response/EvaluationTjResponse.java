/*
 * Reads code and msg from "data". Only when code is the string "0" are type_id and test_item_id
 * taken from the nested "test_result".
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationTjResponse extends HttpResponse {
	public String code;
	public String msg;
	public int typeId;
	public int is_complete;
	public int testItemId;
	@Override
	protected void jsonToObject() throws JSONException {
		
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getString("code");
		msg = object.getString("msg");
		if("0".equals(code)){
			JSONObject object2 = object.getJSONObject("test_result");
			typeId = object2.getInt("type_id");
			testItemId = object2.getInt("test_item_id");
			// is_complete is read from "data" itself, not from test_result.
			is_complete = object.getInt("is_complete");
		}
	}
}
