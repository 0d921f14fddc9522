/*
 * Parses a page of experts: data.code and msg, then, when code is 0, the is_end flag and one
 * ConsultantData per expert_list entry, taken from that entry's "expert" object and appended to
 * list. Many text fields pass through getAddress, which turns the string "null" that getString
 * gives for a JSON null into "". Keys tested with has are optional, and every other key read is
 * required. A missing required key aborts parsing with JSONException and leaves the entries
 * already added in list.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.ConsultantData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultantResponse extends HttpResponse {

	public int code;
	public String msg;
	public boolean is_end;
	
	/**
	 * Starts empty and is only appended to, so it stays empty when code is nonzero.
	 */
	public List<ConsultantData> list = new ArrayList<ConsultantData>();
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
		if(code == 0){
			is_end = data.getBoolean("is_end");
			JSONArray arr = data.getJSONArray("expert_list");
			for(int i = 0; i < arr.length(); i++){
				ConsultantData data2 = new ConsultantData();
				// Each array element wraps its fields in an "expert" object.
				JSONObject ob = arr.getJSONObject(i).getJSONObject("expert");
				data2.tags = getAddress(ob.getString("tags"));
				data2.birthday = ob.getString("birthday");
				data2.createTime = ob.getString("create_time");
				data2.attentionCount = ob.getString("attention_count");
				data2.isCertification = ob.getString("is_certification");
				data2.accpet_question_count = ob.getString("accpet_question_count");
				data2.speciality = getAddress(ob.getString("speciality"));
				data2.headerImg = ob.getString("header_img");
				data2.expertType = ob.getString("expert_type");
				// When prize_count is absent, prizeCount is left unset.
				if(ob.has("prize_count")){
					data2.prizeCount = ob.getString("prize_count");
				}
				data2.original_price = ob.getString("original_price");
				data2.city = getAddress(ob.getString("city"));
				data2.id = ob.getString("id");
				data2.username =ob.getString("username");
				data2.gender = ob.getString("gender");
				data2.real_name = getAddress(ob.getString("real_name"));
				data2.gold = ob.getString("gold");
				data2.isRecommend = ob.getString("is_recommend");
				data2.introduction =getAddress( ob.getString("introduction"));
				data2.mobile = ob.getString("mobile");
				data2.praise_rate = getAddress(ob.getString("praise_rate"));
				data2.expert_mental_service_id = ob.getString("expert_mental_service_id");
				data2.address =getAddress(ob.getString("address"));
				data2.honor = getAddress(ob.getString("honor"));
				data2.is_love = ob.getInt("is_love");
				data2.is_active = ob.getInt("is_active");
				// An absent lat or lng becomes the string "null", not "", so an absent key and a
				// JSON null look the same downstream.
				if(ob.has("lat")){
					data2.lat = ob.getString("lat");
					
				}else{
					data2.lat = "null";
				}
				
				if(ob.has("lng")){
					data2.lng = ob.getString("lng");
				}else{
					data2.lng = "null";
				}
				
				// pic_url, certificate_name and active_name are set only when their key is
				// present.
				if(ob.has("pic_url")){
					data2.pic_url = ob.getString("pic_url");
				}
				
				if(ob.has("certificate_name")){
					data2.certificate_name = getAddress(ob.getString("certificate_name"));
				}
				
				if(ob.has("active_name")){
					data2.active_name = getAddress(ob.getString("active_name"));
				}
				
				
				// These keys, apart from active_name, are required: getString throws JSONException
				// when one is absent. A JSON null arrives as "null" and is turned into "".
				data2.work = ob.getString("work");
				// When the key is present, this re-reads the raw value and replaces the getAddress
				// result set above; when it is absent, the current value is kept, which may still
				// be unset.
				data2.active_name = ob.optString("active_name", data2.active_name);
				if("null".equals(data2.active_name)){
					data2.active_name = "";
				}
				
				if(data2.work.equals("null")){
					data2.work = "";
				}
				
				data2.profession_auth = ob.getString("profession_auth");
				if(data2.profession_auth.equals("null")){
					data2.profession_auth = "";
				}
				
				data2.school = ob.getString("school");
				
				if(data2.school.equals("null")){
					data2.school = "";
				}
				
				data2.major = ob.getString("major");
				
				if(data2.major.equals("null")){
					data2.major = "";
				}
				
				data2.degree = ob.getString("degree");
				if(data2.degree.equals("null")){
					data2.degree = "";
				}
				
				list.add(data2);
			}
		}
	}
	
	/**
	 * Only the exact string "null" becomes ""; for example "NULL" or "Beijing" comes back
	 * unchanged.
	 */
	public String getAddress(String address){
		if(address.equals("null")){
			address = "";
		}
		
		return address;
	}

}
