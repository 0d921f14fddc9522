/*
 * Turns a points reply into totals plus a record list: jsonToObject checks the code in "data", and
 * when it is 0 reads the three score totals as strings and passes each "score_record" found in
 * "score_record_list" to getIntegralData, appending the result to datas.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.IntegralData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralFragmentOneResponse extends HttpResponse {
	public List<IntegralData> datas;
	public int code;
	public String all_score;
	public String used_score;
	public String available_score;
	
	public IntegralFragmentOneResponse() {
		// datas is created only here and is only appended to, so calling jsonToObject twice on one
		// instance would append the records again.
		datas = new ArrayList<IntegralData>();
	}

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = getJSONObject().getJSONObject("data");
		code = data.getInt("code");
		if (code == 0) {
			all_score = data.getString("all_score");
			used_score = data.getString("used_score");
			available_score = data.getString("available_score");
			JSONArray array = data.getJSONArray("score_record_list");
			for(int i = 0;i<array.length();i++){
				JSONObject scoreO = array.getJSONObject(i);
				JSONObject recordO = scoreO.getJSONObject("score_record");
				IntegralData record = getIntegralData(recordO);
				datas.add(record);
			}
		}
	}

	/**
	 * Copies seven string fields from one record object; any missing key throws JSONException and
	 * aborts the whole list.
	 */
	public IntegralData getIntegralData(JSONObject json) throws JSONException {
		IntegralData t = new IntegralData();
		t.create_time = json.getString("create_time");
		t.des = json.getString("des");
		t.get_type = json.getString("get_type");
		t.id = json.getString("id");
		t.score = json.getString("score");
		t.total_score = json.getString("total_score");
		t.user_id = json.getString("user_id");
		return t;
	}


}
