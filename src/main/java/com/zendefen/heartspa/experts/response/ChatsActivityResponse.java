/*
 * Reads msg and code from "data". When code is 0 it also reads is_end and turns each chat_list
 * element's nested chat object into a ChatsActivityResponseData appended to list. Any other code
 * leaves is_end false and list empty.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.ChatsActivityResponseData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatsActivityResponse extends HttpResponse {
	public int code;
	public boolean is_end;
	public String msg;
	/**
	 * Only appended to and never cleared.
	 */
	public List<ChatsActivityResponseData> list = new ArrayList<ChatsActivityResponseData>();

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		msg = data.getString("msg");
		code = data.getInt("code");
		if (code == 0) {
			is_end = data.getBoolean("is_end");
			JSONArray jsonArray = data.getJSONArray("chat_list");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jSONObject = jsonArray.getJSONObject(i);
				JSONObject jsonOb = jSONObject.getJSONObject("chat");
				ChatsActivityResponseData chatsActivityResponseData = getChatsActivityResponseData(jsonOb);
				list.add(chatsActivityResponseData);
			}

		}

	}

	/**
	 * Copies chatType, createTime and content as strings and whoSpeak as an int. A missing key
	 * throws and stops the loop in jsonToObject.
	 */
	public ChatsActivityResponseData getChatsActivityResponseData(JSONObject data) throws JSONException {
		ChatsActivityResponseData responseData = new ChatsActivityResponseData();

		responseData.chatType = data.getString("chatType");
		responseData.createTime = data.getString("createTime");
		responseData.content = data.getString("content");
		responseData.whoSpeak = data.getInt("whoSpeak");
		return responseData;

	}

}
