/*
 * Collects the picture paths of experts in data.expert_list into HomeBannerData items when
 * data.code is 0. list is recreated on each parse, so a non-zero code leaves it empty rather than
 * null.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeBanderResponse extends HttpResponse {
	public List<HomeBannerData> list;
	private HomeBannerData data;
	public int code;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		list = new ArrayList<HomeBannerData>();
		
		code=jsonObject.getInt("code");
		if (code==0) {
			JSONArray array = jsonObject.getJSONArray("expert_list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i)
						.getJSONObject("expert");
				data = new HomeBannerData();
				// pic_url is stored as received, without a Datas.ImageUrl prefix.
				data.pic_url = object.getString("pic_url");
				list.add(data);
			}

		}

	}

	public class HomeBannerData {
		public String pic_url;
	}
}
