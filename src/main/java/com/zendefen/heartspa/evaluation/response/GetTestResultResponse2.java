/*
 * Reads code and msg from the "data" object of reposonJson. For code "0" it copies the result from
 * the nested "test_result"; any other code leaves every result field null or 0.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取单人神经质测试结果测试结果
 */
public class GetTestResultResponse2 extends HttpResponse {
	public String code;
	public String msg;
	public String factor_score;
	public String des;
	public String symptom;
	public String positive_count;
	public String total_score;
	public String averag_score;
	public int type_id;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getString("code");
		msg = object.getString("msg");
		if("0".equals(code)){
			JSONObject object2 = object.getJSONObject("test_result");
			// The scores and counts are taken through getString, so a numeric value arrives in its
			// text form; only type_id is read as an int. A missing key throws JSONException.
			factor_score = object2.getString("factor_score");
			des = object2.getString("des");
			symptom = object2.getString("symptom");
			positive_count = object2.getString("positive_count");
			total_score = object2.getString("total_score");
			averag_score = object2.getString("averag_score");
			type_id = object2.getInt("type_id");
		}
	}
}
