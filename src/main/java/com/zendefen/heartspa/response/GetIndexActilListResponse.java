/*
 * Parses an article listing: data.code and msg are kept, and when code is 0 each article inside
 * data.artile_list becomes an IndexActilListChiledDetails appended to details2. All nine article
 * fields are copied as strings, so a JSON null arrives as the text "null" and a missing key throws
 * JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.IndexActilListChiledDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetIndexActilListResponse extends HttpResponse {
	public int code;
	public String msg;
	public List<IndexActilListChiledDetails> details2=new ArrayList<IndexActilListChiledDetails>();

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = this.getJSONObject().getJSONObject("data");
		code = jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
		if (code == 0) {
			// The key is spelled artile_list and must match the payload's field name exactly, or
			// getJSONArray throws.
			JSONArray jsonArray = jsonObject.getJSONArray("artile_list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i)
						.getJSONObject("article");
				IndexActilListChiledDetails details = new IndexActilListChiledDetails();
				details.content = jsonObject2.getString("content");
				details.createTime = jsonObject2.getString("createTime");
				details.id = jsonObject2.getString("id");
				details.mental_type_id = jsonObject2
						.getString("mental_type_id");
				details.pic_url = jsonObject2.getString("pic_url");
				details.praise_count = jsonObject2.getString("praise_count");
				details.reply_count = jsonObject2.getString("reply_count");
				details.title = jsonObject2.getString("title");
				details.view_count = jsonObject2.getString("view_count");
				details2.add(details);
			}

		}
	}
}
