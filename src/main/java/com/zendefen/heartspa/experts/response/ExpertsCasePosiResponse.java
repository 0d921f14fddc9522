/*
 * Reads code from "data". On code 0 it also reads is_end and passes each question_list element's
 * nested question object to getExpertsCasePosiData, collecting the results in datas. The inner
 * class keeps the raw fields and derives a full avatar URL and a gender label from them.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.model.Datas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpertsCasePosiResponse extends HttpResponse {
	
	public int code;
	public List<ExpertsCasePosiData> datas = new ArrayList<ExpertsCasePosiData>();
	public boolean is_end;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		if (code == 0) {
			is_end = jsonObject.getBoolean("is_end");
			JSONArray jsonArray = jsonObject.getJSONArray("question_list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				JSONObject jsonObject2 = object.getJSONObject("question");
				ExpertsCasePosiData data = getExpertsCasePosiData(jsonObject2);
				datas.add(data);
			}
		}
	}
	
	/**
	 * Reads thirteen keys. gender is the only int and the rest are strings. A missing key throws
	 * and abandons the remaining elements.
	 */
	public ExpertsCasePosiData getExpertsCasePosiData(JSONObject object) throws JSONException{
		ExpertsCasePosiData data = new ExpertsCasePosiData();
		data.id = object.getString("id");
		  data.age = object.getString("age");
		  data.user_id = object.getString("user_id");
		  data.description = object.getString("description");
		  data.gender = object.getInt("gender");
		  data.expert_id = object.getString("expert_id");
		  data.suggest = object.getString("suggest");
		  data.attention_count = object.getString("attention_count");
		  data.create_time = object.getString("create_time");
		  data.case_info = object.getString("case_info");
		  data.expert_hearder_img = object.getString("expert_hearder_img");
		  data.expert_real_name = object.getString("expert_real_name");
		  data.speciality = object.getString("speciality");
		
		  return data;
	}
	
	/**
	 * A non-static inner class, so each instance holds its enclosing response and must be created
	 * through one.
	 */
	public class ExpertsCasePosiData{

		  public String id;
		  public String age;
		  public String user_id;
		  public String description;
		  public int gender;
		  public String expert_id;
		  public String suggest;
		  public String attention_count;
		  public String create_time;
		  public String case_info;
		  public String expert_real_name;
		  public String expert_hearder_img;
		  public String speciality;
		  
		  
		/**
		 * Joins the Datas.ImageUrl prefix with the relative expert_hearder_img path.
		 */
		public String getHeadUrl() {
			return Datas.ImageUrl + expert_hearder_img;
		}
		
		/**
		 * Only 0 maps to "女"; every other value, 1 included, returns "男".
		 */
		public String getGender(){
			if(gender == 0){
				return "女";
			}
			return "男";
		}
	}
}
