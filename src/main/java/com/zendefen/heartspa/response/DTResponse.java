/*
 * Parses a page of replies: code and is_end from data and, when code is 0, one DTData per
 * reply_list item, built from that item's "reply" object.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.DTData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DTResponse extends HttpResponse {

	public int code;
	public List<DTData> list;
	/**
	 * Holds only the last entry built; each iteration assigns a new DTData before adding it, so
	 * the list entries are separate objects.
	 */
	private DTData data;
	public boolean is_end;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject ob = reposonJson.getJSONObject("data");
		code = ob.getInt("code");
		// Created anew on every call, so it is non-null even when code is nonzero.
		list = new ArrayList<DTData>();
		// is_end is read before the code check, so it must be present even in error replies, or
		// JSONException is thrown.
		is_end = ob.getBoolean("is_end");
		if(code == 0){
			JSONArray arr = ob.getJSONArray("reply_list");
			for(int i = 0; i < arr.length(); i++){
				JSONObject object = arr.getJSONObject(i);
				JSONObject object2 = object.getJSONObject("reply");
				data = new DTData();
				data.id = object2.getInt("id");
				data.article_id = object2.getInt("article_id");
				data.user_id = object2.getInt("user_id");
				data.content = object2.getString("content");
				data.create_time = object2.getString("create_time");
				data.state = object2.getInt("state");
				data.username = object2.getString("username");
				data.header_img = object2.getString("header_img");
				list.add(data);
			}
		}
	}

	
	
}
