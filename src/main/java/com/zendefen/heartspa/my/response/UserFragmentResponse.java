/*
 * Parses a page of followed users: jsonToObject reads is_end and code from "data", then converts
 * each "user" object inside "attention_user_list" with getUserFragmentData and appends it to
 * datas. The list is read whatever the code, so a reply without the array throws JSONException.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.UserFragmentData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFragmentResponse extends HttpResponse {
	public List<UserFragmentData> datas;
	public int code;
	public boolean is_end;

	public UserFragmentResponse() {
		datas = new ArrayList<UserFragmentData>();
	}

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject requestJSON = reposonJson;
		JSONObject data = requestJSON.getJSONObject("data");
		is_end = data.getBoolean("is_end");
		code = data.getInt("code");

		JSONArray jsonA = data.getJSONArray("attention_user_list");
		for (int i = 0; i < jsonA.length(); i++) {
			JSONObject userO = jsonA.getJSONObject(i);
			JSONObject listenerO = userO.getJSONObject("user");
			UserFragmentData d = getUserFragmentData(listenerO);
			datas.add(d);
		}
	}

	public UserFragmentData getUserFragmentData(JSONObject jsonO)
			throws JSONException {
		UserFragmentData d = new UserFragmentData();
		d.id = jsonO.getString("id");
		d.nickname = jsonO.getString("nickname");
		// A nickname of the literal text "null" is replaced with the fixed anonymous-user label,
		// while signature goes through getString below, which turns "null" into an empty string.
		if (d.nickname.equals("null")) {
			d.nickname = "匿名用户";
		}
		d.gender = jsonO.getString("gender");
		d.headerImg = jsonO.getString("headerImg");
		d.signature = getString(jsonO.getString("signature"));
		d.birthday = jsonO.getString("birthday");
		d.marryed = jsonO.getString("marryed");
		d.photo_wall = jsonO.getString("photoWall");
		d.voice_note = jsonO.getString("voiceNote");
		d.tag = jsonO.getString("tag");
		d.occupation = jsonO.getString("occupation");
		d.attention_topic = jsonO.getString("attentionTopic");
		d.conversation_time = jsonO.getString("conversationTime");
		d.username = jsonO.getString("username");
		// price and listener_id come from the nested "listener_info" object, which must be present
		// for every user or the whole page fails.
		JSONObject listenerjo = jsonO.getJSONObject("listener_info");
		d.price = listenerjo.getString("price");
		d.listener_id = listenerjo.getString("id");
		return d;
	}

	/**
	 * Returns "" for the literal text "null" and the argument unchanged otherwise.
	 */
	public String getString(String str) {
		if (str.equals("null")) {
			return "";
		} else {
			return str;
		}
	}

}
