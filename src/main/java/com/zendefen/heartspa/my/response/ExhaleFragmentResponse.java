/*
 * Parses a paged list of call records from the reply's "data" object into ExhaleFragmentData
 * items. jsonToObject reads code and msg. On code 0 it reads total_record, is_end and the icr_list
 * array, passing each entry's nested "icr" object to getExhaleFragmentData. setNull puts the
 * placeholder "匿名用户" in place of a null nickname.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.ExhaleFragmentData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExhaleFragmentResponse extends HttpResponse {
	public List<ExhaleFragmentData> datas=new ArrayList<ExhaleFragmentData>();
	/**
	 * Has no default, so it stays null on failure; a JSON null arrives as the text "null".
	 */
	public String total_record;
	public boolean is_end;
	public int code;
	public String msg;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonobj=getJSONObject().getJSONObject("data");
		code =jsonobj.getInt("code");
		msg =jsonobj.getString("msg");
		if (code == 0) {
			total_record=jsonobj.getString("total_record");
			is_end=jsonobj.getBoolean("is_end");
			JSONArray json=jsonobj.getJSONArray("icr_list");
			for (int i = 0; i < json.length(); i++) {
				datas.add(getExhaleFragmentData(json.getJSONObject(i).getJSONObject("icr")));
			}
		}
	}
	
	/**
	 * listener_times, real_name, marryed, is_black and applyId are optional. Every other key read
	 * here is required and throws JSONException when absent.
	 */
	public ExhaleFragmentData getExhaleFragmentData(JSONObject jsobj)throws JSONException {
		ExhaleFragmentData data=new ExhaleFragmentData();
		data.id=jsobj.getString("id");
		data.call_from=jsobj.getString("call_from");
		data.call_from_type=jsobj.getString("call_from_type");
		data.call_to=jsobj.getString("call_to");
		data.call_to_type=jsobj.getString("call_to_type");
		// call_time goes through getInt and price through getDouble, so both must be numeric or
		// numeric strings.
		data.call_time=jsobj.getInt("call_time");
		data.is_free=jsobj.getString("is_free");
		data.amount=jsobj.getString("amount");
		if (jsobj.has("listener_times")) {
			data.listener_times=jsobj.getString("listener_times");
		}
		data.price=jsobj.getDouble("price");
		data.create_time=jsobj.getString("create_time");
		// Example: a JSON null nickname becomes "匿名用户".
		data.nickname=setNull(jsobj.getString("nickname"));
		if (jsobj.has("real_name")) {
			data.real_name=jsobj.getString("real_name");
		}
		data.header_img=jsobj.getString("header_img");
		data.gender=jsobj.getString("gender");
		data.listener_id=jsobj.getString("listener_id");
		data.username=jsobj.getString("username");
		data.birthday=jsobj.getString("birthday");
		if (jsobj.has("marryed")) {
			data.marryed=jsobj.getString("marryed");
		}
		data.tag=jsobj.getString("tag");//标签
		if (jsobj.has("is_black")) {
			data.is_black=jsobj.getString("is_black");
		}
		if (jsobj.has("applyId")) {
			data.applyId=jsobj.getString("applyId");
		}
		return data;
	}
	/**
	 * A null argument throws NullPointerException at equals.
	 */
	public String setNull(String names){
		if (names.equals("null")) {
			return "匿名用户";
		}
		return names;
	}
}
