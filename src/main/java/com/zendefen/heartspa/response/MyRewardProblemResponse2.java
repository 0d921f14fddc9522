/*
 * Parses a list of reward questions. jsonToObject reads code and msg from the data object and
 * stops on any nonzero code. Otherwise it reads is_end and turns each question_list entry's
 * question object into a MyRewardProblemData through getMyRewardProblemData. Only the first
 * question for each expert_real_name is kept, and nameList tracks which names have been taken.
 * getCertification and getRecommend turn the string forms of two expert flags into ints, with 2
 * for empty or null text.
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

public class MyRewardProblemResponse2 extends HttpResponse {
	/**
	 * Filled in question_list order, with at most one entry per expert_real_name, and stays empty
	 * on a nonzero code.
	 */
	public  List<MyRewardProblemData> datas=new ArrayList<MyRewardProblemResponse2.MyRewardProblemData>();
	public int code;
	public String msg;
	public boolean is_end;
	/**
	 * Holds the names already added to datas, so a second question by the same expert is skipped.
	 * Neither this list nor datas is cleared inside jsonToObject.
	 */
	private List<String> nameList=new ArrayList<String>();
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jo=reposonJson.getJSONObject("data");
		code=jo.getInt("code");
		msg=jo.getString("msg");
		// On a nonzero code only code and msg are set, and is_end and datas are left untouched.
		if (code!=0) {
			return;
		}
		is_end=jo.getBoolean("is_end");
		JSONArray jsonArray=jo.getJSONArray("question_list");
		int len=jsonArray.length();
		for (int i=0;i<len;i++) {
			JSONObject jsonObject=jsonArray.getJSONObject(i);
			// Each question goes through getMyRewardProblemData, so any missing required key
			// throws JSONException and the rest of the list is not read.
			if (!nameList.contains(getMyRewardProblemData(jsonObject.getJSONObject("question")).expert_real_name)) {
				nameList.add(getMyRewardProblemData(jsonObject.getJSONObject("question")).expert_real_name);
				datas.add(getMyRewardProblemData(jsonObject.getJSONObject("question")));
			}
		}
	}
	public  MyRewardProblemResponse2.MyRewardProblemData getMyRewardProblemData(JSONObject jsonObject) throws JSONException{
		MyRewardProblemResponse2.MyRewardProblemData myRewardProblemData = new MyRewardProblemData();
		myRewardProblemData.id=jsonObject.getString("id");
		myRewardProblemData.user_id=jsonObject.getString("user_id");
		myRewardProblemData.description=jsonObject.getString("description");
		myRewardProblemData.age=jsonObject.getString("age");
		myRewardProblemData.gender=jsonObject.getInt("gender");
		myRewardProblemData.mental_type_id=jsonObject.getString("mental_type_id");
		myRewardProblemData.create_time=jsonObject.getString("create_time");
		myRewardProblemData.username=jsonObject.getString("username");
		myRewardProblemData.reward=jsonObject.getString("reward");
		myRewardProblemData.header_img=jsonObject.getString("header_img");
		myRewardProblemData.expert_id=jsonObject.getString("expert_id");
		myRewardProblemData.suggest=jsonObject.getString("suggest");
		myRewardProblemData.case_info=jsonObject.getString("case_info");
		myRewardProblemData.expert_real_name=jsonObject.getString("expert_real_name");
		myRewardProblemData.expert_hearder_img=jsonObject.getString("expert_hearder_img");
		myRewardProblemData.expert_gender=jsonObject.getString("expert_gender");
		myRewardProblemData.speciality=jsonObject.getString("speciality");
		myRewardProblemData.state=jsonObject.getInt("state");
		// Both expert flags arrive as strings and are turned into ints by the helpers below.
		myRewardProblemData.expert_certification=getCertification(jsonObject.getString("expert_certification"));
		myRewardProblemData.expert_recommend=getRecommend(jsonObject.getString("expert_recommend"));
		myRewardProblemData.expert_birthday=jsonObject.getString("expert_birthday");
		// question_type is optional, and when it is absent the field stays null.
		if (jsonObject.has("question_type")) {
			myRewardProblemData.question_type=jsonObject.getString("question_type");
		}
		return myRewardProblemData;
	}
	public int getCertification(String ec){
		int expert_certification;
		// Empty or literal null text gives 2. Any other value is parsed with Integer.valueOf, so
		// non-numeric text such as abc throws NumberFormatException.
		if (ec.equals("")||ec.equals("null")) {
			expert_certification=2;
		}else {
			expert_certification=Integer.valueOf(ec);
		}
		return expert_certification;
	}
	public int getRecommend(String er){
		int expert_recommend;
		// Uses the same mapping as getCertification: blank or null text gives 2, otherwise the
		// parsed number, so 1 gives 1.
		if (er.equals("")||er.equals("null")) {
			expert_recommend=2;
		}else {
			expert_recommend=Integer.valueOf(er);
		}
		return expert_recommend;
	}
	/**
	 * An inner (non-static) class, so each instance keeps a reference to the response that created
	 * it.
	 */
	public class MyRewardProblemData{
		public String id,user_id,description,age,mental_type_id,create_time,username;
		public int state,gender,expert_certification,expert_recommend;
		public String reward,header_img,expert_id,suggest,case_info,expert_real_name,expert_hearder_img;
		public String expert_gender,speciality,expert_birthday;
		public String messages,question_type;
		public String number,times;
		/**
		 * Labels the questioner's gender field, not expert_gender: 0 gives 女 and any other value
		 * gives 男.
		 */
		public String getGender() {
			return gender == 0 ? "女":"男";
		}
		public String getBirthday() {
			return YearModel.getYear(expert_birthday);
		}
		/**
		 * Plain string concatenation, so a null expert_hearder_img appends the text null to
		 * Datas.ImageUrl.
		 */
		public String getHeadUrl() {
			return Datas.ImageUrl + expert_hearder_img;
		}
	}
}
