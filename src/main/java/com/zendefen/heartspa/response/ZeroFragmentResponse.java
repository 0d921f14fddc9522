/*
 * Parses a page of listeners into ConsultantData. jsonToObject reads "data" and returns after
 * storing code unless it is 0. Otherwise it stores is_end and, for each entry of "listener_list",
 * copies its "listener" object field by field and appends the result to list. Free-text fields go
 * through getName, so the text "null" becomes "", while lat and lng fall back to "null" when
 * absent. A missing required key throws JSONException and stops the loop, keeping the entries
 * already added.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.ConsultantData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZeroFragmentResponse extends HttpResponse {

	/**
	 * Initialised once and only appended to, so reusing an instance for a second parse adds to the
	 * earlier entries.
	 */
	public List<ConsultantData> list = new ArrayList<ConsultantData>();
	public boolean is_end;
	public int code;

	
	@Override
	protected void jsonToObject() throws JSONException {

		JSONObject jobj = reposonJson.getJSONObject("data");
		code = jobj.getInt("code");
		if (code != 0) {
			return;
		}
		is_end = jobj.getBoolean("is_end");
		JSONArray pross = jobj.getJSONArray("listener_list");
		for (int i = 0; i < pross.length(); i++) {
			ConsultantData data = new ConsultantData();
			JSONObject one = pross.getJSONObject(i);
			JSONObject member = one.getJSONObject("listener");
			data.tags = getName(member.getString("tags"));
			data.birthday = member.getString("birthday");
			data.createTime = member.getString("create_time");
			data.attentionCount = member.getString("attention_count");
			data.isCertification = member.getString("is_certification");
			data.accpet_question_count = member.getString("accpet_question_count");
			data.speciality = member.getString("speciality");
			// Keys here are snake_case, such as "header_img" and "prize_count", whereas the
			// followed-expert parser reads "headerImg" and "prizeCount".
			data.headerImg = member.getString("header_img");
			data.expertType = member.getString("expert_type");
			data.prizeCount = member.getString("prize_count");
			data.original_price = member.getString("original_price");
			data.city = member.getString("city");
			data.id = member.getString("id");
			data.username = member.getString("username");
			data.gender = member.getString("gender");
			data.real_name = member.getString("real_name");
			data.gold = member.getString("gold");
			data.isRecommend = member.getString("is_recommend");
			data.introduction = getName(member.getString("introduction"));
			data.mobile = member.getString("mobile");
			data.praise_rate = member.getString("praise_rate");
			data.expert_mental_service_id = member.getString("expert_mental_service_id");
			data.address = member.getString("address");
			data.certificate_name = getName(member.getString("certificate_name"));
			data.work = getName(member.getString("work"));
			data.profession_auth = getName(member.getString("profession_auth"));
			data.school = getName(member.getString("school"));
			data.major = getName(member.getString("major"));
			data.degree = getName(member.getString("degree"));
			data.price = getName(member.getString("price"));
			// is_online, is_love, is_active and listener_id are read with getInt, so they must be
			// numeric.
			data.is_online = member.getInt("is_online");
			data.honor = getName(member.getString("honor"));
			data.is_love = member.getInt("is_love");
			data.is_active = member.getInt("is_active");
			
			data.listener_id = member.getInt("listener_id");
			
			data.times = member.getString("times");
			
			// lat and lng are optional; when absent they get the literal text "null", not an empty
			// string.
			if (member.has("lat")) {
				data.lat = member.getString("lat");
			} else {
				data.lat = "null";
			}
			
			if (member.has("lng")) {
				data.lng = member.getString("lng");
			} else {
				data.lng = "null";
			}
			
			list.add(data);
		}
	}
	
	/**
	 * Only the exact text "null" becomes ""; any other value, including "NULL", passes through
	 * unchanged.
	 */
	public String getName(String name) {
		if (name.equals("null")) {
			name = "";
		}
		return name;
	}

}
