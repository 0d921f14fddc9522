/*
 * Parses a page of first-level invited users into UserFragmentData entries in datas. jsonToObject
 * reads is_end, code and user_info_list from the "data" object whatever the code is. It maps each
 * item's "user_info" object through getUserFragmentData.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.UserFragmentData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的用户谁 ，一级用户  A       获取诚邀列表中的用户信息   向服务器请求的数据
 *
 */
public class InvitationUserOneResponse extends HttpResponse {

	public boolean is_end; //是否已经最后一页 true 是
	public int code;  //服务器返回的状态码  0成功
	
	public List<UserFragmentData> datas;
	
	public InvitationUserOneResponse()
	{
		super();
		// datas starts empty, so it is never null, even when a reply fails to parse.
		datas = new ArrayList<UserFragmentData>();
	}

	@Override
	protected void jsonToObject() throws JSONException 
	{
		
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		is_end = jsonObject.getBoolean("is_end");
		code = jsonObject.getInt("code");
		JSONArray array = jsonObject.getJSONArray("user_info_list");
		for(int i = 0;i<array.length();i++)
		{
			datas.add(getUserFragmentData(array.getJSONObject(i).getJSONObject("user_info")));
		}
		
	}
	
	/**
	 * All keys are required, and one missing key throws JSONException. Only nickname and signature
	 * are adjusted: a nickname of "null" becomes the anonymous-user label, and a signature of
	 * "null" becomes "" through getString. Other fields keep "null" as text.
	 */
	public UserFragmentData getUserFragmentData(JSONObject object)throws JSONException
	{
		UserFragmentData data = new UserFragmentData();
		 data.id = object.getString("id");
		 data.nickname = object.getString("nickname");
		 if(data.nickname.equals("null"))
		 {
			 data.nickname = "匿名用户";
		 }
		 data.gender = object.getString("gender");
		 data.headerImg = object.getString("header_img");
		 data.signature = getString(object.getString("signature"));
		 data.birthday = object.getString("birthday");  
		 data.marryed = object.getString("marryed");
		 data.photo_wall = object.getString("photo_wall");
		 data.voice_note = object.getString("voice_note");
		 data.tag = object.getString("tag");
		 data.occupation = object.getString("occupation");
		 data.attention_topic = object.getString("attention_topic");
		 data.conversation_time = object.getString("conversation_time");
		 data.username = object.getString("username");
		 return data;
	}
	
	/**
	 * Returns "" for the exact text "null" and the input otherwise, so "null" gives "" and "hi"
	 * stays "hi".
	 */
	public String  getString(String name)
	{
		if(name.equals("null"))
		{
			return "";
		}
		return name;
	}

}
