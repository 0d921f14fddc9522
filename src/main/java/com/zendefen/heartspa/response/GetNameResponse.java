/*
 * Parses the my_care_list payload: code and total_record are read, then each myCare entry becomes
 * a GetNameData with age, gender, id, userId and relationship. The list is rebuilt on every parse
 * and is filled no matter what code says.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.GetNameData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNameResponse extends HttpResponse {

	public int code,total_record;
	/**
	 * Scratch slot used while looping; each iteration assigns a fresh object before adding it, so
	 * list entries are distinct.
	 */
	private GetNameData data;
	public List<GetNameData> list;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		total_record = jsonObject.getInt("total_record");
		JSONArray array = jsonObject.getJSONArray("my_care_list");
		list = new ArrayList<GetNameData>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i).getJSONObject("myCare");
			data = new GetNameData();
			data.age = object.getString("age");
			data.gender = object.getString("gender");
			data.id = object.getString("id");
			data.userId = object.getString("userId");
			data.relationship = object.getString("relationship");
			list.add(data);
		}

	}
}
