/*
 * Parses one expert's profile from data.expertInfo into a ConsultantData, along with the data
 * object's code and msg. The same instance is kept in data and appended to datas, so callers may
 * use either. Most fields are copied as strings, and getString and getNumber turn the text "null"
 * (what getString yields for a JSON null) into "" or "0". Every key read with getString or getInt
 * must be present or JSONException ends parsing; only lng and lat are optional.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.ConsultantData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetExpertPersonalInfoResponse extends HttpResponse {
	public int code;
	public String msg;
	
	/**
	 * After a parse this holds the one profile read, which is the very object referenced by data.
	 */
	public List<ConsultantData> datas=new ArrayList<ConsultantData>();
	public ConsultantData data=new ConsultantData();
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		code=jsonObject.getInt("code");
		msg=jsonObject.getString("msg");
		JSONObject jsonObject2=jsonObject.getJSONObject("expertInfo");
			data.birthday=jsonObject2.getString("birthday");
			data.praise_rate=jsonObject2.getString("praise_rate");
			data.original_price=jsonObject2.getString("original_price");
			data.prizeCount=jsonObject2.getString("prizeCount");
			data.city=jsonObject2.getString("city");
			data.id=jsonObject2.getString("id");
			data.username=jsonObject2.getString("username");
			data.gender=jsonObject2.getString("gender");
			data.gold=getString(jsonObject2.getString("gold"));
			data.major=getString(jsonObject2.getString("major"));
			data.work=getString(jsonObject2.getString("work"));
			data.tags=getString(jsonObject2.getString("tags"));
			data.speciality=jsonObject2.getString("speciality");
			data.headerImg=jsonObject2.getString("headerImg");
			data.profession_auth=getString(jsonObject2.getString("profession_auth"));
			data.accpet_question_count=jsonObject2.getString("accpet_question_count");
			data.degree=getString(jsonObject2.getString("degree"));
			data.school=getString(jsonObject2.getString("school"));
			data.address=getString(jsonObject2.getString("address"));
			data.real_name=getString(jsonObject2.getString("real_name"));
			data.expert_mental_service_id=jsonObject2.getString("expert_mental_service_id");
			data.introduction=getString(jsonObject2.getString("introduction"));
			// attention_count falls back to "0" rather than "", so a JSON null count reads as 0
			// instead of blank.
			data.attentionCount=getNumber(jsonObject2.getString("attention_count"));
			data.mobile=jsonObject2.getString("mobile");
			// listener_id and is_online are read as ints, so a value that cannot be taken as a
			// number throws JSONException.
			data.listener_id=jsonObject2.getInt("listener_id");
			data.is_online=jsonObject2.getInt("is_online");
			data.listener_price=jsonObject2.getString("listener_price");
			// lng and lat may be absent; then those fields keep whatever value ConsultantData
			// already gives them.
			if(jsonObject2.has("lng"))
			data.lng=(jsonObject2.getString("lng"));
			if(jsonObject2.has("lat"))
				data.lat=(jsonObject2.getString("lat"));
		datas.add(data);
	}
	
	
	/**
	 * Returns "" for the literal text "null" and any other value unchanged; a null argument would
	 * throw.
	 */
	public  String getString(String value){
		if(value.equals("null")){
			value = "";
		}
		return value;
	}
	
	/**
	 * Same as getString but uses "0" as the replacement, e.g. "null" becomes "0" and "12" stays
	 * "12".
	 */
	public String getNumber(String value){
		if(value.equals("null")){
			value = "0";
		}
		return value;
	}

}
