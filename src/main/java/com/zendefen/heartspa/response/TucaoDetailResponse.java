/*
 * Reads a detail reply: code and msg from "data" and, on code 0, every field of "tc_detail" copied
 * into a new TucaoData, nearly all of them as strings.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.TucaoData;

import org.json.JSONException;
import org.json.JSONObject;

public class TucaoDetailResponse extends HttpResponse{
	public int code;
	public String msg;
	/**
	 * Stays null unless the code is 0, so callers must check code before reading it.
	 */
	public TucaoData data;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		code=jsonObject.getInt("code");
		msg=jsonObject.getString("msg");
		if (code==0) {
			jsonObject=jsonObject.getJSONObject("tc_detail");
			data=new TucaoData();
			data.last_reply_time=jsonObject.getString("last_reply_time");
			data.nickname=jsonObject.getString("nickname");
			data.nickname+="";
			// An empty or "null" nickname is replaced by the fixed anonymous-user label; any other
			// nickname is kept.
			if (data.nickname.equals("")||data.nickname.equals("null")) {
				data.nickname="匿名用户";
			}
			data.reply_count=jsonObject.getString("reply_count");
			data.content=jsonObject.getString("content");
			data.id=jsonObject.getString("id");
			data.username=jsonObject.getString("username");
			data.pics=jsonObject.getString("pics");
			data.header_img=jsonObject.getString("header_img");
			data.attention_count=jsonObject.getString("attention_count");
			data.real_name=jsonObject.getString("real_name");
			data.create_time=jsonObject.getString("create_time");
			data.gender=jsonObject.getString("gender");
			data.is_hot=jsonObject.getString("is_hot");
			data.report_id=jsonObject.getString("report_id");
			data.user_id=jsonObject.getString("user_id");
			data.is_essence=jsonObject.getString("is_essence");
			data.view_count=jsonObject.getString("view_count");
			data.praise_count=jsonObject.getString("praise_count");
			// is_praise and is_anonymous are the only fields read as ints; a non-numeric value
			// throws JSONException.
			data.is_praise=jsonObject.getInt("is_praise");
			data.is_anonymous=jsonObject.getInt("is_anonymous");
		}
	}

}
