/*
 * Parses a list of questions. jsonToObject reads code, returns on a nonzero value, then reads
 * is_end. It converts each question_list entry's question object with getProblemFragmentData and
 * adds every one to datas with no deduplication. ProblemFragmentData adds helpers for the expert
 * image URL and a gender label.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.model.Datas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProblemFragmentResponse extends HttpResponse {
	public List<ProblemFragmentData> datas=new ArrayList<ProblemFragmentResponse.ProblemFragmentData>();
	public int code;
	public boolean is_end;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jo=reposonJson.getJSONObject("data");
		code=jo.getInt("code");
		// On a nonzero code, is_end and datas keep their current values.
		if (code!=0) {
			return;
		}
		is_end=jo.getBoolean("is_end");
		JSONArray jsonArray=jo.getJSONArray("question_list");
		int len=jsonArray.length();
		for (int i=0;i<len;i++) {
			JSONObject jsonObject=jsonArray.getJSONObject(i);
			ProblemFragmentData doctor=getProblemFragmentData(jsonObject.getJSONObject("question"));
				datas.add(doctor);
		}
	}
	/**
	 * attention_count is read as a string and gender as an int. Any missing key throws
	 * JSONException and stops the loop, keeping earlier entries.
	 */
	public ProblemFragmentData getProblemFragmentData(JSONObject jsonObject) throws JSONException{
		ProblemFragmentData datas=new ProblemFragmentData();
		datas.id=jsonObject.getString("id");
		datas.age=jsonObject.getString("age");
		datas.user_id=jsonObject.getString("user_id");
		datas.description=jsonObject.getString("description");
		datas.gender=jsonObject.getInt("gender");
		datas.expert_id=jsonObject.getString("expert_id");
		datas.suggest=jsonObject.getString("suggest");
		datas.attention_count=jsonObject.getString("attention_count");
		datas.create_time=jsonObject.getString("create_time");
		datas.case_info=jsonObject.getString("case_info");
		datas.expert_hearder_img=jsonObject.getString("expert_hearder_img");
		datas.expert_real_name=jsonObject.getString("expert_real_name");
		datas.speciality=jsonObject.getString("speciality");
		return datas;
	}
	public class ProblemFragmentData{
		public String id,user_id,description,age,attention_count;
		public int gender;
		public String expert_id,suggest,create_time,case_info,expert_hearder_img,expert_real_name;
		public String speciality;
		public String getHeadUrl() {
			return Datas.ImageUrl + expert_hearder_img;
		}
		/**
		 * Labels the questioner's gender: 0 is 女 and every other value is 男.
		 */
		public String getGender() {
			return gender == 0?"女":"男";
		}
	}
}
