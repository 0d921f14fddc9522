/*
 * Parses a paged blacklist from the reply's "data" object into BlackListData items. jsonToObject
 * reads code, and on code 0 reads is_end and the black_list array, passing each entry's nested
 * "black" object to getBlackListData. Cycle and marital codes arrive as integers and are turned
 * into labels by gecycle and getMarryed. No msg or record count is read.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.BlackListData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBlackListResponse extends HttpResponse {
	/**
	 * Stays empty when code is nonzero.
	 */
	public List<BlackListData> datas=new ArrayList<BlackListData>();
	public boolean is_end;
	public int code;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject json=getJSONObject().getJSONObject("data");
		code=json.getInt("code");
		if (code == 0) {
			is_end=json.getBoolean("is_end");
			JSONArray array=json.getJSONArray("black_list");
			for (int i = 0; i < array.length(); i++) {
				datas.add(getBlackListData(array.getJSONObject(i).getJSONObject("black")));
			}
		}
		
	}
	/**
	 * Every key is required. JSON null values are copied as the text "null" with no placeholder.
	 */
	public BlackListData getBlackListData(JSONObject jsonObject)throws JSONException {
		BlackListData data=new BlackListData();
		data.id=jsonObject.getString("id");
		data.user_id=jsonObject.getString("user_id");
		data.listener_id=jsonObject.getString("listener_id");
		data.expire_time=jsonObject.getString("expire_time");
		// cycle is read with getInt, so it must be numeric.
		data.cycle=gecycle(jsonObject.getInt("cycle"));
		data.create_time=jsonObject.getString("create_time");
		data.username=jsonObject.getString("username");
		
		data.nickname=jsonObject.getString("nickname");//昵称
		data.real_name=jsonObject.getString("real_name");//真实姓名  
		data.header_img=jsonObject.getString("header_img");//头像  
		data.gender=jsonObject.getString("gender");//性别  
		data.birthday=jsonObject.getString("birthday");//生日  
		data.marryed=getMarryed(jsonObject.getInt("marryed"));//婚姻状态  0 单身 1 已婚 2 保密 3 恋爱中4其他 
		data.signature=jsonObject.getString("signature");//签名  
		data.photo_wall=jsonObject.getString("photo_wall");//照片墙  
		data.tag=jsonObject.getString("tag");
		data.apply_talking_message=jsonObject.getString("apply_talking_message");//消息   
		return data;
	}
	
	/**
	 * Codes 0 to 4 map to labels; any other value returns null.
	 */
	public String getMarryed(int marryed) {
		String genders=null;
		if (marryed == 0) {
			genders="单身";
		}else if (marryed == 1) {
			genders="已婚";
		}else if (marryed == 2) {
			genders="保密";
		}else if (marryed == 3) {
			genders="恋爱中";
		}else if (marryed == 4) {
			genders="其他";
		}
		return genders;
	}
	/**
	 * Codes 1 to 4 map to durations, for example 3 gives "一周". A 0 or any other value returns
	 * null.
	 */
	public String gecycle(int t) {
		String times=null;
		if (t == 1) {
			times="一天";
		}else if (t == 2) {
			times="两天";
		}else if (t == 3) {
			times="一周";
		}else if (t == 4) {
			times="永久";
		}
		return times;
	}
	
}
