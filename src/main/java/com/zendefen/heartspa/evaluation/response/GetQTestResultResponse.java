/*
 * Reads code and msg from the "data" object of reposonJson. When code equals the string "0",
 * score, des and type_id come from the nested "test_result"; otherwise they keep their defaults of
 * 0 and null.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取群体的自评量表测试结果（例如：儿童心理自评量表，儿童心理活力量表）
 */
public class GetQTestResultResponse extends HttpResponse {
	public String code;
	public String msg;
	public int score;
	public String des;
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
			typeId = object2.getInt("type_id");
		}
	}
}
