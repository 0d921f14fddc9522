/*
 * Reads code and msg from data, reaching the body through getJSONObject(), and, when code is 0,
 * copies the article's fields from data.article. reply_count and view_count must be integers;
 * every other field is read as a string, and any missing key throws JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCpArticleDetailRespon extends HttpResponse {

	public int code;
	public String msg;
	public String id;
	public String content;
	public String summary;
	public String is_banner_show;
	public String title;
	public int reply_count;
	public String create_time;
	public int view_count;
	public String type;
	public String pic_url;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = getJSONObject().getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
		// On a nonzero code, the article fields stay null and both counts stay 0.
		if(code == 0){
			JSONObject object = data.getJSONObject("article");
			id = object.getString("id");
			content = object.getString("content");
			summary = object.getString("summary");
			is_banner_show = object.getString("is_banner_show");
			title = object.getString("title");
			reply_count = object.getInt("reply_count");
			create_time = object.getString("create_time");
			view_count = object.getInt("view_count");
			type = object.getString("type");
			pic_url = object.getString("pic_url");
		}
	}

}
