/*
 * Parses a list of notifications. jsonToObject creates a fresh list and stores code. On code 0 it
 * builds one XiTongData per "notify" object in "notify_list", copying its id, title, time, content
 * and type.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiTongResponse extends HttpResponse {
	private XiTongData data;
	public List<XiTongData> list;
	public int code;

	@Override
	protected void jsonToObject() throws JSONException {

		JSONObject jobj = reposonJson.getJSONObject("data");

		// Created before the code check, so list is empty rather than null whenever "data" was
		// read but code is non-zero.
		list = new ArrayList<XiTongData>();
		code = jobj.getInt("code");
		if (code == 0) {
			JSONArray notifyList = jobj.getJSONArray("notify_list");
			for (int i = 0; i < notifyList.length(); i++) {
				JSONObject one = notifyList.getJSONObject(i);
				JSONObject jobone = one.getJSONObject("notify");
				data = new XiTongData();
				data.content = jobone.getString("content");
				data.id = jobone.getInt("id");
				data.createTime = jobone.getString("createTime");
				data.title = jobone.getString("title");
				data.notify_type = jobone.getInt("notify_type");
				list.add(data);
			}
		}
	}

	/**
	 * Holder for one notification's fields as read from its "notify" object.
	 */
	public class XiTongData {

		public int id;
		public String title;
		public String createTime;
		public String content;
		public int notify_type;
		
	}
	
	

}
