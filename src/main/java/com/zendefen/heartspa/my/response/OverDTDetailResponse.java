/*
 * Builds one OverDTData article from the reply: when the code in "data" is 0, the nested "article"
 * fields are copied in, with pic_url passed through setName; on any other code data stays null.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.OverDTData;

import org.json.JSONException;
import org.json.JSONObject;

public class OverDTDetailResponse extends HttpResponse {
	public int code;
	public OverDTData data;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject objectData = reposonJson.getJSONObject("data");
		code = objectData.getInt("code");
		if (code == 0) {
			JSONObject object = objectData.getJSONObject("article");
				data = new OverDTData();
				data.content = object.getString("content");
				data.id = object.getInt("id");
				data.createTime = object.getString("createTime");
				data.title = object.getString("title");
				data.reply_count = object.getInt("reply_count");
				data.mental_type_id = object.getInt("mental_type_id");
				data.pic_url = setName(object.getString("pic_url"));
				data.praise_count = object.getInt("praise_count");
				data.view_count = object.getInt("view_count");
		}
	}

	/**
	 * Maps the literal text "null" to an empty string and returns every other value as is, e.g.
	 * "null" gives "" while "a.png" gives "a.png".
	 */
	public String setName(String Name) {
		if (Name.equals("null")) {
			return "";
		}else {
			return Name;
		}
	}
}
