/*
 * Parses a page of personal test records. For code 0 it reads is_end and turns each
 * "personal_test" entry of "personal_test_list" into a new ReportData appended to list.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.evaluation.data.ReportData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportResponse extends HttpResponse {
		
	public int code;
	public boolean is_end;
	public List<ReportData> list;
	private ReportData data;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getInt("code");
		// list is built only after "data" and code are read, so a reply missing either throws
		// while list is still null.
		list = new ArrayList<ReportData>();
		if(code == 0){
			is_end = object.getBoolean("is_end");
			
			JSONArray array = object.getJSONArray("personal_test_list");	
			for(int x=0;x<array.length();x++){
				// All ten keys are required; one missing key throws JSONException and stops the
				// loop, and the earlier entries are kept.
				JSONObject ob = array.getJSONObject(x).getJSONObject("personal_test");
				data = new ReportData();
				data.summary = ob.getString("summary");
				data.id = ob.getInt("id");
				data.des = ob.getString("des");
				data.title = ob.getString("title");
				data.result_id = ob.getInt("result_id");
				data.create_time = ob.getString("create_time");
				data.instruction = ob.getString("instruction");
				data.user_id = ob.getInt("user_id");
				data.type_id = ob.getInt("type_id");
				data.pic_url = ob.getString("pic_url");
				list.add(data);
			}
		}
	}
}
