/*
 * Parses the user's attention list into UserFragmentData entries in datas. jsonToObject reads
 * is_end, code and attention_list from the "data" object without checking code first, so a reply
 * that lacks the list throws JSONException. Each item's "expert_attention" object is mapped by
 * getUserFragmentData.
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
 * 获取我的关注用户列表的数据
 *
 */
public class GetMyAttentionUserResponse extends HttpResponse {

	public boolean is_end; //是否已经最后一页 true 是
	public int code;  

	public List<UserFragmentData> datas  ;
	
	public GetMyAttentionUserResponse()
	{
		super();
		// datas starts empty, so it is never null, even if parsing stops early.
		datas = new ArrayList<UserFragmentData>();
	}
	
	@Override
	protected void jsonToObject() throws JSONException 
	{
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		 is_end = jsonObject.getBoolean("is_end");
		 code = jsonObject.getInt("code");
		 
		 JSONArray array = jsonObject.getJSONArray("attention_list");
		 for(int i = 0;i<array.length();i++)
		 {
			 datas.add(getUserFragmentData(array.getJSONObject(i).getJSONObject("expert_attention")));
		 }
		 
	}
	
	/**
	 * The id comes from "ua_id" and the avatar from "user_header_img". Every key is required. A
	 * nickname of "null" is replaced with the anonymous-user label, while other fields keep "null"
	 * as text.
	 */
	public UserFragmentData getUserFragmentData(JSONObject object)throws JSONException
	{
		UserFragmentData data = new UserFragmentData();
		 data.id = object.getString("ua_id");
		 data.nickname = object.getString("nickname");
		 if(data.nickname.equals("null"))
		 {
			 data.nickname = "匿名用户";
		 }
		 data.gender = object.getString("gender");
		 data.headerImg = object.getString("user_header_img");
		 data.birthday = object.getString("birthday");  
		 data.tag = object.getString("tag");
		 data.username = object.getString("username");
		 return data;
	}
	
	public String  getString(String name)
	{
		if(name.equals("null"))
		{
			return "";
		}
		return name;
	}
}
