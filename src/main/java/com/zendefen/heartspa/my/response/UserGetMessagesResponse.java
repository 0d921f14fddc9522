/*
 * Parses a page of expert messages: when the code in "data" is 0, it reads is_end and turns each
 * "expert_message" in "expert_message_list" into a ChatsActivityResponseData, appending it to
 * list.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.ChatsActivityResponseData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserGetMessagesResponse extends HttpResponse {
	/**
	 * list is initialised at declaration, so it is never null even when code is non-zero.
	 */
	public List<ChatsActivityResponseData> list = new ArrayList<ChatsActivityResponseData>();

	public int code;
	public String msg;
	public boolean is_end;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		msg = data.getString("msg");
		code = data.getInt("code");
		if (code == 0) {
			is_end = data.getBoolean("is_end");
			JSONArray jsons = data.getJSONArray("expert_message_list");
			for (int i = 0; i < jsons.length(); i++) {
				JSONObject jo = jsons.getJSONObject(i);
				JSONObject message = jo.getJSONObject("expert_message");
				ChatsActivityResponseData d = getChatsActivityResponseData(message);
				list.add(d);
			}
		}
	}

	/**
	 * Every message is built as the same kind of entry with chatType "3", whoSpeak 1 and an empty
	 * createTime; only content, taken from "url", and id vary.
	 */
	public ChatsActivityResponseData getChatsActivityResponseData(
			JSONObject json) throws JSONException {
		ChatsActivityResponseData d = new ChatsActivityResponseData();
		// image message spoken by the other side
		d.chatType = "3";
		d.createTime = "";
		d.content = json.getString("url");
		d.id = json.getString("id");
		d.whoSpeak = 1;
		return d;
	}
}
