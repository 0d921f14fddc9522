/*
 * Turns a paged question-list reply into TeacherData objects. jsonToObject reads code and msg from
 * "data". On code 0 it also takes the page total and end flag, then unwraps each entry's
 * "question" object and hands it to getTeacherData. That method copies the fields and cleans
 * server nulls through getNmae and getInt. Results are appended to datas, which the constructor
 * creates empty.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.TeacherData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherResponse extends HttpResponse {
	public List<TeacherData> datas;
	public String total_record;
	public boolean is_end;
	public int code;
	public String msg;
	/**
	 * Starts with an empty list and an empty total, so callers can read both even when the code is
	 * not 0.
	 */
	public TeacherResponse() {
		datas=new ArrayList<TeacherData>();
		total_record="";
	}
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		code=jsonObject.getInt("code");
		msg=jsonObject.getString("msg");
		if (code==0) {
			total_record=jsonObject.getString("total_record");
			is_end=jsonObject.getBoolean("is_end");
			JSONArray jsonArray=jsonObject.getJSONArray("question_list");
			// jsonObject is reassigned for each item, so every top-level value must be read before
			// this loop.
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject=jsonArray.getJSONObject(i);
				JSONObject jsonObject2=jsonObject.getJSONObject("question");
				TeacherData data=getTeacherData(jsonObject2);
				datas.add(data);
			}
		}
	}
	/**
	 * Every key read with getString or getInt is required and a missing one throws JSONException;
	 * only chat_count and type_name are optional, and they stay unset when absent.
	 */
	public TeacherData getTeacherData(JSONObject jsonObject) throws JSONException {
		TeacherData data=new TeacherData();
		data.id=jsonObject.getString("id");
		data.age=jsonObject.getString("age");
		data.user_id=jsonObject.getString("user_id");
		data.description=jsonObject.getString("description");
		data.gender=jsonObject.getInt("gender");
		data.expert_id=jsonObject.getString("expert_id");
		data.suggest=jsonObject.getString("suggest");
		data.attention_count=jsonObject.getInt("attention_count");
		data.reward=jsonObject.getString("reward");
		data.create_time=jsonObject.getString("create_time");
		data.case_info=jsonObject.getString("case_info");
		data.header_img=jsonObject.getString("header_img");
		data.expert_real_name=jsonObject.getString("expert_real_name");
		data.speciality=jsonObject.getString("speciality");
		data.expert_birthday=jsonObject.getString("expert_birthday");
		data.expert_gender=jsonObject.getString("expert_gender");
		data.accpet_question_count=jsonObject.getString("accpet_question_count");
		data.expert_certification=getInt(jsonObject.getString("expert_certification"));
		data.expert_recommend=getInt(jsonObject.getString("expert_recommend"));
		data.username=jsonObject.getString("username");
		data.nick_name=getNmae(jsonObject.getString("nickname"));
		data.expert_username=jsonObject.getString("expert_username");
		data.expert_hearder_img=jsonObject.getString("expert_hearder_img");
		// Replaces the reward set above, so a "null" reward becomes an empty value.
		data.reward=jsonObject.getString("reward").equals("null")?"":jsonObject.getString("reward");
		if (jsonObject.has("chat_count")) {
			data.chat_count=jsonObject.getString("chat_count");
		}
		if (jsonObject.has("type_name")) {
			data.type_name=jsonObject.getString("type_name");
		}
		return data;
	}
	public String getNmae(String name) {
		// Example: "null" or "" gives the anonymous-user label, while any other name is returned
		// unchanged.
		if (name.equals("null")||name.equals("")) {
			return "匿名用户";
		}
		return name;
	}
	public int getInt(String ints) {
		// "null" maps to 0; other text goes through Integer.valueOf, so "3" gives 3 and
		// non-numeric text throws NumberFormatException.
		if (ints.equals("null")) {
			return 0;
		}
		return(Integer.valueOf(ints));
	}
}
