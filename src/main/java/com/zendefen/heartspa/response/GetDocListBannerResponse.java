/*
 * Turns the expert banner payload into a list of string maps, one per entry of
 * data.expert_banner_list, each holding pic_url, title, id and expert_username.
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

public class GetDocListBannerResponse extends HttpResponse {
	public List<Map<String, String>> list=new ArrayList<Map<String,String>>();
	@Override
	protected void jsonToObject() throws JSONException {
		JSONArray jsonArray=reposonJson.getJSONObject("data").getJSONArray("expert_banner_list");
		for(int i=0;i<jsonArray.length();i++){
			JSONObject object2=jsonArray.getJSONObject(i).getJSONObject("expert_banner");
			Map<String, String> map = new HashMap<String, String>();
			// The image path is prefixed with Datas.ImageUrl, and consumers read the combined
			// value; the other three fields are copied exactly as received.
			map.put("pic_url", Datas.ImageUrl+object2.getString("pic_url"));
			map.put("title", object2.getString("title"));
			map.put("id", object2.getString("id"));
			map.put("expert_username", object2.getString("expert_username"));
			list.add(map);
		}
	}
}
