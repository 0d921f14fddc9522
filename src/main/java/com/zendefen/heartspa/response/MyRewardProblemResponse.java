/*
 * Parses a page of reward questions into MyRewardProblemData objects. On code 0 it reads is_end,
 * total_record and each "question_list" entry's nested "question" object, appending them in array
 * order. Helper methods turn the certification and recommendation text into numbers and blank the
 * literal "null" in the chat times. The inner data class adds display helpers for gender, birthday
 * and avatar address.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRewardProblemResponse extends HttpResponse{

		public int code;
		public String msg;
		public boolean is_end;
		/**
		 * Kept as the raw string from the reply, not parsed into a number.
		 */
		public String total_record;
		public List<MyRewardProblemData> datas = new ArrayList<MyRewardProblemData>();
		
	/**
	 * When code is not 0 only code and msg are set, and datas stays empty.
	 */
	@Override
		protected void jsonToObject() throws JSONException {
			JSONObject jsonObject = reposonJson.getJSONObject("data");
			code = jsonObject.getInt("code");
			msg = jsonObject.getString("msg");
			if(code == 0){
			is_end = jsonObject.getBoolean("is_end");
			total_record = jsonObject.getString("total_record");
			JSONArray array = jsonObject.getJSONArray("question_list");
			for(int i = 0; i < array.length(); i++){
			     JSONObject object = array.getJSONObject(i).getJSONObject("question");
			     datas.add(getMyRewardProblemData(object));
			}
		}
	}

	/**
	 * Every key except expert_username is required, and a missing one raises JSONException.
	 * expert_username stays null when absent.
	 */
	public MyRewardProblemData getMyRewardProblemData(JSONObject json) throws JSONException {
		MyRewardProblemData data = new MyRewardProblemData();
		data.id = json.getString("id");
		data.user_id = json.getString("user_id");
		data.description = json.getString("description");
		data.age = json.getString("age");
		data.gender = json.getInt("gender");
		data.mental_type_id = json.getString("mental_type_id");
		data.create_time = json.getString("create_time");
		data.username = json.getString("username");
		data.reward = json.getString("reward");
		data.header_img = json.getString("header_img");
		data.pics = json.getString("pics");
		data.question_type = json.getString("question_type");
		data.expert_id = json.getString("expert_id");
		data.suggest = json.getString("suggest");
		data.case_info = json.getString("case_info");
		data.expert_real_name = json.getString("expert_real_name");
		data.expert_hearder_img = json.getString("expert_hearder_img");
		data.expert_gender = json.getString("expert_gender");
		data.speciality = json.getString("speciality");
		data.state = json.getInt("state");
		data.expert_certification = getCertification(json.getString("expert_certification"));
		data.expert_recommend = getRecommend(json.getString("expert_recommend"));
		data.complaint_id = json.getString("complaint_id");
		data.expert_birthday = json.getString("expert_birthday");
		data.evaluation_id = json.getString("evaluation_id");
		data.im_start_time = setName(json.getString("im_start_time"));
		data.last_im_time = setName(json.getString("last_im_time"));
		if(json.has("expert_username")){
			data.expert_username = json.getString("expert_username");
			
		}
		return data;
	}

	/**
	 * "" or "null" becomes 2; otherwise the text is parsed, e.g. "1" gives 1. Non-numeric text
	 * throws NumberFormatException, which is not a JSONException.
	 */
	public int getCertification(String str){
		if(str.equals("") || str.equals("null")){
			return 2;
		}else{
			return Integer.valueOf(str);
		}
	}
	
	/**
	 * Follows the same rule as getCertification: a blank value maps to 2 and any other value must
	 * be an integer string.
	 */
	public int getRecommend(String str){
		if(str.equals("") || str.equals("null")){
			return 2;
		}else{
			return Integer.valueOf(str);
		}
	}
	
	/**
	 * Blanks only the literal "null"; an empty string passes through unchanged.
	 */
	public String setName(String name){
		if(name.equals("null")){
			name = "";
		}
		return name;
	}
	
	public class MyRewardProblemData{
	       public String id;               
	       public String user_id;          
	       public String description;      
	       public String age;              
	       public int gender;            
	       public String mental_type_id;   
	       public String create_time;      
	       public String username;         
	       public String reward;           
	       public String header_img;       
	       public String pics;             
	       public String question_type;    
	       public String expert_id;        
	       public String suggest;          
	       public String case_info;        
	       public String expert_real_name; 
	       public String expert_hearder_img;
	       public String expert_gender;   
	       public String speciality;       
	       public int state;             
	       public int expert_certification;
	       public int expert_recommend;    
	       public String complaint_id;     
	       public String expert_birthday;  
	       public String evaluation_id; 
	       public String im_start_time;
	       public String last_im_time;
	       public String expert_username;

		/**
		 * Only 0 maps to the female label; any other value maps to the male label.
		 */
		public String getGender() {
			if(gender == 0){
				return "女";
			}else{
				return "男";
			}
		}

		public String getBirthday() {
			return YearModel.getYear(expert_birthday);
		}
		/**
		 * Prefixes Datas.ImageUrl to the expert's relative image path.
		 */
		public String getHeadUrl() {
			return Datas.ImageUrl + expert_hearder_img;
		}
	}

}
