/*
 * Turns a page of followed experts into ConsultantData objects. jsonToObject reads the "data"
 * object and stops after storing code unless code is 0. Otherwise it records is_end and walks
 * "attention_expert_list", copying each entry's "expert" object field by field into lists. Text
 * fields that may arrive as "null" pass through getNmae, which blanks them. A missing required key
 * raises JSONException and ends the loop early.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.ConsultantData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserConsultantResponse extends HttpResponse {

	
	public List<ConsultantData>  lists = new ArrayList<ConsultantData>();
	public boolean is_end;
	public int code;
	/**
	 * Scratch reference reassigned for each array element; every list entry is still a separate
	 * object.
	 */
	private ConsultantData data;
	
	
	@Override
	protected void jsonToObject() throws JSONException {
		
		JSONObject jobj = reposonJson.getJSONObject("data");
		code  = jobj.getInt("code");
		// With a non-zero code, is_end and lists keep their prior values, false and empty on a
		// fresh instance.
		if (code != 0) {
			return;
		}
		is_end = jobj.getBoolean("is_end");
		JSONArray pross = jobj.getJSONArray("attention_expert_list");
		for (int i = 0; i < pross.length(); i++) {
			data = new ConsultantData();
			JSONObject one = pross.getJSONObject(i);
			JSONObject	expert = one.getJSONObject("expert");
			data.tags = getNmae(expert.getString("tags"));
			data.birthday = expert.getString("birthday");
			data.createTime = expert.getString("create_time");
			data.attentionCount = expert.getString("attention_count");
			data.isCertification = expert.getString("is_certification");
			data.accpet_question_count = expert.getString("accpet_question_count");
			data.speciality = expert.getString("speciality");
			data.headerImg = expert.getString("headerImg");
			data.expertType = expert.getString("expert_type");
			data.prizeCount = expert.getString("prizeCount");
			data.city = expert.getString("city");
			data.id = expert.getString("id");
			data.username = expert.getString("username");
			data.gender = expert.getString("gender");
			data.real_name = expert.getString("real_name");
			data.gold = expert.getString("gold");
			data.isRecommend = expert.getString("is_recommend");
			data.introduction = getNmae(expert.getString("introduction"));
			data.mobile = expert.getString("mobile");
			data.original_price = expert.getString("original_price");
			data.praise_rate = expert.getString("praise_rate");
			data.expert_mental_service_id = expert.getString("expert_mental_service_id");
			data.work = getNmae(expert.getString("work"));
			data.profession_auth = getNmae(expert.getString("profession_auth"));
			data.school = getNmae(expert.getString("school"));
			data.major = getNmae(expert.getString("major"));
			data.degree = getNmae(expert.getString("degree"));
			data.honor = getNmae(expert.getString("honor"));
			data.is_love = expert.getInt("is_love");
			data.is_active = expert.getInt("is_active");
			
			// Absent coordinates become the text "null" rather than "", unlike the fields cleaned
			// by getNmae.
			if (expert.has("lat")) {
				data.lat = expert.getString("lat");
			} else {
				data.lat = "null";
			}
			
			if (expert.has("lng")) {
				data.lng = expert.getString("lng");
			} else {
				data.lng = "null";
			}
			
			// active_name is optional; when the key is missing, data.active_name is left
			// unassigned.
			if (expert.has("active_name")) {
				data.active_name = getNmae(expert.getString("active_name"));
			}
			
			lists.add(data);
		}
		
	}
	
	/**
	 * Maps the literal string "null" to "", while any other value such as "PhD" is returned
	 * unchanged; a Java null argument would throw NullPointerException.
	 */
	public String getNmae(String name) {
		if (name.equals("null")) {
			name = "";
		}
		return name;
	}

}
