/*
 * Turns data.banner_list into string maps, one per banner, with pic_url prefixed by Datas.ImageUrl
 * and the other fields copied as text. There is no code check, so every listed key must exist or
 * JSONException ends parsing.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.model.Datas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageImgResponse extends HttpResponse {
	public List<Map<String, String>> list=new ArrayList<Map<String,String>>();

	@Override
	protected void jsonToObject() throws JSONException {
		JSONArray jsonArray = reposonJson.getJSONObject("data").getJSONArray("banner_list");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject object2=jsonArray.getJSONObject(i).getJSONObject("banner");
			Map<String, String> map = new HashMap<String, String>();
			map.put("pic_url",Datas.ImageUrl+object2.getString("pic_url"));
			map.put("content", object2.getString("content"));
			map.put("title", object2.getString("title"));
			map.put("create_time", object2.getString("create_time"));
			map.put("can_click", object2.getString("can_click"));
			map.put("detail_title", object2.getString("detail_title"));
			map.put("id", object2.getString("id"));
			// click_to_cp is optional and defaults to "0" when absent, so every map has this key;
			// a banner without it reads "0".
			if(object2.has("click_to_cp"))map.put("click_to_cp", object2.getString("click_to_cp"));
			else	map.put("click_to_cp", "0");
			list.add(map);
		}
	}

}
