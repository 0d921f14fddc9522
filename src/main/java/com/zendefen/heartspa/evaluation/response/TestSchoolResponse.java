/*
 * Turns the JSON reply in reposonJson into a page of test items. jsonToObject reads code and msg
 * from the "data" object. Only when code is 0 does it go on to read is_end and current_index. It
 * then builds one TestSchoolData per element of "test_item_list" and adds them to list in array
 * order.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.evaluation.data.TestSchoolData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestSchoolResponse extends HttpResponse {

	/**
	 * 测试列表实体
	 */
	public List<TestSchoolData> list;

	/**
	 * A new TestSchoolData is made for each element, so every list entry is a separate object.
	 */
	private TestSchoolData data;

	@Override
	protected void jsonToObject() throws JSONException {
		// A fresh list on each call means a non-zero code leaves list empty rather than holding an
		// earlier page.
		list = new ArrayList<TestSchoolData>();
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getInt("code");
		msg = object.getString("msg");
		current_index = 0;
		if (code == 0) {

			is_end = object.getBoolean("is_end");
			current_index = object.getInt("current_index");
			JSONArray array = object.getJSONArray("test_item_list");
			for (int x = 0; x < array.length(); x++) {
				// Each element nests its fields under "test_item". A missing key makes a get call
				// throw JSONException, which abandons the rest of the page.
				object = array.getJSONObject(x).getJSONObject("test_item");
				data = new TestSchoolData();
				data.type_ids = object.getString("type_ids");
				data.state = object.getInt("state");
				data.unit_logo_url = object.getString("unit_logo_url");
				data.complete_time = object.getString("complete_time");
				data.is_can_view = object.getInt("is_can_view");
				data.unit_id = object.getInt("unit_id");
				data.id = object.getInt("id");
				data.item_name = object.getString("item_name");
				data.end_time = object.getString("end_time");
				data.token = object.getInt("token");
				data.org_count = object.getInt("org_count");
				data.complete_time = object.getString("complete_time");
				data.start_time = object.getString("start_time");
				data.participate_count = object.getInt("participate_count");
				data.unit_name = object.getString("unit_name");
				data.is_end = object.getInt("is_end");
				data.org_id = object.getInt("org_id");
				list.add(data);
			}
		}

	}

	public int code, current_index;
	public String msg;
	public boolean is_end;

}
