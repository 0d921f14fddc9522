/*
 * Turns a page of listener entries into MarginFragmentData objects. The code, msg and is_end
 * fields are always read. When code is 0, each element of "listener_list" is unwrapped from its
 * "listener" object and copied in array order, and blank or "null" text in some fields is replaced
 * with display defaults.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.MarginFragmentData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarginFragmentResponse extends HttpResponse{

	public int code;
	public String msg;
	/**
	 * Read before the code check, so the key must be present even in an error reply.
	 */
	public boolean is_end;
	public List<MarginFragmentData>list = new ArrayList<MarginFragmentData>();
	/**
	 * A fresh object is created on every pass, so each list entry is distinct even though this
	 * field is reused.
	 */
	private MarginFragmentData data;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
		is_end = jsonObject.getBoolean("is_end");
		if(code == 0){
			JSONArray array = jsonObject.getJSONArray("listener_list");
			for(int i = 0; i < array.length(); i++){
				JSONObject json = array.getJSONObject(i).getJSONObject("listener");
				data = new MarginFragmentData();
				data.id = json.getInt("id");
				data.username = json.getString("username");
				data.pwd = json.getString("pwd");
				data.mobile = json.getString("mobile");
				data.nickname = json.getString("nickname");
				data.listener_id = json.getInt("listener_id");
				// An empty or "null" nickname is shown as the "anonymous user" label.
				if(data.nickname.equals("") || data.nickname.equals("null")){
					data.nickname = "匿名用户";
				}
				data.real_name = json.getString("real_name");
				data.gender = json.getInt("gender");
				data.header_img = json.getString("header_img");
				data.create_time = json.getString("create_time");
				data.nation = json.getString("nation");
				data.occupation = json.getString("occupation");
				// A missing occupation is shown as the "not filled in" label.
				if(data.occupation.equals("") || data.occupation.equals("null")){
					data.occupation = "未填写";
				}
				data.account_balance = json.getString("account_balance");
				data.birthday = json.getString("birthday");
				data.price = json.getDouble("price");
				data.signature = json.getString("signature");
				if(data.signature.equals("") || data.signature.equals("null")){
					data.signature = "";
				}
				data.city = json.getString("city");
				// Coordinates are optional. An absent key becomes the literal string "null", so
				// callers can test both cases with one string comparison.
				if(json.has("lat")){
					data.lat = json.getString("lat");
				}else{
					data.lat = "null";
				}
				if(json.has("lng")){
					data.lng = json.getString("lng");
				}else{
					data.lng = "null";
				}
				data.marryed = json.getInt("marryed");
				if(data.signature.equals("null")){
					data.signature = "";
				}
				data.photo_wall = json.getString("photo_wall");
				data.voice_note = json.getString("voice_note");
				data.conversation_time = json.getString("conversation_time");
				data.tag = json.getString("tag");
				data.attention_topic = json.getString("attention_topic");
				// An empty or "null" topic becomes the "not selected" label.
				if(data.attention_topic.equals("") || data.attention_topic.equals("null")){
					data.attention_topic = "未选择";
				}
				data.is_online = json.getInt("is_online");
				list.add(data);
			}
		}
	}
}
