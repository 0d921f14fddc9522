/*
 * Parses the list of test types. jsonToObject reads "data" from the inherited reposonJson and
 * records code; only when code is 0 does it copy each "testType" entry of "test_type_list" into a
 * new EvaluationStartData appended to list.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.evaluation.data.EvaluationStartData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationStartResponse extends HttpResponse {
		
	public int code;
	public List<EvaluationStartData> list;
	private EvaluationStartData data;
	
	@Override
	protected void jsonToObject() throws JSONException {
		// list is created before the code check, so a non-zero code leaves it empty rather than
		// null.
		list = new ArrayList<EvaluationStartData>();
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getInt("code");
		if(code == 0){
			JSONArray array = object.getJSONArray("test_type_list");	
			for(int x=0;x<array.length();x++){
				// A missing key throws JSONException out of the method, and the entries already
				// added are kept.
				JSONObject ob = array.getJSONObject(x).getJSONObject("testType");
				data = new EvaluationStartData();
				data.summary = ob.getString("summary");
				data.id = ob.getInt("id");
				data.des = ob.getString("des");
				data.title = ob.getString("title");
				data.picUrl = ob.getString("picUrl");
				data.replyCount = ob.getInt("replyCount");
				data.selectCount = ob.getInt("selectCount");
				data.create_time = ob.getString("create_time");
				data.testCount = ob.getInt("testCount");
				data.instruction = ob.getString("instruction");
				data.isNormal = ob.getInt("isNormal");
				data.is_complete = ob.getInt("is_complete");
				list.add(data);
			}
		}
	}
}
