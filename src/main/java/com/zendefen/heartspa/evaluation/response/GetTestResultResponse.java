/*
 * Reads code and msg from "data". Only for code "0" does it copy score, des, symptom and type_id
 * out of "test_result", so code must be checked before those fields are used, since they otherwise
 * stay 0 or null.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取单人测试结果
 */
public class GetTestResultResponse extends HttpResponse {
	public String code;
	public String msg;
	public int score;
	public String des;
	public String symptom;
	public int typeId;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getString("code");
		msg = object.getString("msg");
		if("0".equals(code)){
			JSONObject object2 = object.getJSONObject("test_result");
			score=object2.getInt("score");
			des = object2.getString("des");
			symptom = object2.getString("symptom");
			typeId = object2.getInt("type_id");
		}
	}
}
