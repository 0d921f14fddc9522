/*
 * Reads code and msg from "data". For code "0" it copies des, symptom, the four scores nt, pt, et
 * and lt, and type_id from the nested "test_result"; the scores and type_id are read with getInt,
 * so a missing or non-numeric value throws JSONException.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取单人EPQ测试结果测试结果
 */
public class GetTestResultResponse3 extends HttpResponse {
	public String code;
	public String msg;
	public String des;
	public String symptom;
	public int nt_score;
	public int pt_score;
	public int et_score;
	public int lt_score;
	public int typeId;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getString("code");
		msg = object.getString("msg");
		// Any other code leaves every result field at its default.
		if("0".equals(code)){
			JSONObject object2 = object.getJSONObject("test_result");
			des = object2.getString("des");
			symptom = object2.getString("symptom");
			nt_score = object2.getInt("nt_score");
			pt_score = object2.getInt("pt_score");
			et_score = object2.getInt("et_score");
			lt_score = object2.getInt("lt_score");
			typeId = object2.getInt("type_id");
		}
	}
}
