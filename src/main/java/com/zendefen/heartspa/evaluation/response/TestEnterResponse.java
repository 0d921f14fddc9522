/*
 * Parses a page of test items. For code 0 it reads is_end and current_index, then builds a
 * TestSchoolData from each "test_item" entry of "test_item_list" and appends it to list. A
 * non-zero code leaves list empty.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.evaluation.data.TestSchoolData;
import com.zendefen.heartspa.model.YearModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestEnterResponse extends HttpResponse {
		
	public int code;
	public boolean is_end;
	/**
	 * Set only on a code-0 reply; otherwise it stays 0.
	 */
	public int current_index;
	public List<TestSchoolData> list;
	private TestSchoolData data;
	
	@Override
	protected void jsonToObject() throws JSONException {
		list = new ArrayList<TestSchoolData>();
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getInt("code");
		if(code == 0){
			is_end = object.getBoolean("is_end");
			current_index = object.getInt("current_index");
			JSONArray array = object.getJSONArray("test_item_list");	
			for(int x=0;x<array.length();x++){
				// Each element wraps its record under "test_item"; a missing key throws
				// JSONException, and the earlier entries are kept.
				JSONObject ob = array.getJSONObject(x).getJSONObject("test_item");
				data = new TestSchoolData();
				data.type_ids = ob.getString("type_ids");
				data.state = ob.getInt("state");
				data.unit_logo_url = ob.getString("unit_logo_url");
				data.complete_time = ob.getString("complete_time");
				data.is_can_view = ob.getInt("is_can_view");
				data.unit_id = ob.getInt("unit_id");
				data.id = ob.getInt("id");
				data.item_name = ob.getString("item_name");
				// end_time and start_time are nested objects whose "time" member is read. For
				// end_time, that member is read as a long and passed through YearModel.convert,
				// while start_time keeps the raw text of its "time" member.
				data.end_time = YearModel.convert(ob.getJSONObject("end_time").getLong("time"));
				data.token = ob.getInt("token");
				data.org_count = ob.getInt("org_count");
				data.complete_time = ob.getString("complete_time");
				data.start_time = ob.getJSONObject("start_time").getString("time");
				data.participate_count = ob.getInt("participate_count");
				data.unit_name = ob.getString("unit_name");
				list.add(data);
			}
		}
	}
}
